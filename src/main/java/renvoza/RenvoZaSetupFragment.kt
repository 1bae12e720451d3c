/*
 * Shows a catalog's hero image and demo-products label from the view model's flows, and offers two
 * ways to start. The demo-products card sets the store's domain usage to USED_AT_SIGNUP, then
 * either opens the main screen as the new root or posts the error. The start-from-scratch card
 * opens the main screen without that update. Both taps wrap their work in startLoading and
 * stopLoading.
 */
package renvoza

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import extensions.setOnClick as onClick
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Merchant
import com.garmevia.dralarix.databinding.FragmentRenvoZaSetupBinding
import com.bumptech.glide.Glide
import app.analytics.Analytics
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

class RenvoZaSetupFragment() : BaseViewModelFragment(R.layout.fragment_auto_catalog_setup) {
  override val viewModel: RenvoZaViewModel by viewModel {
    // The "arg_catalog" argument becomes the RenvoZa constructor parameter; requireArguments
    // throws if the fragment has no arguments.
    parametersOf(requireArguments().get("arg_catalog"))
  }

  private val binding by ViewBindingDelegate(FragmentRenvoZaSetupBinding::class.java, this)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Because this is tied to the view's lifecycle, collection pauses below STARTED and ends when
    // the view is destroyed. The state flow delivers its current value first, and the label
    // collector below works the same way.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.heroImage.collectLatest { image ->
        Glide.with(binding.image).load(image).into(binding.image)
      }
    }

    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.addDemoProductsText.collectLatest { text ->
        binding.demoProductsTitle.text = text
      }
    }

    binding.demoProductsCard.onClick {
      // This runs in the view model's scope, so the request and navigation go on even if the view
      // is destroyed mid-call. stopLoading runs after both success and failure.
      viewModel.viewModelScope.launch {
        viewModel.startLoading()
        val result = viewModel.repository.updateStatus(Merchant.DomainUsage.USED_AT_SIGNUP)
        // The main screen opens and analytics is logged only after the status update succeeds.
        result.onSuccess {
          viewModel.productRepository.newRootScreen(viewModel.userRepository.mainScreen(null))
          Analytics.logEvent("selection", "auto_catalog", AnalyticsEvent.AUTO_CATALOG_SELECT_NEW)
        }
        result.onFailure { error -> viewModel.postError(error.message) }
        viewModel.stopLoading()
      }
    }
    binding.startFromScratchCard.onClick {
      viewModel.viewModelScope.launch {
        viewModel.startLoading()
        // No status update on this path; the main screen opens directly.
        viewModel.productRepository.newRootScreen(viewModel.userRepository.mainScreen(null))
        viewModel.stopLoading()
        // This logs the same event constant as the demo path, told apart by the "empty" value, and
        // here it is logged after loading stops.
        Analytics.logEvent("selection", "empty", AnalyticsEvent.AUTO_CATALOG_SELECT_NEW)
      }
    }
  }

  companion object
}
