package app.discount.list

import com.garmevia.dralarix.R
import indicators.ColorIndicator
import indicators.SortMenuHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SortStateCollector(
    private val flow: Flow<Boolean>,
    private val sortState: ColorIndicator,
    private val discountListFragment: DiscountListFragment
) {

    suspend fun collect() {
        // collectLatest cancels an unfinished block when a new value arrives, so the indicator
        // follows the newest flag.
        flow.collectLatest {
            // True shows the indicator on the sort menu item and false hides it.
            if (it) {
                SortMenuHelper.showIndicator(
                    sortState,
                    discountListFragment.binding.toolbar,
                    R.id.sort
                )
            } else {
                SortMenuHelper.hideIndicator(
                    sortState,
                    discountListFragment.binding.toolbar,
                    R.id.sort
                )
            }
        }
    }

}
