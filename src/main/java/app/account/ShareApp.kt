/*
 * Builds a plain-text send intent with the app name as title and the share text as body, then
 * shows it through an untitled system chooser.
 */
package app.account

import android.content.Intent
import com.garmevia.dralarix.R

class ShareApp(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TITLE, fragment.getString(R.string.app_name))
        shareIntent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_app_text))
        fragment.startActivity(Intent.createChooser(shareIntent, null))
    }
}
