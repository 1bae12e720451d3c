/*
 * Navigation factory that returns a new printer list screen after casting its argument to b0_2.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.payment.cards.PrinterListFragment
import navigation.Factory

class PrinterListScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return PrinterListFragment()
    }
}
