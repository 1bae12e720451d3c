/*
 * Passes whether the app bar has moved off offset 0 to setLightStatusBar, but only while the view
 * model reports disconnected.
 */
package app.bind

import app.base.setLightStatusBar
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(
    private val fragment: ReviewsFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
        if (!fragment.viewModel.connected.value) {
            fragment.activity?.setLightStatusBar(offset != 0)
        }
    }
}
