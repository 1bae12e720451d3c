/*
 * Loads each string from the flow into the fragment's provider logo with Glide. collectLatest
 * cancels handling of a value once a newer value arrives.
 */
package app.delivery.ui2

import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class ImageCollector(
    private val flow: Flow<String?>,
    private val owner: OrderDeliveryFragment
) {
    class ImageLoader(private val owner: OrderDeliveryFragment) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // The value may be null and goes to Glide unchanged. The same view is used for both
            // the request scope and the target.
            Glide.with(owner.binding.ivProviderLogo).load(value).into(owner.binding.ivProviderLogo)
        }
    }

    suspend fun collect() {
        flow.collectLatest(ImageLoader(owner)::emit)
    }
}
