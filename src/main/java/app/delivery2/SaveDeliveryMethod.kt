/*
 * Builds a Delivery from the view model's current form values, then creates it or updates the
 * existing method through the repository, depending on hasDeliveryMethod. Each branch sends its
 * own analytics events only when the repository call succeeds. After either branch, success marks
 * delivery methods as created and clears the form, while failure posts the error message. Loading
 * starts first and stops once the response is handled.
 */
package app.delivery2

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Delivery

internal suspend fun DeliveryMethodViewModel.saveDeliveryMethod(title: String, description: String) {
    startLoading()

    val type = deliveryTypeState.value
    val amount = amount.value?.toDoubleOrNull() ?: 0.0
    val minimumPurchase = minimumPurchase.value?.toDoubleOrNull() ?: 0.0
    val deliveryTime = deliveryTime.value?.value ?: ""
    // isActive must be set before this call, or the non-null assertion throws.
    val isActive = isActive.value!!
    // Selected entries are split by which reference is set: standard payments contribute the entry
    // id, and custom ones contribute the custom payment's id.
    val selectedPaymentIds = selectedPaymentTypes.value.filter { it.payment != null }
        .map { it.id }
    val selectedCustomTypes = selectedPaymentTypes.value.filter { it.customPayment != null }
        .map { it.customPayment!!.id }

    // Id 0 is sent for creation; the update branch replaces it with the existing method's id.
    val method = Delivery(
        0,
        type,
        title,
        description,
        amount,
        minimumPurchase,
        deliveryTime,
        isActive,
        selectedPaymentIds,
        selectedCustomTypes
    )

    val response = if (!hasDeliveryMethod) {
        repository.createMethod(method).onSuccess {
            val params = mapOf(
                "delivery_name" to it.title,
                "status" to "${it.isActive}",
                "type" to (it.type?.name ?: ""),
                "description" to it.description,
                "delivery_charge" to "${it.amount}",
                "minimum_purchase_amount" to "${it.minimumPurchaseAmount}",
                "delivery_time" to it.deliveryTime
            )
            val detailsParams = mapOf(
                "delivery_type" to (it.type?.name ?: ""),
                "delivery_title" to it.title.isNotEmpty(),
                "delivery_description" to it.description.isNotEmpty(),
                "delivery_charge" to "${it.amount}",
                "delivery_min_purchase_amount" to "${it.minimumPurchaseAmount}"
            )
            Analytics.track(AnalyticsEvent.added_shipping_method, params)
            Analytics.track(AnalyticsEvent.DELIVERY_DETAILS_ADDED, detailsParams)
        }
    } else {
        repository.updateMethod(
            method.copy(id = deliveryMethod!!.id)
        ).onSuccess {
            Analytics.track(
                AnalyticsEvent.deliveryMethodUpdated,
                emptyMap()
            )
            Analytics.track(
                AnalyticsEvent.seller_delivery_method_update,
                mapOf(
                    "delivery_name" to it.title,
                    "status" to "${it.isActive}",
                    "type" to (it.type?.name ?: ""),
                    "description" to it.description,
                    "delivery_charge" to "${it.amount}",
                    "minimum_purchase_amount" to "${it.minimumPurchaseAmount}",
                    "delivery_time" to it.deliveryTime
                )
            )
        }
    }

    // This runs after both branches, so creation and update alike mark methods created and clear
    // the form.
    response.onSuccess {
        settings.markDeliveryMethodsCreated()
        clearData()
    }.onFailure { postError(it.message) }

    stopLoading()
}
