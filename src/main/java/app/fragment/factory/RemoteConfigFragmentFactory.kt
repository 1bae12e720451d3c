/*
 * Navigation factory for the delivery completed screen that also acts as a task continuation.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.b_2
import deliverycompleted.DeliveryCompletedFragment
import navigation.Factory

class RemoteConfigFragmentFactory : Factory, SuccessContinuation<b_2.a_2, Void?> {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return DeliveryCompletedFragment()
    }

    /**
     * Ignores the source value and returns an already-completed task with a null result, so the
     * chained task succeeds as soon as this runs.
     */
    override fun then(source: b_2.a_2?): Task<Void?> {
        return Tasks.forResult(null)
    }
}
