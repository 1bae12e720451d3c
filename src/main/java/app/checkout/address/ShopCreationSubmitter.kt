/*
 * Sends the store details held in the view model to the repository. On success it logs shop
 * analytics events and opens a new root screen; on failure it posts the error message. Loading
 * starts first and is stopped on every return path.
 */
package app.checkout.address

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess
import java.util.TimeZone
import util.StringUtils

internal class ShopCreationSubmitter(private val viewModel: ShopSetupViewModel) {
    suspend fun submit() {
        viewModel.startLoading()
        // An unset country yields an empty code, which the check below treats as nothing to
        // submit.
        val cca2 = viewModel.selectedCountry.value?.code ?: ""
        // With no time zone chosen, the device's default zone id is sent instead.
        val timeZone = viewModel.selectedTimeZone.value?.timeZone ?: TimeZone.getDefault().id
        val industry = viewModel.storeChoices.value
        // Nothing to submit without a country code and an industry
        if (StringUtils.isEmpty(cca2) || industry == null) {
            // The early return skips the final stop, so loading must end here too.
            viewModel.stopLoading()
            return
        }
        val result = viewModel.repository.updateStoreInfo(
            storeName = viewModel.storeName.value,
            slug = viewModel.storeSlug.value,
            sellerCategory = industry.id,
            phone = viewModel.phone,
            country = cca2,
            language = viewModel.storeRepository.language ?: "en",
            timeZone = timeZone
        )
        result.onSuccess {
            val params = mapOf(
                "shop_name" to viewModel.firstName.value,
                "store_link" to it.storeUrl,
                "shop_industry" to (viewModel.storeChoices.value?.id ?: 0L)
            )
            val businessDetailsAddedParams = mapOf("shop_industry" to (viewModel.storeChoices.value?.title ?: ""))
            Analytics.logEvent(AnalyticsEvent.seller_shop_created, params)
            Analytics.logEvent(AnalyticsEvent.SHOP_CREATED, businessDetailsAddedParams)
            Analytics.logEvent(AnalyticsEvent.BUSINESS_DETAILS_ADDED, emptyMap())
            viewModel.productRepository.newRootScreen(viewModel.userRepository.auth.shopCreated)
        }
        result.onFailure {
            viewModel.postError(it.message ?: "")
        }
        // Runs after either result branch, so loading ends whether the update succeeded or failed.
        viewModel.stopLoading()
    }
}
