/*
 * Turns a tap on a row into an "AddressList" fragment result carrying the picked address and the
 * sheet's mode, then closes the sheet.
 */
package app.address.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.parse.setFragmentResult as sendFragmentResult

class AddressClickListener(
    private val owner: AddressBottomSheet,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // While a holder is being removed or rebound, its position is NO_POSITION (-1), and
        // indexing currentList with -1 would throw.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val cancelItem = owner.adapter.currentList[holder.bindingAdapterPosition]
        if (cancelItem != null) {
            sendFragmentResult(bundleOf("address" to cancelItem, "type" to owner.mode), owner, "AddressList")
        }
        // closes the sheet
        owner.dismiss()
    }
}
