/*
 * Calls the top-level main of WakeTurbulenceClassKt by reflection, with System.out sent into a
 * buffer, and checks that the trimmed output is "Super".
 */
package kt.mas.core.traffic.aircraft

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals

class WakeTurbulenceClassKtTest {
    @Test
    fun mainPrintsSuper() {
        val out = ByteArrayOutputStream()
        val saved = System.out
        System.setOut(PrintStream(out, true))
        try {
            Class.forName("kt.mas.core.traffic.aircraft.WakeTurbulenceClassKt")
                .getMethod("main", Array<String>::class.java).invoke(null, arrayOf<String>())
        } finally {
            // Restoring System.out in finally keeps later output from being captured even if
            // invoke throws.
            System.setOut(saved)
        }
        assertEquals("Super", out.toString().trim())
    }
}
