package app.paging

import kotlin.jvm.internal.Lambda

/**
 * Stateless callback that discards its Int, so one shared instance serves every caller.
 */
class NoOpIntConsumer : Lambda<Unit>(1), (Int) -> Unit {

    // The loaded count is ignored.
    override fun invoke(value: Int) {
    }

    companion object {
        val instance = NoOpIntConsumer()
    }
}
