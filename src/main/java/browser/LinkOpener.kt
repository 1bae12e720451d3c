package browser

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web link (the terms page) in the device's browser. */
class LinkOpener {

    fun open(uri: Uri, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
