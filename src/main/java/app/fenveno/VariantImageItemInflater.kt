/*
 * Inflates one item_variant_image row and wraps it in its view binding for the image adapter.
 */
package app.fenveno

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ItemVariantImageBinding

internal object VariantImageItemInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemVariantImageBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemVariantImageBinding {
        // The view is always inflated unattached and added by hand only when attachToParent is
        // true, which mirrors the usual inflate(parent, attach) behaviour.
        val view = layoutInflater.inflate(R.layout.item_variant_image, parent, false)
        if (attachToParent) parent.addView(view)
        return ItemVariantImageBinding.bind(view)
    }
}
