package app.order

import androidx.lifecycle.viewModelScope
import app.customer.model.toCustomerItem
import app.di4.onFailure
import app.di4.onSuccess
import app.fragment.factory.ScreenRegistry
import app.fragment.factory.Screens
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The order detail screen's ways out, through the app's screen registry. */
fun OrderDetailViewModel.screens(): Screens = GlobalContext.get().get<ScreenRegistry>()

/** Opens the customer of the order. */
fun OrderDetailViewModel.viewProfile() {
    val customer = order.value?.customer ?: return
    router().navigateTo(screens().customers.customerDetail(customer.toCustomerItem(resources())))
}

/** Loads the order's payout and opens it. */
fun OrderDetailViewModel.viewPayout() {
    val id = order.value?.payout?.id ?: return
    viewModelScope.launch {
        startLoading()
        paymentRepository.fetchBoxPaymentInfo(id)
            .onSuccess { router().navigateTo(screens().store.payments.payoutDetail(it)) }
            .onFailure { postError(it.message) }
        stopLoading()
    }
}
