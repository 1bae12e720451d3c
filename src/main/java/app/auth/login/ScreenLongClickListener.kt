package app.auth.login

import android.view.View

/**
 * Returning true also keeps a normal click from firing after the long press.
 */
class ScreenLongClickListener(private val screen: AuthLoginFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Only resolves the view model; the long press is consumed without further action.
        screen.viewModel
        return true
    }
}
