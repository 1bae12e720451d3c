/*
 * Turns the discount form in the view model into a Discount and asks the resources to create it.
 * Success logs analytics for code discounts, signals the list refresh and clears the form. Failure
 * posts the error, and loading is shown throughout.
 */
package app.discount

import app.analytics.AnalyticsEvent
import app.analytics.Analytics
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Discount
import com.garmevia.dralarix.data.model.DiscountMethod

class SaveDiscountSuspend(
    private val viewModel: DiscountDetailsViewModel
) {

    suspend operator fun invoke() {

        viewModel.startLoading()
        // Blank or non-numeric text becomes 0, so "abc" gives 0; only this value and the text
        // fields are trimmed before parsing.
        val discountValue = viewModel.discountValue.value.trim().toIntOrNull() ?: 0
        val title = viewModel.automaticTitle.value.trim()
        val code = viewModel.discountCode.value.trim()
        val minimumAmount = viewModel.minimumAmount.value.toIntOrNull() ?: 0
        val limit = viewModel.numberOfUses.value.toIntOrNull() ?: 0
        // Both the one-use-per-customer flag and whether the uses limit is kept come from
        // minimumEnabled; when it is false, numberOfUsers is 0.
        val discount = Discount(
                    title = title,
                    discountApplyType = viewModel.discountMethod.value,
                    discountType = viewModel.discountType.value,
                    code = code,
                    amount = discountValue,
                    startDate = viewModel.startDate.value,
                    endDate = viewModel.endDate.value,
                    minimumPurchaseAmount = minimumAmount,
                    limitToTotalUses = viewModel.hasDiscountLimit.value,
                    limitToOneUsePerCustomer = viewModel.minimumEnabled.value,
                    numberOfUsers = if (viewModel.minimumEnabled.value) limit else 0,
        )

        val res = viewModel.resources.createItem(discount)
        res.onSuccess {
            if (viewModel.discountMethod.value == DiscountMethod.CODE) Analytics.logEvent(AnalyticsEvent.DISCOUNT_CODE_CREATED, emptyMap())
            // tell the discount list to reload
            viewModel.productRepository.sendResult("refresh_discount_list", Unit)
            viewModel.clearData()
        }
        res.onFailure {
            viewModel.postError(it.message)
        }
        // This runs after both result callbacks, so the loading state ends whether creation
        // succeeded or failed.
        viewModel.stopLoading()
    }
}
