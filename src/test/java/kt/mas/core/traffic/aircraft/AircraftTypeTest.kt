/*
 * Checks the bundled AircraftType.ALL catalogue: its exact entries with their engine type and wake
 * class, and how getPerformanceByAlt blends the A320 altitude rows. The figures are read by
 * reflection from FlightPerformance's non-static fields other than altitude. They are compared
 * with hand-written rows within 0.02.
 */
package kt.mas.core.traffic.aircraft

import code.wzy.flight.performance.FT2M
import java.lang.reflect.Modifier
import kotlin.test.Test
import kotlin.test.assertEquals

class AircraftTypeTest {
    @Test
    fun bundledCatalogueHoldsEachEngineTypeAndWakeClass() {
        val expected = mapOf(
            "A388" to (EngineType.Jet to WakeTurbulenceClass.Super),
            "B744" to (EngineType.Jet to WakeTurbulenceClass.Heavy),
            "A320" to (EngineType.Jet to WakeTurbulenceClass.Medium),
            "AT72" to (EngineType.TurboProp to WakeTurbulenceClass.Medium),
            "C172" to (EngineType.Piston to WakeTurbulenceClass.Light),
        )
        // Map equality means ALL must hold exactly these five ids, no more and no fewer.
        assertEquals(expected, AircraftType.ALL.mapValues { (_, t) -> t.engineType to t.wakeTurbulenceClass })
    }

    // The figures of a row after its altitude, in constructor order.
    private fun figures(p: FlightPerformance) = FlightPerformance::class.java.declaredFields
        .filter { !Modifier.isStatic(it.modifiers) && it.name != "altitude" }
        .map { it.isAccessible = true; it.getDouble(p) }

    private fun row(s: String) = s.split(",").map { it.toDouble() }

    private fun assertFigures(expected: List<Double>, ft: Double) {
        // The altitude is given in feet and multiplied by FT2M, so getPerformanceByAlt is called
        // with metres.
        val actual = figures(AircraftType.ALL.getValue("A320").getPerformanceByAlt(ft * FT2M))
        // zip stops at the shorter list, so only the figures present in both lists are compared.
        expected.zip(actual).forEach { (e, a) -> assertEquals(e, a, 0.02, "at $ft ft") }
    }

    @Test
    fun performanceByAltBlendsRowsAndClampsAboveTheCeiling() {
        val at0 = row("75,85,95,85,105,125,75,90,105,12.7,17.8,7.6,12.7,2.5,3.0")
        val at5000 = row("100,120,135,115,135,150,100,120,135,11.2,15.2,7.6,12.7,2.5,3.0")
        val at10000 = row("130,145,160,135,155,175,125,140,155,10.2,12.7,7.6,12.7,2.0,3.0")
        val at20000 = row("160,175,190,175,195,210,155,170,185,7.6,10.2,7.6,12.7,1.5,2.5")
        val at39000 = row("215,225,235,225,235,245,210,225,240,2.0,3.0,7.6,12.7,1.5,2.0")

        assertFigures(at0, 0.0)
        // 2500 ft lies halfway between 0 and 5000, so every figure is the mean of the two rows.
        // 10500 ft is 5% of the way from 10000 to 20000, so the first figure is 130 + 30 × 0.05 =
        // 131.5. Above 39000 ft the top row is held unchanged.
        assertFigures(at0.zip(at5000) { a, b -> (a + b) / 2 }, 2500.0)
        assertFigures(at10000.zip(at20000) { a, b -> a + (b - a) * 0.05 }, 10500.0)
        assertFigures(at39000, 45000.0)
    }
}
