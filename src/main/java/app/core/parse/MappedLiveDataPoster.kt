/*
 * Maps each non-null value and assigns the result to the LiveData. Nulls are dropped without
 * calling the mapper. The assignment uses setValue, so calls must come on the main thread.
 */
package app.core.parse

import androidx.lifecycle.MutableLiveData

class MappedLiveDataPoster(
    private val liveData: MutableLiveData<Any>,
    private val mapper: (Any) -> Any
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        value?.let { nonNullValue ->
            mapper(nonNullValue).let { resultValue ->
                liveData.value = resultValue
            }
        }
    }
}
