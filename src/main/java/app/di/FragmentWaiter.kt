package app.di

import com.garmevia.dralarix.AppActivity
import kotlinx.coroutines.delay

/**
 * Runs [onReady] once the "main" fragment is found, looking for it up to six times
 * with 500 ms waits before each look.
 */
suspend fun AppActivity.waitForFragment(onReady: () -> Unit) {
    var tries = 0
    if (tries >= 6) return
    delay(500L)
    while (true) {
        if (supportFragmentManager.findFragmentByTag("main") != null) {
            onReady()
            return
        }
        tries++
        if (tries >= 6) return
        // At most six looks over about three seconds; onReady is never called if all fail.
        delay(500L)
    }
}

/** The coroutine body AppActivity launches: waits for the "main" fragment, then runs [onReady]. */
class FragmentWaiter(
    private val activity: AppActivity,
    private val onReady: () -> Unit
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.waitForFragment(onReady)
}
