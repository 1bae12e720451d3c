/*
 * Dismisses the dialog on any button press, after launching an order detail load.
 */
package app.order

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class DialogButtonClickListener(val dialog: OrderDetailFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        // The load runs in the view model's scope, so it outlives this dialog.
        this.dialog.viewModel.viewModelScope.launch { OrderDetailLoader(this@DialogButtonClickListener.dialog.viewModel).load() }


        dialog!!.dismiss()
    }

}
