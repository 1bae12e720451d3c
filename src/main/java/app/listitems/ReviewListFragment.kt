package app.listitems

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseViewModelFragment
import app.core.parse.oneItemAdapterWithData
import app.core.parse.resolveColor
import app.core.parse.setChildFragmentResultHandler
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.FilterOption
import com.garmevia.dralarix.data.model.ReviewInfo
import com.garmevia.dralarix.databinding.FragmentReviewListBinding
import com.garmevia.dralarix.databinding.ItemReviewsListHeaderBinding
import km.a_2
import km.h_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.loadstate.LoadingStateAdapter
import viewbinding.ViewBindingDelegate

class ReviewListFragment : BaseViewModelFragment(R.layout.fragment_review_list) {

    override val viewModel by viewModel<OrdersViewModel>()
    val binding by ViewBindingDelegate(FragmentReviewListBinding::class.java, this)

    val sortOptions by lazy { ReviewListAdapter() }

    /**
     * A null ReviewInfo leaves the header text as it was; both fields are only written together.
     */
    private val headerAdapter by oneItemAdapterWithData(
        { data: ReviewInfo? ->
            data?.let {
                // Rounds to one decimal in the default locale, e.g. 3.96 becomes "4.0", and some
                // locales use a comma separator.
                averageRating.text = "%.1f".format(it.avgRate)
                totalReviews.text = it.totalCount.toString()
            }
        },
        ItemReviewsListHeaderBinding::inflate
    )

    private val concatAdapter by lazy {
        // The header adapter comes first, so its row always sits above the list rows.
        ConcatAdapter(
            headerAdapter,
            sortOptions.g(LoadingStateAdapter(RefreshAction(this@ReviewListFragment)))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setChildFragmentResultHandler("Sorting") { result ->
            val selected = result.get("selected") as? FilterOption
            if (selected != null) {
                // Launched in viewModelScope, so the sort keeps running if this fragment's view is
                // destroyed first.
                viewModel.viewModelScope.launch {
                    viewModel.sortBy(selected.value)
                }
            }
        }
        binding.apply {
            toolbar.setOnMenuItemClickListener(FilterMenuListener(this@ReviewListFragment))
            toolbar.setNavigationOnClickListener(RetryClickListener(this@ReviewListFragment))
            reviews.adapter = concatAdapter
            searchView.onTextChange = viewModel::search
            refreshLayout.setOnRefreshListener(RefreshListener(this@ReviewListFragment, this))
        }
        lifecycleScope.b {
            // collectLatest cancels an unfinished submission when newer paging data arrives, so
            // stale data never holds up the latest.
            viewModel.pagedOrders.collectLatest { sortOptions.submitData(it) }
        }
        lifecycleScope.c {
            viewModel.pagingData.collectLatest { headerAdapter.bind(it) }
        }
        val loadStateFlow = sortOptions.loadStates
        lifecycleScope.c {
            StateViewUpdater(loadStateFlow, this@ReviewListFragment).collect()
        }

        // Badge on the filter menu item, shown while a filter is active
        val filterIndicator = a_2.b(requireContext()).apply {
            k(resolveColor(R.color.colorPrimary, requireContext()))
        }
        lifecycleScope.c {
            viewModel.hasActiveFilter.collectLatest { active ->
                if (active) {
                    h_2.b(filterIndicator, binding.toolbar, R.id.filter)
                } else {
                    h_2.d(filterIndicator, binding.toolbar, R.id.filter)
                }
            }
        }
    }
}
