/*
 * Store settings screen: shows the store link, the open/closed switch and the custom-domain card,
 * and sends edits to StoreSettingsViewModel. State flows are collected by helper collectors while
 * the view is started, and one-shot LiveData events become dialogs or a link launch through the
 * observer classes. The open switch either warns about custom domains first or goes straight to
 * the open-after dialog, whose result StoreSettingsFragmentResultListener applies. Code here that
 * changes the switch detaches onSwitchChangedListener first and reattaches it afterwards, so
 * programmatic updates do not reopen these dialogs.
 */
package app.onlinestore

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import app.base.BaseViewModelFragment.ObserverAdapter
import app.base.setOnDebouncedClickListener as setSafeClickListener
import app.core.parse.setChildFragmentResultListener
import app.modifier.edit.ModifierDialogClickListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.BusinessDay
import com.garmevia.dralarix.data.model.BusinessHourBundle
import com.garmevia.dralarix.databinding.FragmentOnlineStoreBinding
import dialogs.OpenAfterDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class StoreSettingsFragment :
    BaseViewModelFragment(R.layout.fragment_online_store) {

    override val viewModel: StoreSettingsViewModel by viewModel()
    val binding: FragmentOnlineStoreBinding by ViewBindingDelegate(FragmentOnlineStoreBinding::class.java, this)

    var isFirstOpen = true

    /**
     * Public so the collectors and the result listener can reattach it. With custom domains (a
     * null value counts as none) the user is warned first; otherwise the open-after dialog opens
     * with the new checked value.
     */
    val onSwitchChangedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (viewModel.hasCustomDomains.value == true) {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.dialog_online_store_open_title))
                .setMessage(getString(R.string.dialog_online_store_open_text))
                .setNegativeButton(R.string.cancel, ConfirmDisableClickListener(this, isChecked))
                .setPositiveButton(R.string.button_open, OpenBusinessHoursClickListener(this))
                .show()
        } else {
            showSaveConfirmDialog(isChecked)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The save button only opens a confirmation; its positive button is handled by
        // ModifierDialogClickListener.
        binding.save.setSafeClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.dialog_confirm_change_url))
                .setMessage(getString(R.string.dialog_confirm_change_url_text))
                .setNegativeButton(R.string.cancel, CancelOrderDismissListener())
                .setPositiveButton(
                    R.string.dialog_confirm_change_url_yes,
                    ModifierDialogClickListener(this, 1)
                )
                .show()
        }
        binding.storeLink.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit overwrites mutableSlug with the full current text.
                viewModel.mutableSlug.value = s.toString()
            }
        })
        binding.cardCustomDomain.setSafeClickListener {
            val viewModel = viewModel
            val state = viewModel.subscriptionState.value
            // A null subscription state counts as not pro and leads to the upgrade path.
            if (state?.isProPlanActive == true) {
                // The result listener is registered before navigating so a result from the domain
                // screen already has a receiver.
                viewModel.productRepository.setResultListener(
                    "domain_configuration",
                    UnitResultCallback(viewModel)
                )
                viewModel.productRepository.navigateTo(viewModel.userRepository.store.domains.findDomain)
            } else {
                viewModel.upgradeToPro()
            }
        }
        val combinedState = viewModel.combinedState
        // Each collector runs in its own coroutine, which launchWhenStarted suspends while the
        // view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            EnabledStateCollector(combinedState, this@StoreSettingsFragment).collect()
        }
        val uiState = viewModel.uiState
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            StoreSettingsStateCollector(uiState, this@StoreSettingsFragment).collect()
        }
        val businessHoursState = viewModel.businessHoursState
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            businessHoursState.collectLatest {
                // Both this block and StoreSettingsStateCollector write the status text, so
                // whichever emits later decides what is shown.
                binding.available.setOnCheckedChangeListener(null)
                binding.available.setTextColor(it.availableColor)
                binding.status.setText(it.statusString)
                binding.available.setOnCheckedChangeListener(onSwitchChangedListener)
            }
        }
        // ObserverAdapter wraps the function-type observers so they can serve as LiveData
        // observers.
        viewModel.mutableDomainEvent.observe(viewLifecycleOwner, ObserverAdapter(StoreSlugUpdatedObserver(this)))
        viewModel.mutableDomainMessage.observe(viewLifecycleOwner, ObserverAdapter(StoreSlugErrorObserver(this)))
        viewModel.message.observe(viewLifecycleOwner, ObserverAdapter(StoreLinkOpenObserver(this)))
        viewModel.refresh.observe(viewLifecycleOwner, ObserverAdapter(DomainSetupObserver(this)))
        // An observer keeps the mapped value current, which the switch and the close-store sheet read.
        viewModel.hasCustomDomains.observe(viewLifecycleOwner) {}
        val storeOpenEvents = viewModel.storeOpenEvents
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each link's event is taken once, so a screen shown again does not tap the custom-domain card again.
            ClickableStateObserver(storeOpenEvents.filter { it.getContentIfNotHandled() != null }, this@StoreSettingsFragment).observe()
        }
        // Logged each time the view is created.
        Analytics.log(AnalyticsEvent.seller_online_store_view, emptyMap())
    }

    /**
     * Shows the open-after dialog and handles its result.
     */
    fun showSaveConfirmDialog(followBusinessHours: Boolean) {
        // A new listener carrying this call's switch value is registered under the key before
        // every show.
        setChildFragmentResultListener("open_after_dialog", StoreSettingsFragmentResultListener(this, followBusinessHours))
        OpenAfterDialog.newInstance(
            BusinessHourBundle(isFirstOpen, viewModel.hasCustomDomains.value == true, viewModel.mutableCustomDomains.value?.filterIsInstance<BusinessDay>())
        ).show(childFragmentManager, null)
    }
}
