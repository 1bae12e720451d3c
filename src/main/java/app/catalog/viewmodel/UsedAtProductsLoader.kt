/*
 * Sets domain usage to USED_AT_PRODUCTS. On success it refreshes the view model and then tracks an
 * analytics event with an empty property map; on failure it posts the message.
 */
package app.catalog.viewmodel

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Merchant

internal suspend fun loadUsedAtProducts(
    vm: ProductFilterViewModel
) {
    vm.productUseCase.updateStatus(
        Merchant.DomainUsage.USED_AT_PRODUCTS
    )
        .onSuccess {
            vm.refresh()
            Analytics.track(
                AnalyticsEvent.AUTO_CATALOG_SELECT_EXISTING,
                emptyMap()
            )
        }
        .onFailure { vm.postError(it.message) }
}
