package app.crosssell

import android.view.View
import android.widget.AdapterView
import app.di4.Event

class GroupItemClickListener(private val dialog: AddCrossSellGroupDialog) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        // The position indexes groupList, and getOrNull skips a position that list no longer holds
        // instead of throwing.
        val item = dialog.groupList.getOrNull(position)
        if (item != null) {
            dialog.viewModel.productRepository.sendResult("edit_cross_sell_group", item)
            // Only the dialog's loading2 collector reacts to this, calling dismiss() on a true event.
            dialog.viewModel.loading2.value = Event(true)
        }
    }
}
