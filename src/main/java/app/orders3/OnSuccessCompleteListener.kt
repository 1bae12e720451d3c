package app.orders3

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Passes the result of a successful task to the callback when the result is not null.
 */
class OnSuccessCompleteListener<T : Any>(
    private val successCallback: (T) -> Unit
) : OnCompleteListener<T> {
    /**
     * Task.getResult throws on a failed task, so isSuccessful is checked before result is read.
     * Failed tasks and null results never reach the callback.
     */
    override fun onComplete(task: Task<T>) {
        if (task.isSuccessful && task.result != null) {
            successCallback(task.result)
        }
    }
}
