package code.wzy.flight.performance

import code.wzy.flight.performance.emodel.ETuple
import code.wzy.flight.performance.emodel.unmarshal
import java.io.InputStream
import java.io.InputStreamReader
import kt.mas.core.traffic.aircraft.AircraftType
import kt.mas.core.traffic.aircraft.EngineType
import kt.mas.core.traffic.aircraft.FlightPerformance
import kt.mas.core.traffic.aircraft.FlightPerformanceTable
import kt.mas.core.traffic.aircraft.WakeTurbulenceClass

/**
 * Lines starting with "#" are skipped. A later line with the same ID replaces the earlier one.
 * Both the reader and the caller's stream are closed before returning.
 */
fun loadAircraftTypes(input: InputStream): HashMap<String, AircraftType> {
    val br = InputStreamReader(input, Charsets.UTF_8).buffered()
    val ret = hashMapOf<String, AircraftType>()
    br.forEachLine {
        if (it.startsWith("#")) return@forEachLine

        val e = unmarshal(it)
        val acft = makeAircraftType(e)

        ret[acft.ID] = acft
    }

    br.close()
    input.close()

    return ret
}

/**
 * Field order follows the tuple indexes 0 to 21. The two literal values are passed as is, and
 * index 21 must be a nested tuple of performance rows.
 */
fun makeAircraftType(t: ETuple): AircraftType {
    return AircraftType(
            t.getString(0), // ID:String
            t.getDouble(1), // accelerationFactor:Double
            t.getDouble(2), // altitudeCeiling:Double
            t.getDouble(3), // approachSpeed:Double
            t.getDouble(4), // climbTime:Double
            t.getDouble(5), // descentTime:Double
            EngineType.valueOf(t.getString(6)), // engineType:EngineType
            WakeTurbulenceClass.valueOf(t.getString(7)), // wakeTurbulenceClass:WakeTurbulenceClass
            t.getInt(8), // maxPassengers:Int
            t.getDouble(9), // maximumAccelerationTime:Double
            t.getDouble(10), // maximumClimbSpeed:Double
            t.getDouble(11), // maximumDecelerationTime:Double
            t.getDouble(12), // maximumDescendSpeed:Double
            t.getDouble(13), // maximumSoundSpeed:Double
            t.getDouble(14), // maximumSpeed:Double
            t.getDouble(15), // maximumSubSoundSoeed:Double
            t.getDouble(16), // NMAC_Horizontal:Double
            t.getDouble(17), // NMAC_Vertical:Double
            t.getDouble(18), // WATC_Horizontal:Double
            t.getDouble(19), // WATC_Vertical:Double
            t.getDouble(20), // minimumSeparation_H :Double
            9.6, 1.5433333333333334, t.getETuple(21).toFlightPerformanceTable()
    )
}

/**
 * Needs at least 16 numeric elements; dArr[0] is used as the altitude.
 */
fun ETuple.toFlightPerformance(): FlightPerformance {
    val dArr = toDoubleArray()
    return FlightPerformance(
        dArr[0], dArr[1],                                                       // altitude, TAS
        dArr[2], dArr[3], dArr[4], dArr[5], dArr[6], dArr[7], dArr[8],         // capture | normal
        dArr[9], dArr[10], dArr[11], dArr[12], dArr[13], dArr[14], dArr[15],   // turning | level flight
    )
}

/**
 * Rows must be sorted by ascending altitude, which must be whole numbers. For example, rows at 0,
 * 1000 and 3000 give a step of 1000 and entries at 0, 1000, 2000 and 3000 ft, covering 0 up to and
 * including the last altitude.
 */
fun ETuple.toFlightPerformanceTable(): FlightPerformanceTable {
    val performances = Array(getElements().size) {getETuple(it).toFlightPerformance()}
    val fls = IntArray(performances.size){performances[it].altitude.toInt()}
    // The grid step is the largest common divisor of all row altitudes, so every row falls on a
    // grid point.
    val step = getMaxCommonDivide(fls)

    val last = performances.last()
    val first = performances.first()
    var idx = 0

    val result = Array(last.altitude.toInt() / step + 1){
        val ft = it * step
        // The grid is built in feet, but each stored altitude is in metres.
        val alt = ft * FT2M
        // Points below the first row copy the first row, and points at or past the last row
        // index copy the last row. Points in between are interpolated against the next row, using
        // feet.
        val perf =  if (ft < first.altitude) first.copy(altitude = alt)
                    else if (idx >= performances.size - 1) last.copy(altitude = alt)
                    else performances[idx].interpolate(performances[idx + 1], ft.toDouble()).also { p -> p.altitude = alt }

        // The index moves up at most one row per grid point. Because every row lies on the grid,
        // it keeps pace with the rows.
        if (idx < performances.size - 1)
            if (ft >= performances[idx + 1].altitude) idx ++

        perf
    }

    return FlightPerformanceTable(step * FT2M, result)
}

/**
 * Throws on an empty array. A single value is returned unchanged.
 */
fun getMaxCommonDivide(nums: IntArray): Int {
    var ret = nums[0]
    for (i in 1 until nums.size) ret = getMaxCommonDivide(ret, nums[i])
    return ret
}

/**
 * Returns the largest i from 2 to the smaller value that divides both, or 1 if there is none.
 * A smaller value of 0 gives the larger one. For example, 3000 and 1000 give 1000, and 0 and 1000
 * give 1000.
 */
fun getMaxCommonDivide(n: Int,m: Int): Int{
    val (larger, smaller) = if (n > m) n to m else m to n
    var value = if (smaller == 0) larger else 1
    for (i in 2 .. smaller)
        if (smaller % i == 0 && larger % i == 0)
            value = i
    return value
}
