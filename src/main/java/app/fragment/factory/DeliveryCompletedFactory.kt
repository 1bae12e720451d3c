/*
 * Each create call checks its argument's type, then returns a new DeliveryCompletedFragment.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import deliverycompleted.DeliveryCompletedFragment
import navigation.Factory

/** Builds the delivery completed screen. */
class DeliveryCompletedFactory : Factory {
    override fun create(obj: Any): Any {
        // A non-b0_2 argument throws ClassCastException here.
        obj as b0_2
        return DeliveryCompletedFragment()
    }
}
