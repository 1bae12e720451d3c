package app.checkout

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.Outcome
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.ChargeType
import com.garmevia.dralarix.data.model.OrderCharge

/**
 * Saves the charge being edited: creates a new one, or updates the existing one with its id,
 * then reports the outcome to analytics and the view model.
 */
class TaxUpdateCoroutine(private val viewModel: TaxFeeViewModel, private val regionCode: String) {
    suspend fun update() {
        viewModel.startLoading()
        // A blank or non-numeric rate label falls back to a rate of 0.0 instead of failing.
        var taxRate = viewModel.rateLabel.value?.let { it.toDoubleOrNull() } ?: 0.0
        // These states must be set before update() runs; a null value throws here.
        var includeTax = viewModel.chargeTypeState.value!!
        var applyType = viewModel.applyTypeState.value!!
        var isActive = viewModel.taxIncludedState.value!!
        // Fulfillment method names are sent only for fee charges; any other charge type sends
        // null.
        var orderCharges = viewModel.isFeeCharge.value.let {
            if (it == true) {
                 viewModel.selectedFulfillmentMethods.value.map { it.name }
            }
            else {
                null
            }
        }
        var taxIncluded = viewModel.isActiveState.value!!
        // Id 0 is used for a new charge; an existing charge is saved with its own id below.
        var orderCharge = OrderCharge(
            0, regionCode, includeTax,
            applyType, taxRate, isActive,
            orderCharges, taxIncluded
        )
        var outcome: Outcome<OrderCharge>
        if (!viewModel.isExisting) {
            outcome = viewModel.feeRepository.createCoupon(orderCharge)
            outcome.onSuccess {
                if (it.chargeType == ChargeType.TAX) {
                    Analytics.track(
                        AnalyticsEvent.TAX_ADDED,
                        mapOf(
                            "tax_type" to it.applyType.name, "tax_rate" to
                                    it.amount.toString()
                        )
                    )
                } else if (it.chargeType == ChargeType.FEE) {
                    Analytics.track(
                        AnalyticsEvent.EXTRA_FEE_ADDED,
                        mapOf(
                            "extra_fee_type" to it.applyType.name, "extra_fee_rate" to
                                    it.amount.toString()
                        )
                    )
                }
                viewModel.stopLoading()
                viewModel.clearData()
            }
        } else {
            // When isExisting is set, fee must be non-null, because its id is the one updated.
            var fee = viewModel.fee!!
            var copy = orderCharge.copy(
                id = fee.id
            )
            outcome = viewModel.feeRepository.updateCoupon(copy)
            outcome.onSuccess {
                Analytics.track(AnalyticsEvent.taxUpdated, mapOf())
                viewModel.stopLoading()
            }
        }
        // This runs after the branch-specific handlers, for both create and update.
        outcome.onSuccess {
            viewModel.productRepository.track(Unit, "update_taxes")
            viewModel.productRepository.flush()
        }
        // One failure path serves both branches, clearing loading so the view is not left waiting.
        outcome.onFailure {
            viewModel.stopLoading()
            viewModel.postError(it.message)
        }
    }
}
