/*
 * Pairs a token and refresh token with a created flag.
 */
package tokens

data class Token(
    val token : String,
    val refreshToken : String,
    val created : Boolean,
)
