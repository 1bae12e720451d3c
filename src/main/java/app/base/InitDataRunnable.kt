/*
 * Sends the session's access and refresh tokens to the page in the WebView. It builds a JSON
 * object holding requestId and the tokens, then dispatches it as the detail of a window
 * CustomEvent through evaluateJavascript.
 */
package app.base

import android.webkit.WebView
import app.core.resource.SessionStore
import org.koin.core.context.GlobalContext as KoinHolder
import org.json.JSONObject

class InitDataRunnable(
    private val webView: WebView,
    private val fragment: WebViewFragment,
    private val requestId: String
) : Runnable {

    override fun run() {
        val initData = JSONObject().apply {
            put("request_id", requestId)

            // Reads SessionStore from the global Koin container and throws IllegalStateException
            // if Koin was never started.
            val sessionStore = (KoinHolder.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")).get<SessionStore>()


            put("data", JSONObject(mapOf(
                "token" to sessionStore.accessToken,
                "refresh_token" to sessionStore.refreshToken
            )))
        }
        // initData is inserted through its toString, so the JSON text becomes a JavaScript object
        // literal in the script. The null callback means the script's result is ignored.
        webView.evaluateJavascript(
            """ 
                window.dispatchEvent(new window.CustomEvent('GarmeViaWebAppEvent', {
                    bubbles: false,
                    cancelable: false,
                    detail: {
                        type: 'GarmeViaWebAppGetInitData',
                        data: $initData
                    }
                }))
                """,
            null
        )
    }
}
