/*
 * Hands every click to the held contact dialog, calling j with two false flags.
 */
package app.order

import android.view.View

    class DismissClickListener(
        val dialog: ContactDialogFragment
    ) : View.OnClickListener {

        override fun onClick(v: View?) {

            dialog.j(false, false)
        }
    }
