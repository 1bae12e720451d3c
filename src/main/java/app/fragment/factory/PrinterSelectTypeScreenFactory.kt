/*
 * Navigation factory that returns a new printer type selection screen after casting its argument
 * to b0_2.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.printer3.PrinterSelectTypeFragment
import navigation.Factory

class PrinterSelectTypeScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return PrinterSelectTypeFragment()
    }
}
