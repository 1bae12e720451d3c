/*
 * Supplies a TableOrderingFragment. toTypeName maps type codes to names: 1 gives "BASE", 2 gives
 * "REALTIME", and any other value, such as 0, throws NullPointerException rather than returning a
 * default.
 */
package app.fragment.factory

import app.tableorder.TableOrderingFragment

class TypeNameFragmentFactory : th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = TableOrderingFragment()

    companion object {
        fun toTypeName(type: Int): String = when (type) {
            1 -> "BASE"
            2 -> "REALTIME"
            else -> throw NullPointerException()
        }
    }
}
