package app.product.select

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.payments.CheckCardEnabledSuspend
import app.payments.PaymentsViewModel
import kotlinx.coroutines.launch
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
                model.router.b(result, "update_products")
                model.clearData()
            }

            else -> {
                val model = owner as PaymentsViewModel
                // During card submission the enabled check runs in viewModelScope and ends with
                // it; otherwise the payments deep link opens.
                if (model.isSubmittingCards) {
                    model.viewModelScope.launch {
                        CheckCardEnabledSuspend(model)
                    }
                } else {
                    model.openDeepLink("payments")
                }
            }
        }
    }
}
