package app.product.select

import a5.l0_2
import a5.n0_2
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the load states whose first state is the "not loading" one.
class FilteringCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be n0_2 or this cast throws; others are dropped.
        val state = value as n0_2
        if (state.a is l0_2.c_2) {
            downstream.emit(value)
        }
    }
}
