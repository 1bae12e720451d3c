/*
 * Shows the store's delivery-type cards (custom delivery, pickup, table ordering) and shows or
 * hides each one from view-model LiveData. Each card's button navigates through the product
 * repository to a route taken from the user repository's store. A parent "delivery_method_created"
 * result opens a pickup QR dialog in the child manager. That dialog's "DownloadQrCode" result,
 * when it carries a method type, reloads PDF documents, and an "EnableDralarixPay" child result
 * opens the payments route. Three flows, collected while the view is started, drive the Dralarix
 * delivery card's visibility, a one-time event that opens the pay-enabling dialog, and a row of
 * provider logos.
 */
package app.dralarix.delivery

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import extensions.setOnClick as onClick
import app.core.parse.setChildFragmentResultHandler
import app.qrcode.EnableDralarixPayDialog
import app.qrcode.PickupQrCodeDialog
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.TypeCardView
import com.garmevia.dralarix.databinding.FragmentDeliveryTypeBinding
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeliveryTypeFragment : BaseViewModelFragment(R.layout.fragment_delivery_type) {
    override val viewModel: DeliveryViewModel by viewModel()
    val binding by ViewBindingDelegate(FragmentDeliveryTypeBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reload runs only when the result bundle holds a non-null "method_type". It is
        // launched in the view model's scope, so it is not tied to this view's lifecycle.
        setChildFragmentResultHandler("DownloadQrCode") {
            if (this.getString("method_type", null) != null) {
                viewModel.viewModelScope.launch {
                    viewModel.loadPdfDocuments()
                }
            }
        }
        setChildFragmentResultHandler("EnableDralarixPay") {
            viewModel.productRepository.navigateTo(viewModel.userRepository.store.payments.dralarixPay)
        }
        parentFragmentManager.setFragmentResultListener(
            "delivery_method_created",
            viewLifecycleOwner
        ) { _, bundle ->
            val methodType = bundle.getString("delivery_method_created_key", null)
            // A missing key yields null and no dialog opens. Otherwise the received type is passed
            // on as "method_type", together with the fixed pickup name, title and description
            // strings.
            methodType?.let {
                val name = getString(R.string.pickup)
                val title = getString(R.string.pickup_qr_code)
                val desc = getString(R.string.generate_unique_qr_code)
                val fragment = PickupQrCodeDialog().apply {
                    arguments = bundleOf(
                        "qr_name" to name,
                        "qr_title" to title,
                        "qr_desc" to desc,
                        "method_type" to methodType
                    )
                }
                // The dialog is shown in childFragmentManager, so its "DownloadQrCode" result
                // reaches the child handler registered above.
                fragment.show(
                    childFragmentManager,
                    "qr_code_dialog"
                )
            }
        }


        // The toolbar's navigation click only hides the keyboard; nothing here navigates back.
        binding.toolbar.setNavigationOnClickListener { hideKeyboard() }

        binding.deliveryCard.setOnButtonClick {
            viewModel.productRepository.navigateTo(
                viewModel.userRepository.store.delivery.deliveryForm(null, false)
            )
        }

        binding.deliveryCard.setButtonStyle(TypeCardView.ButtonStyle.TRANSPARENT)
        binding.pickupCard.setOnButtonClick {
            viewModel.productRepository.navigateTo(
                viewModel.userRepository.store.delivery.deliveryFormEdit(
                    null
                )
            )
        }
        binding.pickupCard.setButtonStyle(TypeCardView.ButtonStyle.TRANSPARENT)
        binding.tableOrderingCard.setOnButtonClick {
            viewModel.productRepository.navigateTo(viewModel.userRepository.store.delivery.tableOrdering())
        }
        binding.tableOrderingCard.setButtonStyle(TypeCardView.ButtonStyle.TRANSPARENT)

        binding.btnConnect.onClick {
            viewModel.loadState()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.visibilityFlow.collectLatest { isVisible ->
                binding.cardDralarixDelivery.isVisible = isVisible
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // getContentIfNotHandled hands out each event's content once, so the dialog is not
            // shown again when the same event is collected a second time. Its "from" value is
            // forwarded as an argument.
            viewModel.uiState.collectLatest { event ->
                event.getContentIfNotHandled()?.let { from ->
                    val dialog = EnableDralarixPayDialog().apply {
                        arguments = bundleOf("from" to from)
                    }
                    dialog.show(
                        childFragmentManager,
                        "enable_dralarix_pay"
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sliderLogos.collectLatest {
                // The container is cleared first, so each emission replaces the logos instead of
                // adding to them. For example, a list of three URLs ends as three 80×36 dp image
                // views, each loaded by Glide.
                binding.flexProviders.removeAllViews()
                it.forEach {
                    val imageView = ImageView(requireContext())
                    imageView.layoutParams = FlexboxLayout.LayoutParams(
                        ViewUtils.dpToPx(80),
                        ViewUtils.dpToPx(36)
                    )
                    binding.flexProviders.addView(imageView)
                    Glide.with(imageView)
                        .load(it)
                        .into(imageView)
                }
            }
        }
        // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on the next onViewCreated.
        viewModel.customDeliveryEnabled.observe(viewLifecycleOwner) { visible ->
            binding.deliveryCard.isVisible = visible
        }
        viewModel.pickupEnabled.observe(viewLifecycleOwner) { visible ->
            binding.pickupCard.isVisible = visible
        }
        viewModel.tableOrderingEnabled.observe(viewLifecycleOwner) { visible ->
            binding.tableOrderingCard.isVisible = visible
        }
    }

}
