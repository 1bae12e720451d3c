/*
 * Rebuilds the provider logo strip each time the flow emits a list of logo sources. It clears
 * flexProviders, then adds one ImageView per entry in list order and hands each one to Glide to
 * load.
 */
package app.delivery.ui

import android.widget.ImageView
import app.base.ViewUtils
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class FlagsCollector(
    private val flow: Flow<List<String>>,
    private val fragment: DeliveryFragment
) {

    suspend fun collect() {
        flow.collectLatest { logos ->
            val flexProviders = fragment.binding.flexProviders
            // Without this clear, each emission would add its logos after the previous ones.
            flexProviders.removeAllViews()
            logos.forEach { logo ->
                val imageView = ImageView(fragment.requireContext())
                val params = FlexboxLayout.LayoutParams(ViewUtils.dpToPx(80), ViewUtils.dpToPx(36))
                imageView.layoutParams = params
                flexProviders.addView(imageView)
                Glide.with(imageView).load(logo).into(imageView)
            }
        }
    }
}
