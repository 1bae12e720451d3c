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

    private val binding by ViewBindingDelegate(FragmentAccountDeleteBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered in onViewCreated, before the delete button can open the dialog, so a
        // confirmed result is not missed.
        setChildFragmentResultListener("delete_account", DeleteConfirmResultListener(this))

        binding.toolbar.setNavigationOnClickListener(BackNavigationClickListener(this))
        binding.apply {
            toolbar.setNavigationOnClickListener(ToolbarClickListener(this@AccountDeleteFragment, 0))
            btnDelete.setOnClick {
                val reasons = viewModel.reasons
                val feedbacks = viewModel.feedbacks
                val dialog = DeleteAccountDialog()
                // bundleOf has no List case, so copies go in as ArrayList, taken from the view
                // model when the button is clicked.
                dialog.arguments = bundleOf(
                    "arg_reasons" to ArrayList(reasons),
                    "arg_feedbacks" to ArrayList(feedbacks),
                )
                // The tag matches the result request key registered above.
                dialog.o(childFragmentManager, "delete_account")
            }
            btnTryAgain.setOnClick { viewModel.retry() }
        }

        with(viewModel) {
            // launchWhenStarted pauses each collector while the fragment is below STARTED, so
            // views are not updated while stopped.
            lifecycleScope.launchWhenStarted {
                // collectLatest cancels an unfinished handler when a newer value arrives.
                messageFlow.collectLatest {
                    binding.tvMessage.text = it
                }
            }
            lifecycleScope.launchWhenStarted {
                primaryStatus.collectLatest {
                    binding.tvStatusText.text = it
                }
            }
            lifecycleScope.launchWhenStarted {
                secondaryStatus.collectLatest {
                    binding.tvStatusDetails.text = it
                }
            }
            lifecycleScope.launchWhenStarted {
                tertiaryStatus.collectLatest {
                    binding.tvStatusSecondaryDetails.text = it
                }
            }
            lifecycleScope.launchWhenStarted {
                buttonEnabled.collectLatest {
                    binding.btnDelete.isEnabled = it
                }
            }
            lifecycleScope.launchWhenStarted {
                // Success hides the status block and progress bar, Loading shows an indeterminate
                // bar, and any other state shows the status block with a determinate bar.
                state.collectLatest { state ->
                    binding.layoutStatus.isVisible = state !is State.Success
                    binding.pbLoading.isIndeterminate = state is State.Loading
                    binding.pbLoading.isVisible = state !is State.Success
                }
            }
        }
    }
}
