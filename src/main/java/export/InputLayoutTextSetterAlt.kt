/*
 * This is the same bound setter as for the period field, used once to put the stored e-mail
 * address into the e-mail field; a non-String argument fails the cast.
 */
package export

import app.base.ViewUtils
import com.garmevia.dralarix.core.view.SbTextInputLayout
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InputLayoutTextSetterAlt(layout: SbTextInputLayout) : FunctionReferenceImpl(
    1, layout, ViewUtils::class.java, "setText", "setText(Lcom/google/android/material/textfield/TextInputLayout;Ljava/lang/String;)V", 1
),
    (Any?) -> Any?
{
    override fun invoke(p1: Any?) {
        ViewUtils.setInputText(receiver as TextInputLayout, p1 as String)
    }
}
