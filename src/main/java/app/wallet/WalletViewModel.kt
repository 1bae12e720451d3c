package app.wallet

import a5.Pager
import a5.PagingConfig
import a5.cachedIn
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
import org.koin.core.component.get
import util.StringFormatter

class WalletViewModel(
    val dataSource: ApiService,
    val balanceRepository: PaymentRepository
) : AppViewModel() {

    /**
     * Loads 50 items first, then pages of 20, fetching the next page within 20 items of the end.
     * cachedIn keeps loaded pages across re-collection until the ViewModel is cleared.
     */
    val pagingFlow = Pager(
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
            // On failure nothing is set, so both texts keep their "-" placeholder.
            balanceRepository.fetchAccountInfo().onSuccess {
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
        "${account?.bankAccountName} **${
            runCatching {
                account?.bankAccountNumber?.let {
                    StringFormatter.maskAccountNumber(it)
                }
            }.getOrElse { account?.bankAccountNumber.orEmpty() }
        }"
    }

    /**
     * Empty string when there is no account or no logo.
     */
    val bankLogo = balanceRepository.bankAccountState.map { it?.disbursementBank?.logo.orEmpty() }
    val totalPaidText = MutableStateFlow("-")
    val balanceText = MutableStateFlow("-")
}
