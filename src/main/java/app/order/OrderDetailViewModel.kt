package app.order

import app.base.AppViewModel
import app.core.parse.formatDate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.PayoutStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class OrderDetailViewModel : AppViewModel() {
    /**
     * Nothing is emitted until a payout is present. The when covers every PayoutStatus, so adding
     * a status fails compilation until it gets an icon.
     */
    val payoutIcon: Flow<Int> = this.payout.filterNotNull().map { payout ->
        when (payout.payoutStatus) {
            PayoutStatus.PAID -> R.drawable.ic_payout
            PayoutStatus.PENDING -> R.drawable.ic_bank
            PayoutStatus.PROCESSING -> R.drawable.ic_processing
            PayoutStatus.ON_HOLD -> R.drawable.ic_clock
            PayoutStatus.FAILED -> R.drawable.ic_error
            PayoutStatus.UNKNOWN -> R.drawable.ic_payout
        }
    }


    val shippingLine: Flow<Order.ShippingLine> = this.order.filterNotNull().map {
        it.shippingLine
    }
    /**
     * PAID gives an empty note. FAILED formats payoutDate, while PROCESSING and UNKNOWN format
     * nextPayoutDate.
     */
    val payoutNote: Flow<String> = this.payout.filterNotNull().map { payout ->
        when (payout.payoutStatus) {
            PayoutStatus.PAID -> {
                ""
            }
            PayoutStatus.PENDING -> this.authRepository.getString(R.string.payout_pending_note)
            PayoutStatus.PROCESSING -> this.authRepository.getFormattedString(
                R.string.payout_processing_note,
                arrayOf(payout.nextPayoutDate?.formatDate())
            )
            PayoutStatus.ON_HOLD -> this.authRepository.getString(R.string.payout_on_hold_note)
            PayoutStatus.FAILED -> String.format (
                this.authRepository.getString(R.string.payout_failed_note), payout.payoutDate?.formatDate())
            PayoutStatus.UNKNOWN -> String.format (
                this.authRepository.getString(R.string.payout_upcoming_note), payout.nextPayoutDate?.formatDate())
        }
    }

}
