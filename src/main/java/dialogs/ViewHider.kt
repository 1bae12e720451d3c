/*
 * Function that makes the given TextView INVISIBLE, so it still keeps its layout space.
 */
package dialogs

import android.view.View
import android.widget.TextView

class ViewHider(view: TextView) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    val view: View = view

    override fun invoke() {
        view.visibility = View.INVISIBLE
    }
}
