package dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.garmevia.dralarix.R

/**
 * Theme 0 falls back to the context's default alert dialog theme.
 */
class LoadingDialog(context: Context) : AlertDialog(context, 0) {
    init {
        // Inflate the custom layout
        val inflater = LayoutInflater.from(context)
        val view = inflater?.inflate(R.layout.dialog_loading, null)!!

        // Set the view for the dialog
        setView(view)
        // This also stops the back key, so the dialog closes only when its owner dismisses it.
        setCancelable(false) // Disable canceling by tapping outside

        // Make the dialog background transparent (to see only your layout)
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
    }
}
