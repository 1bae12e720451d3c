/*
 * Checks that each DateRange constant yields the server's period string, with ALL_TIME yielding
 * null, and that the constants keep their declared order.
 */
package app.order.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateRangeTest {

    @Test
    fun `each range maps to the server's period value and all time sends none`() {
        // ALL_TIME gives null rather than a string.
        assertNull(DateRange.ALL_TIME.getDateRangeParam())
        assertEquals("today", DateRange.TODAY.getDateRangeParam())
        assertEquals("yesterday", DateRange.YESTERDAY.getDateRangeParam())
        assertEquals("week", DateRange.LAST_7D.getDateRangeParam())
        assertEquals("month", DateRange.LAST_30D.getDateRangeParam())
    }

    @Test
    fun `the constants keep the order of the export dialog's date labels`() {
        // Reordering or adding enum constants fails this test, since values() lists them in
        // declaration order.
        assertEquals(
            listOf("ALL_TIME", "TODAY", "YESTERDAY", "LAST_7D", "LAST_30D"),
            DateRange.values().map { it.name }
        )
    }
}
