package app.fragment.factory

import app.dralarix.delivery.DeliveryTypeFragment
import navigation.Factory

/** Builds the delivery_type screen: the delivery, pickup and table ordering options. */
class DeliveryTypeFactory : Factory {
    override fun create(obj: Any): Any = DeliveryTypeFragment()
}
