/*
 * Supplies the row inflater for modifier items by passing inflater, parent and attach flag
 * straight to the generated ItemModifierBinding.inflate.
 */
package app.modifier.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmevia.dralarix.databinding.ItemModifierBinding

internal object ItemModifierInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemModifierBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): ItemModifierBinding = ItemModifierBinding.inflate(inflater, container, attachToRoot)

}
