/*
 * Callback that writes a given description string into the product description input field.
 */
package app.productedit

import app.base.setInputText

class DescriptionUpdateLambda(
    private val fragment: ProductEditFragment
) : (String) -> Unit {
    override fun invoke(description: String) {
        fragment.binding.productDescription.setInputText(description)
    }
}
