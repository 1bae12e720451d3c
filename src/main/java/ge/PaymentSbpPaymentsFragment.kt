/*
 * Shows the view model's paged orders in a recycler view with swipe-to-refresh, a retry footer, an
 * empty view and a loading placeholder. Three lifecycle-bound coroutines cooperate. One feeds
 * paging data from the view model into the adapter. One turns adapter load states into the
 * spinner, an error snackbar and the empty and placeholder views. One scrolls to the top after
 * refreshes. The adapter is a fragment property rather than per-view state, so the refresh relay
 * can reach it and the click handler is reattached on each view creation.
 */
package ge

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.base.AppViewModel
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPaymentSbpPaymentsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import ui.loadstate.LoadStateAdapter as LoadStateFooterAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import payments.list.PaymentAdapter
import app.core.parse.combineLoadStatesFlow as asRefreshLoadStateFlow
import viewbinding.ViewBindingDelegate

class PaymentSbpPaymentsFragment : BaseViewModelFragment(R.layout.fragment_payment_sbp_payments) {
    override val viewModel: PaymentSbpViewModel by viewModel()
    /**
     * Public because the refresh relay calls refresh on it.
     */
    val adapterHolder = PaymentAdapter()

    private val binding by ViewBindingDelegate(FragmentPaymentSbpPaymentsBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The footer's retry button re-runs the last failed load.
        val footerAdapter = LoadStateFooterAdapter { adapterHolder.retry() }
        val adapterWithLoadState = adapterHolder.withLoadStateFooter(footerAdapter)
        binding.recyclerView.adapter = adapterWithLoadState

        // runCatching below keeps a failed view update from ending this collection; collectLatest
        // drops handling of a stale state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            adapterHolder.loadStateFlow.collectLatest { states ->
                runCatching {
                    // Uses the source's own refresh state, not the combined one.
                    binding.refreshLayout.isRefreshing = states.source.refresh is LoadState.Loading

                    (states.refresh as? LoadState.Error)?.let { errorState ->
                        ViewUtils.showSnackbar(
                            this@PaymentSbpPaymentsFragment,
                            errorState.error.message ?: "",
                            R.color.red,
                            R.color.white
                        ).show()
                    }

                    // Empty view appears only after a refresh has settled with zero items.
                    val notLoading = states.refresh is LoadState.NotLoading
                    binding.emptyView.isVisible =
                        notLoading && adapterHolder.itemCount == 0
                    // Shown only while nothing is listed yet, so refreshing over existing rows
                    // keeps them visible.
                    binding.placeholder.isVisible =
                        states.source.refresh is LoadState.Loading && adapterHolder.itemCount == 0
                }
            }
        }

        // collectLatest stops feeding an old generation as soon as a new one is emitted.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.pagingFlow.collectLatest { adapterHolder.submitData(it) }
        }

        // Scroll back to the top each time a refresh has finished.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // distinctUntilChangedBy lets one scroll happen per refresh transition; Loading then
            // NotLoading scrolls once, and later appends with refresh still NotLoading do not
            // scroll again.
            adapterHolder.loadStateFlow
                .asRefreshLoadStateFlow()
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    runCatching { binding.recyclerView.scrollToPosition(0) }
                }
        }

        binding.refreshLayout.setOnRefreshListener(OnRefreshRelay(this))

        adapterHolder.onItemClick = viewModel::onOrderClick
    }

}
