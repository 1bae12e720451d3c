package core

import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment

/** Lets the dialog's window draw behind the system bars (edge to edge). */
fun DialogFragment.applyEdgeToEdge() {
    dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
}
