/*
 * Backs the wallet screen with a paged list of payouts loaded through the API, formatted paid and
 * balance totals, and a bank label and logo derived from the repository's bank account state. The
 * totals are filled by a coroutine launched at construction, and clicks pass screens to
 * navigation.
 */
package app.wallet

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope
import api.ApiService
import app.base.AppViewModel
import app.base.ViewUtils
import app.delivery4.PaymentRepository
import app.di4.onSuccess
import app.paging.source.IndexPagingSource
import com.garmevia.dralarix.data.model.Currency
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.garmevia.dralarix.data.model.SbpPayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * dataSource only feeds the paging source, while balanceRepository supplies both the one-time
 * account info and the bank account flow.
 */
class WalletViewModel(
    val dataSource: ApiService,
    val balanceRepository: PaymentRepository
) : AppViewModel(), KoinComponent {

    /**
     * Loads 50 items first, then pages of 20, fetching the next page when the reader is within 20
     * items of the end. cachedIn keeps loaded pages for new collectors while viewModelScope lives.
     */
    val payouts = Pager(
        PagingConfig(
            pageSize = 20, prefetchDistance = 20, initialLoadSize = 50
        ),
        pagingSourceFactory = {
            IndexPagingSource(
                dataSource
            )
        }
    ).flow.cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            balanceRepository.fetchAccountInfo().onSuccess {
                // Both amounts are formatted with the Currency resolved from Koin at call time.
                totalPaidText.value = ViewUtils.formatCurrency(
                    it.totalPaidAfterFee, get<Currency>()
                )
                balanceText.value = ViewUtils.formatCurrency(
                    it.balanceAfterFee, get<Currency>()
                )
            }
        }
    }

    // Falls back to the raw account number when masking fails
    val bankAccountLabel = balanceRepository.bankAccountState.map { account ->
        "${account?.bankAccountName.orEmpty()} **${
            runCatching {
                account?.bankAccountNumber?.let {
                    it.substring(it.length - 4)
                }
            }.getOrElse { account?.bankAccountNumber.orEmpty() }.orEmpty()
        }"
    }

    val bankLogo = balanceRepository.bankAccountState.map { it?.disbursementBank?.logo.orEmpty() }
    /**
     * Both totals are only written inside onSuccess, so they keep showing "-" otherwise.
     */
    val totalPaidText = MutableStateFlow("-")
    val balanceText = MutableStateFlow("-")

    /** A payout row: that payout's detail screen. */
    fun onPayoutClick(payout: SbpPayout) {
        productRepository.navigateTo(userRepository.store.payments.payoutDetail(payout))
    }

    /** The bank row: the Dralarix Pay bank account screen. */
    fun onClickBankDetails() {
        productRepository.navigateTo(userRepository.store.payments.dralarixPay)
    }
}
