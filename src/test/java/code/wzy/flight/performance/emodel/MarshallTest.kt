/*
 * Round-trips the comma-and-parenthesis tuple text through unmarshal and marshal, and checks that
 * text outside a tuple, an extra closing parenthesis or a missing one is rejected with
 * IllegalArgumentException.
 */
package code.wzy.flight.performance.emodel

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class MarshallTest {
    @Test
    fun unmarshalReadsNestedEscapedAndEmptyElementsAndMarshalWritesThemBack() {
        // In the parsed text each "\\" is one backslash. The line holds a nested tuple ending in
        // an empty element, an escaped comma, an escaped '(' and a nested numeric tuple.
        val line = "((a,b,),abc\\,c,\\(,(1,2))"
        val t = unmarshal(line)

        assertEquals(4, t.getElements().size)
        val first = t.getETuple(0)
        assertEquals(listOf("a", "b", ""), first.toStringArray().toList())
        assertEquals("abc,c", t.getString(1))
        assertEquals("(", t.getString(2))
        assertEquals(listOf(1, 2), listOf(t.getETuple(3).getInt(0), t.getETuple(3).getInt(1)))

        // marshal must reproduce the input exactly, escapes and the trailing empty element
        // included.
        assertEquals(line, marshal(t))

        // The text holds a backslash, a comma and parentheses, so marshal must escape each of them
        // for the round trip to restore it.
        val text = "C:\\dir,(x)"
        assertEquals(text, unmarshal(marshal(ETuple().addString(text).addInt(7))).getString(0))
    }

    @Test
    fun malformedTextThrows() {
        for (bad in listOf("a(b)", "(a))", "((a)")) {
            assertFailsWith<IllegalArgumentException>(bad) { unmarshal(bad) }
        }
    }
}
