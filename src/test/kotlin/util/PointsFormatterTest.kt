/*
 * Checks PointsFormatter under the US locale, where the grouping separator is a comma and the
 * decimal mark a point. The default locale is saved before each test and restored after it.
 */
package util

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class PointsFormatterTest {
    private lateinit var saved: Locale

    @Before
    fun setUp() {
        saved = Locale.getDefault()
        Locale.setDefault(Locale.US)
    }

    @After
    fun tearDown() = Locale.setDefault(saved)

    @Test
    fun `whole points drop the decimals`() {
        assertEquals("50", PointsFormatter.format(50.0))
    }

    @Test
    fun `fractions keep at most two decimals and thousands are grouped`() {
        assertEquals("1,234.5", PointsFormatter.format(1234.5))
        // 0.126 rounds up to 0.13, the second decimal.
        assertEquals("0.13", PointsFormatter.format(0.126))
    }
}
