/*
 * Toggles one rate when its row is tapped and redraws that row's check icon from the state read
 * back from the view model. It then re-syncs the provider switch so the switch shows whether any
 * of the provider's rates is still on.
 */
package app.delivery.ui

import android.view.View
import android.widget.CompoundButton
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import com.garmevia.dralarix.data.model.SDeliveryProvider.Rate as DeliveryRate
import com.garmevia.dralarix.databinding.ItemSDProviderRateBinding
import com.garmevia.dralarix.databinding.ItemSDeliveryProviderBinding
import kotlin.jvm.internal.Ref

class RateClickListener(
    private val fragment: DeliveryFragment,
    private val rate: DeliveryRate,
    private val rateBinding: ItemSDProviderRateBinding,
    private val providerBinding: ItemSDeliveryProviderBinding,
    private val provider: DeliveryProvider,
    private val switchListener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Requires rateStates to already hold an entry for this rate; a missing entry makes the !!
        // throw.
        fragment.viewModel.setRatesEnabled(
            listOf(rate.id),
            !fragment.viewModel.rateStates[rate.id]!!
        )
        rateBinding.checkIcon.setImageResource(
            when (fragment.viewModel.rateStates[rate.id]!!) {
                true -> R.drawable.ic_circle_check
                else -> R.drawable.ic_circle_blank
            }
        )
        // For example, with only this rate on, tapping it turns the switch off without firing the
        // switch listener.
        ProviderItemBinder.bindRateSwitches(provider, providerBinding, fragment, switchListener)
    }
}
