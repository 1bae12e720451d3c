/*
 * Handles the review list toolbar menu. Filter opens a filter dialog, and settings navigates to
 * the extensionsReviews destination through the view model's repositories. Sort opens a sorting
 * dialog with the current sort preselected. Every click is reported as handled, including item ids
 * that match none of the branches.
 */
package app.listitems

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.reviewfilter.ReviewFilterDialog
import com.garmevia.dralarix.R
import dialogs.OrderSortingDialog

internal class FilterMenuListener(
    private val fragment: ReviewListFragment
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filter -> {
                ReviewFilterDialog().show(fragment.childFragmentManager, null)
            }

            R.id.settings -> {
                with(fragment.viewModel) {
                    productRepository.navigateTo(userRepository.store.extensions.reviews.extensionsReviews)
                }
            }

            R.id.sort -> {
                OrderSortingDialog.newInstance(
                    0,
                    selected = fragment.viewModel.filterState.value.sort ?: "",
                    items = fragment.viewModel.orderingOptions
                ).show(fragment.childFragmentManager, null)
            }
        }
        return true
    }
}
