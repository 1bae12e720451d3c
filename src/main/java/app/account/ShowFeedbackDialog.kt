/*
 * Shows the feedback dialog in the fragment's child fragment manager under a fixed tag.
 */
package app.account

import app.feedback.FeedbackDialogFragment

class ShowFeedbackDialog(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() =
        FeedbackDialogFragment().show(fragment.childFragmentManager, "submit_feedback")
}
