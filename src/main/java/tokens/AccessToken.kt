/*
 * Holds an access token string with its paired refresh token.
 */
package tokens

data class AccessToken(
    val access: String,
    val refresh: String,
)
