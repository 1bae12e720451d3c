package app.fragment.factory

import app.delivery.ui.DeliveryFragment

class CodeCheckFragmentFactory : th.c_2, kj.g_2.a_2 {

    override fun d(
        argument: Any?,
    ): Any = DeliveryFragment()

    // Matches the character codes of "COMM" and "MLLT"; the last code is not compared when id1 is 2.
    override fun a(
        id1: Int,
        id2: Int,
        id3: Int,
        id4: Int,
        id5: Int,
    ): Boolean {
        // Example: (2, 67, 79, 77, 0) is accepted, but (1, 67, 79, 77, 0) is rejected.
        return (
            id2 == 67 && id3 == 79 && id4 == 77 &&
                (id5 == 77 || id1 == 2)
            ) ||
            (
                id2 == 77 && id3 == 76 && id4 == 76 &&
                    (id5 == 84 || id1 == 2)
                )
    }
}
