/*
 * Toggles one rate when its row is tapped. It sends a connect or disconnect for that single id on
 * the view model's scope, then updates the parent provider switch and this row's check icon
 * straight away, without waiting for the request to finish.
 */
package app.delivery3

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.di4.onFailure
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import com.garmevia.dralarix.databinding.ItemSDProviderRateBinding
import com.garmevia.dralarix.databinding.ItemSDeliveryProviderBinding
import kotlinx.coroutines.launch

class RateClickListener(
    private val fragment: DeliveryListFragment,
    private val data: DeliveryProvider.Rate,
    private val rateBinding: ItemSDProviderRateBinding,
    private val assistName: ItemSDeliveryProviderBinding,
    private val provider: DeliveryProvider,
    private val switchListener: CompoundButton.OnCheckedChangeListener
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel
        val ids = listOf(data.id)
        // The target is the opposite of the rate's enabled flag as captured at bind time, so an
        // enabled rate gets disconnected.
        val targetState = !data.enabled
        viewModel.viewModelScope.launch {
            val enableResult = if (!targetState) {
                viewModel.checkoutRepository.disconnectRates(ids)
            } else {
                viewModel.checkoutRepository.connectRates(ids)
            }
            enableResult.onFailure { viewModel.postError(it.message) }
        }
        // Goes through bindSwitchState so the listener is detached while the switch is set, using
        // the provider data captured at bind.
        ProviderItemBinder.bindSwitchState(assistName, provider, switchListener)
        rateBinding.checkIcon.setImageResource(
            if (data.enabled) R.drawable.ic_circle_check else R.drawable.ic_circle_blank
        )
    }
}
