package app.delivery3

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.Delivery
import kotlinx.coroutines.launch

/**
 * Switch listener bound to one delivery; each change hands the new checked state to the view
 * model.
 */
class DeliveryToggleListener(
    private val deliveryListFragment: DeliveryListFragment,
    private val delivery: Delivery
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(deliveryListFragment.viewModel) {
            // Runs in viewModelScope, so it is cancelled with the view model, not the view.
            viewModelScope.launch {
                loadResultCoroutine(deliveryListFragment.viewModel, delivery, isChecked)
                // A refused change leaves the held list as it was, and an equal list is not emitted
                // again: the rows are bound anew from it, so the switch shows the held state.
                if (deliveryListFragment.view != null) deliveryListFragment.binding.list.adapter?.notifyDataSetChanged()
            }
        }
    }
}
