package app.search

import a5.l0_2
import a5.n0_2
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must cast to n0_2; values failing the check are silently dropped.
        if ((value as n0_2).a is l0_2.c_2) downstream.emit(value)
    }
}
