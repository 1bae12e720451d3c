/*
 * Shows a web page addressed by a lazily created DesignUrlViewModel and exposes one
 * JavaScript-annotated method that turns JSON events into intents. Only events of type
 * dralarix_pro act: their pro_url path is rebased onto the stored pro base URL and opened with
 * ACTION_VIEW.
 */
package app.webbridge

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.lifecycle.m0_2
import app.base.AppViewModel
import app.base.WebViewFragment
import app.core.resource.UrlPreferences
import org.json.JSONObject
import yu.a_2

class DesignWebViewFragment : WebViewFragment() {

    // Resolved from the root scope of the globally started Koin application.
    private val coreServiceLazy: Lazy<UrlPreferences> = lazy {
        org.koin.core.context.GlobalContext.get().get<UrlPreferences>()
    }

    @JavascriptInterface
    fun GarmeViaWebAppCustomEvent(body: String) {
        // Malformed JSON, a missing payload or pro_url, or a failed activity launch is swallowed
        // here.
        runCatching {
            val json = JSONObject(body)
            val type = json.optString("type").orEmpty()
            val payload = json.getJSONObject("payload")
            when (type) {
                "dralarix_pro" -> {
                    val proBaseUrl = coreServiceLazy.value.getProBaseUrl()
                    // With base host/pro/ the end segment is pro, so pro_url x/pro/item yields
                    // host/pro/item; if pro_url lacks /pro/, the whole of it is appended.
                    val proEndUrl = proBaseUrl.split('/').lastOrNull { it.isNotBlank() }.orEmpty()
                    val proUrl = proBaseUrl + payload.getString("pro_url").substringAfter("/$proEndUrl/")
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(proUrl)))
                }
            }
        }
    }

    override fun getUrl(): String {
        // Reading url here forces the lazy view model to be created.
        return "${viewModelLazy.value.url}blank"
    }

    // View model is created lazily with this fragment as its store owner.
    private val viewModelLazy: Lazy<DesignUrlViewModel> = run {
        val ownerProducer = { this }
        lazy(LazyThreadSafetyMode.NONE) {
            val viewModelStore = ownerProducer().viewModelStore
            val creationExtras = defaultViewModelCreationExtras
            a_2.a(DesignUrlViewModel::class, viewModelStore, creationExtras, null, m0_2.a(this), null)
        }
    }

    override val viewModel: AppViewModel
        get() = viewModelLazy.value
}
