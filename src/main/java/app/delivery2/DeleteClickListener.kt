/*
 * Dismisses the confirmation dialog, then runs the fragment's deleteDeliveryMethod in
 * viewModelScope, so the work outlives the dialog.
 */
package app.delivery2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeleteClickListener(private val fragment: DeliveryFormFragment): DialogInterface.OnClickListener {
	override fun onClick(di: DialogInterface, which: Int) = with(fragment) {
		di.dismiss()
		viewModel.viewModelScope.launch {
			deleteDeliveryMethod(viewModel)
		}
		// Makes the with block return Unit, as onClick requires, instead of the Job from launch.
		Unit
	}
}
