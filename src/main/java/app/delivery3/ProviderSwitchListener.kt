/*
 * Handles the provider switch by connecting or disconnecting all of the provider's rate ids in one
 * repository call on the view model's scope. Any failure's message is posted as an error.
 */
package app.delivery3

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.di4.onFailure
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import kotlinx.coroutines.launch

class ProviderSwitchListener(
    private val fragment: DeliveryListFragment,
    private val data: DeliveryProvider
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        // The ids come from the provider data captured when the row was bound, and they are
        // collected before launching.
        val ids = data.rates.map { it.id }
        viewModel.viewModelScope.launch {
            // Unchecked disconnects and checked connects. For example, ids [3, 7] turned off call
            // disconnectRates([3, 7]).
            val enableResult = if (!isChecked) {
                viewModel.checkoutRepository.disconnectRates(ids)
            } else {
                viewModel.checkoutRepository.connectRates(ids)
            }
            enableResult.onFailure { viewModel.postError(it.message) }
        }
    }
}
