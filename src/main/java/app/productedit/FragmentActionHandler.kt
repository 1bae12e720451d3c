package app.productedit

import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

/**
 * One object serves two callbacks: the image picker's result (owner must be a ProductEditFragment)
 * and the help menu. (The copied ExoPlayer track-selection lambda is left to the library.)
 */
class FragmentActionHandler(val owner: Any) : ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener {
    override fun onActivityResult(result: ActivityResult) {
        val fragRef = owner as ProductEditFragment
        val intent = result.data
        val code = result.resultCode
        // -1 equals Activity.RESULT_OK. Codes other than -1 and 64 do nothing.
        when (code) {
            -1 -> {
                val uri = if (intent != null) {
                    intent.data
                } else {
                    null
                }
                fragRef.viewModel.addImage(uri!!)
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
}
