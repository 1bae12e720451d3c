/*
 * Returns the sorting dialog's first item under "ordering" with key "DiscountSorting", then closes
 * the dialog.
 */
package app.discount.list

import android.view.View
import app.core.parse.setFragmentResult
import bundles.BundleFactory

class SortingClickListener(
    private val fragment: DiscountSortingDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // items[0] is read with no size check, so an empty items list throws here.
        setFragmentResult(BundleFactory.bundleOf(
            pairs = arrayOf(
                "ordering" to fragment.items[0]
            )
        ), fragment, "DiscountSorting")
        fragment.dismiss()
    }
}
