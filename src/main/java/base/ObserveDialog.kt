package base

import android.content.Context
import app.base.ViewUtils
import app.di4.Event
import util.StringUtils

/**
 * Shows this event's (title, message) pair once, in a dialog whose confirm button runs [action];
 * an event already handled, or one with a blank title or message, shows nothing.
 */
fun Event<Pair<String, String>>.observeDialog(context: Context, action: () -> Unit) {
    val (title, message) = getContentIfNotHandled() ?: return
    if (StringUtils.isBlank(title) || StringUtils.isBlank(message)) return
    ViewUtils.showDialog(context, message, title, onConfirm = action)
}
