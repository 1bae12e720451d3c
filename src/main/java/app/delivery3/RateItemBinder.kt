/*
 * Binds one rate row inside a provider row: shows its display text and delivery time, picks a
 * checked or blank circle icon from the enabled flag, and attaches a click listener. The parent
 * binding, the provider and the switch listener are only passed on to that listener, so a tap can
 * update the provider's switch.
 */
package app.delivery3

import android.widget.CompoundButton
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import com.garmevia.dralarix.databinding.ItemSDProviderRateBinding
import com.garmevia.dralarix.databinding.ItemSDeliveryProviderBinding

class RateItemBinder(
    private val fragment: DeliveryListFragment,
    private val data: ItemSDeliveryProviderBinding,
    private val provider: DeliveryProvider,
    private val switchListener: CompoundButton.OnCheckedChangeListener
) : Function2<ItemSDProviderRateBinding, DeliveryProvider.Rate, Unit> {
    override fun invoke(itemBinding: ItemSDProviderRateBinding, rateData: DeliveryProvider.Rate) {
        itemBinding.rate.text = rateData.rateDisplay
        itemBinding.deliveryTime.text = rateData.deliveryTime
        itemBinding.checkIcon.setImageResource(
            if (rateData.enabled) R.drawable.ic_circle_check else R.drawable.ic_circle_blank
        )
        // Each bind replaces the previous listener, so a recycled row acts on the rate it
        // currently shows.
        itemBinding.root.setOnClickListener(
            RateClickListener(
                fragment,
                rateData,
                itemBinding,
                data,
                provider,
                switchListener
            )
        )
    }
}
