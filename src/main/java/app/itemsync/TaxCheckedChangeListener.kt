/*
 * Turns a switch toggle on one charge into an ItemUpdateJob, run with the charge and its new
 * checked state in the view model's coroutine scope, so the job outlives the fragment's view.
 */
package app.itemsync

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.OrderCharge
import kotlinx.coroutines.launch

class TaxCheckedChangeListener(
    private val fragment: TaxListFragment,
    private val tax: OrderCharge
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: android.widget.CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            ItemUpdateJob(viewModel, tax, isChecked).run()
        }
    }
}
