/*
 * Applies a delivery type picked from the fragment's list dialog to the view model, filling
 * defaults and resetting the amount as needed.
 */
package app.delivery2

import android.content.DialogInterface
import com.garmevia.dralarix.data.model.Delivery

class DeliveryTypeClickListener(private val fragment: DeliveryFormFragment): DialogInterface.OnClickListener {
	override fun onClick(di: DialogInterface, which: Int) = with(fragment) {
		di.dismiss()
		// which is the tapped row index, so typeLabels must follow enum order; an index past the
		// enum throws.
		val type = Delivery.DeliveryType.values()[which]
		viewModel.deliveryTypeState.value = type
		// Only a new delivery gets the default title and description of the chosen type
		if (viewModel.deliveryMethod == null) {
			viewModel.title.value = viewModel.labelFor(type)
			// Ordinals 0 and 1 use their own entries, and every later type shares index 2, for
			// example ordinal 3 gives typeDescriptions[2].
			viewModel.description.value = when(type.ordinal) {
				0 -> viewModel.typeDescriptions[0]
				1 -> viewModel.typeDescriptions[1]
				else -> viewModel.typeDescriptions[2]
			}
		}
		// Only flat rate keeps the entered amount; any other type resets it to "0".
		if (type != Delivery.DeliveryType.FLAT_RATE) {
			viewModel.amount.value = "0"
		}
	}
}
