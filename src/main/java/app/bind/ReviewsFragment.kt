/*
 * Binds the reviews screen to ConnectionViewModel. onViewCreated clears the status bar colour and
 * attaches listeners that launch view model coroutines or write view model state. It then starts
 * one collector per view model flow, and each collector writes values back into the views. The
 * helper listeners reach the view model through this fragment, so both switches act as inputs and
 * as displays of flow values.
 */
package app.bind

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.m0_2
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.setLightStatusBar
import extensions.setOnClick
import app.base.ViewUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentExtensionReviewsBinding
import viewbinding.ViewBindingDelegate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReviewsFragment : BaseViewModelFragment(
    R.layout.fragment_extension_reviews
) {

    // Resolved lazily from this fragment's view model store and its dependency scope
    override val viewModel: ConnectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        yu.a_2.a(
            ConnectionViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            m0_2.a(this),
            null
        )
    }
    val binding by ViewBindingDelegate(FragmentExtensionReviewsBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Transparent so whatever is drawn behind the status bar shows through; its icon style is
        // then driven by the setLightStatusBar calls below and in AppBarOffsetListener.
        activity?.window?.apply {
            statusBarColor = Color.TRANSPARENT
        }

        binding.apply {
            toolbar.apply {
                setNavigationOnClickListener(NavigationClickListener(fragment = this@ReviewsFragment))
                menu.findItem(R.id.delete)
                    .setOnMenuItemClickListener(DeleteMenuItemClickListener(fragment = this@ReviewsFragment))
            }

            connectButton.setOnClick {
                with(viewModel) {
                    viewModelScope.launch { reviewToggleCoroutine() }
                }
            }
            switchStatus.setOnClick {
                // The switch has already toggled here, so unchecked means the user turned it off;
                // it is re-checked at once and only switched off through
                // reviewFlagCoroutine(false) once the dialog is confirmed.
                if (!binding.switchStatus.isChecked) {
                    binding.switchStatus.isChecked = true
                    val title = getString(R.string.reviews_disable_title)
                    val description = getString(R.string.reviews_disable_description)
                    val confirm = getString(R.string.reviews_disable_confirm)

                    ViewUtils.showConfirmDialog(requireContext(), description, title, confirm) {
                        with(viewModel) {
                            viewModelScope.launch { reviewFlagCoroutine(false) }
                        }
                    }
                } else
                    with(viewModel) {
                        viewModelScope.launch { reviewFlagCoroutine(true) }
                    }
            }
            // The listener copies checks into autoPublish and the autoPublish collector writes
            // them back; CompoundButton ignores setChecked with an unchanged value, so this
            // doesn't loop.
            publicationManagementSwitch.setOnCheckedChangeListener(ConnectionSwitchListener(fragment = this@ReviewsFragment))
            // AppBarOffsetListener reads connected, so it only affects the status bar while
            // disconnected.
            appBar.addOnOffsetChangedListener(AppBarOffsetListener(fragment = this@ReviewsFragment))
        }

        with(viewModel) {
            m0_2.b(this@ReviewsFragment).c {
                // collectLatest cancels the previous block on a new value; null emissions are
                // skipped, leaving the frame as it was until a value arrives.
                nullableConnection.collectLatest { nullableConnection ->
                    if (nullableConnection != null) {
                        activity?.setLightStatusBar(nullableConnection)
                        binding.apply {
                            notConnectedFrame.isVisible = !nullableConnection
                        }
                    }
                }
            }
            m0_2.b(this@ReviewsFragment).c {
                // Also calls setLightStatusBar, so whichever of this and the nullableConnection
                // collector runs last decides the status bar style.
                connected.collectLatest { connected ->
                    activity?.setLightStatusBar(connected)
                    binding.apply {
                        statusAvailable.isVisible = connected
                        divider.isGone = !connected
                        toolbar.menu.findItem(R.id.delete).isVisible = connected
                    }
                }
            }
            m0_2.b(this@ReviewsFragment).c {
                // The status switch shows active; the click handler only requests changes through
                // reviewFlagCoroutine.
                active.collectLatest { active ->
                    binding.apply { switchStatus.isChecked = active }
                }
            }
            // Method references pass each emitted value straight to the view's setter.
            m0_2.b(this@ReviewsFragment).c { buttonText.collectLatest(binding.connectButton::setText) }

        }

        with(viewModel) {
            m0_2.b(this@ReviewsFragment).c { buttonColor.collectLatest(binding.connectButton::setBackgroundColor) }
            m0_2.b(this@ReviewsFragment).c { statusText.collectLatest(binding.tvStatus::setText) }
            m0_2.b(this@ReviewsFragment).c { autoPublish.collectLatest(binding.publicationManagementSwitch::setChecked) }
        }
    }

}
