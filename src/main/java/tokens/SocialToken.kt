/*
 * Holds an access and refresh token pair as plain strings.
 */
package tokens

data class SocialToken(
    val accessToken : String,
    val refreshToken : String
)
