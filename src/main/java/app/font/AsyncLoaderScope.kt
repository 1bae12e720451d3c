/*
 * Builds a coroutine scope from an exception handler that discards every failure plus a
 * SupervisorJob with no parent.
 */
package app.font

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class AsyncLoaderScope(asyncTypefaceCache: AsyncTypefaceCache){

    companion object {
        /**
         * A single handler is shared by all instances; any uncaught coroutine exception that
         * reaches it is dropped without being rethrown or logged.
         */
        val silentHandler: CoroutineExceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    // Исключения игнорируются
                }
            }
    }

    init {
        // EmptyCoroutineContext holds no Job, so injectedContext[Job] is null and the
        // SupervisorJob is created as a root job.
        val injectedContext = EmptyCoroutineContext
        // SupervisorJob — падение отдельной дочерней корутины не отменяет scope
        CoroutineScope(silentHandler + injectedContext + SupervisorJob(injectedContext[Job]))
    }

}
