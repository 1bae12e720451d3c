/*
 * Binds one delivery rate row. It fills in the rate and time text, picks a checked or blank circle
 * icon from the view model's rateStates, and attaches a RateClickListener that gets the row
 * binding, the provider and its binding, and the shared listener reference. An instance is used as
 * the binder function for rate rows.
 */
package app.delivery.ui

import android.widget.CompoundButton
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import com.garmevia.dralarix.databinding.ItemSDProviderRateBinding
import com.garmevia.dralarix.databinding.ItemSDeliveryProviderBinding
import kotlin.jvm.internal.Ref

class DeliveryRateBinder(
    private val provider: DeliveryProvider,
    private val providerBinding: ItemSDeliveryProviderBinding,
    private val fragment: DeliveryFragment,
    private val listenerRef: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>
) : (ItemSDProviderRateBinding, DeliveryProvider.Rate) -> Unit {
    override fun invoke(binding: ItemSDProviderRateBinding, rate: DeliveryProvider.Rate) {
        binding.rate.text = rate.rateDisplay
        binding.deliveryTime.text = rate.deliveryTime

        // The !! throws if rate.id has no entry in rateStates, so every rate bound here must
        // already be registered there.
        val checkIcon = if (fragment.viewModel.rateStates[rate.id]!!) {
            R.drawable.ic_circle_check
        } else {
            R.drawable.ic_circle_blank
        }
        binding.checkIcon.setImageResource(checkIcon)

        // A new listener is built on every bind, so a row that is bound again clicks through to
        // the rate it now shows.
        val rateListener = RateClickListener(fragment, rate, binding, providerBinding, provider, listenerRef)

        binding.root.setOnClickListener(rateListener)
    }
}
