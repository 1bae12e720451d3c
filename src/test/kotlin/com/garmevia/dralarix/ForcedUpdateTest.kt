package com.garmevia.dralarix

import appupdate.UpdateAppFragment
import backend.BackendServer
import com.facebook.internal.FacebookInitProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The start's version check opens the forced-update screen when the app is below the supported version. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest {
    private val backend = BackendServer()

    @After
    fun tearDown() {
        backend.shutdown()
        // App.onCreate starts Koin once per process; the next test's App starts it again.
        stopKoin()
    }

    @Test
    fun appBelowMinimumSupportedVersionShowsUpdateScreen() {
        backend.start().pointAppAt(RuntimeEnvironment.getApplication())
        backend.minSupportedVersion = 130020035
        backend.currentVersion = 130020035
        Robolectric.buildContentProvider(FacebookInitProvider::class.java).create("com.garmevia.dralarix.FacebookInitProvider")
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        repeat(10) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.app_container)
        assertTrue("shown: $screen", screen is UpdateAppFragment)
    }
}
