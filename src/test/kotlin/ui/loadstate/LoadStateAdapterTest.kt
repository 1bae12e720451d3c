/*
 * Drives LoadStateAdapter's holder by hand. Each test creates and binds an ErrorViewHolder for a
 * given LoadState with a FrameLayout as parent, then reads the visibility of its message, retry
 * button and progress bar. The retry callback only increments a counter, so one click must count
 * exactly 1. displayLoadStateAsItem must be true for Loading and Error and false for NotLoading.
 */
package ui.loadstate

import android.app.Application
import android.widget.FrameLayout
import androidx.paging.LoadState
import org.robolectric.RuntimeEnvironment
import com.garmevia.dralarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadStateAdapterTest {

    /**
     * Starts at zero in every test, since JUnit makes a fresh instance of the class for each test
     * method.
     */
    private var retries = 0
    private val adapter = LoadStateAdapter { retries++ }

    private fun holder(state: LoadState): LoadStateAdapter.ErrorViewHolder {
        val context = RuntimeEnvironment.getApplication()
        // The theme is set on the application context before inflating, so the holder's layout
        // resolves its themed attributes.
        context.setTheme(R.style.AppTheme)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), state)
        adapter.onBindViewHolder(holder, state)
        return holder
    }

    @Test
    fun anErrorShowsItsMessageAndARetryThatCallsBack() {
        // The exception's message is the text errorMsg is expected to show.
        val holder = holder(LoadState.Error(IllegalStateException("offline")))
        assertEquals("offline", holder.errorMsg.text.toString())
        assertEquals(android.view.View.VISIBLE, holder.errorMsg.visibility)
        assertEquals(android.view.View.VISIBLE, holder.retryButton.visibility)
        assertEquals(android.view.View.GONE, holder.progressBar.visibility)
        holder.retryButton.performClick()
        assertEquals(1, retries)
    }

    @Test
    fun loadingShowsOnlyTheProgressBar() {
        val holder = holder(LoadState.Loading)
        assertEquals(android.view.View.VISIBLE, holder.progressBar.visibility)
        assertEquals(android.view.View.GONE, holder.retryButton.visibility)
        assertEquals(android.view.View.GONE, holder.errorMsg.visibility)
    }

    @Test
    fun aFooterShowsOnlyWhileLoadingOrFailed() {
        assertTrue(adapter.displayLoadStateAsItem(LoadState.Loading))
        assertTrue(adapter.displayLoadStateAsItem(LoadState.Error(RuntimeException())))
        assertFalse(adapter.displayLoadStateAsItem(LoadState.NotLoading(endOfPaginationReached = false)))
    }
}
