package com.garmevia.dralarix

import app.auth.login.AuthLoginFragment
import backend.AppHostRule
import backend.screen
import backend.settleUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The host creates App (its onCreate starts Koin and the libraries), then launches AppActivity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    @Test
    fun withoutSessionSplashOpensLogin() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The splash waits two seconds (real time, on the IO dispatcher) before it opens login.
        settleUntil({ "shown: ${activity.screen}" }, 50) { activity.screen is AuthLoginFragment }
    }
}
