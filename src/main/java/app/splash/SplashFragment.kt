package app.splash

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.BaseViewModelFragment
import app.di4.AppModules.cacheModule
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

            // Without a token, the fragment waits 2000 ms and opens the login screen,
            // skipping settings and the store.
            if (StringUtils.isEmpty(viewModel.session.accessToken)) {
                delay(2000L)
                viewModel.productRepository.newRootScreen(viewModel.userRepository.auth.login)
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
                                viewModel.productRepository.newRootScreen(
                                    viewModel.userRepository.auth.shopDetail(viewModel.session.getPhone())
                                )
                            }
                            state.palette == null && !state.isPaletteCustom -> {
                                viewModel.productRepository.newRootScreen(
                                    viewModel.userRepository.auth.shopColors
                                )
                            }
                            else -> {
                                viewModel.productRepository.newRootScreen(
                                    viewModel.userRepository.mainScreen(null)
                                )
                            }
                        }
                    }
                    // Any fetch failure falls back to the login screen.
                    result.onFailure {
                        viewModel.productRepository.newRootScreen(viewModel.userRepository.auth.login)
                    }
                }
                return@launch
            }

            // Reached only when the cached store exists and has a palette or a custom palette.
            viewModel.productRepository.newRootScreen(viewModel.userRepository.mainScreen(null))
        }
    }
}
