/*
 * Holds a single token string, compared by value as a data class.
 */
package tokens

data class OneTimeToken(
    val token: String
)
