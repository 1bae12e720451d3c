/*
 * Supplies a PickupFragment with target, cast to a nullable Instruction, under "pickup"; null
 * passes the cast, and any other type throws ClassCastException.
 */
package app.fragment.factory

import com.garmevia.dralarix.data.model.Instruction
import app.pickup.PickupFragment

class PickupFragmentFactory(
    val target: Any?,
) : th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = PickupFragment().apply {
        arguments = p3.c_2.b("pickup" to (target as Instruction?))
    }
}
