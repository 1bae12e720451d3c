/*
 * Loads each URL string the flow emits into the delivery provider logo using Glide.
 */
package app.order

import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ImageLoadCollector(private val flow: Flow<*>, private val fragment: OrderDetailFragment) {
    suspend fun collect() {
        flow.collectLatest { url ->
            url as String
            // The same image view serves as both the Glide request owner and the target; a
            // non-String value fails the cast first.
            Glide.with(fragment.binding.ivDeliveryProviderLogo)
                .load(url)
                .into(fragment.binding.ivDeliveryProviderLogo)
        }

    }
}
