package app.fragment.factory

import com.garmevia.dralarix.data.model.Instruction
import app.pickup.PickupFragment

class PickupFragmentFactory(
    val target: Any?,
) : th.c_2,
    nk.s_2.a_2 {

    /**
     * Target may be null here, so the arguments can carry a null "pickup".
     */
    override fun d(
        argument: Any?,
    ): Any = PickupFragment().apply {
        arguments = p3.c_2.b("pickup" to (target as Instruction?))
    }

    /**
     * Here target must be an mi.o2_2; only its e and l fields are passed on.
     */
    override operator fun invoke(listener: Any?) {
        val playbackInfo = target as mi.o2_2
        (listener as mi.q2_2.c_2).c0(playbackInfo.e, playbackInfo.l)
    }
}
