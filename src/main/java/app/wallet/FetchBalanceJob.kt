package app.wallet

import app.base.ViewUtils
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Currency
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * The payouts screen's pull to refresh, second half: fetches the balance again and puts the total
 * paid and the balance into the view model's texts. [unused] is the coroutine slot its caller
 * passes null for.
 */
class FetchBalanceJob(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On failure nothing is set, so both texts keep their last values.
        viewModel.balanceRepository.fetchAccountInfo().onSuccess {
            val currency = GlobalContext.get().get<Currency>()
            viewModel.totalPaidText.value = ViewUtils.formatCurrency(it.totalPaidAfterFee, currency)
            viewModel.balanceText.value = ViewUtils.formatCurrency(it.balanceAfterFee, currency)
        }
    }
}
