package app.splash

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.BaseViewModelFragment
import app.core.di.cacheModule
import app.di4.onFailure
import app.di4.onSuccess
import org.koin.core.context.GlobalContext as KoinHolder
import com.garmevia.dralarix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.StringUtils

class SplashFragment : BaseViewModelFragment(R.layout.fragment_splash) {

    override val viewModel: SplashViewModel by viewModel()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reload the cache module so its definitions are created anew
        val module = cacheModule
        synchronized(KoinHolder) {
            // Unloading must come before the load below, so the old cache definitions are dropped
            // first.
            KoinHolder.get().unloadModules(listOf(module))
        }
        synchronized(KoinHolder) {
            KoinHolder.get().loadModules(listOf(module), true)
        }

        // The three refreshes finish in order before any destination is chosen.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.shopRepository.refreshSellerData()
            viewModel.shopRepository.refreshSellerCategories()
            viewModel.shopRepository.refreshCountryRules()

            // Without a token, the fragment waits 2000 ms and routes to splashDestination().route,
            // skipping settings and the store.
            if (StringUtils.isEmpty(viewModel.session.accessToken)) {
                delay(2000L)
                viewModel.productRepository.value = viewModel.userRepository.splashDestination().route
                return@launch
            }

            viewModel.settingsRepository.loadSettings()

            val store = viewModel.storeRepository.getCachedStore()
            // The store is fetched again when the cached one is missing, or has no palette and no
            // custom palette.
            if (SplashViewModel.isStoreMissing(store) || (store != null && store.palette == null && !store.isPaletteCustom)) {
                // This launch starts a new coroutine in the same scope. The outer one returns at
                // once, so only the fetch result sets the destination.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val result = viewModel.storeRepository.fetchStore()
                    result.onSuccess { state ->
                        when {
                            SplashViewModel.isStoreMissing(state) -> {
                                viewModel.productRepository.value =
                                    viewModel.userRepository.splashDestination()
                                        .destinationFor(viewModel.session.accessToken)
                            }
                            state.palette == null && !state.isPaletteCustom -> {
                                viewModel.productRepository.value =
                                    viewModel.userRepository.splashDestination().fallbackRoute
                            }
                            else -> {
                                viewModel.productRepository.value =
                                    viewModel.userRepository.defaultDestination(null)
                            }
                        }
                    }
                    // Any fetch failure falls back to splashDestination().route.
                    result.onFailure {
                        viewModel.productRepository.value = viewModel.userRepository.splashDestination().route
                    }
                }
                return@launch
            }

            // Reached only when the cached store exists and has a palette or a custom palette.
            viewModel.productRepository.value = viewModel.userRepository.defaultDestination(null)
        }
    }
}
