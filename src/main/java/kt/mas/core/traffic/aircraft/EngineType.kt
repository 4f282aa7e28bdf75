/*
 * Names the three engine kinds an aircraft type can carry.
 */
package kt.mas.core.traffic.aircraft

enum class EngineType{
    TurboProp, Jet, Piston
}
