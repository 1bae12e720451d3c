/*
 * Dismisses the owning CongratsDialog when the Task completes, whatever its outcome.
 */
package dialogs

import com.google.android.gms.tasks.Task

class DismissOnCompleteListener(val owner: CongratsDialog) : com.google.android.gms.tasks.OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        owner.dismiss()
    }
}
