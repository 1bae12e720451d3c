package app.discount

import app.analytics.AnalyticsEvent
import app.analytics.Analytics
import app.params.EmptyParams
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Discount
import com.garmevia.dralarix.data.model.DiscountMethod

class SaveDiscountSuspend(
    private val viewModel: DiscountFormViewModel
) {

    suspend operator fun invoke() {

        // Loading is stopped below after either outcome, once createDiscount returns.
        viewModel.startLoading()
        // Blank or non-numeric input saves as 0 instead of failing, e.g. "" or "ten" gives 0.
        val discountValue = viewModel.discountValue.value.trim().toIntOrNull() ?: 0
        val title = viewModel.automaticTitle.value.trim()
        val code = viewModel.discountCode.value.trim()
        val minimumAmount = viewModel.minimumAmount.value.toIntOrNull() ?: 0
        val limit = viewModel.numberOfUses.value.toIntOrNull() ?: 0
        val discount = Discount(
                    title = title,
                    discountMethod = viewModel.discountMethod.value,
                    discountType = viewModel.discountType.value,
                    discountCode = code,
                    discountValue = discountValue,
                    startDate = viewModel.startDate.value,
                    endDate = viewModel.endDate.value,
                    minimumAmount = minimumAmount,
                    hasDiscountLimit = viewModel.hasDiscountLimit.value,
                    minimumEnabled = viewModel.minimumEnabled.value,
                    limitNumberOfUses = if (viewModel.minimumEnabled.value) limit else 0,
        )

        val res = viewModel.resources.createDiscount(discount)
        res.onSuccess {
            // Only discounts created with the CODE method are logged.
            if (viewModel.discountMethod.value == DiscountMethod.CODE) Analytics.logEvent(AnalyticsEvent.DISCOUNT_CODE_CREATED, EmptyParams)
            // tell the discount list to reload
            viewModel.productRepository.post(Unit, "refresh_discount_list")
            // Form data is cleared only on success, so a failed save keeps the user's input.
            viewModel.clearData()
        }
        res.onFailure {
            viewModel.postError(it.message)
        }
        viewModel.stopLoading()
    }
}
