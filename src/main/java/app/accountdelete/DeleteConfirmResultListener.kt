/*
 * Receives the result the delete dialog sends under the "delete_account" key and runs the deletion
 * on the view model's own scope, so it is not tied to the fragment's lifecycle.
 */
package app.accountdelete

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Starts the account deletion with the reason and feedback of a confirmed delete dialog. */
internal class DeleteConfirmResultListener(private val fragment: AccountDeleteFragment) : FragmentResultListener {

    override fun onFragmentResult(
        requestKey: String,
        bundle: Bundle,
    ) {
        // A missing or false "confirm" flag does nothing, and a missing reason or feedback becomes
        // an empty string.
        if (bundle.getBoolean("confirm")) {
            val reason = bundle.getString("reason").orEmpty()
            val feedback = bundle.getString("feedback").orEmpty()
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                viewModel.submitDeletion(reason, feedback)
            }
        }
    }
}
