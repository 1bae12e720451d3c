package app.orders3

import app.di4.Event

/**
 * Returns the event only while the condition holds, otherwise an empty event.
 */
class ConditionalResultLambda<T : Any>(
    private val condition: Boolean,
    private val result: Event<T?>
) : Function0<Event<T?>> {
    /**
     * The condition is fixed at construction, so every call gives the same answer.
     */
    override fun invoke(): Event<T?> {
        return if (condition) result else Event(null)
    }
}
