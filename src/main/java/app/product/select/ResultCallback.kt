package app.product.select

import app.base.AppViewModel
import app.payments.PaymentsViewModel
import sh.k_2

// Reacts to the "create_product" result for the product list (kind 0) or the payments screen (any other kind).
class ResultCallback(
    val owner: AppViewModel,
    val kind: Int,
) : k_2 {
    override fun onResult(result: Any) {
        when (kind) {
            0 -> {
                val model = owner as ProductsViewModel
                // Forwards the result under "update_products" before clearing local state.
                model.productRepository.sendResult("update_products", result)
                model.clearData()
            }

            else -> {
                val model = owner as PaymentsViewModel
                // The payments deep link opens.
                model.openDeepLink("payments")
            }
        }
    }
}
