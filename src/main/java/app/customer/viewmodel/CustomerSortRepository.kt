package app.customer.viewmodel

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseViewModelFragment
import app.catalog.viewmodel.ProductListFragment
import app.core.parse.setChildFragmentResultHandler
import com.garmevia.dralarix.data.model.Ordering
import com.google.android.material.badge.BadgeDrawable
import app.search.CategoryListFragment
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentProductsMainBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

/**
 * The products tab: a pager with the product list and the category list under their tabs, the
 * toolbar's filter and sort menu, and the empty state the two lists show through it.
 */
class CustomerSortRepository : BaseViewModelFragment(R.layout.fragment_products_main) {

    /** The pages in pager order: a tab's ordinal is its page index. */
    enum class ProductTab { PRODUCTS, CATEGORIES }

    override val viewModel: CustomerListViewModel by viewModel()

    val binding by ViewBindingDelegate(FragmentProductsMainBinding::class.java, this)

    /** The screen's binding; the sort collector reads the toolbar from it. */
    fun getState(): FragmentProductsMainBinding = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = ProductTab.values().size

            override fun createFragment(position: Int): Fragment =
                if (position == ProductTab.PRODUCTS.ordinal) ProductListFragment() else CategoryListFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabAndMenuListener(this)).attach()
        binding.toolbar.setOnMenuItemClickListener(ProductsMenuListener(this))
        // The sorting dialog's pick orders the product list; the badges mark a filter or a sort that is not the default.
        setChildFragmentResultHandler("Sorting") {
            (get("selected") as? Ordering)?.let { viewModel.filterState.value = viewModel.filterState.value.copy(sort = it.value) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { FlowCollectJob(viewModel.hasFilters, BadgeDrawable.create(requireContext()), this@CustomerSortRepository)() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { SortCollector(viewModel.sortChanged, BadgeDrawable.create(requireContext()), this@CustomerSortRepository).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { TabStateCollectJob(viewModel.pagingState, this@CustomerSortRepository)() }
    }

    /**
     * Shows or hides the empty state of the current list: [title], [description] and an add
     * button that runs [onAdd].
     */
    fun showEmptyState(isEmpty: Boolean, title: String, description: String, onAdd: () -> Unit) {
        binding.emptyAdd.title = title
        binding.emptyAdd.description = description
        binding.emptyAdd.setOnButtonClickListener { onAdd() }
        binding.emptyAdd.isVisible = isEmpty
    }
}
