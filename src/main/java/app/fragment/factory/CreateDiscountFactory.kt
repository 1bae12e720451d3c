package app.fragment.factory

import androidx.fragment.app.b0_2
import app.discount.CreateDiscountFragment
import navigation.Factory

/** Builds the first step of creating a discount (the registry's `create_discount`). */
class CreateDiscountFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        // The cast throws ClassCastException for anything that is not a b0_2.
        obj = obj as b0_2
        return CreateDiscountFragment()
    }
}
