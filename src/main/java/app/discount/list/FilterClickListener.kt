/*
 * Any click, on whichever view, calls observeRefresh on the fragment's view model.
 */
package app.discount.list

import android.view.View

class FilterClickListener(
    private val discountListFragment: DiscountListFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        discountListFragment.viewModel.observeRefresh()
    }
}
