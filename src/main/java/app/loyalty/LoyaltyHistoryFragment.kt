/*
 * Shows a customer's paged loyalty history: the view model's PagingData feeds the adapter, whose
 * load states drive the spinner, error snackbar and empty, note and placeholder views. A second
 * pipeline scrolls to the top after each finished refresh.
 */
package app.loyalty

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.m0_2
import androidx.navigation.fragment.findNavController
import app.base.ViewUtils
import app.core.parse.combineLoadStatesFlow
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer
import com.garmevia.dralarix.databinding.FragmentLoyaltyHistoryBinding
import viewbinding.ViewBindingDelegate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import androidx.paging.LoadState as PagingLoadState
import org.koin.core.parameter.parametersOf
import ui.loadstate.LoadStateAdapter as LoadingFooterAdapter

class LoyaltyHistoryFragment : app.base.BaseViewModelFragment(R.layout.fragment_loyalty_history) {

    /**
     * Lazy without locking, so read it on one thread only; the "customer" argument must be a
     * Customer or the cast throws on first use.
     */
    override val viewModel: LoyaltyHistoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        yu.a_2.a(
            app.loyalty.LoyaltyHistoryViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            m0_2.a(this),
            { parametersOf(requireArguments()["customer"] as Customer) }
        )
    }

    val binding by ViewBindingDelegate(FragmentLoyaltyHistoryBinding::class.java, this)

    internal val adapter = app.loyalty.LoyaltyAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.refreshLayout.setOnRefreshListener(app.loyalty.HistoryRefreshListener(this))
        // The local name shadows the field with a concatenated adapter adding a load-state footer;
        // retry must target the field, which holds the paging data.
        val adapter = adapter.withLoadStateFooter(LoadingFooterAdapter { this.adapter.retry() })
        binding.recyclerView.setAdapter(adapter)

        // collectLatest drops unfinished work for a stale state, and runCatching swallows any
        // exception from these view updates.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            this@LoyaltyHistoryFragment.adapter.loadStateFlow.collectLatest {
                runCatching {
                    // The spinner follows the source's own refresh, while the error and empty
                    // checks use the combined refresh state.
                    binding.refreshLayout.isRefreshing = it.source.refresh is PagingLoadState.Loading
                    if (it.refresh is PagingLoadState.Error) {
                        ViewUtils.showSnackbar(
                            this@LoyaltyHistoryFragment,
                            (it.refresh as PagingLoadState.Error).error.message.orEmpty(),
                            R.color.red, R.color.white
                        ).show()
                    }
                    // Empty view and note are opposites: a finished refresh with zero items shows
                    // the empty view and hides the note.
                    binding.emptyView.visibility = if (it.refresh is PagingLoadState.NotLoading && this@LoyaltyHistoryFragment.adapter.itemCount == 0) View.VISIBLE else View.GONE
                    binding.noteInfo.visibility = if (it.refresh is PagingLoadState.NotLoading && this@LoyaltyHistoryFragment.adapter.itemCount == 0) View.GONE else View.VISIBLE
                    // Only a load into an empty list shows the placeholder; refreshing over
                    // existing rows shows just the spinner.
                    binding.placeholder.visibility =
                        if (it.source.refresh is PagingLoadState.Loading && this@LoyaltyHistoryFragment.adapter.itemCount == 0)
                            View.VISIBLE
                        else
                            View.GONE
                }
            }
        }

        // A newer PagingData cancels the pending submitData for the older one.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.history.collectLatest {
                this@LoyaltyHistoryFragment.adapter.submitData(it)
            }
        }

        // Only changes of the refresh state pass, then only NotLoading ones, so append loads never
        // move the list.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            this@LoyaltyHistoryFragment.adapter.loadStateFlow.combineLoadStatesFlow()
                .distinctUntilChangedBy({
                    it.refresh
                })
                .collect(FilteringCollector(LoadingCollector(this, this@LoyaltyHistoryFragment)))
        }
    }

    companion object

    /** The toolbar's way up goes through the app's back handling: no NavHost holds this screen. */
    fun findNavController() = app.base.UpNavigator(this)
}
