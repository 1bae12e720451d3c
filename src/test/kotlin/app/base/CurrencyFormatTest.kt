/*
 * Fixes the default locale to US before each test and restores it afterwards, because grouping and
 * decimal marks follow the default locale. The tests pin the symbol-or-code prefix and the
 * unsigned amount.
 */
package app.base

import com.garmevia.dralarix.data.model.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Locale

class CurrencyFormatTest {

    /**
     * Read at construction, before setUp changes the default.
     */
    private val saved = Locale.getDefault()

    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(saved)

    @Test
    fun `a price carries the currency symbol, or its code when there is no symbol`() {
        assertEquals("₱1,234.50", formatPrice(1234.5, Currency(code = "PHP", symbol = "₱")))
        // With no symbol, the code itself is the prefix ("PHP1,234.50"), and 1234.5 still shows
        // two decimals.
        assertEquals("PHP1,234.50", ViewUtils.formatCurrency(1234.5, Currency(code = "PHP", symbol = null)))
    }

    @Test
    fun `the amount without sign is the bare number`() {
        assertEquals("1,234.50", 1234.5.toCurrencyWithoutSign(Currency(code = "PHP", symbol = "₱")))
    }
}
