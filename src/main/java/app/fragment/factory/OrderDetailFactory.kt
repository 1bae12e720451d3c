package app.fragment.factory

import androidx.fragment.app.b0_2
import app.order.OrderDetailFragment
import bundles.BundleFactory
import navigation.Factory

/** Builds the order detail screen ("order_detail") for one order id. */
class OrderDetailFactory(private val id: Long) : Factory {
    override fun create(obj: Any): Any {
        // The cast throws ClassCastException for anything that is not a b0_2.
        obj as b0_2
        // The fragment reads the id under "order" and passes it to its view model.
        return OrderDetailFragment().apply { arguments = BundleFactory.of("order" to this@OrderDetailFactory.id) }
    }
}
