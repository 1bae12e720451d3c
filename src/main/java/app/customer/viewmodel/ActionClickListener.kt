package app.customer.viewmodel

import android.view.View

/**
 * Runs the given action on every click.
 */
internal class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    /**
     * The action runs on each click with no debounce, and the view is ignored.
     */
    override fun onClick(view: View) {
        action()
    }
}
