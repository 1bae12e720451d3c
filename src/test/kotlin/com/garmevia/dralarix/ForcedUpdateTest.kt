package com.garmevia.dralarix

import appupdate.UpdateAppFragment
import backend.BackendServer
import backend.screen
import backend.settleUntil
import backend.startForApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
        backend.startForApp()
        backend.minSupportedVersion = 130020035
        backend.currentVersion = 130020035
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        settleUntil({ "shown: ${activity.screen}" }, 10) { activity.screen is UpdateAppFragment }
    }
}
