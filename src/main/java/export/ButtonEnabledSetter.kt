/*
 * Wraps a button as a function bound to it, so each Boolean the view model emits turns the button
 * on or off.
 */
package export

import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ButtonEnabledSetter(button: MaterialButton) : FunctionReferenceImpl(
    1, button, MaterialButton::class.java, "setEnabled", "setEnabled(Z)V", 0
),
    (Any?) -> Any?
{
    override fun invoke(p1: Any?) {
        (receiver as MaterialButton).isEnabled = p1 as Boolean
    }
}
