/*
 * Shows the store's extensions in one RecyclerView whose ConcatAdapter always holds the extension
 * rows and, while showEmptyFlow is true, an add-extension button appended after them. The adapters
 * are built in init, before any view exists, and attached in onViewCreated. Three view-model flows
 * are collected while the view lifecycle is started: the list drives the rows and empty-state
 * views, hasExtensionsFlow drives emptyAdd, and showEmptyFlow adds or removes the button. Row
 * switches toggle connection through the view model, while row taps and the button navigate via
 * productRepository.
 */
package app.extensions2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import app.base.BaseViewModelFragment.ObserverAdapter
import extensions.setOnClick as onClick
import app.core.parse.ExtensionAdapter
import app.core.parse.oneItemAdapter
import app.core.parse.simpleAdapter
import app.fragment.factory.DiscountDetailFactory
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentExtensionListBinding
import com.garmevia.dralarix.databinding.ItemButtonAddBinding
import com.garmevia.dralarix.databinding.ItemExtensionBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.extensions.model.Extension
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.LazyValue
import viewbinding.ViewBindingDelegate

class ExtensionListFragment : BaseViewModelFragment(R.layout.fragment_extension_list) {
    /**
     * Left public because NavigateBackListener reads its repositories through the fragment.
     */
    override val viewModel: ExtensionsViewModel by viewModel()

    val binding by ViewBindingDelegate(FragmentExtensionListBinding::class.java, this)
    private val extensionAdapter: LazyValue<ExtensionAdapter<Extension, *>>
    private val statusAdapter: LazyValue<out RecyclerView.Adapter<*>>
    private val concatAdapter: ConcatAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { viewModel.clearData() }

        binding.rvExtensions.adapter = concatAdapter

        binding.refreshLayout.setOnRefreshListener(DiscountDetailFactory(this))

        // Opens the same extensions explore destination as the add button in statusAdapter.
        binding.emptyAdd.setOnButtonClickListener(NavigateBackListener(this))

        viewModel.also { viewModel ->
            val productFlow = viewModel.extensionsFlow
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                productFlow.collectLatest {
                    // emptyAdd visibility is also written by the hasExtensionsFlow collector, so
                    // whichever emits last decides it.
                    binding.emptyAdd.setEmptyVisible(it.isEmpty())

                    binding.emptyImage.visibility =
                        if (it.isEmpty()) View.VISIBLE
                        else View.GONE

                    binding.refreshLayout.visibility =
                        if (it.isEmpty()) View.GONE
                        else View.VISIBLE

                    // Items are replaced without any diff, so every row is rebound on each
                    // emission.
                    extensionAdapter.value.items = it
                    extensionAdapter.value.notifyDataSetChanged()
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.hasExtensionsFlow.collectLatest {
                    binding.emptyAdd.visibility = if (it) View.VISIBLE else View.GONE
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.showEmptyFlow.collectLatest {
                    // statusAdapter.value is the same instance each time, so add and remove act on
                    // one adapter placed after the rows.
                    if (it) concatAdapter.addAdapter(statusAdapter.value)
                    else concatAdapter.removeAdapter(statusAdapter.value)
                }
            }

            viewModel.statusLiveData.observe(viewLifecycleOwner, ObserverAdapter {
                // Posting runs ExtensionListVisibility on the refresh layout's UI queue, after the
                // current pending view work.
                binding.refreshLayout.post(ExtensionListVisibility(this, it))
            })
        }
    }

    init {
        extensionAdapter = simpleAdapter({ extension: Extension ->
            icon.setImageResource(extension.icon)
            name.text = extension.description
            // A recycled row still carries the previous extension's listener, and setting
            // isChecked with it attached would toggle the wrong extension.
            switchStatus.setOnCheckedChangeListener(null)
            switchStatus.isChecked = extension.isConnected

            switchStatus.setOnCheckedChangeListener { _, isChecked ->
                if (extension.isConnected != isChecked) {
                    with(viewModel) {
                        // viewModelScope keeps the toggle running even if the fragment's view is
                        // destroyed first.
                        viewModelScope.launch {
                            ExtensionToggleLambda(this@with, extension, isChecked)()
                        }
                    }
                }
            }

            root.onClick {
                when (extension.type) {
                    Extension.ExtensionType.GOOGLE_ANALYTICS -> {
                        with(viewModel) {
                            productRepository.navigateTo(userRepository.store.extensions.googleExtension)
                        }
                    }

                    Extension.ExtensionType.META_PIXEL -> {
                        with(viewModel) {
                            productRepository.navigateTo(userRepository.store.extensions.metaPixel)
                        }
                    }

                    Extension.ExtensionType.PRODUCT_REVIEW -> {
                        with(viewModel) {
                            productRepository.navigateTo(userRepository.store.extensions.reviews.extensionsReviews)
                        }
                    }

                    // Unknown extensions have no destination, so tapping them does nothing.
                    Extension.ExtensionType.UNKNOWN -> Unit
                }
            }
        },
            inflate = ItemExtensionBinding::inflate)

        // oneItemAdapter shows a single row, holding only the add button.
        statusAdapter = oneItemAdapter({
            val text = getString(R.string.add_extension)
            addButton.text = text
            addButton.onClick {
                with(viewModel) {
                    productRepository.navigateTo(userRepository.store.extensions.extensionsExplore)
                }
            }
        },
            inflate = ItemButtonAddBinding::inflate)

        // Reading .value creates the row adapter now, so the concat adapter starts with only the
        // rows and no button.
        concatAdapter = ConcatAdapter(extensionAdapter.value)
    }
}
