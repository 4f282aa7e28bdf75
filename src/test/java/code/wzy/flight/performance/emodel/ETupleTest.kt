/*
 * Exercises ETuple's typed getters on one shared tuple, which holds an int, a double, the text
 * "TRUE", the text "x1" and a nested tuple at indexes 0 to 4. Plain getters convert stored values
 * and text to the asked type. The default and OrNull forms fall back on a missing index, a nested
 * tuple or text that does not parse. The plain forms throw in the same cases.
 */
package code.wzy.flight.performance.emodel

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class ETupleTest {
    private val tuple = ETuple().addInt(7).addDouble(2.5).addString("TRUE").addString("x1").also {
        it.addETuple(ETuple().addString("in"))
    }

    @Test
    fun typedGettersReadBuiltValues() {
        assertEquals(7, tuple.getInt(0))
        // The stored int also reads as a Long, and the stored double also reads as a Float.
        assertEquals(7L, tuple.getLong(0))
        assertEquals(2.5, tuple.getDouble(1))
        assertEquals(2.5f, tuple.getFloat(1))
        // The plain getter reads the upper-case "TRUE" as true.
        assertEquals(true, tuple.getBoolean(2))
        assertEquals("x1", tuple.getString(3))
        assertEquals("in", tuple.getETuple(4).getString(0))
    }

    @Test
    fun defaultAndOrNullFormsCoverMissingNestedAndUnparsable() {
        // Index 9 is past the end, index 4 holds a tuple and index 3 holds "x1". Each must give
        // the default or null, never an exception.
        for (idx in listOf(9, 4, 3)) {
            assertEquals(-1, tuple.getInt(idx, -1))
            assertEquals(-1L, tuple.getLong(idx, -1L))
            assertEquals(-1.0, tuple.getDouble(idx, -1.0))
            assertEquals(-1f, tuple.getFloat(idx, -1f))
            assertEquals(true, tuple.getBoolean(idx, true))
            assertNull(tuple.getIntOrNull(idx))
            assertNull(tuple.getDoubleOrNull(idx))
            assertNull(tuple.getBooleanOrNull(idx))
        }
        // A nested tuple read as a string gives the default, and a missing index read with the
        // OrNull form gives null.
        assertEquals("def", tuple.getString(4, "def"))
        assertNull(tuple.getStringOrNull(9))
        // toBoolean with a default ignores case, toBooleanOrNull does not.
        assertEquals(true, tuple.getBoolean(2, false))
        assertNull(tuple.getBooleanOrNull(2))
    }

    @Test
    fun plainGetterOnUnparsableTextThrows() {
        // Unparsable text throws NumberFormatException and a nested tuple throws
        // ClassCastException, so the plain getters never fall back.
        assertFailsWith<NumberFormatException> { tuple.getInt(3) }
        assertFailsWith<ClassCastException> { tuple.getInt(4) }
    }
}
