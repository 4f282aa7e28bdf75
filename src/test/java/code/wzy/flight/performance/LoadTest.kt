/*
 * Checks the performance catalogue loader on a small catalogue text built in memory, and checks
 * the grid-step divisor helper on altitude-like values. The first test builds comma-separated
 * lines with line(), feeds the joined text to loadAircraftTypes as a byte stream, and checks every
 * parsed field of the one entry that survives. The second test calls getMaxCommonDivide directly.
 */
package code.wzy.flight.performance

import kotlin.test.Test
import kotlin.test.assertEquals
import kt.mas.core.traffic.aircraft.EngineType
import kt.mas.core.traffic.aircraft.WakeTurbulenceClass

class LoadTest {
    /**
     * Builds an id, twenty fields and the rows text. Field 6 is always "Jet", field 7 is always
     * "Heavy", and every other field is value(i). So with { it } the line reads
     * B744,1,2,3,4,5,Jet,Heavy,8,9,…,20,rows.
     */
    private fun line(id: String, value: (Int) -> Int, rows: String): String {
        val fields = (1..20).map { i ->
            when (i) {
                6 -> "Jet"
                7 -> "Heavy"
                else -> value(i).toString()
            }
        }
        return "$id,${fields.joinToString(",")},$rows"
    }

    @Test
    fun loadAircraftTypesSkipsCommentsAndKeepsTheLaterLine() {
        // Two altitude rows at 0 and 1000, each with 15 figures. The second row triples the first,
        // so it reads 3,6,…,45.
        val rows = "((0,${(1..15).joinToString(",")}),(1000,${(1..15).joinToString(",") { (it * 3).toString() }}))"
        // The '#' line must be skipped. The two B744 lines differ only in their figures: all zeros
        // first, then the field numbers.
        val text = listOf(
            "# ID,normAcc,...",
            line("B744", { 0 }, rows),
            line("B744", { it }, rows),
        ).joinToString("\n")

        val types = loadAircraftTypes(text.byteInputStream())

        // A single key shows that the duplicate id collapses to one entry. The figures checked
        // below come from the { it } line, so the later line wins.
        assertEquals(setOf("B744"), types.keys)
        val a = types.getValue("B744")
        // Fields 1–5 and 9–20 map in order onto these 17 properties, 17 values in all. Fields 6, 7
        // and 8 are the engine type, the wake class and the engine count, which are checked below.
        assertEquals(
            (1..5).map { it.toDouble() } + (9..20).map { it.toDouble() },
            listOf(a.normAcc, a.maxAcc, a.normDec, a.maxDec, a.liftOffSpeed,
                a.minTouchDownSpeed, a.maxTouchDownSpeed, a.runwayAcc, a.runwayDec, a.maxRunwayDec,
                a.runwaySecondDec, a.runwayRapidExitSpeed, a.landingRollSpeed,
                a.maxTaxiSpeed, a.taxiAcc, a.taxiDec, a.corningTaxiSpeed)
        )
        assertEquals(EngineType.Jet, a.engineType)
        assertEquals(WakeTurbulenceClass.Heavy, a.wakeTurbulenceClass)
        assertEquals(8, a.engineCount)
    }

    @Test
    fun getMaxCommonDivideFindsTheGridStep() {
        // 1000, 3000 and 5000 give 1000. A single value gives itself. A zero beside 2000 gives
        // 2000, so a zero-altitude row does not shrink the step.
        assertEquals(1000, getMaxCommonDivide(intArrayOf(1000, 3000, 5000)))
        assertEquals(7, getMaxCommonDivide(intArrayOf(7)))
        assertEquals(2000, getMaxCommonDivide(intArrayOf(0, 2000)))
    }
}
