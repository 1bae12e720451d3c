/*
 * Wraps the generated binding's static inflate for the delivery-provider row as a three-argument
 * function object. It passes the inflater, the optional parent and the attach flag through
 * unchanged.
 */
package app.delivery3

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmevia.dralarix.databinding.ItemSDeliveryProviderBinding

object DeliveryBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemSDeliveryProviderBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSDeliveryProviderBinding {
        return ItemSDeliveryProviderBinding.inflate(inflater, parent, attachToParent)
    }
}
