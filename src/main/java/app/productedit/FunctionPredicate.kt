/*
 * Adapts a CrossSellGroupMatcher to Predicate by casting its result to Boolean.
 */
package app.productedit

import java.util.function.Predicate

class FunctionPredicate(private val function: ProductEditViewModel.CrossSellGroupMatcher) : Predicate<Any?> {
    override fun test(value: Any?): Boolean = function.invoke(value) as Boolean
}
