/*
 * Inserts the highlighted phone number at the share text's cursor; a null repository or phone
 * falls back to empty.
 */
package app.shop

import android.view.View

class InsertPhoneClickListener(private val fragment: EditShareTextDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.binding.aztecShareText.text?.insert(
            fragment.binding.aztecShareText.selectionStart,
            EditShareTextDialog.highlight(fragment.repository?.phone.orEmpty()),
        )
    }
}
