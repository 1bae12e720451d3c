package app.di4

/**
 * A value that is handed out once: [getContentIfNotHandled] gives it on the first call and null
 * after, while [content] always reads it.
 */
open class Event<out T>(val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
