package backend

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Stands in for Google's and Facebook's sign-in services (their account screens and servers),
 * which can't be had here. The app starts the sign-in SDKs' activities for a result, which
 * Robolectric records instead of running; these answer the one started with what the service
 * hands back: a signed-in Google account carrying a one-time server auth code, a Facebook login
 * carrying an access token, or nothing when the user backs out.
 */
object SignInServices {
    /** Google's account chooser: the user picks an account; gives the server auth code handed back. */
    fun signInToGoogle(activity: Activity): String {
        val code = "4/" + UUID.randomUUID()
        // The SDK's stored form of a signed-in account (its public builders take no server auth code),
        // handed back under the extra name the SDK reads the sign-in result from.
        val account = GoogleSignInAccount.zaa(JSONObject()
            .put("id", "100000000000000000001").put("email", "owner@example.com").put("serverAuthCode", code)
            .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
            .put("grantedScopes", JSONArray(listOf("email", "profile"))).put("obfuscatedIdentifier", "owner")
            .toString())
        answer(activity, "com.google.android.gms.auth", Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        return code
    }

    /** Facebook's login dialog: the user allows the asked permissions; gives the access token handed back. */
    fun signInToFacebook(activity: Activity): String {
        val request = started(activity, "com.facebook").intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
            .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("EAA" + UUID.randomUUID().toString().replace("-", ""), request.applicationId, "10001",
            request.permissions, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        val result = LoginClient.Result.createTokenResult(request, token)
        answer(activity, "com.facebook", Activity.RESULT_OK, Intent().putExtra(LoginFragment.RESULT_KEY, result))
        return token.token
    }

    /** The user backs out of the sign-in screen that [sdk] (a package prefix) started. */
    fun cancel(activity: Activity, sdk: String) = answer(activity, sdk, Activity.RESULT_CANCELED, null)

    private fun started(activity: Activity, sdk: String) = shadowOf(activity).peekNextStartedActivityForResult()
        .also { check(it?.intent?.component?.className.orEmpty().startsWith(sdk)) { "no $sdk sign-in started: ${it?.intent}" } }

    private fun answer(activity: Activity, sdk: String, resultCode: Int, data: Intent?) {
        started(activity, sdk)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, resultCode, data)
    }
}
