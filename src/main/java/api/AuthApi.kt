/*
 * Declares Retrofit POST endpoints for authentication, each taking a map body. They cover sending
 * a verification code, phone login, converting and fetching social tokens, exchanging a Google
 * auth code and refreshing an access token.
 */
package api

import retrofit2.Call as b_2
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import tokens.AccessToken
import tokens.SocialToken
import tokens.Token

interface AuthApi {
    @o_2("v1/ecommerce/users/send-verification-code/")
    suspend fun sendVerificationCode(@a_2 params: @JvmSuppressWildcards Map<String, Any>): Map<String, String>

    @o_2("v1/ecommerce/users/login/")
    suspend fun login(@a_2 params: Map<String, String>): Token

    @o_2("v1/accounts/social-auth/convert-token/")
    suspend fun convertSocialToken(@a_2 params: Map<String, String>): SocialToken

    /**
     * Like socialToken, this returns a Call instead of suspending, so the caller chooses execute
     * or enqueue. It is also the only route on v1.2.
     */
    @o_2("v1.2/accounts/refresh-token/")
    fun refreshToken(@a_2 params: Map<String, String>): b_2<AccessToken>

    @o_2("v1/ecommerce/users/google-auth-code/")
    suspend fun googleAuthCode(@a_2 params: Map<String, String>): Map<String, String>

    @o_2("v1/accounts/social-auth/token/")
    fun socialToken(@a_2 params: Map<String, String>): b_2<SocialToken>
}
