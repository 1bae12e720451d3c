/*
 * Sets the product unit field's text and moves the cursor to the end of it.
 */
package app.productedit

import app.base.setInputText

class ProductUnitTextUpdater(
    private val fragment: ProductEditFragment
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.binding.tilProductUnit.setInputText(p1)
        // Example: for "kg" the cursor goes to position 2; the safe call skips this when there is
        // no EditText.
        fragment.binding.tilProductUnit.editText?.setSelection(p1.length)
    }
}
