/*
 * Wraps the generated binding's static inflate for a provider-rate row as a three-argument
 * function object, passing all arguments through unchanged.
 */
package app.delivery3

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmevia.dralarix.databinding.ItemSDProviderRateBinding

object RateBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemSDProviderRateBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSDProviderRateBinding {
        return ItemSDProviderRateBinding.inflate(inflater, parent, attachToParent)
    }
}
