/*
 * Opens the pickup date and time picker seeded with the offered slots and the current choice, then
 * stores the picked pair in the view model and logs it.
 */
package app.delivery.ui2

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import bundles.BundleFactory

class DateTimePickerLauncher(
    private val fragment: OrderDeliveryFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // dialogState must already hold the slots when the line is clicked, since the non-null
        // assertion throws otherwise.
        val times = viewModel.dialogState.value!!
        val initDate = viewModel.shipmentNote.value
        val initTime = viewModel.shipmentCode.value
        PickupDateTimeDialog().apply {
            arguments = BundleFactory.create(
                "times" to times,
                "init_date" to initDate,
                "init_time" to initTime
            )
            // Saving date and time back means the next opening starts from this pick; a missing
            // provider is logged as an empty string.
            onDateTimeSelected = { date, time ->
                viewModel.shipmentNote.value = date
                viewModel.shipmentCode.value = time
                val provider =
                    viewModel.shipmentState.value?.shippingLine?.dralarixDeliveryProviderDisplay
                        ?: ""
                Analytics.logEvent(
                    AnalyticsEvent.SDELIVERY_SELECT_DATETIME_CLICK,
                    mapOf("provider" to provider)
                )
            }
        }.show(fragment.childFragmentManager, "date_time_dialog")
    }
}
