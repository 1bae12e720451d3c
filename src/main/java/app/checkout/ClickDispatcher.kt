package app.checkout

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.google.android.material.textfield.TextInputLayout

/**
 * Click listener shared by two actions: kind 0 navigates back from the tax form,
 * any other kind toggles the password visibility of the holder's edit text.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val f = target as TaxFormFragment
                f.viewModel.clearData()
            }
            else -> {
                val h = target as TextInputLayout
                val et = h.editText ?: return
                // Swapping the transformation method moves the cursor, so its end position is
                // saved first and restored afterwards.
                val pos = et.selectionEnd
                val isPwd = et.transformationMethod is PasswordTransformationMethod
                // A null method shows the text in plain form.
                et.transformationMethod = if (isPwd) null else PasswordTransformationMethod.getInstance()
                // selectionEnd is -1 when the field has no selection, and that value is not
                // restored.
                if (pos >= 0) et.setSelection(pos)
                h.refreshEndIconDrawableState()
            }
        }
    }
}
