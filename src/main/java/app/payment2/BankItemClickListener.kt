package app.payment2

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.parse.setFragmentResult

class BankItemClickListener(val dialog: BankListDialog,  val holder: RecyclerView.ViewHolder) : View.OnClickListener {

  override fun onClick(it: View) {
    setFragmentResult(
      bundleOf(BankListDialog.EXTRA_SELECTED_BANK_INDEX to dialog.filteredBanks[holder.bindingAdapterPosition]),
      dialog,
      BankListDialog.REQUEST_KEY
    )
    // Dismissed only after the result is set.
    dialog.dismiss()
  }
}
