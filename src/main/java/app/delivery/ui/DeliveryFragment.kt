/*
 * Runs a delivery setup screen with a phone field, an address row, a list of delivery providers
 * with per-rate toggles, and info dialogs. User input goes straight to the view model: phone text,
 * address navigation and submit. One coroutine per view-model flow, tied to the view lifecycle,
 * pushes state back into the views through collector helpers. Provider rows are bound by
 * ProviderItemBinder, which reads and writes the view model's rateStates. The deliveryInfo field
 * is filled from the banners flow and stays null until its first emission.
 */
package app.delivery.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import extensions.setOnClick as onClick
import base.showConfirmDialog
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SDeliveryInfo
import com.garmevia.dralarix.databinding.FragmentDeliveryDralarixDeliveryBinding
import com.garmevia.dralarix.databinding.ItemSDeliveryProviderBinding
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import infodialog.DeliveryInfoDialog
import app.input.mask.MaskTextWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.parse.adapter
import app.core.parse.setupClearError as defaultSetup
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewbinding.ViewBindingDelegate

class DeliveryFragment : BaseViewModelFragment(R.layout.fragment_delivery_dralarix_delivery) {

    companion object {
        /**
         * Switches the screen to its empty state: shows the state area, hides the loading and
         * provider views and puts msg in the empty text.
         */
        fun showEmptyState(
            frag: DeliveryFragment,
            msg: String,
        ) {
            with(frag) {
                showContentStates()
                binding.stateLoading.isVisible = false
                binding.stateProviders.isVisible = false
                binding.stateEmpty.isVisible = true
                binding.emptyViewText.text = msg
            }
        }
    }

    val binding: FragmentDeliveryDralarixDeliveryBinding by ViewBindingDelegate(
        FragmentDeliveryDralarixDeliveryBinding::class.java,
        this
    )
    override val viewModel: PhoneLoginViewModel by viewModel()
    var helper: MaskTextWatcher? = null
    var deliveryInfo: SDeliveryInfo? = null

    /**
     * Lazily created adapter for the provider list; each row is bound by a ProviderItemBinder that
     * holds this fragment.
     */
    val providerAdapter by adapter(ItemSDeliveryProviderBinding::inflate, bind = ProviderItemBinder(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.statusBarColor = Color.TRANSPARENT

        with(binding) {
            toolbar.setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
            // Any menu item closes the screen the same way the back arrow does; returning true
            // marks the click as handled.
            toolbar.setOnMenuItemClickListener {
                parentFragmentManager.popBackStack()
                true
            }
            rvProviders.adapter = providerAdapter

            // Reads deliveryInfo at click time, so the dialog shows whatever the banners flow last
            // delivered; a null info or description gives empty text and empty lists.
            dralarixDeliveryAbout.onClick {
                val info = deliveryInfo
                DeliveryInfoDialog.newInstance(
                    title = info?.description?.title ?: "",
                    message = info?.description?.description ?: "",
                    checks = info?.description?.checkboxArray.orEmpty(),
                    grays = info?.description?.grayboxArray.orEmpty(),
                ).show(childFragmentManager, "pay_about")
            }

            addressContainer.onClick {
                // With no address yet the user goes straight on; once one exists, navigation waits
                // for the positive button of a confirm dialog.
                if (viewModel.addressText.value.isBlank()) {
                    viewModel.navigateToNext()
                } else {
                    requireContext().showConfirmDialog(
                        msg = getString(R.string.s_delivery_pickup_change_msg),
                        title = getString(R.string.s_delivery_pickup_change_title),
                        positive = getString(R.string.continue_btn)
                    ) {
                        viewModel.navigateToNext()
                    }
                }
            }

            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
                val total = layout.totalScrollRange
                // The offset runs from 0 when expanded down to -total when collapsed, so the
                // toolbar alpha goes from 1 to 0.6. For example, total 200 and offset -100 give
                // -0.5 and alpha 0.8. The total > 0 check avoids dividing by zero when nothing can
                // scroll.
                if (total > 0) {
                    val progex = offset.toFloat() / total.toFloat()
                    val progress = 1f + (progex * 0.4f)
                    toolbar.alpha = progress
                }
            })

            // Every text change sends the whole current string, not just the change, to the view
            // model.
            tilPhoneNumber.editText?.doAfterTextChanged { text ->
                val num = text.toString()
                viewModel.setPhoneNumber(num)
            }
            // Marks the address title as required with a red asterisk
            tvAddressTitle.text = SpannableStringBuilder()
                .let {
                    val ast = "*"
                    val orig = tvAddressTitle.text
                    it.append(orig)
                    // Appends only when the text does not already begin with '*'. The span then
                    // covers just the appended ' *', so a 7-character title gets a span from 7 to
                    // 9.
                    if (orig?.firstOrNull() != ast[0]) {
                        val spo = ForegroundColorSpan(Color.parseColor("#E84060"))
                        val start = it.length
                        it.append(" $ast")
                        val flags = Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        it.setSpan(spo, start, it.length, flags)
                    }
                    SpannedString(it)
                }
            tilPhoneNumber.defaultSetup()

            btnDone.onClick {
                viewModel.submit()
            }

            nvUpdateAddress.onClick {
                viewModel.navigateToNext()
            }
        }

        // Each flow gets its own coroutine in the view lifecycle scope, which pauses while the
        // view is below STARTED and is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            VisibilityCollector(viewModel.locationMissing, this@DeliveryFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            MaskCollector(viewModel.phoneValidity, this@DeliveryFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            AddressCollector(viewModel.addressText, this@DeliveryFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            FlagsCollector(viewModel.bannerLogos, this@DeliveryFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            DeliveryStateCollector(viewModel.state, this@DeliveryFragment).collectStates()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.banners.collect { info ->
                deliveryInfo = info
                binding.dralarixDeliveryAbout.isVisible = info?.description != null
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each new rates list replaces the provider rows through the list adapter's diffing.
            viewModel.rates.collect { providerAdapter.submitList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            DisableItemCollector(viewModel.hasEnabledRates, this@DeliveryFragment).collectDisable()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            EnableItemCollector(viewModel.allRatesEnabled, this@DeliveryFragment).collectEnable()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            MessageCollector(viewModel.phoneResult, this@DeliveryFragment).collect()
        }

        // Runs in the view model's scope, not the view's, so it is not cancelled when the view is
        // destroyed, and a new one starts each time onViewCreated runs.
        viewModel.viewModelScope.launch { CollectRatesCoroutine(viewModel).execute() }
    }

    /**
     * Reveals the state container and its divider; the empty state calls this before choosing
     * which child to show.
     */
    fun showContentStates() {
        with(binding) {
            states.isVisible = true
            divider.isVisible = true
        }
    }
}
