/*
 * Describes one aircraft type's acceleration, runway, taxi and flight-performance figures, and
 * keeps a shared map of every type loaded once from a bundled text resource. Altitude-dependent
 * performance is handed to the attached FlightPerformanceTable.
 */
package kt.mas.core.traffic.aircraft

import code.wzy.flight.performance.loadAircraftTypes
import java.io.InputStream

data class AircraftType(

    val ID: String,
    val normAcc: Double,
    val maxAcc: Double,
    val normDec: Double,
    val maxDec: Double,

    val liftOffSpeed: Double,

    val engineType: EngineType, //引擎类型
    val wakeTurbulenceClass: WakeTurbulenceClass, //尾流等级
    val engineCount: Int,

    val minTouchDownSpeed: Double,
    val maxTouchDownSpeed: Double,
    val runwayAcc: Double,
    val runwayDec: Double,
    val maxRunwayDec: Double,
    val runwaySecondDec: Double,
    val runwayRapidExitSpeed: Double,
    val landingRollSpeed: Double,

    val maxTaxiSpeed: Double,
    val taxiAcc: Double,
    val taxiDec: Double,
    val corningTaxiSpeed: Double,
    val taxiTurnRate: Double = 9.6,
    val pushBackSpeed: Double = 1.5433333333333334,

    val flightPerformanceTable: FlightPerformanceTable
){
    val name: String
    get() = ID
    /**
     * The altitude lookup is left entirely to flightPerformanceTable.
     */
    fun getPerformanceByAlt(alt: Double): FlightPerformance{
        return flightPerformanceTable.getFlightPerformance(alt)
    }

    companion object{
        /**
         * Filled when the companion object is first initialised; a missing resource gives a null
         * stream, which fails the non-null InputStream declaration at once.
         */
        val ALL: HashMap<String, AircraftType> =
            ATTYPE@ run{
                val resourceAsStream: InputStream = AircraftType::class.java.getResourceAsStream("/code/wzy/flight/performance/AircraftType.txt")
                loadAircraftTypes(resourceAsStream)
            }
    }
}

fun main(args: Array<String>) {
    println(AircraftType.ALL.size)
}
