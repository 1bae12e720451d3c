package app.core.parse

import android.view.WindowManager
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout

/** Clears the layout's error as soon as its text is edited. */
fun TextInputLayout.setupClearError() {
    editText?.doAfterTextChanged { error = null }
}

/**
 * Lets the sheet's window resize for the soft keyboard and opens the sheet fully, so the focused
 * field stays above the keyboard. Call it once the dialog exists (onViewCreated or later).
 */
fun BottomSheetDialogFragment.setupKeyboard() {
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    setupBottomSheet()
}
