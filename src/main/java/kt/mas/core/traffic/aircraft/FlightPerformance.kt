/*
 * Holds one altitude's performance figures for an aircraft: minimum, normal and maximum true
 * airspeeds for climb, cruise and descent, plus climb, descent and turn rates. Every field
 * defaults to zero. New rows are built by combining two existing rows field by field. interpolate
 * blends two rows linearly to give the figures at an altitude between them.
 */
package kt.mas.core.traffic.aircraft

data class FlightPerformance(
    var altitude: Double = 0.0,
    var minClimbTAS: Double = 0.0,
    var normClimbTAS: Double = 0.0,
    var maxClimbTAS: Double = 0.0,

    var minCruiseTAS: Double = 0.0,
    var normCruiseTAS: Double = 0.0,
    var maxCruiseTAS: Double = 0.0,

    var minDescentTAS: Double = 0.0,
    var normDescentTAS: Double = 0.0,
    var maxDescentTAS: Double = 0.0,

    var normClimbRate: Double = 0.0,
    var maxClimbRate: Double = 0.0,
    var normDescentRate: Double = 0.0,
    var maxDescentRate: Double = 0.0,

    var normTurnRate: Double = 0.0,
    var maxTurnRate: Double = 0.0
) {
    /**
     * Builds a new row at alt by applying func to each pair of matching fields from this and
     * other. The altitude itself is taken from alt and is never passed to func.
     */
    private fun calculate(other: FlightPerformance, alt: Double, func: (Double, Double) -> Double) =
        FlightPerformance(
            alt,
            func(this.minClimbTAS, other.minClimbTAS),
            func(this.normClimbTAS, other.normClimbTAS),
            func(this.maxClimbTAS, other.maxClimbTAS),

            func(this.minCruiseTAS, other.minCruiseTAS),
            func(this.normCruiseTAS, other.normCruiseTAS),
            func(this.maxCruiseTAS, other.maxCruiseTAS),

            func(this.minDescentTAS, other.minDescentTAS),
            func(this.normDescentTAS, other.normDescentTAS),
            func(this.maxDescentTAS, other.maxDescentTAS),

            func(this.normClimbRate, other.normClimbRate),
            func(this.maxClimbRate, other.maxClimbRate),
            func(this.normDescentRate, other.normDescentRate),
            func(this.maxDescentRate, other.maxDescentRate),

            func(this.normTurnRate, other.normTurnRate),
            func(this.maxTurnRate, other.maxTurnRate)
        )

    fun interpolate(other: FlightPerformance, alt: Double): FlightPerformance {
        val diff = other.altitude - this.altitude
        // percent is how far alt lies from this.altitude toward other.altitude. For example, with
        // rows at 1000 and 2000 and alt 1250, percent is 0.25, so climb speeds of 200 and 240 give
        // 210. An alt outside the two altitudes gives a percent below 0 or above 1, and the values
        // are extrapolated.
        val percent = (alt - this.altitude) / diff
        fun c(a: Double, b: Double) = a + (b - a) * percent
        return FlightPerformance(
            alt,
            c(this.minClimbTAS, other.minClimbTAS),
            c(this.normClimbTAS, other.normClimbTAS),
            c(this.maxClimbTAS, other.maxClimbTAS),

            c(this.minCruiseTAS, other.minCruiseTAS),
            c(this.normCruiseTAS, other.normCruiseTAS),
            c(this.maxCruiseTAS, other.maxCruiseTAS),

            c(this.minDescentTAS, other.minDescentTAS),
            c(this.normDescentTAS, other.normDescentTAS),
            c(this.maxDescentTAS, other.maxDescentTAS),

            c(this.normClimbRate, other.normClimbRate),
            c(this.maxClimbRate, other.maxClimbRate),
            c(this.normDescentRate, other.normDescentRate),
            c(this.maxDescentRate, other.maxDescentRate),

            c(this.normTurnRate, other.normTurnRate),
            c(this.maxTurnRate, other.maxTurnRate)
        )
    }

    companion object {
        /**
         * Shared all-zero row whose altitude is 0.
         */
        val Empty = FlightPerformance()
    }
}
