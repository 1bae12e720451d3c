package address

import android.view.View
import android.widget.EditText

/**
 * When the address field gains focus, the cursor goes to the end of its text.
 */
class FocusChangeListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus && view is EditText) view.setSelection(view.text.length)
    }
}
