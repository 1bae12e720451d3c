/*
 * Sends Back presses to the dialog web view's history while it can go back; otherwise, or on any
 * exception, Back is left to the dialog.
 */
package dialogs

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val dialog: DemoStoreDialog) :
    DialogInterface.OnKeyListener {

    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        return runCatching {
            if (keyCode == KeyEvent.KEYCODE_BACK && this.dialog.binding.webview.canGoBack()) {
                // Both key-down and key-up are consumed, but navigating only on key-up gives one
                // step per press.
                if (event?.action == KeyEvent.ACTION_UP) this.dialog.binding.webview.goBack()
                return true
            }
            false
        }.getOrDefault(false)
    }
}
