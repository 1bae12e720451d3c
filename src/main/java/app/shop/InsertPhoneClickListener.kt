package app.shop

import android.view.View

class InsertPhoneClickListener(private val fragment: EditShareTextDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // Inserts at the cursor; a null repository or phone becomes empty.
        fragment.binding.editText.text.insert(
            fragment.binding.editText.selectionStart,
            EditShareTextDialog.highlight(fragment.repository?.phone.orEmpty()),
        )
    }
}
