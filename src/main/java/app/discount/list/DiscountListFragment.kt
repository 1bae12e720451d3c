/*
 * Shows a paged list of discounts and connects the screen to DiscountListViewModel. onViewCreated
 * registers child-fragment result handlers for sorting and filtering, which write into view-model
 * state and then call showProgress. It then attaches the adapter with a retry footer and starts
 * lifecycle-scoped collectors. The view model's discounts flow fills the adapter, and the
 * adapter's load states drive the refresh spinner, the error snackbar, the empty, no-results and
 * placeholder views, and a scroll back to the top. Item callbacks open details, build share text
 * for each discount method and type, and toggle activity, while one-shot view-model events either
 * patch a single row or refresh the whole list.
 */
package app.discount.list

import androidx.paging.LoadState
import org.koin.core.context.GlobalContext
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.formatPrice
import extensions.setOnClick as onClick
import app.base.share as shareText
import app.base.ViewUtils.showSnackbar
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Discount
import com.garmevia.dralarix.data.model.DiscountMethod
import com.garmevia.dralarix.data.model.DiscountType2
import com.garmevia.dralarix.data.model.Ordering
import com.garmevia.dralarix.databinding.FragmentDiscountListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.report.orders.FilterClickListener
import ui.loadstate.LoadStateAdapter as LoadStateFooterAdapter
import app.customer.viewmodel.TabAndMenuListener
import app.core.parse.combineLoadStatesFlow as asLoadStates
import app.core.parse.ColorResolver.resolveColor
import com.google.android.material.badge.BadgeDrawable
import app.core.parse.setChildFragmentResultHandler
import viewbinding.ViewBindingDelegate

class DiscountListFragment : BaseViewModelFragment(R.layout.fragment_discount_list) {
    // Resolved through Koin against this fragment's ViewModelStore
    override val viewModel: DiscountListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy block runs on first access, which happens in onViewCreated after the fragment
        // is attached; LazyThreadSafetyMode.NONE skips locking, so reads must stay on the main
        // thread.
        yu.a_2.a(
            DiscountListViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            androidx.lifecycle.m0_2.a(this),
            null
        ) as DiscountListViewModel
    }

    /**
     * The collectors below read binding inside runCatching, so an exception thrown while updating
     * a view is dropped for that emission instead of crashing.
     */
    val binding by ViewBindingDelegate(FragmentDiscountListBinding::class.java, this)

    /**
     * One adapter instance lives with the fragment rather than its view, and onViewCreated
     * attaches it to each new recycler view.
     */
    private val adapter = DiscountAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A bundle whose "sorting" entry is missing or is not an Ordering is ignored, so neither
        // selectedSort nor showProgress is touched.
        setChildFragmentResultHandler("DiscountSorting") { val bundle = this
            (bundle.get("sorting") as? Ordering)?.let {
                with(viewModel) {
                    selectedSort.value = it
                    showProgress()
                }
            }
        }

        // Missing "statuses" or "methods" lists become empty. hasItems is true when either list
        // has entries, so one status and no methods gives true, and hasItems then drives the
        // filter badge collector further down.
        setChildFragmentResultHandler("DiscountFilter") { val result = this
            with(viewModel) {
                items = result.getParcelableArrayList("statuses") ?: emptyList()
                tags = result.getParcelableArrayList("methods") ?: emptyList()
                hasItems.value = items.isNotEmpty() || tags.isNotEmpty()
                showProgress()
            }
        }

        binding.toolbar.setNavigationOnClickListener(FilterClickListener(this, 1))
        binding.toolbar.setOnMenuItemClickListener(TabAndMenuListener(this))
        // The footer's retry lambda calls adapter.retry, which reloads the pages that failed.
        binding.recyclerView.adapter =
            adapter.withLoadStateFooter(LoadStateFooterAdapter { adapter.retry() })

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest {
                runCatching {
                    val refreshState = it.refresh
                    val combinedStates = it.source
                    // isRefreshing follows source.refresh, while the snackbar and the empty checks
                    // below use the combined refresh state.
                    val isRefreshing = combinedStates.refresh is LoadState.Loading
                    binding.refreshLayout.isRefreshing = isRefreshing
                    // A failed refresh shows its message on red, and a null message gives an empty
                    // snackbar text.
                    if (refreshState is LoadState.Error) {
                        showSnackbar(
                            this@DiscountListFragment,
                            refreshState.error.message.orEmpty(),
                            R.color.red,
                            R.color.white
                        ).show()
                    }
                    // The list counts as empty only when the refresh state is NotLoading and the
                    // adapter has no rows. With an empty query this shows the create-discount
                    // empty view and hides the top button. With a query such as "abc" it shows
                    // noResults and the top button stays visible.
                    val isOnePageOrEmpty =
                        refreshState is LoadState.NotLoading && adapter.itemCount == 0
                    val isEmpty = isOnePageOrEmpty && viewModel.searchQuery.value.isEmpty()
                    val hasNoResults = isOnePageOrEmpty && viewModel.searchQuery.value.isNotEmpty()
                    with(binding) {
                        btnCreateDiscountBottom.isVisible = isEmpty
                        btnCreateDiscountBottom.setEmptyVisible(isEmpty)
                        emptyView.isVisible = isEmpty
                        btnCreateDiscountTop.isVisible = !isEmpty
                        noResults.isVisible = hasNoResults
                        // The placeholder appears only while the source refresh is Loading and
                        // there are no rows, so it never covers items already shown.
                        placeholder.isVisible =
                            it.source.refresh is LoadState.Loading && adapter.itemCount == 0
                    }
                }
            }
        }

        // collectLatest cancels a running submitData when a newer PagingData arrives, so only the
        // latest one fills the adapter.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.discounts.collectLatest { adapter.submitData(it) }
        }

        // Scroll back to the top once a refresh has finished
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Dedup on the refresh state before filtering, so the scroll happens once on each
            // change into NotLoading rather than on every emission while it stays there.
            adapter.loadStateFlow.asLoadStates()
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    runCatching {
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Each query change rewrites the noResults text, so the query "abc" becomes the format
            // argument of no_results_found_for_text.
            viewModel.searchQuery.collectLatest { query ->
                runCatching {
                    binding.noResults.setText(getString(R.string.no_results_found_for_text, query))
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.btnCreateDiscountBottom.setOnButtonClickListener(app.discount.list.FilterClickListener(this))
        // Only a query that differs from the current searchQuery value is written back.
        binding.searchView.setOnTextChange { query ->
            with(viewModel) {
                if (query != searchQuery.value) {
                    searchQuery.value = query
                }
            }
        }
        // Before opening the detail screen for the tapped discount, an OptionsResultListener built
        // on the view model is registered under "refresh_discount_list".
        adapter.onItemClick = { discount ->
            with(viewModel) {
                productRepository.setResultListener(
                    "refresh_discount_list",
                    OptionsResultListener(
                        this@with
                    )
                )
                productRepository.navigateTo(userRepository.settings.discounts.discountDetail(discount))
            }

        }
        adapter.onShareClick = { discount ->
            with(viewModel) {
                // share may be null, and then the store name, URL and phone arguments are passed
                // as null.
                val share = stringResolver.getCachedStore()
                // Currency comes from the global Koin container
                val carrency = GlobalContext.get().get<Currency2>()

                // CODE texts include discount.code and AUTOMATIC texts do not, and FREE_SHIPPING
                // texts carry no amount. In the other cases a PERCENT amount of 15 prints as
                // "15%", and any other type is passed through formatPrice with the currency taken
                // from Koin.
                val localSharePattern = when (discount.discountApplyType) {
                    DiscountMethod.CODE -> {
                        if (discount.discountType == DiscountType2.FREE_SHIPPING) {
                            String.format(
                                authRepository.getString(R.string.discount_share_code_free_shipping),
                                share?.storeName,
                                discount.code,
                                share?.storeUrl,
                                share?.phone,
                                share?.storeName
                            )
                        } else {
                            // The argument order is the amount, the store name, the code, the URL,
                            // the phone and the store name again, and it must match the
                            // placeholders in discount_share_code_percent_and_fixed.
                            String.format(
                                authRepository.getString(R.string.discount_share_code_percent_and_fixed),
                                if (discount.discountType == DiscountType2.PERCENT) "${discount.amount}%"
                                else formatPrice(discount.amount.toDouble(), carrency),
                                share?.storeName,
                                discount.code,
                                share?.storeUrl,
                                share?.phone,
                                share?.storeName
                            )
                        }
                    }

                    DiscountMethod.AUTOMATIC -> {
                        if (discount.discountType == DiscountType2.FREE_SHIPPING) {
                            String.format(
                                authRepository.getString(R.string.discount_share_automatic_free_shipping),
                                share?.storeUrl,
                                share?.phone,
                                share?.storeName
                            )
                        } else {
                            // This text has no code argument, so the amount is followed directly
                            // by the URL, the phone and the store name.
                            String.format(
                                authRepository.getString(R.string.discount_share_automatic_percent_and_fixed),
                                if (discount.discountType == DiscountType2.PERCENT) "${discount.amount}%"
                                else formatPrice(discount.amount.toDouble(), carrency),
                                share?.storeUrl,
                                share?.phone,
                                share?.storeName
                            )
                        }
                    }

                }
                // The finished text goes to shareText in a single call.
                shareText(localSharePattern)
            }
        }
        // The request starts only when the switch differs from discount.isActive. It runs in
        // viewModelScope, so it is not cancelled when the fragment's view is destroyed.
        adapter.onActiveChanged = { discount, isActive ->
            with(viewModel) {
                if (discount.isActive != isActive) {
                    viewModelScope.launch {
                        SetActiveDiscountLambda(this@with, discount, isActive).invoke(this)
                    }
                }
            }
        }
        binding.btnCreateDiscountTop.onClick { viewModel.observeRefresh() }
        // Two separate badges are built here: indicator follows sortedFilter and bubbleColor
        // follows hasItems, each collected while the view is at least STARTED.
        val indicator = BadgeDrawable.create(requireContext())
        indicator.setBackgroundColor(resolveColor(R.color.colorPrimary, requireContext()))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            SortStateCollector(viewModel.sortedFilter, indicator, this@DiscountListFragment).collect()
        }
        val bubbleColor = BadgeDrawable.create(requireContext())
        bubbleColor.setBackgroundColor(resolveColor(R.color.colorPrimary, requireContext()))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            FilterStateCollector(viewModel.hasItems, bubbleColor, this@DiscountListFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // getContentIfNotHandled hands each event out once, so collecting again does not apply
            // it twice. The matching row in the current snapshot has isActive overwritten and is
            // redrawn with notifyItemChanged, so no pages reload. An id that is not in the
            // snapshot is skipped.
            viewModel.resultState.collectLatest { state ->
                state.getContentIfNotHandled()?.let { newDiscount ->
                    runCatching {
                        val existing =
                            adapter.snapshot().items.indexOfFirst { (it as Discount).id == newDiscount.id }
                        if (existing >= 0) {
                            (adapter.snapshot().items[existing] as Discount).isActive = newDiscount.isActive
                            adapter.notifyItemChanged(existing)
                        }
                    }
                }
            }
        }

        // A loading event is consumed once and calls adapter.refresh, which reloads paging from
        // the first page; when that refresh reaches NotLoading, the scroll collector above returns
        // the list to position 0.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { adapter.refresh() }
        }
    }
}
