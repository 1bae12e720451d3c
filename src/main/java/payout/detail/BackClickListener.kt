/*
 * Hides the keyboard through the given PayoutDetailFragment whenever the view it is attached to is
 * clicked.
 */
package payout.detail

import android.view.View

/**
 * Handles the toolbar's navigation click.
 */
class BackClickListener(
    private val fragment: PayoutDetailFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.hideKeyboard()
    }
}
