/*
 * Returns the performance figures for an altitude from rows spaced altStep apart. Altitudes past
 * either end are clamped to the end rows, and altitudes between rows are interpolated.
 */
package kt.mas.core.traffic.aircraft

class FlightPerformanceTable(private val altStep: Double, private val rows: Array<FlightPerformance>) {
    fun getFlightPerformance(alt: Double): FlightPerformance {
        // Row i stands for altitude i*altStep. With altStep 1000, an alt of 2500 gives idx 2,
        // which blends rows[2] and rows[3].
        val idx = (alt / altStep).toInt()
        if (idx >= rows.size - 1) {
            return rows[rows.size - 1]
        }
        if (idx < 0) {
            return rows[0]
        }
        if (alt % altStep == 0.0) {
            return rows[idx]
        }
        return rows[idx].interpolate(rows[idx + 1], alt)
    }
}
