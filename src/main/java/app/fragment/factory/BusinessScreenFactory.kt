/*
 * Navigation factory that returns a new business screen after casting its argument to b0_2.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.business.BusinessFragment
import navigation.Factory

class BusinessScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return BusinessFragment()
    }
}
