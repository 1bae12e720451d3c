/*
 * Shows a searchable list of domains in which one is picked with a radio button, and lets the user
 * save the choice. Search text goes to the view model, whose domains and selection live data drive
 * the screen. The first domain fills a one-item popular adapter and the rest fill a list adapter,
 * and the two are joined in a ConcatAdapter. Both adapters read and write selectedIndex, numbering
 * the popular row 0 and the list rows from 1.
 */
package finddomain

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseViewModelFragment
import extensions.setOnClick as onClick
import app.core.parse.adapter
import app.core.parse.oneItemAdapterWithData
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentFindDomainBinding
import com.garmevia.dralarix.databinding.ItemDomainBinding
import com.garmevia.dralarix.databinding.ItemPopularDomainBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class FindDomainFragment : BaseViewModelFragment(R.layout.fragment_find_domain) {
    val binding by ViewBindingDelegate(FragmentFindDomainBinding::class.java, this)

    override val viewModel: ProfileViewModel by viewModel()

    /**
     * Holds the pending timer that swaps the loading hint; each showLoading call cancels or
     * replaces it.
     */
    private var loadingJob: Job? = null

    // The popular domain is selection index 0.
    private val popularAdapter by oneItemAdapterWithData<ItemPopularDomainBinding, String>(
        factory = ItemPopularDomainBinding::inflate,
        bind = { item ->
            val domainBinding = layoutDomain

            domainBinding.radioButton.setOnCheckedChangeListener(null)
            domainBinding.radioButton.isChecked = viewModel.selectedIndex.value == 0
            domainBinding.radioButton.isClickable = false
            domainBinding.tvPopular.visibility = View.VISIBLE
            domainBinding.tvDomain.text = item

            root.onClick {
                // Tapping the row sets the selection, because the radio button itself is made
                // unclickable.
                viewModel.selectedIndex.value = 0
            }
        }
    )

    // The other domains follow the popular one, so their selection index is shifted by one.
    private val domainAdapter by adapter<ItemDomainBinding, String>(
        inflate = ItemDomainBinding::inflate,
        bindWithPosition = { domain, position ->
            val index = position + 1

            radioButton.setOnCheckedChangeListener(null)
            radioButton.isChecked = viewModel.selectedIndex.value == index
            radioButton.isClickable = false
            tvPopular.visibility = View.GONE
            tvDomain.text = domain

            root.onClick {
                // For example, the list's second row (position 1) writes index 2.
                viewModel.selectedIndex.value = index
            }
        }
    )

    /**
     * The popular row comes first, so the overall row order matches the selectedIndex numbering.
     */
    private val concatAdapter = ConcatAdapter(popularAdapter, domainAdapter)

    override fun showLoading(loading: Boolean) {
        // Cancels any earlier timer so that its delayed text cannot overwrite the hint set below.
        loadingJob?.cancel()

        // The binding needs a live view, so without one this call changes nothing.
        if (view != null) {
            binding.placeholder.visibility = if (loading) View.VISIBLE else View.GONE
            binding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE

            if (loading) {
                binding.tvSearchHint.visibility = View.VISIBLE
                binding.tvSearchHint.text = getString(R.string.find_domain_hint_loading)
                loadingJob = viewLifecycleOwner.lifecycleScope.launch {
                    // If loading still runs after 15 seconds, the hint switches to the almost-done
                    // text; the job ends with the view lifecycle.
                    delay(15000)
                    binding.tvSearchHint.text = getString(R.string.find_domain_hint_loading_almost_done)
                }
                binding.errorContainer.visibility = View.GONE
                binding.containerSave.visibility = View.GONE
                binding.scrollView.visibility = View.GONE
            } else {
                binding.tvSearchHint.text = getString(R.string.find_domain_hint)
            }
        }
    }

    /**
     * Leaves the error container as the only one of these views that is visible.
     */
    override fun showErrorMessage(message: String) {
        binding.errorContainer.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        binding.placeholder.visibility = View.GONE
        binding.containerSave.visibility = View.GONE
        binding.tvSearchHint.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            with(toolbar) {
                // Mode 0 routes the navigation tap to the view model's onNavigationClick.
                setNavigationOnClickListener(ClickHandler(this@FindDomainFragment, 0))
                setOnMenuItemClickListener(HelpMenuListener(this@FindDomainFragment))
            }
            // Each text change is passed to applySearch.
            searchView.setOnTextChange(viewModel::applySearch)
            btnSave.onClick(viewModel::saveDomain)
        }

        with(viewModel) {
            domains.observe(viewLifecycleOwner) { newDomains ->
                with(binding) {
                    // This is true when at least one domain arrived; in that case the list shows
                    // and the search hint hides.
                    val newDomainEmpty = newDomains.isNotEmpty()

                    tvSearchHint.isVisible = !newDomainEmpty
                    scrollView.isVisible = newDomainEmpty
                    errorContainer.visibility = View.GONE
                    if (newDomainEmpty) {
                        // For example, [a, b, c] puts a in the popular row and [b, c] in the list
                        // as indices 1 and 2.
                        popularAdapter.data = newDomains.first()
                        // A single result submits an empty list, so stale rows from an earlier
                        // search are cleared.
                        if (newDomains.size > 1) {
                            domainAdapter.submitList(newDomains.subList(1, newDomains.size))
                        } else domainAdapter.submitList(emptyList())
                    }
                }
            }
            selection.observe(viewLifecycleOwner) {
                // The save container appears only while a selection exists.
                binding.containerSave.visibility = if (it == null) View.GONE else View.VISIBLE
                // Rebinds every list row so that each radio button re-reads selectedIndex.
                domainAdapter.notifyDataSetChanged()
            }
        }

        binding.content.adapter = concatAdapter
    }
}
