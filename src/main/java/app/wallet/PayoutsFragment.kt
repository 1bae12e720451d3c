/*
 * Shows a merchant's payouts as one list: an info row from PayoutInfoAdapter followed by paged
 * withdrawals from WithdrawalAdapter, fed by WalletViewModel.payouts. Load states from the paging
 * adapter drive the refresh spinner, an error snackbar, the info row's empty view, a first payout
 * milestone and a scroll back to the top after a refresh. Clicks and pull to refresh go back to
 * the view model or the adapter. Four view model flows are combined and handed to
 * BalanceStringsCollectJob. Every collector runs in the view lifecycle scope, so it is tied to the
 * view rather than the fragment.
 */
package app.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.core.parse.combineLoadStatesFlow
import app.orders3.OrderRepository as MilestoneTracker
import app.payment2.PayoutsInfoDialog
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPaymentSbpPayoutsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import payments.list.PayoutInfoAdapter
import payments.list.WithdrawalAdapter
import ui.loadstate.LoadStateAdapter

class PayoutsFragment : BaseViewModelFragment(R.layout.fragment_payment_sbp_payouts) {

    override val viewModel: WalletViewModel by viewModel()

    private val binding: FragmentPaymentSbpPayoutsBinding by ViewBindingDelegate(FragmentPaymentSbpPayoutsBinding::class.java, this)

    private val infoAdapter = PayoutInfoAdapter()

    /** The info row's adapter, which the summary job fills. */
    val adapter: PayoutInfoAdapter get() = infoAdapter

    private val payoutsAdapter = WithdrawalAdapter()

    /** The payouts list's paging, which pull to refresh restarts from the first page. */
    val pagination: WithdrawalAdapter get() = payoutsAdapter

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ConcatAdapter puts the info row above the payouts, and the footer's retry action calls
        // the paging adapter's retry.
        binding.recyclerView.adapter = ConcatAdapter(
            infoAdapter,
            payoutsAdapter.withLoadStateFooter(LoadStateAdapter { payoutsAdapter.retry() })
        )
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // runCatching swallows any exception in this block, so collection goes on with the
            // next load state instead of ending.
            payoutsAdapter.loadStateFlow.collectLatest { loadStates ->
                runCatching {
                    // The spinner follows the source's own refresh state, while the error and
                    // empty checks below use the combined refresh state.
                    binding.refreshLayout.isRefreshing = loadStates.source.refresh is LoadState.Loading
                    val refresh = loadStates.refresh
                    val error = refresh as? LoadState.Error
                    if (error != null) {
                        // A null error message shows an empty snackbar rather than skipping it.
                        ViewUtils.showSnackbar(this@PayoutsFragment, error.error.message ?: "", R.color.red, R.color.white).show()
                    }
                    // Show the empty state only when loading finished without any payouts
                    infoAdapter.showEmptyView = refresh is LoadState.NotLoading && payoutsAdapter.itemCount == 0
                    // A single paid payout means the merchant just received the first one
                    val snapshot = payoutsAdapter.snapshot()
                    // This is checked on every load state emission, so unlock is called again each
                    // time the list still holds exactly that one paid item.
                    if (snapshot.size == 1 && snapshot.firstOrNull()?.status == "PAID") {
                        GlobalContext.get().get<MilestoneTracker>().unlock(MilestoneTracker.Achievement.FIRST_PAYOUT)
                    }
                    // showEmptyView is set directly, so the info row is redrawn here, and the lint
                    // suppression above covers this call.
                    infoAdapter.notifyDataSetChanged()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.payouts.collectLatest { pagingData ->
                payoutsAdapter.submitData(pagingData)
            }
        }
        // distinctUntilChangedBy and then filter make the scroll run once per change into
        // NotLoading: Loading followed by NotLoading scrolls, but a repeated NotLoading does not.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Scroll back to the top whenever a refresh has finished
            payoutsAdapter.loadStateFlow.combineLoadStatesFlow()
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    runCatching { binding.recyclerView.scrollToPosition(0) }
                }
        }
        // The refresh reloads from the first page, and its end triggers the scroll collector
        // above.
        binding.refreshLayout.setOnRefreshListener { payoutsAdapter.refresh() }
        payoutsAdapter.onItemClick = viewModel::onPayoutClick
        infoAdapter.onBankClick = viewModel::onClickBankDetails
        infoAdapter.onPayoutsInfoClick = {
            PayoutsInfoDialog().show(childFragmentManager, "payouts_info")
        }
        // combine emits only after all four flows have emitted once, then again on any change,
        // always in this fixed order.
        val summary = combine(
            viewModel.bankAccountLabel,
            viewModel.bankLogo,
            viewModel.totalPaidText,
            viewModel.balanceText
        ) { bankAccountLabel, bankLogo, totalPaidText, balanceText ->
            listOf(bankAccountLabel, bankLogo, totalPaidText, balanceText)
        }
        // The job receives the combined list flow and this fragment, and runs only while the
        // fragment is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { BalanceStringsCollectJob(summary, this@PayoutsFragment).run() }
    }
}
