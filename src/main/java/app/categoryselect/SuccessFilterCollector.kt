package app.categoryselect

import a5.l0_2
import a5.n0_2
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterCollector<T : Any>(private val delegate: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val snapshot = value as n0_2
        // The cast throws for other types; values whose a isn't l0_2.c_2 are dropped.
        if (snapshot.a is l0_2.c_2) {
            delegate.emit(value)
        }
    }
}
