/*
 * Renders each product image the flow emits into the fragment's uploadImage view through Glide.
 * Because collectLatest is used, a newer emission cancels handling of an older one still in
 * progress.
 */
package app.fenveno

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Product
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ProductImageCollector(
    private val flow: Flow<Product.Image?>,
    private val fragment: VariantEditFragment
) {
    
    suspend fun collect() {
        // requireContext throws if the fragment is detached, so collection must stop before that
        // happens.
        flow.collectLatest { image ->
            // Falls back to the empty placeholder when there is no image
            Glide.with(fragment.requireContext())
                .load(image?.image ?: R.drawable.upload_image_empty_bg)
                .b()
                .into(fragment.binding.uploadImage)
        }
    }
}
