/*
 * Same setter bound to the description view; an argument that is not a CharSequence fails the
 * cast.
 */
package export

import android.widget.TextView
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TextViewTextSetterAlt(view: TextView) : FunctionReferenceImpl(1, view, TextView::class.java, "setText", "setText(Ljava/lang/CharSequence;)V", 0),
    (Any?) -> Any?
{
    override fun invoke(p1: Any?) {
        (receiver as TextView).text = p1 as CharSequence
    }
}
