package app.base

import android.content.Intent
import androidx.fragment.app.Fragment

/** Opens the system share sheet with [text] as plain text. */
fun Fragment.share(text: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
}
