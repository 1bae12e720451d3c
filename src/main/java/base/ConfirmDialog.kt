package base

import android.content.Context
import app.base.ViewUtils

/**
 * A dialog asking to confirm: [title], [msg], a cancel button and a [positive] button that runs
 * [action].
 */
fun Context.showConfirmDialog(msg: String, title: String, positive: String, action: () -> Unit) =
    ViewUtils.showConfirmDialog(this, msg, title, positive, null, action)
