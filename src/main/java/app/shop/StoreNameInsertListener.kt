/*
 * On click, inserts the store name, styled by EditShareTextDialog.highlight, at the cursor of the
 * share-text editor.
 */
package app.shop

import android.view.View

class StoreNameInsertListener(
    private val fragment: EditShareTextDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = fragment.binding.aztecShareText.text
        val index = fragment.binding.aztecShareText.selectionStart
        // With no repository or no store name, a highlighted empty string is inserted instead.
        val name = fragment.repository?.storeName ?: ""
        val span = EditShareTextDialog.highlight(name)
        text?.insert(index, span)
    }
}
