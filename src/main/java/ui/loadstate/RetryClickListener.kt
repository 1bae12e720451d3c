/*
 * Adapts a no-argument retry lambda to a view click listener and ignores the clicked view.
 */
package ui.loadstate

import android.view.View

class RetryClickListener(
    val retry: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        retry()
    }
}
