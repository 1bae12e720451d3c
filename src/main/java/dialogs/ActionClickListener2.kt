package dialogs

import android.view.View
import androidx.core.os.bundleOf
import app.core.parse.setFragmentResult
import app.base.BaseViewModelFragment

/**
 * Click listener whose action is chosen by [kind].
 */
class ActionClickListener2(private val payload: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = payload as OrderSortingDialog
                setFragmentResult(
                    bundleOf("selected" to dialog.items[dialog.position]),
                    dialog,
                    "Sorting"
                )
                dialog.dismiss()
            }
            else -> {
                // The weight screen's back action: any fragment of the app's base hides its keyboard.
                val fragment = payload as BaseViewModelFragment
                fragment.hideKeyboard()
            }
        }
    }
}
