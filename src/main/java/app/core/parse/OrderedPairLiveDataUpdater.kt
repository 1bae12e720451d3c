/*
 * Handles the second half of a pair LiveData, sharing its two refs with a PairLiveDataUpdater that
 * handles the first half. A null clears the LiveData. Once both halves are non-null, it posts
 * (first, second).
 */
package app.core.parse

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref

class OrderedPairLiveDataUpdater(
    private val liveData: MutableLiveData<Pair<Any?, Any?>>,
    private val secondValue: Ref.ObjectRef<Any?>,
    private val firstValue: Ref.ObjectRef<Any?>
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when {
            // Skips the set when the LiveData is already null, avoiding a repeated null
            // notification.
            value == null && liveData.value != null -> {
                liveData.value = null
            }
        }

        secondValue.element = value

        // Example: firstValue holds "a" and invoke("b") posts ("a", "b"). Then invoke(null) clears
        // the LiveData and the ref, and nothing is posted until both halves are non-null again.
        if (firstValue.element != null && value != null) {
            liveData.value = Pair(firstValue.element!!, secondValue.element!!)
        }
    }
}
