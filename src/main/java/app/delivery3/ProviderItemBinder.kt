/*
 * Binds one delivery-provider row: sets its name and logo, wires the info button, syncs the master
 * switch and fills the nested rate list through its own adapter. The switch listener built here is
 * also handed to every rate row, so a rate tap can resync the switch with that same listener.
 * bindSwitchState is the one place that sets the switch state.
 */
package app.delivery3

import android.widget.CompoundButton
import androidx.recyclerview.widget.ListAdapter
import app.base.ViewUtils
import app.core.parse.adapter
import extensions.setOnClick
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import com.garmevia.dralarix.databinding.ItemSDeliveryProviderBinding
import com.bumptech.glide.Glide

class ProviderItemBinder(private val fragment: DeliveryListFragment) : Function2<ItemSDeliveryProviderBinding, DeliveryProvider, Unit> {
    override fun invoke(itemBinding: ItemSDeliveryProviderBinding, providerData: DeliveryProvider) {
        // One listener per bind, holding this provider's data so it can toggle all of the
        // provider's rates.
        val switchListener = ProviderSwitchListener(fragment, providerData)
        // Rate rows receive the parent binding and the switch listener so a tap on a rate can
        // resync this row's switch.
        val rateAdapter = adapter(
            RateBindingInflater,
            bind = RateItemBinder(fragment, itemBinding, providerData, switchListener)
        )

        bindSwitchState(itemBinding, providerData, switchListener)

        itemBinding.about.setOnClick(ProviderInfoLambda(providerData, fragment))
        itemBinding.provider.text = providerData.title
        Glide.with(itemBinding.logo).load(providerData.logo ?: "").into(itemBinding.logo)
        // The adapter's value is cast to a ListAdapter of rates, set on the list and then given
        // the provider's rates to show.
        itemBinding.rates.adapter = rateAdapter.value as ListAdapter<DeliveryProvider.Rate, *>?
        (rateAdapter.value as ListAdapter<DeliveryProvider.Rate, *>).submitList(providerData.rates)
    }

    companion object {
        // The listener is detached while syncing so the programmatic change doesn't trigger it.
        fun bindSwitchState(
            binding: ItemSDeliveryProviderBinding,
            providerData: DeliveryProvider,
            switchListener: CompoundButton.OnCheckedChangeListener
        ) {
            val sw = binding.statusSwitch
            sw.setOnCheckedChangeListener(null)
            // On when at least one rate is enabled. Rates [off, on] give on; a provider with no
            // rates shows off.
            sw.isChecked = providerData.rates.any { it.enabled }
            sw.setOnCheckedChangeListener(switchListener)
        }
    }
}
