/*
 * Wraps the authentication and device endpoints so callers get an Outcome instead of exceptions.
 * Each suspend method builds a map request body, calls AuthApi or ApiService, saves any returned
 * tokens in SessionStore, and turns failures into localized error exceptions through
 * ResourceProvider. Every suspend method uses the same failure mapping: status 500 and above, 400
 * with field errors, other statuses with a body message, a fallback when the error body can't be
 * parsed, connection failures, and everything else. The logged-in flag in SessionStore is set by
 * the two social logins and later decides which endpoint refreshToken calls.
 */
package app.auth

import android.util.Log
import api.ApiService
import api.AuthApi
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.core.resource.SessionStore
import app.di4.Outcome
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.AuthProviders
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException

/**
 * Has no mutable fields of its own, so all session state goes through tokenStorage.
 */
class AuthRepository(
    private val api: AuthApi,
    private val deviceApi: ApiService,
    private val tokenStorage: SessionStore,
    private val resourceProvider: ResourceProvider
) {

    /**
     * Asks the server to send a verification code for username, passing the reCAPTCHA token along.
     * On success it returns the server's message field, and it stores no tokens.
     */
    suspend fun sendVerificationMessage(username:String, authToken:String):Outcome<String>{

        try {
            // The captcha map is nested inside the outer body, so recaptcha goes out as one object
            // holding site_key, token and action rather than as flat keys.
            val captchaData = mapOf(
                "site_key" to "YOUR_RECAPTCHA_SITE_KEY",
                "token" to authToken,
                "action" to "login"
            )
            val requestBody = mapOf(
                "username" to username,
                "recaptcha" to captchaData
            )
            val response = api.sendVerificationCode(requestBody)
            // A response without a message key still counts as success.
            return Outcome.Success(response["message"] ?: "")
        } catch (e: HttpException) {
            val statusCode = e.code()
            // Any status of 500 or above skips body parsing and reports the generic server_error
            // text. For example, 502 gives NetworkErrorException(server_error).
            return if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    // Only 400 responses carry the message-and-list shape. parseFieldErrors returns
                    // it as the first and second parts of a pair.
                    if (statusCode == 400) {
                        val msgAndList= ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(msgAndList.first, msgAndList.second, statusCode))
                    } else {
                        // не 400
                        val bodyMsg = ErrorParser.parseErrorMessage(e)
                        // Any other status below 500, such as 401 or 404, goes through
                        // parseErrorMessage. If either parser throws, the inner catch reports
                        // AuthErrorException with the status and the HTTP reason phrase, for
                        // example "404 Not Found".
                        Outcome.Error(ServerMessageException(bodyMsg.first, bodyMsg.second))
                    }
                } catch (polE: Exception) {
                    // парсинг не удался
                    Outcome.Error(AuthErrorException("$statusCode ${e.message()}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            // Timeouts and unknown hosts both map to the internet_connection_error text. Both
            // catches must stay above the catch of Exception, which would otherwise take them
            // first.
            return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            // Any other failure, for example a body that can't be read on success, is logged and
            // reported as unknown_error.
            Log.e("log error", e.toString())
            return Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }

    /**
     * Sends the activation code through api.login, stores both returned tokens and returns the
     * server's created flag. Unlike the social logins, it leaves the logged-in flag untouched, so
     * a later refreshToken follows whichever branch the flag already selects.
     */
    suspend fun activateAccount(username:String, activationCode:String):Outcome<Boolean>{
        try {
            val requestBody = mapOf(
                "username" to username,
                "activation_code" to activationCode,
            )
            val result = this.api.login(requestBody)
            // The tokens are written before Success is built, so a caller that sees Success can
            // use the session at once.
            tokenStorage.saveAccessToken(result.token)
            tokenStorage.saveRefreshToken(result.refreshToken)
            return Outcome.Success(result.created)
        } catch (e: HttpException) {
            val statusCode = e.code()
            return if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val msgAndList= ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(msgAndList.first, msgAndList.second, statusCode))
                    } else {
                        // не 400
                        val bodyMsg = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(bodyMsg.first, bodyMsg.second))
                    }
                } catch (polE: Exception) {
                    // парсинг не удался
                    Outcome.Error(AuthErrorException("$statusCode ${e.message()}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of becoming an unknown_error
            // Outcome. This catch must come before the catch of Exception, which would otherwise
            // swallow it.
            throw e
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            return Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }

    /**
     * Exchanges a Facebook token for the app's own tokens through convertSocialToken with
     * grant_type convert_token. It then stores both tokens and marks the session as logged in.
     */
    suspend fun loginWithFacebook(fbToken: String):Outcome<Unit>   {
        try {
            val requestBody = mapOf(
                "grant_type" to "convert_token",
                "client_id" to "YOUR_CLIENT_ID",
                "backend" to AuthProviders.PROVIDER_FACEBOOK,
                "token" to fbToken
            )

            val result = this.api.convertSocialToken(requestBody)
            tokenStorage.saveAccessToken(result.accessToken)
            tokenStorage.saveRefreshToken(result.refreshToken)
            // With this flag true, a later refreshToken uses the socialToken endpoint with the
            // refresh_token grant.
            tokenStorage.setLoggedIn(true)
            return Outcome.Success(Unit)
        } catch (e: HttpException) {
            val statusCode = e.code()
            return if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val msgAndList= ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(msgAndList.first, msgAndList.second, statusCode))
                    } else {
                        // не 400
                        val bodyMsg = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(bodyMsg.first, bodyMsg.second))
                    }
                } catch (polE: Exception) {
                    // парсинг не удался
                    Outcome.Error(AuthErrorException("$statusCode ${e.message()}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            return Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }

    /**
     * Signs in with Google in two steps. First it trades the server auth code for a Google access
     * token, then it converts that token into app tokens the same way loginWithFacebook does. An
     * HttpException from either call reaches the same handler, so the resulting error doesn't show
     * which step failed.
     */
    suspend fun loginWithGoogle(serverAuthCode: String):Outcome<Unit> {
        try {
            val codeBody = mapOf("code" to serverAuthCode)
            val authData: Map<*, *> = this.api.googleAuthCode(codeBody)
            // If access_token is missing or null, the method sends an empty token to
            // convertSocialToken. A value that isn't a String throws ClassCastException, which is
            // reported as unknown_error.
            val googleAccessToken = authData["access_token"] as String? ?: ""

            val requestBody = mapOf(
                "grant_type" to "convert_token",
                "client_id" to "YOUR_CLIENT_ID",
                "backend" to AuthProviders.PROVIDER_GOOGLE,
                "token" to googleAccessToken
            )

            val result = this.api.convertSocialToken(requestBody)
            this.tokenStorage.saveAccessToken(result.accessToken)
            this.tokenStorage.saveRefreshToken(result.refreshToken)
            this.tokenStorage.setLoggedIn(true)
            return Outcome.Success(Unit)
        } catch (e: HttpException) {
            val statusCode = e.code()
            return if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val msgAndList= ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(msgAndList.first, msgAndList.second, statusCode))
                    } else {
                        // не 400
                        val bodyMsg = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(bodyMsg.first, bodyMsg.second))
                    }
                } catch (polE: Exception) {
                    // парсинг не удался
                    Outcome.Error(AuthErrorException("$statusCode ${e.message()}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            return Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }

    /**
     * Runs a blocking refresh, not a suspend one: execute() runs on the calling thread, and
     * failures are thrown to the caller rather than wrapped in an Outcome.
     */
    @Throws(IOException::class)
    fun refreshToken() {
        // The logged-in flag picks the scheme. When true, it calls socialToken with grant_type
        // refresh_token and reads accessToken and refreshToken. When false, it calls refreshToken
        // with a refresh key and reads access and refresh.
        if (this.tokenStorage.isLoggedIn()) {
            val refreshData = mapOf(
                "client_id" to "YOUR_CLIENT_ID",
                "grant_type" to "refresh_token",
                "refresh_token" to this.tokenStorage.refreshToken

            )

            val response = this.api.socialToken(refreshData).execute()
            if (!response.isSuccessful) {
                // A response outside 2xx becomes an HttpException that carries the response, so
                // the caller can read its status code.
                throw HttpException(response)
            }
            // A successful response with no body fails here with a NullPointerException, before
            // any token is overwritten.
            val authData = response.body()!!
            this.tokenStorage.saveAccessToken(authData.accessToken)
            this.tokenStorage.saveRefreshToken(authData.refreshToken)
            // Setting the flag again keeps the next refresh on this same branch.
            this.tokenStorage.setLoggedIn(true)
        } else {
            val refreshData = mapOf("refresh" to this.tokenStorage.refreshToken)

            val response = this.api.refreshToken(refreshData).execute()
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            val authData = response.body()!!
            this.tokenStorage.saveAccessToken(authData.access)
            this.tokenStorage.saveRefreshToken(authData.refresh)
            // The flag is written as false again, so the session stays on the refresh-key branch
            // for the next call.
            this.tokenStorage.setLoggedIn(false)
        }
    }

    /**
     * Registers the push token with deviceApi and tags it as an FCM token. The response body isn't
     * read, so only success or failure of the call matters.
     */
    suspend fun registerPushToken(token: String):Outcome<Unit> {
       try {
           val request = mapOf(
               "registration_id" to token,
               "cloud_message_type" to "FCM"
           )
           deviceApi.registerFcmToken(request)
           return Outcome.Success(Unit)
       } catch (e: HttpException) {
           val statusCode = e.code()
           return if (statusCode >= 500) {
               Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
           } else {
               try {
                   if (statusCode == 400) {
                       val msgAndList= ErrorParser.parseFieldErrors(e)
                       Outcome.Error(HttpErrorException(msgAndList.first, msgAndList.second, statusCode))
                   } else {
                       // не 400
                       val bodyMsg = ErrorParser.parseErrorMessage(e)
                       Outcome.Error(ServerMessageException(bodyMsg.first, bodyMsg.second))
                   }
               } catch (polE: Exception) {
                   // парсинг не удался
                   Outcome.Error(AuthErrorException("$statusCode ${e.message()}"))
               }
           }
       } catch (e: SocketTimeoutException) {
           return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
       } catch (e: UnknownHostException) {
           return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
       } catch (e: Exception) {
           Log.e("log error", e.toString())
           return Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
       }
    }

    suspend fun syncPushToken(pushToken: String):Outcome<Unit> {

        try {
            if (!pushToken.isBlank()) {
                // Only a non-blank token is passed to deleteFcmToken. A blank token makes no
                // request and still returns Success.
                deviceApi.deleteFcmToken(pushToken)
            }
            return Outcome.Success(Unit)
        } catch (e: HttpException) {
            val statusCode = e.code()
            return if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val msgAndList= ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(msgAndList.first, msgAndList.second, statusCode))
                    } else {
                        // не 400
                        val bodyMsg = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(bodyMsg.first, bodyMsg.second))
                    }
                } catch (polE: Exception) {
                    // парсинг не удался
                    Outcome.Error(AuthErrorException("$statusCode ${e.message()}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            return Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            return Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }
}
