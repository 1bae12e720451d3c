/*
 * Shows a searchable, paged list of categories and returns the user's selection to the caller.
 * Search text is written into viewModel.query, the paged items from viewModel.items are submitted
 * to categoryController, and the adapter's load states control the refresh spinner, the error
 * snackbar, and the empty, no-results and placeholder views. Tapping done sends the selected
 * categories under "get_categories" and then exits.
 */
package app.categoryselect

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.m0_2
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.base.setOnDebouncedClickListener
import app.core.parse.combineLoadStatesFlow
import app.ui.adapter.CategorySelectAdapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentCategorySelectListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import androidx.paging.LoadState
import org.koin.core.parameter.parametersOf
import ui.loadstate.LoadStateAdapter
import viewbinding.ViewBindingDelegate
import yu.a_2

class CategorySelectFragment :
    BaseViewModelFragment(R.layout.fragment_category_select_list) {

    override val viewModel: CategorySelectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Builds the view model's parameters from the "categories" and "isEmptySelectEnabled"
        // arguments. They are read only when this provider is called, and requireArguments throws
        // if the fragment has no arguments bundle.
        val argumentsProvider = {
            parametersOf(
                requireArguments().get("categories"),
                requireArguments().get("isEmptySelectEnabled")
            )
        }
        a_2.a(
            CategorySelectViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            m0_2.a(this),
            argumentsProvider
        )
    }

    val categoryController = CategorySelectAdapter()
    val binding by ViewBindingDelegate(FragmentCategorySelectListBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(ButtonClickListener(this))
        // The footer's retry action asks the adapter to re-attempt its failed load.
        val loadStateAdapter = LoadStateAdapter { categoryController.retry() }
        binding.recyclerView.adapter = categoryController.withLoadStateFooter(loadStateAdapter)

        binding.searchView.setOnTextChange {
            // Writes to the query only when the text differs from its current value, so unchanged
            // text causes no update.
            if (it != viewModel.query.value) viewModel.query.value = it
        }

        categoryController.onSelectClick = {
            viewModel.toggleCategory(it)
        }

        binding.emptyAddCategoryButton.setOnDebouncedClickListener {
            // Both add buttons, in the empty layout and in the list, call the same view model
            // method.
            viewModel.registerListeners()
        }

        binding.addCategoryButton.setOnDebouncedClickListener {
            viewModel.registerListeners()
        }

        binding.doneButton.setOnDebouncedClickListener {
            // The result is sent before exit, with the selected categories mapped to their
            // category values.
            viewModel.productRepository.sendResult("get_categories", viewModel.selected.map { it.category })
            viewModel.productRepository.exit()
        }

        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))

        m0_2.b(this).c {
            categoryController.loadStateFlow.collectLatest { states ->
                runCatching {
                    // The spinner follows the source refresh state, so it is shown only while the
                    // source is loading.
                    binding.refreshLayout.isRefreshing =
                        states.source.refresh is LoadState.Loading

                    (states.refresh as? LoadState.Error)?.let {
                        ViewUtils.showSnackbar(
                            this@CategorySelectFragment,
                            it.error.message.orEmpty(),
                            R.color.red,
                            R.color.white
                        ).show()
                    }

                    // For example, if refresh is NotLoading with 0 items and the query is "", the
                    // empty layout shows and the add button hides. With the query "ab", the
                    // no-results text shows instead and the add button stays visible.
                    val isAdapterEmpty =
                        (states.refresh is LoadState.NotLoading && categoryController.itemCount == 0)

                    val queryEmpty = viewModel.query.value.isEmpty()
                    val showEmptyLayout = isAdapterEmpty && queryEmpty
                    val showNoResults = isAdapterEmpty && !queryEmpty

                    binding.emptyViewLayout.isVisible = showEmptyLayout
                    binding.addCategoryButton.isVisible = !showEmptyLayout
                    binding.noResultsText.isVisible = showNoResults

                    // The placeholder appears only while loading with nothing shown yet, so
                    // existing items stay visible during a pull-to-refresh.
                    binding.placeholderScrollView.isVisible =
                        (states.source.refresh is LoadState.Loading && categoryController.itemCount == 0)
                }
            }
        }

        m0_2.b(this).b {
            viewModel.items.collectLatest {
                categoryController.submitData(it)
            }
        }

        m0_2.b(this).b {
            // Scrolls to the top when refresh settles into NotLoading. Consecutive emissions with
            // an equal refresh state are dropped, so unchanged states do not scroll again.
            categoryController.loadStateFlow.combineLoadStatesFlow()
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    runCatching {
                        // Any exception thrown while scrolling is swallowed by runCatching.
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
        }

        m0_2.b(this).b {
            viewModel.query.collectLatest { query ->
                runCatching {
                    binding.noResultsText.text =
                        getString(R.string.no_results_found_for_text, query)
                }
            }
        }

        viewModel.itemsLive.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                categoryController.refresh()
            }
        }

        val selectionFlag = viewModel.selectionFlag
        m0_2.b(this).c {
            selectionFlag.collectLatest {
                // The done button is enabled or disabled by each value from selectionFlag.
                binding.doneButton.isEnabled = it
            }
        }
    }

    companion object
}
