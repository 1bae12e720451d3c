package app.discount

import app.di4.onSuccess
import com.garmevia.dralarix.data.model.DiscountMethod

class FetchCodeOnCheck(private val viewModel: DiscountFormViewModel) {

    suspend operator fun invoke() {
        // Other discount methods leave discountCode unchanged.
        if (viewModel.discountMethod.value != DiscountMethod.CODE) return
        // Blank or non-numeric text is sent as 0.
        val discountValue = viewModel.discountValue.value.toIntOrNull() ?: 0
        val code = viewModel.resources.generateDiscountCode(discountValue)
        code.onSuccess {
            viewModel.discountCode.value = it
        }
    }
}
