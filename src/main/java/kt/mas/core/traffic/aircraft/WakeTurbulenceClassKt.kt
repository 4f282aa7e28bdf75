/*
 * Converts the name "Super" into its WakeTurbulenceClass constant and then prints it.
 */
@file:JvmName("WakeTurbulenceClassKt")

package kt.mas.core.traffic.aircraft

fun main(args: Array<String>) {
    val w = WakeTurbulenceClass.valueOf("Super")
    println(w)
}
