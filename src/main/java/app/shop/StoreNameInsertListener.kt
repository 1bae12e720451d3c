package app.shop

import android.view.View

class StoreNameInsertListener(
    private val fragment: MessageEditBottomSheet
) : View.OnClickListener {
    /**
     * Inserts at the selection start without replacing selected text. With no merchant, the
     * inserted name is empty.
     */
    override fun onClick(v: View?) {
        val text = fragment.binding.editText.text
        val index = fragment.binding.editText.selectionStart
        val name = fragment.merchant?.storeName ?: ""
        val span = MessageEditBottomSheet.highlight(name)
        text.insert(index, span)
    }
}
