/*
 * Wraps a view-model ModifierGroupMatcher as a java.util.function.Predicate, delegating each test
 * to it.
 */
package app.productedit

import java.util.function.Predicate

class PredicateAdapter(private val function: ProductEditViewModel.ModifierGroupMatcher) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function.invoke(t)
    }
}
