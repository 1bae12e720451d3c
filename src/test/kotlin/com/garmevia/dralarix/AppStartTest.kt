package com.garmevia.dralarix

import app.auth.login.AuthLoginFragment
import backend.BackendServer
import backend.screen
import backend.settleUntil
import backend.startForApp
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The host creates App (its onCreate starts Koin and the libraries), then launches AppActivity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val backend = BackendServer()

    @Before
    fun setUp() {
        backend.startForApp()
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
        settleUntil({ "shown: ${activity.screen}" }, 50) { activity.screen is AuthLoginFragment }
    }
}
