/*
 * Turns one payout, held in payoutState, into the separate values a payout detail screen binds to:
 * colors, icons, texts, flags, the amount and the order list. Every public flow field is a cold
 * Flow over that same state. Collecting one collects payoutState through a private FlowCollector
 * that maps each payout and passes the result downstream. Because the source is a StateFlow, a
 * collector first gets the current payout, then one mapped value per later distinct assignment,
 * and collection never completes on its own. Changing what the screen shows therefore means
 * assigning a new SbpPayout to payoutState.value. The mapped flows keep no state of their own.
 */
package payout.detail

import app.base.AppViewModel
import app.base.ViewUtils
import app.core.parse.DateFormatter
import app.fragment.factory.IntercomLauncher
import app.fragment.factory.ChatbotScreenFactory as DralaRixScreenFactory
import app.orders.CardsViewModel as OrderRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.PayoutStatus
import com.garmevia.dralarix.data.model.SbpPayout
import com.garmevia.dralarix.data.model.titleText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.GlobalContext

/**
 * The payout passed in becomes the initial value of payoutState, so every derived flow has
 * something to emit as soon as it is collected.
 */
class PayoutDetailViewModel(
    inPayout: SbpPayout,
    orderRepository: OrderRepository,
    val resourceProvider: IntercomLauncher
) : AppViewModel() {

    /**
     * This is the single source for all derived flows. A StateFlow skips a new value that equals
     * the current one, so reassigning an equal payout produces no emission in any of them.
     */
    val payoutState = MutableStateFlow(inPayout)


    val title = TitleFlow(payoutState)
    val bankInfo = BankInfoFlow(payoutState)

    val bankLogo = BankLogoFlow(payoutState)
    val statusColor = StatusColorFlow(payoutState)
    val statusText = StatusTextFlow(payoutState)

    val amountText = AmountFlow(payoutState)
    val orders = OrdersFlow(payoutState)
    val isPaid = IsPaidFlow(payoutState)
    val isNotPaid = IsNotPaidFlow(payoutState)

    val statusBackground = StatusBackgroundFlow(payoutState)
    val statusIcon = StatusIconFlow(payoutState)
    /**
     * This receives the view model while it is still being constructed. The reference is only used
     * inside emit, so authRepository is read when a collector runs, not at this point.
     */
    val payoutNote = NoteFlow(payoutState, this)
    val statusTextColor = StatusTextColorFlow(payoutState)
    val isFailed = IsFailedFlow(payoutState)
    val supportText = SupportTextFlow(payoutState, this)
    val statusIndicatorColor = StatusIndicatorColorFlow(payoutState)

    class TitleFlow(private val source: Flow<SbpPayout>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            // Each collect call wraps the downstream collector in a fresh mapper, so concurrent
            // collectors never share a mapper instance.
            source.collect(TitleMapper(collector))
        }
        private class TitleMapper(private val collector: FlowCollector<String>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                collector.emit(value.titleText())
            }
        }
    }
    class StatusBackgroundFlow(private val source: Flow<SbpPayout>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(StatusBackgroundMapper(collector))
        }
        private class StatusBackgroundMapper(private val collector: FlowCollector<Int>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // PAID, PROCESSING, UPCOMING and UNKNOWN all fall to else and get the blue tint.
                // So a PAID payout gets a blue background, while StatusColorFlow gives it green.
                collector.emit(when (value.payoutStatus) {
                    PayoutStatus.FAILED -> 
                        R.color.red_subtle
                
                    PayoutStatus.ON_HOLD -> 
                        R.color.orange_subtle
                
                    PayoutStatus.PENDING -> 
                        R.color.yellow_subtle
                
                    else -> 
                        R.color.blue_subtle
                    
                })
            }
        }
    }

    class StatusIconFlow(private val source: Flow<SbpPayout>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(StatusIconMapper(collector))
        }
        private class StatusIconMapper(private val collector: FlowCollector<Int>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // Only this mapping gives PROCESSING its own value. PAID, UPCOMING and UNKNOWN
                // share ic_payout through else.
                collector.emit(when (value.payoutStatus) {
                    PayoutStatus.FAILED -> 
                        R.drawable.ic_error
                
                    PayoutStatus.ON_HOLD -> 
                        R.drawable.ic_clock
                
                    PayoutStatus.PENDING -> 
                        R.drawable.ic_bank
                
                    PayoutStatus.PROCESSING -> 
                        R.drawable.ic_processing
                
                    else -> 
                        R.drawable.ic_payout
                    
                })
            }
        }
    }

    class NoteFlow(
        private val source: Flow<SbpPayout>,
        private val viewModel: PayoutDetailViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(NoteMapper(collector, viewModel))
        }
        private class NoteMapper(
            private val collector: FlowCollector<String>,
            private val viewModel: PayoutDetailViewModel
        ) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // Three statuses insert a date into their note. UPCOMING and PROCESSING use
                // nextPayoutDate, while FAILED uses payoutDate. A missing date is not skipped: a
                // null argument goes into the format call.
                collector.emit(when (value.payoutStatus) {
                    PayoutStatus.UPCOMING -> 
                        String.format(
                            viewModel.authRepository.getString(R.string.payout_upcoming_note),
                            value.nextPayoutDate?.let { DateFormatter.formatDate(it) }
                        )
                
                    PayoutStatus.PENDING -> 
                        viewModel.authRepository.getString(R.string.payout_pending_note)
                
                    PayoutStatus.PROCESSING -> 
                        viewModel.authRepository.getString(R.string.payout_processing_note, 
                            value.nextPayoutDate?.let { DateFormatter.formatDate(it) })
                
                    PayoutStatus.FAILED -> 
                        String.format(
                            viewModel.authRepository.getString(R.string.payout_failed_note),
                            value.payoutDate?.let { DateFormatter.formatDate(it) }
                        )
                
                    PayoutStatus.ON_HOLD -> 
                        viewModel.authRepository.getString(R.string.payout_on_hold_note)
                
                    else -> 
                        ""
                    
                })
            }
        }
    }

    class StatusTextColorFlow(private val source: Flow<SbpPayout>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(StatusTextColorMapper(collector))
        }
        private class StatusTextColorMapper(private val collector: FlowCollector<Int>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                collector.emit(when (value.payoutStatus) {
                    PayoutStatus.FAILED -> 
                        R.color.red
                
                    // ON_HOLD and PENDING share orange_dark here, although they get different
                    // background tints and icons.
                    PayoutStatus.ON_HOLD, PayoutStatus.PENDING -> 
                        R.color.orange_dark
                
                    else -> 
                        R.color.colorPrimary
                    
                })
            }
        }
    }

    class IsFailedFlow(private val source: Flow<SbpPayout>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(IsFailedMapper(collector))
        }
        private class IsFailedMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // This is true for FAILED only. SupportTextFlow and StatusIndicatorColorFlow
                // single out the same status.
                collector.emit(value.payoutStatus == PayoutStatus.FAILED)
            }
        }
    }

    class SupportTextFlow(
        private val source: Flow<SbpPayout>,
        private val viewModel: PayoutDetailViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(SupportTextMapper(collector, viewModel))
        }
        private class SupportTextMapper(
            private val collector: FlowCollector<String>,
            private val viewModel: PayoutDetailViewModel
        ) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // A non-empty text appears exactly when IsFailedFlow emits true. Every other
                // status emits "".
                collector.emit(when (value.payoutStatus) {
                    PayoutStatus.FAILED -> 
                        viewModel.authRepository.getString(R.string.contact_support)
                
                    else -> ""
                
                })
            }
        }
    }

    class StatusIndicatorColorFlow(private val source: Flow<SbpPayout>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(StatusIndicatorColorMapper(collector))
        }
        private class StatusIndicatorColorMapper(private val collector: FlowCollector<Int>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // The indicator has only two states. For example, a PAID payout gets blue here but
                // green from StatusColorFlow.
                collector.emit(when (value.payoutStatus) {
                    PayoutStatus.FAILED -> 
                        R.color.status_color_red
                
                    else -> 
                        R.color.status_color_blue
                    
                })
            }
        }
    }

    class BankInfoFlow(private val source: Flow<SbpPayout>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(BankInfoMapper(collector))
        }
        private class BankInfoMapper(private val collector: FlowCollector<String>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // This passes the account name, the " · " separator and the account number to
                // concatThree, in that order, for every payout.
                collector.emit(DralaRixScreenFactory.concatThree(value.bankDetails.bankAccountName, " · ", value.bankDetails.bankAccountNumber))
            }
        }
    }

    class BankLogoFlow(private val source: Flow<SbpPayout>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(BankLogoMapper(collector))
        }
        private class BankLogoMapper(private val collector: FlowCollector<String>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // A payout without a disbursement bank yields an empty string instead of null, so
                // the flow stays Flow<String>.
                collector.emit(value.bankDetails.disbursementBank?.logo ?: "")
            }
        }
    }

    class StatusColorFlow(private val source: Flow<SbpPayout>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(StatusColorMapper(collector))
        }
        private class StatusColorMapper(private val collector: FlowCollector<Int>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // This when has no else branch, so it must cover every PayoutStatus. Adding a new
                // status stops compilation until a branch is added here. The other mappers would
                // silently send a new status to their else branch.
                collector.emit(when (value.payoutStatus) {
                    PayoutStatus.PAID -> 
                        R.color.status_color_green
                
                    PayoutStatus.FAILED -> 
                        R.color.status_color_red
                
                    PayoutStatus.ON_HOLD -> 
                        R.color.status_color_orange
                
                    PayoutStatus.PENDING -> 
                        R.color.status_color_yellow
                
                    // PROCESSING, UPCOMING and UNKNOWN share one color, so this flow alone cannot
                    // tell them apart.
                    PayoutStatus.PROCESSING, PayoutStatus.UPCOMING, PayoutStatus.UNKNOWN -> 
                        R.color.status_color_blue
                    
                })
            }
        }
    }

    class StatusTextFlow(private val source: Flow<SbpPayout>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(StatusTextMapper(collector))
        }
        private class StatusTextMapper(private val collector: FlowCollector<String>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // This emits the payout's own statusDisplay text, so the label does not come from
                // the same status mapping that picks the colors and icons.
                collector.emit(value.statusDisplay)
            }
        }
    }

    class AmountFlow(private val source: Flow<SbpPayout>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(AmountMapper(collector))
        }
        private class AmountMapper(private val collector: FlowCollector<String>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // The currency is looked up in the global Koin container on every emission instead
                // of being passed in. Koin throws if no Currency definition is registered when a
                // payout is mapped. The amount formatted is amountAfterFee, not a pre-fee amount.
                collector.emit(ViewUtils.formatPrice(value.amountAfterFee, GlobalContext.get().get<Currency2>()))
            }
        }
    }

    class OrdersFlow(private val source: Flow<SbpPayout>) : Flow<List<SbpPayout.PayoutOrder>> {
        override suspend fun collect(collector: FlowCollector<List<SbpPayout.PayoutOrder>>) {
            source.collect(OrdersMapper(collector))
        }
        private class OrdersMapper(private val collector: FlowCollector<List<SbpPayout.PayoutOrder>>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // This emits the payout's order list as it is, with no filtering or sorting.
                collector.emit(value.orders)
            }
        }
    }

    class IsPaidFlow(private val source: Flow<SbpPayout>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(IsPaidMapper(collector))
        }
        private class IsPaidMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // This emits once per distinct payout, even when the flag does not change. For
                // example, two PAID payouts with different amounts each produce true.
                collector.emit(value.payoutStatus == PayoutStatus.PAID)
            }
        }
    }

    class IsNotPaidFlow(private val source: Flow<SbpPayout>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(IsNotPaidMapper(collector))
        }
        private class IsNotPaidMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<SbpPayout> {
            override suspend fun emit(value: SbpPayout) {
                // For the same payout this is always the negation of IsPaidFlow. Like IsPaidFlow,
                // it repeats a value when the status stays the same across payouts.
                collector.emit(value.payoutStatus != PayoutStatus.PAID)
            }
        }
    }

}
