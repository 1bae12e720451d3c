/*
 * Checks the debounced click listener with Robolectric's controllable clock, and checks that
 * OnTextChangedWatcher passes on the whole text after each edit.
 */
package app.base

import android.app.Application
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aDebouncedClickSkipsClicksThatComeTooSoon() {
        var clicks = 0
        val view = View(context)
        // The clock is moved forward before the listener is set; the first click after that
        // counts.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.setOnDebouncedClickListener { clicks++ }

        view.performClick()
        // A second click at the same instant is dropped.
        view.performClick()
        assertEquals(1, clicks)

        // 700 ms after the counted click, a new click counts again, so the debounce window is no
        // longer than 700 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(700))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun theWatcherHandsOnTheWholeTextAfterEachChange() {
        val seen = mutableListOf<String>()
        val field = EditText(context)
        field.addTextChangedListener(OnTextChangedWatcher { seen += it })
        field.setText("ab")
        field.append("c")
        field.text.clear()
        // Set, append and clear each pass on the full resulting text, with an empty string for the
        // clear.
        assertEquals(listOf("ab", "abc", ""), seen)
    }
}
