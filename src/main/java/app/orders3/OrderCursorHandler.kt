package app.orders3

import android.database.Cursor
import com.google.android.gms.tasks.OnFailureListener
import ei.c_2
import ii.a0_2

/**
 * Records every cursor row as dropped because the message is too old,
 * or runs the error callback when a task fails.
 */
class OrderCursorHandler(
    private val owner: Any
) : a0_2.a_2<Any?, Any?>, OnFailureListener {
    /**
     * The owner must be an a0_2 here but a () -> Unit in onFailure, because each interface casts
     * it differently.
     */
    override fun apply(t: Any?): Any? {
        val wrapper = owner as a0_2
        val cursor = t as Cursor
        while (cursor.moveToNext()) {
            // Column 0 must hold an int id and column 1 a string.
            val chatId = cursor.getInt(0)
            val packageName = cursor.getString(1)
            wrapper.g(chatId, c_2.a_2.MESSAGE_TOO_OLD, packageName)
        }
        return null
    }

    /**
     * Any task failure runs the same callback; the exception is not passed on.
     */
    override fun onFailure(e: Exception) {
        @Suppress("UNCHECKED_CAST")
        val action = owner as () -> Unit
        action.invoke()
    }
}
