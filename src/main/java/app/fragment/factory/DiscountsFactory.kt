package app.fragment.factory

import androidx.fragment.app.b0_2
import app.discount.list.DiscountListFragment
import navigation.Factory

/** Builds the discount list (the registry's `discounts`). */
class DiscountsFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        // The cast throws ClassCastException for anything that is not a b0_2.
        obj = obj as b0_2
        return DiscountListFragment()
    }
}
