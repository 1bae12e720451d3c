/*
 * Tests the time mask watcher on a bare EditText: typed sets the whole input at once on a new
 * field and returns the field's final text with the last value the watcher reported. Worked from
 * the cases: "9" becomes "2", "2575" becomes "23:59", and in "127" the minutes' 7 drops to 5,
 * giving "12:5".
 */
package app.input.mask

import android.app.Application
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application hosts this view, without the app's start.
@Config(application = Application::class)
class TimeMaskWatcherTest {
    /**
     * reported stays null unless the watcher calls back, so the second value of the pair shows
     * whether it reported anything at all.
     */
    private fun typed(text: String): Pair<String, String?> {
        var reported: String? = null
        val field = EditText(RuntimeEnvironment.getApplication())
        field.addTextChangedListener(TimeMaskWatcher { reported = it })
        field.setText(text)
        return field.text.toString() to reported
    }

    @Test
    fun digitsAreMaskedAsHoursAndMinutes() {
        assertEquals("12:34" to "12:34", typed("1234"))
        assertEquals("12:3", typed("123").first)
        // A fifth digit is dropped; the first four stay the hour and minutes.
        assertEquals("12:34", typed("12345").first)
    }

    @Test
    fun outOfRangeHoursAndMinutesAreClamped() {
        assertEquals("2", typed("9").first)
        assertEquals("23:59", typed("2575").first)
        assertEquals("12:5", typed("127").first)
    }
}
