package dialogs

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.garmevia.dralarix.R

/**
 * Asks for an amount, prefilled with [amount]; OK hands the entered number (0 when it does not
 * parse) to [onAmount]. Call show() to open it.
 */
class AmountInputDialog(
    private val context: Context,
    private val amount: Number,
    private val onAmount: (Number) -> Unit,
) {
    fun show(): AlertDialog {
        val input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            setText(amount.toString())
            setSelection(text.length)
        }
        return AlertDialog.Builder(context)
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onAmount(input.text.toString().toDoubleOrNull() ?: 0.0)
            }
            .show()
    }
}
