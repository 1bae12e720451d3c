/*
 * Tests DateFormatter's fixed formats against a Koin container holding Locale.US and a stub
 * ResourceProvider. The stub answers strings with "#<id>", so the choice of the today string can
 * be checked by its id; other members return empty values or throw. Koin is started before each
 * test and stopped after it, so each test gets a fresh container.
 */
package app.core.parse

import android.graphics.drawable.Drawable
import android.text.Spanned
import app.core.resource.ResourceProvider
import com.garmevia.dralarix.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class DateFormatterTest {
    /** Gives each string id back as "#id", so a test can tell which string was picked. */
    private val names = object : ResourceProvider {
        override val logo: Drawable get() = throw UnsupportedOperationException()
        override fun getColor(id: Int) = 0
        override fun getString(id: Int) = "#$id"
        override fun getQuantityString(id: Int, quantity: Int) = ""
        override fun getFormatted(id: Int, vararg args: Any) = ""
        override fun getKycDocumentsInfo(vararg args: Any): Spanned = throw UnsupportedOperationException()
        override fun getHtml(id: Int): Spanned = throw UnsupportedOperationException()
        override fun getStringArray(id: Int) = emptyArray<String>()
    }

    /**
     * Fields are set in the default time zone; seconds are zeroed, and the time 14:07 is what the
     * 12-hour checks read.
     */
    private val march5 = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 14, 7, 0) }.time

    @Before
    fun startKoinWithLocale() {
        startKoin { modules(module { single { Locale.US }; single<ResourceProvider> { names } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun `date time is day first with a 12-hour clock`() {
        // Day comes before month, and 14:07 reads 02:07 PM.
        assertEquals("05/03/2024, 02:07 PM", DateFormatter.formatDateTime(march5))
        assertEquals("02:07 PM", DateFormatter.formatTime(march5))
    }

    @Test
    fun `date is the locale's medium date`() {
        assertEquals("Mar 5, 2024", DateFormatter.formatDate(march5))
    }

    @Test
    fun `relative date names today, formats other days and keeps unparsable text`() {
        // Today's date in the same pattern the formatter parses.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        assertEquals("#${R.string.today}", DateFormatter.formatRelativeDate(today))
        assertEquals("Mar 5, 2024", DateFormatter.formatRelativeDate("2024-03-05"))
        // Text that does not parse comes back unchanged.
        assertEquals("soon", DateFormatter.formatRelativeDate("soon"))
    }
}
