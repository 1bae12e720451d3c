package app.printer2

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.garmevia.dralarix.R

internal class LoadingPrintDialog(context: Context) : AlertDialog(context, 0) {

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater?.inflate(R.layout.dialog_loading_print, null)!!
        // Back presses and outside taps cannot close this dialog, so whoever shows it must dismiss
        // it.
        setCancelable(false)
        setView(view)
    }

    /** Printing went through: the dialog closes. */
    fun success() {
        dismiss()
    }

    /** Printing failed: the dialog closes and says so. */
    fun showError() {
        dismiss()
        Builder(context).setMessage(R.string.dialog_print_again_error_msg).setPositiveButton(android.R.string.ok, null).show()
    }
}
