/*
 * Writes two tuple lines to a temporary file and reads them back three ways. loadFile gathers them
 * into one tuple, readObjects hands each one to a callback in file order, and readObjects_2 maps
 * each one into a list.
 */
package code.wzy.flight.performance.emodel

import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals

class UtilTest {
    @Test
    fun readsOneElementPerLine() {
        val file = File.createTempFile("tuples", ".txt")
        file.deleteOnExit()
        file.writeText("(a,1)\n(b,2)\n")

        val all = loadFile(file.path)
        assertEquals(listOf("a", "b"), all.getElements().map { (it as ETuple).getString(0) })

        val seen = ArrayList<Int>()
        readObjects(file.path) { seen.add(it.getInt(1)) }
        assertEquals(listOf(1, 2), seen)

        assertEquals(listOf("a1", "b2"), readObjects_2(file.path) { it.getString(0) + it.getInt(1) })
    }
}
