/*
 * Shows extensions in a recycler view and sends each card's button to the screen for that
 * extension's type. The view model's extension flow feeds the adapter's list, and a click on the
 * toolbar's navigation icon clears the view model's data. Item bindings come from a custom
 * inflater object. The view model is created lazily on first access, with no thread
 * synchronization, so first use is expected on one thread.
 */
package app.extensions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.m0_2
import app.base.BaseViewModelFragment
import app.core.parse.adapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentExtensionExploreBinding
import com.garmevia.dralarix.databinding.ItemExtensionExploreBinding
import app.extensions.model.Extension
import app.extensions.model.Extension.ExtensionType
import kotlinx.coroutines.flow.collectLatest
import viewbinding.ViewBindingDelegate

class ExtensionExploreFragment : BaseViewModelFragment(R.layout.fragment_extension_explore) {

    /**
     * Inflates an item row without attaching it, then adds it to root by hand only when attach is
     * true; in that case root must be non-null or the !! throws.
     */
    private object InflateFunction : (LayoutInflater, ViewGroup?, Boolean) -> ItemExtensionExploreBinding {
        override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attach: Boolean): ItemExtensionExploreBinding {
            val view = inflater.inflate(R.layout.item_extension_explore, root, false)
            if (attach) {
                root!!.addView(view)
            }
            return ItemExtensionExploreBinding.bind(view)
        }
    }

    // Resolved from this fragment's own view model store and DI scope
    override val viewModel: ExtensionExploreViewModel by lazy(LazyThreadSafetyMode.NONE) {
        yu.a_2.a(
            ExtensionExploreViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            m0_2.a(this),
            null,
        )
    }
    private val binding by ViewBindingDelegate(FragmentExtensionExploreBinding::class.java, this)

    /**
     * Binds each extension to its row: the button click looks up screens from the user repository
     * store when pressed, then the card gets the extension's icon, title and description.
     */
    private val extensionAdapter by adapter(InflateFunction) { extension: Extension ->
        card.setOnButtonClick {
            // Each extension type opens its own screen; an unknown one opens nothing.
            val screens = viewModel.userRepository.store.extensions
            when (extension.type) {

                ExtensionType.GOOGLE_ANALYTICS -> viewModel.productRepository.navigateTo(screens.googleExtension)

                ExtensionType.META_PIXEL -> viewModel.productRepository.navigateTo(screens.metaPixel)

                ExtensionType.PRODUCT_REVIEW -> viewModel.productRepository.navigateTo(screens.reviews.extensionsReviews)

                ExtensionType.UNKNOWN -> Unit
            }
        }

        card.setIcon(extension.icon)
        card.setTitle(extension.title)
        card.setDescription(extension.description)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            viewModel.clearData()
        }

        binding.rvExtensions.setAdapter(extensionAdapter)

        m0_2.b(viewLifecycleOwner).c {
            // With collectLatest, a newer list cancels handling of an older one still in progress,
            // so the adapter ends up holding the latest emission.
            viewModel.extensionsFlow.collectLatest { items ->
                extensionAdapter.submitList(items)
            }
        }
    }
}
