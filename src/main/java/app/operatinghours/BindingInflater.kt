/*
 * Wraps ItemBusinessHourBinding.inflate as a three-argument function object, so it can be passed
 * wherever an inflater function is expected, such as the hours list adapter.
 */
package app.operatinghours

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmevia.dralarix.databinding.ItemBusinessHourBinding

object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemBusinessHourBinding> {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, isAttached: Boolean): ItemBusinessHourBinding = ItemBusinessHourBinding.inflate(inflater, group, isAttached)
}
