/*
 * Toggles the delivery sheet's views from a boolean flow. True hides the status and tracking
 * views, shows the request info and button, and gives the date a dropdown icon and a support
 * click. False reverses each of these.
 */
package app.delivery.ui2

import androidx.core.view.isVisible
import app.core.parse.setDrawables
import app.core.view.setClickListener
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class DeliveryVisibilityCollector(
  private val flow: Flow<Boolean>,
  private val fragment: OrderDeliveryFragment,
) {

  suspend fun collectValues() {
    flow.collectLatest { received ->
      fragment.binding.apply {
        svStatus.isVisible = !received
        trackButtons.isVisible = !received
        tvRequestDeliveryInfo.isVisible = received

        tvDeliveryDate.setDrawables(end = if (received) R.drawable.ic_dropdown_circle else 0)

        btnRequest.isVisible = received

        if (received) {
          tvDeliveryDate.setClickListener(ContactSupportListener(fragment))
        } else {
          // Dropping the support listener leaves the date untappable while the value is false.
          tvDeliveryDate.setOnClickListener(null)
        }
      }
    }
  }
}
