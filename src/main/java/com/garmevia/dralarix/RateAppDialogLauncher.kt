/*
 * Used as a plain function value, shows a RateAppDialog for the held ReviewInfo on the activity's
 * fragments.
 */
package com.garmevia.dralarix

import dialogs.RateAppDialog
import com.google.android.play.core.review.ReviewInfo

class RateAppDialogLauncher(
    private val activity: AppActivity,
    private val screen: ReviewInfo,
) : () -> Unit {

    override fun invoke() {
        RateAppDialog(screen).show(activity.supportFragmentManager, "rate_app_dialog")
    }

}
