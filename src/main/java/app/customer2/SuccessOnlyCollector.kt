package app.customer2

import a5.l0_2
import a5.n0_2
import kotlinx.coroutines.flow.FlowCollector

class SuccessOnlyCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    // Passes on only the states whose load state is of the l0_2.c_2 kind
    override suspend fun emit(value: T) {
        // The cast throws on a non-n0_2 value; filtered values are silently dropped.
        if ((value as n0_2).a is l0_2.c_2) {
            collector.emit(value)
        }
    }
}
