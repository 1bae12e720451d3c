/*
 * Switches the delivery toolbar between two looks as its app bar scrolls. Near the collapsed end,
 * the navigation and overflow icons take the secondary color and the logo shows. Otherwise, the
 * icons are white and the logo is gone.
 */
package app.delivery.ui

import android.graphics.Color
import android.view.View
import app.base.dpToPx
import app.core.parse.ColorResolver
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentDeliveryDralarixDeliveryBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

class AppBarOffsetListener(
    private val binding: FragmentDeliveryDralarixDeliveryBinding,
    private val fragment: DeliveryFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val appBarTotalScrollRange = appBarLayout.totalScrollRange
        // verticalOffset runs from 0 when expanded down to minus the total range when collapsed,
        // so this is the distance still left to collapse; for example, a range of 300 and an
        // offset of -250 give 50.
        val offset = appBarTotalScrollRange + verticalOffset
        // The 80 dp threshold in pixels for the current screen density.
        val limit = dpToPx(80)
        val logo: View = binding.logo
        val toolbar: MaterialToolbar = binding.toolbar
        // Near the collapsed state the icons switch to the dark tint and the logo is shown
        if (offset < limit) {
            val primaryTextColor = ColorResolver.resolveColor(
                R.color.secondary,
                fragment.requireContext()
            )
            toolbar.setNavigationIconTint(primaryTextColor)
            // When there is no overflow icon, the tint is skipped.
            toolbar.overflowIcon?.setTint(
                ColorResolver.resolveColor(
                    R.color.secondary,
                    fragment.requireContext()
                )
            )
            logo.visibility = View.VISIBLE
        } else {
            toolbar.setNavigationIconTint(Color.WHITE)
            toolbar.overflowIcon?.setTint(Color.WHITE)
            logo.visibility = View.GONE
        }
    }
}
