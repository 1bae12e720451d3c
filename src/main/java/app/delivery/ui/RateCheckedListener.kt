/*
 * Handles the provider switch: turning it on or off sets every rate of that provider to the same
 * state in the view model, then redraws all rate rows so their check icons follow.
 */
package app.delivery.ui

import android.widget.CompoundButton
import androidx.recyclerview.widget.ListAdapter
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import com.garmevia.dralarix.data.model.SDeliveryProvider.Rate as DeliveryRate

class RateCheckedListener(
    private val fragment: DeliveryFragment,
    private val provider: DeliveryProvider,
    private val rateAdapter: Lazy<ListAdapter<*, *>>,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(comp: CompoundButton?, checked: Boolean) {
        fragment.viewModel.setRatesEnabled(provider.rates.map(DeliveryRate::id), checked)
        rateAdapter.value.notifyDataSetChanged()
    }
}
