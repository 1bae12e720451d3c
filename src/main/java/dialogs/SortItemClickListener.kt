/*
 * Handles a click on a sort row: the owner's item at that row's position is sent under key
 * "selected" with request key "Sorting", then the dialog closes.
 */
package dialogs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair
import app.core.parse.setFragmentResult
import bundles.BundleFactory

class SortItemClickListener(val owner: OrderSortingDialog, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // NO_POSITION is -1, so returning early avoids items.get(-1).
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        owner.items.get(holder.bindingAdapterPosition).let {
            setFragmentResult(BundleFactory.bundleOf(Pair("selected", it)), owner, "Sorting")
            owner.dismiss()
        }
    }
}
