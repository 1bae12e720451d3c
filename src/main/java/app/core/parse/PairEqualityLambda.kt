package app.core.parse

/**
 * True when the pair's two elements are equal by equals.
 */
val PairEqualityLambda: (Pair<Any, Any>) -> Boolean =
    {
        (first, second) -> first == second
    }
