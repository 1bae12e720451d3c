package app.di

import app.home.PushNotificationInfoDialog
import com.google.android.gms.tasks.OnSuccessListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * For [kind] 1 the [target] is an `(ActivityResult) -> Unit`; for any other kind
 * it is the [PushNotificationInfoDialog] waiting for the result.
 */
class CallbackListener<T>(
    private val target: Any,
    private val kind: Int,
) : ActivityResultCallback<T>, OnSuccessListener<T> {

    override fun onActivityResult(resultHandler: T) {
        when (kind) {
            // Kind 1 expects an ActivityResult; any other kind ignores the result and calls the
            // dialog.
            1 -> (target as (ActivityResult) -> Unit).invoke(resultHandler as ActivityResult)

            else -> (target as PushNotificationInfoDialog).dismiss()
        }
    }

    /**
     * onSuccess always casts target to a one-argument function, whatever kind is.
     */
    override fun onSuccess(index: T) = (target as (T) -> Unit).invoke(
        index
    )
}
