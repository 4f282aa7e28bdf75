/*
 * Four wake turbulence categories, ordered from Super down to Light.
 */
package kt.mas.core.traffic.aircraft

enum class WakeTurbulenceClass {
    Super, Heavy, Medium, Light
}
