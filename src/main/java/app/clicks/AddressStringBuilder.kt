package app.clicks

import android.text.Editable
import android.text.TextWatcher
import app.payments.PaymentField

/** Writes each edit of a payment key field back into its [field]'s value. */
class AddressStringBuilder(private val field: PaymentField) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        field.value = s?.toString()
    }
}
