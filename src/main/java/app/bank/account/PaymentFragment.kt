/*
 * Lets the user choose a bank and enter an account number and holder name for a payment
 * connection, and keeps those fields in step with BankAccountViewModel's flows in both directions.
 * Text edits write into the view model's flows, and collectors started per view lifecycle write
 * values back into the fields. A bank chosen in a child dialog returns through a fragment result
 * listener. The canSaveFlow collector sets disableMode, which the disable menu item reads to
 * decide between a confirmation dialog and a notice.
 */
package app.bank.account

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.dpToPx
import extensions.setOnClick as onClick
import app.base.ViewUtils
import app.core.parse.ColorResolver.resolveColor as color
import app.core.parse.setChildFragmentResultListener
import app.payment2.AboutDialog
import app.payment2.BankListDialog
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Bank
import com.garmevia.dralarix.databinding.FragmentPaymentDralarixPayBinding
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class PaymentFragment: BaseViewModelFragment(R.layout.fragment_payment_dralarix_pay) {
    override val viewModel: BankAccountViewModel by viewModel()
    val binding: FragmentPaymentDralarixPayBinding by ViewBindingDelegate(FragmentPaymentDralarixPayBinding::class.java, this)
    /**
     * Holds the last canSaveFlow value and is false until that flow first emits, so the disable
     * menu item shows the notice rather than the confirmation dialog before then.
     */
    var disableMode = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast means a bundle without a Bank under "selected" leaves the current
        // selection unchanged.
        setChildFragmentResultListener(this, "BankList") { _, bundle: Bundle ->
            val bank = bundle["selected"] as? Bank
            bank?.let {
                viewModel.selectedBank.value = it
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            hideKeyboard()
        }

        binding.tilBank.editText?.onClick {
            val bankList = viewModel.bankList.value
            val dialog = BankListDialog()
            // The bank list is copied into an ArrayList so bundleOf can store it. This hands the
            // dialog a snapshot of the list taken at click time.
            dialog.arguments = bundleOf("banks" to ArrayList(bankList))
            dialog.show(childFragmentManager, "banks")
        }

        binding.dralarixPayAbout.onClick {
            val dialog = AboutDialog()
            dialog.show(childFragmentManager, "pay_about")
        }

        binding.connectButton.onClick {
            // Launching in the view model's scope lets the connect call outlive this view if the
            // fragment is destroyed mid-request.
            viewModel.viewModelScope.launch {
                viewModel.connectDralarixPay()
            }
        }

        binding.tilAccountNumber.editText?.doAfterTextChanged { text ->
            viewModel.accountNumber.value = text.toString()
            // Every edit of the account number clears bankName. That makes the bankName collector
            // remove the field error as soon as the user types.
            viewModel.bankName.value = ""
        }
        binding.tilAccountHolderName.editText?.doAfterTextChanged { text ->
            viewModel.accountName.value = text.toString()
        }

        binding.toolbar.menu.findItem(R.id.disable)?.setOnMenuItemClickListener {
            if (disableMode) {
                ViewUtils.showConfirmDialog(requireContext(),
                    getString(R.string.dialog_dralarix_pay_disable_message),
                    getString(R.string.dialog_dralarix_pay_disable_title),
                    getString(R.string.confirm)
                ) {
                    // Disabling is only requested once an account state has loaded, so a
                    // confirmation given earlier does nothing.
                    if (viewModel.accountState.value != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.disableDralarixPay()
                        }
                    }
                }
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_oops_title)
                    .setMessage(R.string.one_payment_method_must_be_available)
                    .setPositiveButton(
                        R.string.close
                    ) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            // Returning true marks the menu click as handled.
            true
        }

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val seekPosition = appBarLayout.totalScrollRange + verticalOffset
            // Below 80 dp the header is nearly collapsed, so the icons take the secondary colour
            // and the logo appears. Otherwise the icons are white over the expanded header.
            if (seekPosition < 80.dpToPx()) {
                binding.toolbar.setNavigationIconTint(color(R.color.secondary, requireContext()))
                binding.toolbar.overflowIcon?.setTint(color(R.color.secondary, requireContext()))
                binding.logo.isVisible = true
            } else {
                binding.toolbar.setNavigationIconTint(Color.WHITE)
                binding.toolbar.overflowIcon?.setTint(Color.WHITE)
                binding.logo.isVisible = false
            }
        })

        // launchWhenStarted suspends each collector while the view is below STARTED. Using
        // viewLifecycleOwner ends the collectors with the view, not the fragment.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectedBank.collect {
                if (it != null) {
                    binding.tilBank.editText?.setText(it.bankName)
                } else {
                    binding.tilBank.editText?.text = null
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.accountNumber.collect {
                // Comparing first avoids a setText that would re-run the text listener above. That
                // listener would write the same value back and clear bankName, and the setText
                // would also reset the cursor.
                if (binding.tilAccountNumber.editText?.text.toString() != it) {
                    binding.tilAccountNumber.editText?.setText(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.bankName.collect {
                // A non-empty bankName is formatted into an error on the account-number field. An
                // empty one clears the error.
                if (it.isNotEmpty()) {
                    binding.tilAccountNumber.error = getString(
                        R.string.dialog_dralarix_pay_bank_name_made_wrong,
                        it
                    )
                } else {
                    binding.tilAccountNumber.error = null
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.accountName.collect {
                if (binding.tilAccountHolderName.editText?.text.toString() != it) {
                    binding.tilAccountHolderName.editText?.setText(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.hasChanges.collect {
                binding.connectButton.isVisible = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.buttonTextFlow.collect {
                binding.connectButton.text = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.canEditFlow.collect {
                binding.toolbar.menu.findItem(R.id.test).isVisible = it
                binding.toolbar.menu.findItem(R.id.disable).isVisible = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // When canSave is true, the item is titled disable and asks for confirmation. When it
            // is false, the item is titled enable and its click only explains that one payment
            // method must stay available.
            viewModel.canSaveFlow.collect { canSave ->
                if (canSave) {
                    disableMode = true
                    binding.toolbar.menu.findItem(R.id.disable).title = getString(R.string.disable)
                } else {
                    disableMode = false
                    binding.toolbar.menu.findItem(R.id.disable).title = getString(R.string.enable)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // When the account is not approved, all three inputs are disabled and the disabled
            // message is shown.
            viewModel.approvedFlow.collect { isApproved ->
                if (isApproved) {
                    binding.gcashDisabledMessage.isVisible = false
                    binding.tilBank.isEnabled = true
                    binding.tilAccountNumber.isEnabled = true
                    binding.tilAccountHolderName.isEnabled = true
                } else {
                    binding.gcashDisabledMessage.isVisible = true
                    binding.tilBank.isEnabled = false
                    binding.tilAccountNumber.isEnabled = false
                    binding.tilAccountHolderName.isEnabled = false
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.pendingSave.collect { event ->
                event.getContentIfNotHandled()?.let { message ->
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.dialog_oops_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.close, null)
                        .show()
                }
            }
        }
    }
}
