/*
 * Dismisses the given RateAppDialog once the task finishes, whether it succeeded or failed.
 */
package dialogs

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class DismissOnCompleteListener2<T>(
    private val dialog: RateAppDialog
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        dialog.dismiss()
    }
}
