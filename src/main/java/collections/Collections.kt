package collections

/**
 * The sum of the values that are present; nulls count as nothing, so an all-null list sums to 0.
 */
fun List<Int?>.sumNotNull(): Int = filterNotNull().sum()
