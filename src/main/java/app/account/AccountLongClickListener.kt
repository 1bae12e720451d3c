package app.account

import android.view.View

internal class AccountLongClickListener(private val fragment: AccountFragment) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // The long press is consumed without any further action.
        fragment.viewModel
        // Returning true marks the long press handled, so no click follows.
        return true
    }
}
