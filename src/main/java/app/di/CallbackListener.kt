package app.di

import app.home.PushNotificationInfoDialog
import com.google.android.gms.tasks.OnSuccessListener
import h.ActivityResult
import h.ActivityResultCallback

/**
 * For [kind] 1 the [target] is an `(ActivityResult) -> Unit`; for any other kind
 * it is the [PushNotificationInfoDialog] waiting for the result.
 */
class CallbackListener(
    private val target: Any,
    private val kind: Int,
) : ActivityResultCallback<Any?>, OnSuccessListener<Any?> {

    override fun onActivityResult(resultHandler: Any?) {
        when (kind) {
            // Kind 1 expects an ActivityResult; any other kind ignores the result and calls the
            // dialog.
            1 -> (target as (ActivityResult) -> Unit).invoke(resultHandler as ActivityResult)

            else -> (target as PushNotificationInfoDialog).p()
        }
    }

    /**
     * onSuccess always casts target to a one-argument function, whatever kind is.
     */
    override fun onSuccess(index: Any?) = (target as (Any?) -> Unit).invoke(
        index
    )
}
