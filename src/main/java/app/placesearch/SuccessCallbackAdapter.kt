/*
 * Wraps a plain callback as a task success listener, passing the result through unchanged.
 */
package app.placesearch

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = callback(result)
}
