package app.orders3

import app.di4.Event
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Publishes the non-null result of a successful task, paired with its source, to the owner's state flow.
 */
class FlowResultListener<T : Any>(
    private val owner: TaskResultRepository,
    private val from: TaskResultRepository.Source
) : OnCompleteListener<T> {
    /**
     * Each success replaces the state flow's value, so collectors see only the latest result and
     * its source. Failed or null results leave it unchanged.
     */
    override fun onComplete(task: Task<T>) {
        if (task.isSuccessful && task.result != null) {
            owner.stateFlow.value = Event(task.result to from)
        }
    }
}
