/*
 * Sends the ordering at the clicked row's adapter position back as the sorting dialog's fragment
 * result, then dismisses the dialog.
 */
package app.discount.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import app.core.parse.setFragmentResult

class ItemClickListener(
    private val dialog: DiscountSortingDialog,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // NO_POSITION (-1) occurs while a row is being removed; indexing items with it would
        // throw.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        setFragmentResult(
            bundleOf(DiscountSortingDialog.SORTING to dialog.items[holder.bindingAdapterPosition]),
            dialog,
            DiscountSortingDialog.REQUEST_KEY
        )
        dialog.dismiss()
    }
}
