/*
 * Lazily resolves a DefaultConfig view model through Koin for this fragment, exposing it as the
 * base view model and taking the page URL from its text.
 */
package app.config

import app.base.AppViewModel
import app.base.WebViewFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ProductViewModelHost : WebViewFragment() {

    /**
     * NONE skips synchronization, so the first read must happen on a single thread.
     */
    private val viewModelDelegate: DefaultConfig by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            DefaultConfig::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    override val viewModel: AppViewModel get() = viewModelDelegate

    override fun getUrl(): String = viewModelDelegate.text
}
