package app.discount.list

import a5.l0_2
import al.g0_2
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import base.formatPrice
import extensions.setOnClick as onClick
import base.shareText
import base.showSnackbar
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
import listener.FilterClickListener
import loadstate.LoadStateFooterAdapter
import app.customer.viewmodel.TabAndMenuListener
import utils.asLoadStates
import utils.resolveColor
import app.core.parse.setChildFragmentResultHandler
import viewbinding.ViewBindingDelegate

class DiscountListFragment : BaseViewModelFragment(R.layout.fragment_discount_list) {
    // Resolved through Koin against this fragment's ViewModelStore
    override val viewModel: DiscountListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        yu.a_2.a(
            DiscountListViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            androidx.lifecycle.m0_2.a(this),
            null
        ) as DiscountListViewModel
    }

    val binding by ViewBindingDelegate(FragmentDiscountListBinding::class.java, this)

    private val adapter = DiscountAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or non-Ordering "sorting" value leaves the current sort unchanged.
        setChildFragmentResultHandler("DiscountSorting") { bundle ->
            (bundle.get("sorting") as? Ordering)?.let {
                with(viewModel) {
                    selectedSort.value = it
                    showProgress()
                }
            }
        }

        setChildFragmentResultHandler("DiscountFilter") { result ->
            with(viewModel) {
                items = result.getParcelableArrayList("statuses") ?: emptyList()
                tags = result.getParcelableArrayList("methods") ?: emptyList()
                // The filter badge shows when at least one status or method is selected. A missing
                // key reads as an empty list, so it counts as no filter.
                hasItems.value = items.isNotEmpty() || tags.isNotEmpty()
                showProgress()
            }
        }

        binding.toolbar.setNavigationOnClickListener(FilterClickListener(this, 1))
        binding.toolbar.setOnMenuItemClickListener(TabAndMenuListener(this))
        binding.recyclerView.adapter =
            adapter.g(LoadStateFooterAdapter { adapter.e() })

        lifecycleScope.c {
            adapter.c.collectLatest {
                runCatching {
                    val refreshState = it.a
                    val combinedStates = it.d
                    val isRefreshing = combinedStates.a is l0_2.b_2
                    binding.refreshLayout.isRefreshing = isRefreshing
                    // A null error message shows an empty snackbar rather than failing.
                    if (refreshState is l0_2.a_2) {
                        showSnackbar(
                            refreshState.b.message.orEmpty(),
                            R.color.red,
                            R.color.white,
                            2
                        ).show()
                    }
                    // The list counts as empty only when the refresh state is l0_2.c_2 and the
                    // adapter has no rows. With an empty query this shows the create-discount
                    // empty view and hides the top button. With a query such as "abc" it shows
                    // noResults and the top button stays visible.
                    val isOnePageOrEmpty =
                        refreshState is l0_2.c_2 && adapter.itemCount == 0
                    val isEmpty = isOnePageOrEmpty && viewModel.searchQuery.value.isEmpty()
                    val hasNoResults = isOnePageOrEmpty && viewModel.searchQuery.value.isNotEmpty()
                    with(binding) {
                        btnCreateDiscountBottom.isVisible = isEmpty
                        btnCreateDiscountBottom.setEmptyVisible(isEmpty)
                        emptyView.isVisible = isEmpty
                        btnCreateDiscountTop.isVisible = !isEmpty
                        noResults.isVisible = hasNoResults
                        // The placeholder appears only while the combined state is l0_2.b_2 and
                        // there are no rows, so it never covers items already shown.
                        placeholder.isVisible =
                            it.d.a is l0_2.b_2 && adapter.itemCount == 0
                    }
                }
            }
        }

        lifecycleScope.b {
            viewModel.discounts.collectLatest { adapter.f(it) }
        }

        // Scroll back to the top once a refresh has finished
        lifecycleScope.b {
            // Dedup on the refresh state before filtering, so the scroll happens once on each
            // change into l0_2.c_2 rather than on every emission while it stays there.
            adapter.c.asLoadStates()
                .distinctUntilChangedBy { it.a }
                .filter { it.a is l0_2.c_2 }
                .collect {
                    runCatching {
                        // Failures from touching the view are dropped so this collector keeps
                        // running.
                        binding.recyclerView.f0(0)
                    }
                }
        }

        lifecycleScope.b {
            viewModel.searchQuery.collectLatest { query ->
                runCatching {
                    binding.noResults.setText(getString(R.string.no_results_found_for_text, query))
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.btnCreateDiscountBottom.setOnButtonClickListener(CreateDiscountClickListener(this))
        binding.searchView.setOnTextChange { query ->
            with(viewModel) {
                // An unchanged query is not written back, so the search collectors are not
                // restarted for the same text.
                if (query != searchQuery.value) {
                    searchQuery.value = query
                }
            }
        }
        adapter.onItemClick = { discount ->
            with(viewModel) {
                productRepository.c(
                    "refresh_discount_list",
                    OptionsResultListener(
                        this@with
                    )
                )
                productRepository.e(userRepository.screens().discounts.details(discount))
            }

        }
        adapter.onShareClick = { discount ->
            with(viewModel) {
                val share = stringResolver.getStore()
                // Currency comes from the global Koin container
                val koinApplication = g0_2.b
                    ?: throw IllegalStateException("KoinApplication has not been started")
                val carrency = koinApplication.a.b.a(null, Currency2::class, null) as Currency2

                // Code discounts include the code in the text. Free-shipping texts carry no
                // amount.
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
                            String.format(
                                authRepository.getString(R.string.discount_share_code_percent_and_fixed),
                                if (discount.discountType == DiscountType2.PERCENT) "${discount.amount}%"
                                else formatPrice(discount.amount, carrency),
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
                            String.format(
                                authRepository.getString(R.string.discount_share_automatic_percent_and_fixed),
                                if (discount.discountType == DiscountType2.PERCENT) "${discount.amount}%"
                                else formatPrice(discount.amount, carrency),
                                share?.storeUrl,
                                share?.phone,
                                share?.storeName
                            )
                        }
                    }

                }
                shareText(localSharePattern)
            }
        }
        adapter.onActiveChanged = { discount, isActive ->
            with(viewModel) {
                // The update is skipped when the switch reports the state the item already has, so
                // rebinding a row sends no request.
                if (discount.isActive != isActive) {
                    viewModelScope.launch {
                        updateDiscountActive(discount, isActive)
                    }
                }
            }
        }
        binding.btnCreateDiscountTop.onClick { viewModel.observeRefresh() }
        val indicator = km.a_2.b(requireContext())
        indicator.k(resolveColor(R.color.colorPrimary, requireContext()))
        lifecycleScope.c {
            viewModel.sortedFilter.collect {
                indicator.setVisible(it, false)
            }
        }
        val bubbleColor = km.a_2.b(requireContext())
        bubbleColor.k(resolveColor(R.color.colorPrimary, requireContext()))
        lifecycleScope.c {
            viewModel.hasItems.collect {
                bubbleColor.setVisible(it, false)
            }
        }
        lifecycleScope.c {
            viewModel.resultState.collectLatest { state ->
                state.getContentIfNotHandled()?.let { newDiscount ->
                    runCatching {
                        // Only the isActive flag is copied onto the row with the same id, and only
                        // that row is redrawn. A discount not in the current snapshot is ignored.
                        // Any failure, such as an item that is not a Discount, is swallowed.
                        val existing =
                            adapter.b.g.g().d.indexOfFirst { (it as Discount).id == newDiscount.id }
                        if (existing >= 0) {
                            (adapter.b.g.g().d[existing] as Discount).isActive = newDiscount.isActive
                            adapter.notifyItemChanged(existing)
                        }
                    }
                }
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { adapter.d() }
        }
    }
}
