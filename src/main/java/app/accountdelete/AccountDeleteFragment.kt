package app.accountdelete

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.accountdelete.AccountDeleteViewModel.State
import app.base.BaseViewModelFragment
import extensions.setOnClick
import app.core.parse.setChildFragmentResultListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentAccountDeleteBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

/**
 * Screen for deleting the account. The delete button opens [DeleteAccountDialog] with the view
 * model's reasons and feedbacks; a confirmed dialog result starts the deletion. Observes the view
 * model's streams for the message, status texts, delete-button enabled state and loading state.
 */
class AccountDeleteFragment : BaseViewModelFragment(R.layout.fragment_account_delete) {
    override val viewModel: AccountDeleteViewModel by viewModel()

    val binding by ViewBindingDelegate(FragmentAccountDeleteBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered in onViewCreated, before the delete button can open the dialog, so a
        // confirmed result is not missed.
        setChildFragmentResultListener("delete_account", DeleteConfirmResultListener(this))

        binding.toolbar.setNavigationOnClickListener(BackNavigationClickListener(this))
        binding.apply {
            toolbar.setNavigationOnClickListener(BackNavigationClickListener(this@AccountDeleteFragment))
            btnDelete.setOnClick {
                val reasons = viewModel.labels
                val feedbacks = viewModel.values
                val dialog = DeleteAccountDialog()
                // bundleOf has no List case, so copies go in as ArrayList, taken from the view
                // model when the button is clicked.
                dialog.arguments = bundleOf(
                    "arg_reasons" to ArrayList(reasons),
                    "arg_feedbacks" to ArrayList(feedbacks),
                )
                // The tag matches the result request key registered above.
                dialog.show(childFragmentManager, "delete_account")
            }
            btnTryAgain.setOnClick { viewModel.getDeletionChecklist() }
        }

        with(viewModel) {
            // launchWhenStarted pauses each collector while the fragment is below STARTED, so
            // views are not updated while stopped.
            lifecycleScope.launchWhenStarted {
                // collectLatest cancels an unfinished handler when a newer value arrives.
                issuesMessage.collectLatest {
                    binding.tvStatusText.text = it
                }
            }
            lifecycleScope.launchWhenStarted {
                PrimaryStatusCollector(unfulfilledOrders, this@AccountDeleteFragment).collect()
            }
            lifecycleScope.launchWhenStarted {
                SecondaryStatusCollector(incompletePayouts, this@AccountDeleteFragment).collect()
            }
            lifecycleScope.launchWhenStarted {
                TertiaryStatusCollector(incompleteRefunds, this@AccountDeleteFragment).collect()
            }
            lifecycleScope.launchWhenStarted {
                canDelete.collectLatest {
                    binding.btnDelete.isEnabled = it
                }
            }
            lifecycleScope.launchWhenStarted {
                // DATA hides the error block and progress bar, null (loading) shows an indeterminate
                // bar, and ERROR shows the error block with a determinate bar.
                state.collectLatest { state ->
                    binding.errorView.isVisible = state == State.ERROR
                    binding.progressBar.isIndeterminate = state == null
                    binding.progressBar.isVisible = state != State.DATA
                }
            }
        }
    }
}
