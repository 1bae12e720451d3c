package app.productedit

import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import mi.MediaPlayer2
import mi.SelectionState

/**
 * One object serves three callbacks. owner must be a ProductEditFragment for a() and a
 * SelectionState for invoke().
 */
class FragmentActionHandler(val owner: Any) : h.b_2<h.a_2>, Toolbar.OnMenuItemClickListener, nk.Action.ActionConsumer<Any?> {
    override fun a(result: h.a_2) {
        val fragRef = owner as ProductEditFragment
        val intent = result.b
        val code = result.a
        // -1 equals Activity.RESULT_OK. Codes other than -1 and 64 do nothing.
        when (code) {
            -1 -> {
                val uri = if (intent != null) {
                    intent.data
                } else {
                    null
                }
                fragRef.viewModel.onImageSelected(uri!!)
                return
            }
            // Error result of the image picker
            64 -> {
                Toast.makeText(fragRef.requireContext(), intent?.getStringExtra("extra.error") ?: "Unknown Error!", Toast.LENGTH_SHORT).show()
                return
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val isDarkMode = false
        if (item?.itemId == R.id.action_help) {
            // The help item opens a fixed Intercom article and consumes the click.
            Intercom.client().presentContent(IntercomContent.Article("5984948"))
            return true
        }
        // This is always false here, so other menu items are left for other handlers.
        return isDarkMode
    }

    /**
     * The parameter shadows the property: the view comes from the argument, and the state comes
     * from this.owner.
     */
    override fun invoke(owner: Any?) {
        val stateRef = this.owner as SelectionState
        (owner as MediaPlayer2.SelectionView).applySelection(stateRef.state.selection)
    }
}
