package app.fragment.factory

import androidx.fragment.app.b0_2
import app.discount.DiscountDetailsFragment
import navigation.Factory

/** Builds the details step of creating a discount (the registry's `create_discount_details`). */
class CreateDiscountDetailsFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        // The cast throws ClassCastException for anything that is not a b0_2.
        obj = obj as b0_2
        return DiscountDetailsFragment()
    }
}
