package core

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.DialogFragment

/** Makes the dialog's window background transparent, so only the dialog's own layout shows. */
fun DialogFragment.setTransparentWindowBackground() {
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}
