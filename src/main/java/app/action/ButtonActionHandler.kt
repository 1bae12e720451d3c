package app.action

import android.view.View

/** A holder that handles the taps of its own buttons; ClickListenerAction hands it every tap but the quick sheet's Call. */
interface ButtonActionHandler {
    fun handleClick(view: View)

    companion object {
        @JvmStatic
        fun handleClick(handler: ButtonActionHandler, view: View) = handler.handleClick(view)
    }
}
