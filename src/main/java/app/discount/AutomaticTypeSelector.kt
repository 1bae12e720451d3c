/*
 * Callback that switches the create-discount view model's discount method to AUTOMATIC when
 * invoked.
 */
package app.discount

import com.garmevia.dralarix.data.model.DiscountMethod

class AutomaticTypeSelector(private val host: CreateDiscountFragment) : () -> Unit {
    override fun invoke() {
        host.viewModel.discountMethod.value = DiscountMethod.AUTOMATIC
    }
}
