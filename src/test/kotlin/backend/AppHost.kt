package backend

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.di4.AppModules
import com.facebook.internal.FacebookInitProvider
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import com.google.android.libraries.places.api.net.PlacesClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/**
 * Starts the stand-in for the app that Robolectric created (App.onCreate has run): points the
 * app's base_url / ws_base_url at it, builds the core HTTP singletons anew (App.onCreate built
 * them for the default base URL, which the app reads once per process), and creates the Facebook
 * SDK's start-up provider, as Android creates the manifest's providers at process start.
 */
fun BackendServer.startForApp(): BackendServer {
    start().pointAppAt(RuntimeEnvironment.getApplication())
    unloadKoinModules(AppModules.coreModule)
    loadKoinModules(AppModules.coreModule)
    Robolectric.buildContentProvider(FacebookInitProvider::class.java).create("com.garmevia.dralarix.FacebookInitProvider")
    return this
}

/** Lets main-thread work, the screens' timers and the backend calls run for [tenths] tenths of a second. */
fun settle(tenths: Int) = repeat(tenths) {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    Thread.sleep(100)
}

/** Settles until [done] holds (for at most [tenths] tenths of a second), then asserts it. */
fun settleUntil(what: () -> String, tenths: Int = 150, done: () -> Boolean) {
    repeat(tenths) { if (!done()) settle(1) }
    assertTrue(what(), done())
}

/** Taps the positive button of the dialog that shows, once it is up (not an earlier, dismissed one that is still the latest). */
fun confirmShownDialog() {
    settleUntil({ "confirm dialog" }) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(android.R.id.button1) != null }
    tap(ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1))
}

/** The screen the activity's container shows. */
val AppActivity.screen: Fragment? get() = supportFragmentManager.findFragmentById(R.id.app_container)

/** Every text under [view], shown or not. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * A test's app host: before the test the backend stand-in starts for the app that Robolectric
 * created ([startForApp]); after it the stand-in shuts down and Koin stops (App.onCreate starts it
 * once per process, and the next test's App starts it again).
 */
class AppHostRule : ExternalResource() {
    val backend = BackendServer()
    val places = PlacesStandIn()

    override fun before() {
        // FileProvider keeps each authority's roots (the data dirs it first saw) for the process, and
        // Robolectric gives each test new data dirs: without this, a file shared in a later test is
        // outside the kept roots and getUriForFile throws.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // Material's SnackbarManager is one per process, and the looper's messages go with each test:
        // a snackbar that a test left showing would stay its current one, and the next test's waited.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null)
        backend.startForApp()
        loadKoinModules(module { single<PlacesClient> { places.client } })
    }

    override fun after() {
        try {
            backend.shutdown()
        } finally {
            stopKoin()
        }
    }
}
