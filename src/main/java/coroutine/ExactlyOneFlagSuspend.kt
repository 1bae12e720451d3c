/*
 * Counts how many of the two flags are true, adds count, and reports whether that sum is exactly
 * one.
 */
package coroutine

class ExactlyOneFlagSuspend(
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val count: Int
) {
    fun exactlyOneTrue(): Boolean {
        val trueFlags = listOf(firstFlag, secondFlag).count { it }

        val totalTrue = trueFlags + count
        return totalTrue == 1
    }
}
