/*
 * Pair check that compares its two elements with equals.
 */
package app.base

object PairEqualsFunction : (Pair<Any, Any>) -> Boolean {

    override fun invoke(pair: Pair<Any, Any>): Boolean {
        return pair.first == pair.second
    }

}
