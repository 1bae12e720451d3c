/*
 * Starts AppActivity under AppHostRule with the backend's minimum supported version and current
 * version set to the same number, waits until UpdateAppFragment is the shown screen, and then
 * checks the screen's visible, non-blank texts from top to bottom.
 */
package com.garmevia.dralarix

import appupdate.UpdateAppFragment
import backend.AppHostRule
import backend.screen
import backend.settle
import backend.settleUntil
import backend.top
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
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
        // Both versions get one and the same number, and the start must still lead to the update
        // screen.
        backend.minSupportedVersion = 130020035
        backend.currentVersion = 130020035
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        settleUntil({ "shown: ${activity.screen}" }, 10) { activity.screen is UpdateAppFragment }
        // It reads its title and what it means before its buttons.
        settle(2)
        // Walks the tree depth-first and collects every TextView, hidden ones included; the filter
        // below keeps shown, non-blank ones and sortedBy(::top) turns tree order into screen
        // order.
        fun words(v: View): List<TextView> = when (v) {
            is TextView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { words(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Any extra visible text, or a button label that changes, breaks this exact list.
        assertEquals(listOf("Update the app", "This version of the app is no longer supported. Update it to keep running your store.", "Update", "Maybe later"),
            words(activity.screen!!.requireView()).filter { it.isShown && it.text.isNotBlank() }.sortedBy(::top).map { it.text.toString() })
    }
}
