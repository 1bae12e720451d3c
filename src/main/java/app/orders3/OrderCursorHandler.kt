package app.orders3

import com.google.android.gms.tasks.OnFailureListener

/**
 * Runs the error callback when a task fails.
 */
class OrderCursorHandler(
    private val owner: Any
) : OnFailureListener {
    /**
     * Any task failure runs the same callback; the exception is not passed on.
     */
    override fun onFailure(e: Exception) {
        @Suppress("UNCHECKED_CAST")
        val action = owner as () -> Unit
        action.invoke()
    }
}
