/*
 * Returns a new PlainFragment from d each time, ignoring the argument.
 */
package app.fragment.factory

import plain.PlainFragment

class PlainFragmentFactory : th.c_2 {

    override fun d(
        argument: Any?,
    ): Any {
        return PlainFragment()
    }
}
