/*
 * Schedules an ActionRunnable on the cancel-reason dialog's root view each time the watched view
 * gains focus.
 */
package app.order

import android.view.View
import app.tasks.ActionRunnable

class DelayedFocusListener(
    private val dialog: CancelReasonDialogFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Losing focus does nothing, and it runs 100 ms later.
        if (hasFocus) {
            val binding = dialog.binding
            binding.root.postDelayed(ActionRunnable(binding, 1), 100)
        }
    }
}
