/*
 * Reads the bundle's "order" entry and stores it as the view model's order state only when it is
 * an Order; anything else is ignored.
 */
package app.order

import android.os.Bundle
import androidx.fragment.app.q0_2
import com.garmevia.dralarix.data.model.Order

class OrderResultListener(
    private val fragment: QuickOrderDialogFragment
) : q0_2 {

    override fun a(result: Bundle, requestKey: String) {
        val order = result.get("order") as? Order

        if (order != null) {
            fragment.viewModel.orderState.value = order
        }
    }
}
