/*
 * Shows one order's delivery in a bottom sheet driven by a view model that is keyed by the order
 * id given to newInstance. Each piece of view model state gets its own collector or observer tied
 * to the view lifecycle. Each collector writes one part of the sheet: status text, colour and
 * weight, subtitle, provider row, detail rows and button visibility. Buttons call back into the
 * view model to request delivery or fetch a waybill label, or they open or copy the tracking link,
 * and the slot line hands off to DateTimePickerLauncher.
 */
package app.delivery.ui2

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import extensions.setOnClick as onClick
import app.base.ViewUtils.copyToClipboard
import app.base.ViewUtils.showSnackbar
import app.core.parse.adapter
import app.core.parse.FragmentUtils
import bundles.BundleFactory
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogOrderSDeliveryBinding
import com.garmevia.dralarix.databinding.ItemOrderDetailInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import browser.LinkOpener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

class OrderDeliveryFragment : BottomSheetDialogFragment() {

    val binding by ViewBindingDelegate(DialogOrderSDeliveryBinding::class.java, this)
    /**
     * Koin builds the view model with the id from the arguments, so newInstance(42) stores 42
     * under order_id and parametersOf passes 42 on. getLong gives 0 if the key is absent, and
     * requireArguments throws when there are no arguments.
     */
    val viewModel: OrderTrackingViewModel by viewModel {
        parametersOf(requireArguments().getLong("order_id"))
    }

    /**
     * Each detail row comes from a pair whose first part fills title and whose second fills value,
     * so ("Weight", "2 kg") shows that label beside that amount.
     */
    val adapter by adapter<ItemOrderDetailInfoBinding, Pair<String, String>>(
        ItemOrderDetailInfoBinding::inflate,
        bind = { (first, second) ->
            title.text = first
            value.text = second
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_order_s_delivery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvInfo.adapter = adapter
        binding.btnRequest.onClick {
            // viewModelScope rather than the view's scope keeps the request running after the
            // sheet closes, until the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.requestDelivery()
            }
        }
        // The pickup date and time line opens the picker of the offered slots.
        binding.subtitleText.onClick(DateTimePickerLauncher(this))
        binding.btnTrack.onClick {
            Analytics.logEvent(AnalyticsEvent.shopboxodelivery_track_order_pressed, emptyMap())
            // The link is read from trackingUrl at click time, so it opens whatever the view model
            // holds at that moment.
            LinkOpener().open(
                Uri.parse(viewModel.trackingUrl.value),
                requireActivity()
            )
        }
        binding.btnCopyLink.onClick {
            copyToClipboard(requireContext(), viewModel.trackingUrl.value)
        }
        binding.btnPrintWaybill.onClick {
            // The download runs on the IO dispatcher, and its file reaches the sheet through the
            // labelFileResult collector below rather than as a return value.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.downloadLabel()
            }
        }
        // Each launchWhenStarted block suspends while the view is below STARTED and is cancelled
        // when the view is destroyed, so a new view starts fresh collectors.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A shipment result whose content has not already been taken goes to the opener under
            // "order_s_delivery" (OrderDeliveryCollector), and the sheet closes.
            OrderDeliveryCollector(viewModel.shipmentResult, this@OrderDeliveryFragment).collectValues()
        }
        // Tied to viewLifecycleOwner, so the observer goes away with the view.
        viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { message ->
                showSnackbar(
                    this,
                    message,
                    R.color.error,
                    R.color.white
                ).show()
            }
        }
        // Label file prepared for printing
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            WaybillFileCollector(viewModel.labelFileResult, this@OrderDeliveryFragment).collectValues()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.waybillAvailableFlow.collect { isAvailable: Boolean ->
                binding.btnPrintWaybill.isVisible = isAvailable
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.statusDisplayFlow.collect { statusText: String? ->
                binding.statusValueText.text = statusText
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.statusColorFlow.collect { color: Int ->
                binding.statusValueText.setTextColor(color)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Bold marks a mismatched status, and a later false resets the type to normal.
            viewModel.statusLabelFlow.collect { isMismatched: Boolean ->
                binding.statusValueText.setTypeface(
                    null,
                    if (isMismatched) Typeface.BOLD else Typeface.NORMAL
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.subtitleFlow.collect { subtitleText: String? ->
                binding.subtitleText.text = subtitleText
                // Blank (spaces) until a slot is picked: the line then reads its hint.
                if (subtitleText.isNullOrBlank()) binding.subtitleText.text = null
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.deliveryProviderFlow.collect { providerName: String? ->
                binding.tvProvider.text = providerName
                // Both null and an empty name hide the whole provider row.
                binding.deliveryInfoRow.isVisible = !providerName.isNullOrEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.deliveryProviderLogoFlow.collect { logoUrl: String? ->
                binding.ivProviderLogo.isVisible = !logoUrl.isNullOrEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The logo flow is collected twice, once above for visibility and once here by
            // ImageCollector in its own coroutine.
            ImageCollector(viewModel.deliveryProviderLogoFlow, this@OrderDeliveryFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.detailRowsFlow.collect { rows: List<Pair<String, String>> ->
                adapter.submitList(rows)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The request button is visible only while canRetryFlow says true.
            viewModel.canRetryFlow.collect { canRetry: Boolean ->
                binding.btnRequest.isVisible = canRetry
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // This collects the flow without acting on each value.
            viewModel.trackingUrl.collect()
        }
        FragmentUtils.expandBottomSheet(this)
    }

    companion object {
        /**
         * This is the way to build the sheet with order_id set, which the view model lookup reads.
         */
        fun newInstance(orderId: Long): OrderDeliveryFragment {
            val fragment = OrderDeliveryFragment()
            fragment.arguments = BundleFactory.create(
                "order_id" to orderId
            )
            return fragment
        }
    }
}
