package com.garmevia.dralarix

import appupdate.UpdateAppFragment
import backend.AppHostRule
import backend.screen
import backend.settleUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start's version check opens the forced-update screen when the app is below the supported version. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    @Test
    fun appBelowMinimumSupportedVersionShowsUpdateScreen() {
        backend.minSupportedVersion = 130020035
        backend.currentVersion = 130020035
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        settleUntil({ "shown: ${activity.screen}" }, 10) { activity.screen is UpdateAppFragment }
    }
}
