package app.fragment.factory

import androidx.fragment.app.b0_2
import app.config.ProductViewModelHost
import navigation.Factory

/** Builds the scheduled-orders web page (registry key manage_scheduled_orders), a new one on each call. */
class ScheduledOrdersFactory : Factory {
    override fun create(obj: Any): Any {
        // The cast throws ClassCastException for anything that is not a b0_2.
        obj as b0_2
        return ProductViewModelHost()
    }
}
