/*
 * Hosts the pickup settings form. Its view model comes from Koin and is built from the "pickup"
 * argument. onViewCreated wires three things. Child result listeners take the results of the
 * dialogs and sheets opened from here. Click and text listeners turn user input into view-model
 * values. LiveData observers are bound to the view lifecycle and write state back into the binding
 * through small function classes. The two switch listeners are fields so that those observers can
 * detach and reattach the same instances while they set the switches in code.
 */
package app.pickup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import app.base.BaseViewModelFragment.ObserverAdapter
import app.base.ViewUtils
import extensions.setOnClick
import app.core.parse.InputLayoutUtils
import app.core.parse.setChildFragmentResultHandler
import app.core.parse.setChildFragmentResultListener
import app.input.mask.TimeMaskWatcher
import app.payment.PaymentProvider
import app.shop.DialogClickListener
import app.shop.HomeClickListener
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPickupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PickupFragment : BaseViewModelFragment(R.layout.fragment_pickup){

    var pickupEnabled: Boolean = false

    /**
     * The view model is resolved lazily. The "pickup" parcelable is its constructor parameter, and
     * it is null when the fragment has no arguments.
     */
    override val viewModel by viewModel<PaymentFilterViewModel>(null) {
        parametersOf(arguments?.getParcelable<Parcelable>("pickup"))
    }

    val binding: FragmentPickupBinding by ViewBindingDelegate(FragmentPickupBinding::class.java, this)

    /**
     * This listener is attached to switchEstimatedTime. SetEstimatedTimeEnabledLambda reattaches
     * this same instance after it sets the switch silently.
     */
    val paymentSwitchListener = EstimatedTimeToggleListener(this)

    /**
     * This listener is attached to statusSwitch, and UpdateAvailabilityLambda reattaches it after
     * each silent update.
     */
    val deliverySwitchListener = AdvancedToggleListener(this)

    /**
     * Each masked text change is stored in preparationTimeData, and SaveFunctionReference reads it
     * from there at save time.
     */
    val estimatedTimeWatcher = TimeMaskWatcher { viewModel.preparationTimeData.value = it }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A result without a Uri under "uri" is ignored, so nothing is shared.
        setChildFragmentResultListener("ShareQrCode") { _, resultBundle ->
            val uri = resultBundle["uri"] as? Uri
            if (uri != null) {
                Analytics.track(AnalyticsEvent.PICKUP_QR_ACCESSED, mapOf(
                    "activity_type" to ""
                ))
                val intent = Intent("android.intent.action.SEND")
                // Any extension other than pdf or png leaves the intent type unset.
                when (resultBundle.getString("extension")) {
                    "pdf" -> intent.setType("application/pdf")
                    "png" -> intent.setType("image/png")
                }
                intent.putExtra("android.intent.extra.STREAM", uri)
                // FLAG_GRANT_READ_URI_PERMISSION
                intent.addFlags(1)
                startActivity(Intent.createChooser(intent, getString(R.string.share)))
            }
        }
        // The result bundle is ignored; it opens the Dralarix Pay screen.
        setChildFragmentResultHandler("EnableDralarixPay") {
            val productRepository = viewModel.productRepository
            val userRepository = viewModel.userRepository
            productRepository.navigateTo(userRepository.store.payments.dralarixPay)
        }
        setChildFragmentResultListener("instruction_dialog", InstructionResultListener(this))
        // A null list leaves paymentItems unchanged, but an empty list replaces the current
        // selection.
        setChildFragmentResultListener("PaymentMethods") { _, result ->
            val selected = result.getParcelableArrayList<PaymentProvider>("selected")
            if (selected != null) {
                viewModel.paymentItems.value = selected
            }
        }
        // The QR button is shown only when an instruction already exists. The same flag chooses
        // the delete menu over the help menu below.
        binding.qrCode.setVisibility(if (viewModel.hasInstruction) View.VISIBLE else View.GONE)
        binding.toolbar.setNavigationOnClickListener(DialogClickListener(
            1,
            this
        ))
        if (viewModel.hasInstruction) {
            binding.toolbar.inflateMenu(R.menu.menu_delete)
        } else {
            binding.toolbar.inflateMenu(R.menu.menu_help)
        }
        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        // These listeners are attached before the observers below, which briefly detach them to
        // set the checked state silently.
        binding.statusSwitch.setOnCheckedChangeListener(deliverySwitchListener)
        binding.switchEstimatedTime.setOnCheckedChangeListener(paymentSwitchListener)
        binding.estimatedTime.getEditText()?.addTextChangedListener(estimatedTimeWatcher)
        // In this block, `it` is the instruction input layout.
        val it = binding.instruction
        InputLayoutUtils.markRequiredHint(it)
        val editText = it.getEditText()
        if (editText != null) {
            // The instruction is edited in a dialog, not inline
            editText.setFocusable(false)
            editText.setClickable(false)
            // A tap opens the instruction dialog with the current text, because typing into the
            // field is disabled.
            editText.setOnClick(ShowInstructionDialogLambda(binding, this))
        }
        val editText3 = it.getEditText()
        if (editText3 != null) {
            // The watcher is added to the same EditText, so dialog-written text still reaches
            // InstructionTextWatcher.
            editText3.addTextChangedListener(InstructionTextWatcher(this))
        }
        binding.qrCode.setOnClickListener(HomeClickListener(
            1,
            this
        ))
        binding.llAdvancedSettingsTitle.setOnClickListener(AdvancedSettingsClickListener(binding, this))
        val paymentMethodsEditText = binding.paymentMethods.getEditText()
        if (paymentMethodsEditText != null) {
            // The payment methods field is not focusable, so a tap opens the selection sheet
            // instead of the keyboard.
            paymentMethodsEditText.setFocusable(false)
            paymentMethodsEditText.setOnClick(ShowPaymentMethodsLambda(this))
        }
        // Save reads the current view-model values, validates them and only then saves.
        binding.save.setOnClick(SaveFunctionReference(
            viewModel
        ))
        // Every observer uses the view lifecycle owner, so updates stop when the view is destroyed
        // and resume when a new view is created.
        viewModel.showPreparationTime.observe(getViewLifecycleOwner(), ObserverAdapter(SetEstimatedTimeEnabledLambda(binding, this)))
        viewModel.instruction.observe(getViewLifecycleOwner(), ObserverAdapter(SetInstructionTextLambda(binding)))
        viewModel.preparationTime.observe(getViewLifecycleOwner(), ObserverAdapter(SetEstimatedTimeTextLambda(binding)))
        viewModel.isActive.observe(getViewLifecycleOwner(), ObserverAdapter(UpdateAvailabilityLambda(this)))
        viewModel.isFormValid.observe(getViewLifecycleOwner(), ObserverAdapter(SetSaveEnabledLambda(binding)))
        // After a save reports success, this event notifies the parent fragment and hides the
        // keyboard.
        viewModel.reloadEvent.observe(getViewLifecycleOwner(), ObserverAdapter(OnDeliveryCreatedLambda(this)))
        // Each exported file event opens the share dialog for that file.
        viewModel.exportFile.observe(getViewLifecycleOwner(), ObserverAdapter(ShowShareQrLambda(this)))
        viewModel.isSaving.observe(getViewLifecycleOwner(), ObserverAdapter(SavingProgressLambda(this)))
        val paymentLabel = viewModel.paymentLabel
        // Collection runs only while the fragment view is at least started.
        getViewLifecycleOwner().lifecycleScope.launchWhenStarted {
            // Each emitted label overwrites the text of the payment methods field.
            paymentLabel.collect { label ->
                ViewUtils.setInputText(binding.paymentMethods, label)
            }
        }
    }

    companion object
}
