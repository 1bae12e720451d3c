/*
 * Holds a view, its w_2 and the view's AutofillManager, and runs c_2.a on the view during
 * construction. Construction throws IllegalStateException when the system returns no
 * AutofillManager.
 */
package autofill

import android.view.View
import android.view.autofill.AutofillManager
import autofill.c_2
import autofill.f_2
import autofill.w_2

class AutofillBridge(
    val view: View,
    val autofillTree: w_2
) : f_2 {

    val autofillManager = view.context.getSystemService(AutofillManager::class.java)
        ?: throw IllegalStateException("Autofill service could not be located.")

    init {
        c_2.a(view)
    }
}
