/*
 * Handles the first half of a pair LiveData, sharing refs with OrderedPairLiveDataUpdater. It
 * stores the value and posts (value, second) only when both are non-null.
 */
package app.core.parse

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref

class PairLiveDataUpdater(
    private val liveData: MutableLiveData<Pair<Any?, Any?>>,
    private val firstValue: Ref.ObjectRef<Any?>,
    private val secondValue: Ref.ObjectRef<Any?>
) : (Any?) -> Unit {

    override fun invoke(value: Any?): Unit {
        // A null clears the pair so that observers see one side is missing. The set is skipped
        // when the LiveData is already null.
        if (value == null && liveData.value != null) {
            liveData.value = null
        }

        firstValue.element = value

        // Example: secondValue holds 2 and invoke(1) posts (1, 2). If secondValue is null, nothing
        // is posted.
        if (value != null && secondValue.element != null) {
            liveData.value = Pair(value, secondValue.element)
        }
    }
}
