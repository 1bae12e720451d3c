/*
 * Shows the phone buttons only when the app bar is fully collapsed.
 */
package app.customer2

import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class PhoneButtonOffsetListener(val screen: CustomerDetailFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        screen.binding.run {
            // With a scroll range of 300, an offset of -300 gives 300 >= 300 and shows them, while
            // -150 hides them.
            phoneButtonsLayout.isVisible = abs(verticalOffset) >= appBarLayout.totalScrollRange
        }
    }
}
