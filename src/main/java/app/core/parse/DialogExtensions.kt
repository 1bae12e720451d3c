package app.core.parse

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout

/**
 * Pads the sheet's view by the system bars and the keyboard, so its fields and buttons stay above
 * them.
 */
fun BottomSheetDialogFragment.applyInsets() {
    val root = view ?: return
    ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
        insets
    }
}

/** The field's end (close) icon clears what was typed. */
fun TextInputLayout.closeIconOnClick() {
    setEndIconOnClickListener { editText?.text?.clear() }
}
