/*
 * Callback bound to one product combination that asks the view model to save it.
 */
package app.productedit

import com.garmevia.dralarix.data.model.ProductCombination

class VariantSaveLambda(
    private val combination:ProductCombination,
    private val fragment: ProductEditFragment
):() -> Unit {
    override fun invoke() {
        fragment.viewModel.saveCombination(combination)
    }
}
