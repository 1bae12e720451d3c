/*
 * Shows a paged list of reviews under a header with the average rating and review count, driven by
 * OrdersViewModel. onViewCreated sends toolbar, search, pull-to-refresh and "Sorting" results to
 * the view model. It then collects pagedOrders into the list adapter, pagingData into the header,
 * the list's load states into StateViewUpdater, and hasActiveFilter into a badge on the filter
 * item. Header and list share one RecyclerView through a ConcatAdapter.
 */
package app.listitems

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseViewModelFragment
import app.core.parse.oneItemAdapterWithData
import app.core.parse.ColorResolver.resolveColor
import app.core.parse.setChildFragmentResultHandler
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Ordering
import com.garmevia.dralarix.data.model.ReviewInfo
import com.garmevia.dralarix.databinding.FragmentReviewListBinding
import com.garmevia.dralarix.databinding.ItemReviewsListHeaderBinding
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.loadstate.LoadStateAdapter
import viewbinding.ViewBindingDelegate

class ReviewListFragment : BaseViewModelFragment(R.layout.fragment_review_list) {

    override val viewModel by viewModel<OrdersViewModel>()
    val binding by ViewBindingDelegate(FragmentReviewListBinding::class.java, this)

    val sortOptions by lazy { ReviewListAdapter() }

    private val headerAdapter by oneItemAdapterWithData(
        { data: ReviewInfo? ->
            data?.let {
                // One decimal in the default locale, so 4.26 shows as "4.3". A null ReviewInfo
                // leaves the previous text in place.
                averageRating.text = "%.1f".format(it.avgRate)
                totalReviews.text = it.totalCount.toString()
            }
        },
        ItemReviewsListHeaderBinding::inflate
    )

    /**
     * Built once, on first use. The header comes first so it sits above the reviews, and the
     * load-state footer follows the last review.
     */
    private val concatAdapter by lazy {
        ConcatAdapter(
            headerAdapter,
            sortOptions.withLoadStateFooter(LoadStateAdapter(RefreshAction(this@ReviewListFragment)))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "selected" value, or one that is not an Ordering, is dropped by the safe cast.
        // The sort runs in viewModelScope, so it is not cancelled with the view.
        setChildFragmentResultHandler("Sorting") {
            val selected = get("selected") as? Ordering
            if (selected != null) {
                viewModel.viewModelScope.launch {
                    viewModel.sortBy(selected.value)
                }
            }
        }
        binding.apply {
            toolbar.setOnMenuItemClickListener(FilterMenuListener(this@ReviewListFragment))
            toolbar.setNavigationOnClickListener(RetryClickListener(this@ReviewListFragment))
            reviews.adapter = concatAdapter
            // Every text change is passed straight to the view model's search.
            searchView.onTextChange = viewModel::search
            refreshLayout.setOnRefreshListener(RefreshListener(this@ReviewListFragment, this))
            // A review published or rejected on its screen reloads the list and summary as a pull to refresh does.
            viewModel.productRepository.setResultListener("update_reviews") { RefreshListener(this@ReviewListFragment, this).onRefresh() }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData when newer paging data arrives.
            viewModel.pagedOrders.collectLatest { sortOptions.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.pagingData.collectLatest { headerAdapter.bind(it) }
        }
        // The same load-state flow drives the list's error, empty and loading views through
        // StateViewUpdater.
        val loadStateFlow = sortOptions.loadStateFlow
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            StateViewUpdater(loadStateFlow, this@ReviewListFragment).run()
        }

        // Badge on the filter menu item, shown while a filter is active
        val filterIndicator = BadgeDrawable.create(requireContext()).apply {
            setBackgroundColor(resolveColor(R.color.colorPrimary, requireContext()))
        }
        // One badge instance is reused, and it is attached or detached each time the filter state
        // changes.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.hasActiveFilter.collectLatest { active ->
                if (active) {
                    BadgeUtils.attachBadgeDrawable(filterIndicator, binding.toolbar, R.id.filter)
                } else {
                    BadgeUtils.detachBadgeDrawable(filterIndicator, binding.toolbar, R.id.filter)
                }
            }
        }
    }
}
