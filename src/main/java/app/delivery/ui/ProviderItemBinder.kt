/*
 * Binds one delivery provider row: its title, a logo loaded with Glide, an about dialog, a nested
 * list of its rates, and a switch that is on when any of its rates is enabled in the view model. A
 * mutable listener holder is shared by the rate binder, the row's switch and the rate click
 * handling. Because of that holder, the switch listener can be built after the rate adapter it
 * refreshes. The switch is rewired through bindRateSwitches after each change so it follows
 * rateStates.
 */
package app.delivery.ui

import android.widget.CompoundButton
import extensions.setOnClick as onClick
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import com.garmevia.dralarix.databinding.ItemSDProviderRateBinding
import com.garmevia.dralarix.databinding.ItemSDeliveryProviderBinding
import com.bumptech.glide.Glide
import infodialog.DeliveryInfoDialog
import kotlin.jvm.internal.Ref
import app.core.parse.adapter

class ProviderItemBinder(
    private val fragment: DeliveryFragment,
) : (ItemSDeliveryProviderBinding, DeliveryProvider) -> Unit {

    override fun invoke(
        binding: ItemSDeliveryProviderBinding,
        model: DeliveryProvider
    ) {
        // Shared holder so rate items can re-attach the current switch listener
        val listener = Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>()
        // Placeholder so DeliveryRateBinder can receive the holder before RateCheckedListener exists. That
        // listener needs the rate adapter, which needs the holder.
        listener.element = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(comp: CompoundButton?, checked: Boolean) = Unit
        }

        val rateadapter = adapter(ItemSDProviderRateBinding::inflate, bind = DeliveryRateBinder(model, binding, fragment, listener))
        // Must run before bindRateSwitches so the switch gets this listener and not the no-op
        // placeholder.
        listener.element = RateCheckedListener(fragment, model, rateadapter)
        bindRateSwitches(model, binding, fragment, listener)
        binding.about.onClick {
            val about = model.description
            DeliveryInfoDialog.newInstance(
                title = about?.title.orEmpty(),
                message = about?.description.orEmpty(),
                checks = about?.checkboxArray.orEmpty(),
                grays = about?.grayboxArray.orEmpty(),
            ).show(fragment.childFragmentManager, "provider_info")
        }
        binding.provider.text = model.title
        binding.logo.let { image ->
            Glide.with(image).load(model.logo.orEmpty()).into(image)
        }
        // The first .value access creates the rate adapter.
        binding.rates.adapter = rateadapter.value
        rateadapter.value.submitList(model.rates)
    }

    companion object {
        fun bindRateSwitches(
            model: DeliveryProvider,
            binding: ItemSDeliveryProviderBinding,
            fragment: DeliveryFragment,
            listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>,
        ) {
            // Detaching first stops the programmatic isChecked change from firing
            // RateCheckedListener, which would set every rate of the provider. Rates missing from
            // rateStates count as off, and an empty rate list leaves the switch off; for example,
            // states a=false and b=true turn it on.
            binding.statusSwitch.setOnCheckedChangeListener(null)
            val check = model.rates.any { rate ->
                fragment.viewModel.rateStates[rate.id] == true
            }
            binding.statusSwitch.isChecked = check
            binding.statusSwitch.setOnCheckedChangeListener(listener.element)
        }
    }
}
