package com.garmevia.dralarix

import app.auth.login.AuthLoginFragment
import backend.BackendServer
import com.facebook.internal.FacebookInitProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The host creates App (its onCreate starts Koin and the libraries), then launches AppActivity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val backend = BackendServer()

    @Before
    fun setUp() {
        backend.start().pointAppAt(RuntimeEnvironment.getApplication())
        // Android creates the manifest's content providers at process start; Robolectric does not.
        Robolectric.buildContentProvider(FacebookInitProvider::class.java).create("com.garmevia.dralarix.FacebookInitProvider")
    }

    @After
    fun tearDown() {
        backend.shutdown()
        // App.onCreate starts Koin once per process; the next test's App starts it again.
        stopKoin()
    }

    @Test
    fun withoutSessionSplashOpensLogin() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The splash waits two seconds (real time, on the IO dispatcher) before it opens login.
        repeat(50) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.app_container)
        assertTrue("shown: $screen", screen is AuthLoginFragment)
    }
}
