package app.payment2

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.parse.BindingListAdapter
import app.core.parse.setFragmentResult

class BankItemClickListener(val dialog: BankListDialog,  val holder: RecyclerView.ViewHolder) : View.OnClickListener {

  override fun onClick(it: View) {
    val position = holder.bindingAdapterPosition
    if (position == RecyclerView.NO_POSITION) return
    // The bank on the row as shown; filteredBanks already holds a new search's list before the list shows it.
    val bank = (holder.bindingAdapter as BindingListAdapter<*, *>).getItem(position)
    setFragmentResult(
      bundleOf(BankListDialog.EXTRA_SELECTED_BANK_INDEX to bank),
      dialog,
      BankListDialog.REQUEST_KEY
    )
    // Dismissed only after the result is set.
    dialog.dismiss()
  }
}
