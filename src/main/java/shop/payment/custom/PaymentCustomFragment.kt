/*
 * Shows and edits one custom payment method whose title, instructions, active and new states and
 * save ability arrive as flows from PaymentMethodViewModel, which is built from the
 * "custom_payment" fragment argument. Each flow is collected only while the view is started and
 * pushed into the bound views. User actions go back to the view model: saving sends the current
 * field texts, and the switch and delete confirmation go through listener objects given this
 * fragment. Instruction edits come back from a child dialog through the "instruction_dialog"
 * result listener.
 */
package shop.payment.custom

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModelFragment
import app.base.setTextSilently as bind
import extensions.setOnClick as onClick
import extensions.text
import viewbinding.ViewBindingDelegate as FragmentViewBindingDelegate
import app.productedit.FragmentActionHandler
import app.core.parse.setChildFragmentResultListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPaymentCustomBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaymentCustomFragment : BaseViewModelFragment(R.layout.fragment_payment_custom) {

    override val viewModel: PaymentMethodViewModel by viewModel {
        // requireArguments throws if the fragment was created without arguments, so callers must
        // always supply the "custom_payment" entry.
        parametersOf(requireArguments().get("custom_payment"))
    }
    val binding by FragmentViewBindingDelegate(FragmentPaymentCustomBinding::class.java, this)

    /**
     * Held as one instance so the switch can be detached and reattached with the same listener on
     * every active-state update.
     */
    private val switchListener = ActiveToggleListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listens on the child fragment manager, which is where the instruction dialog below is
        // shown.
        setChildFragmentResultListener("instruction_dialog", InstructionResultListener(this))

        binding.toolbar.setNavigationOnClickListener {
            // This resolves to the member findNavController declared below, not the navigation
            // extension, so going up uses UpNavigator.
            findNavController().navigateUp()
        }
        binding.toolbar.inflateMenu(R.menu.menu_help)
        binding.toolbar.setOnMenuItemClickListener(FragmentActionHandler(this))

        // The instructions field is edited in a dialog rather than typed into directly.
        binding.instructionsInput.editText?.run {
            // Without focus the keyboard never opens; clicking passes the current text to the
            // dialog as its starting value.
            isFocusable = false
            isClickable = false
            onClick {
                val initial = binding.instructionsInput.text
                PaymentInstructionDialog().apply {
                    arguments = bundleOf("arg_initial" to initial, "arg_is_inst_req" to false)
                }.show(childFragmentManager, null)
            }
        }

        val isNewFlow = viewModel.isNew
        // launchWhenStarted suspends collection while the view is below STARTED and resumes it on
        // return.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            isNewFlow.collectLatest { isNew: Boolean ->
                binding.statusInfo.isVisible = isNew
                binding.deleteButton.isVisible = isNew
                binding.infoText.isVisible = !isNew
            }
        }

        val isActiveFlow = viewModel.isActive
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            isActiveFlow.collectLatest { isActive: Boolean ->
                binding.statusText.text =
                    getString(if (isActive) R.string.status_available else R.string.status_disabled)
                binding.statusSwitch.run {
                    // Detaching first keeps this programmatic isChecked change from reaching
                    // switchListener, which would otherwise echo the value back to the view model.
                    setOnCheckedChangeListener(null)
                    isChecked = isActive
                    setOnCheckedChangeListener(switchListener)
                }
            }
        }

        val titleFlow = viewModel.titleState
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            titleFlow.collectLatest { v ->
                binding.titleInput.bind(v)
            }
        }

        val instructionFlow = viewModel.instructionState
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            instructionFlow.collectLatest { v ->
                binding.instructionsInput.bind(v)
            }
        }

        val canSaveFlow = viewModel.canSave
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            canSaveFlow.collectLatest { v ->
                binding.statusSwitch.isEnabled = v
            }
        }

        binding.saveButton.onClick {
            // Sends the texts as they are at click time rather than the last values from the
            // flows.
            viewModel.syncCustomPayment(
                binding.titleInput.text,
                binding.instructionsInput.text
            )
        }
        binding.deleteButton.onClick {
            // The positive button is recoloured after show(), because getButton returns null
            // before the dialog is shown.
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.delete_custom_payment_msg))
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.delete, DeleteConfirmListener(this@PaymentCustomFragment))
                .show()
                .getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.error))
        }
    }

    companion object

    /** The toolbar's way up goes through the app's back handling: no NavHost holds this screen. */
    fun findNavController() = app.base.UpNavigator(this)
}
