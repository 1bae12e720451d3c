/*
 * Hosts the theme-picker web page in a WebView and turns its postMessage events into native
 * actions. onViewCreated sets up the WebView, keeps navigation on the theme URL's origin, injects
 * a message listener at each page start, registers ShopJsBridge under the name jsInterface and
 * loads the page. The bridge either shows a demo store dialog or passes palette and theme ids to
 * ThemeViewModel. Failed updates come back through loadingState and reload the page.
 */
package app.theme.picker

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.base.AppViewModel
import app.base.BaseViewModelFragment
import extensions.setOnClick as onClick
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentAuthShopColorsBinding
import dialogs.DemoStoreDialog
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopColorsFragment : BaseViewModelFragment(R.layout.fragment_auth_shop_colors) {

    override val viewModel by viewModel<ThemeViewModel>()
    private val binding by ViewBindingDelegate(FragmentAuthShopColorsBinding::class.java, this)

    fun provideViewModel(): AppViewModel = viewModel

    /**
     * Origins match only if scheme, host and port are all equal. Uri.getPort gives -1 when no port
     * is written, so a URL with an explicit default port such as :443 does not match one without
     * it.
     */
    private fun isThemeOrigin(target: Uri): Boolean {
        val theme = Uri.parse(viewModel.themeUrl)
        return target.scheme == theme.scheme && target.host == theme.host && target.port == theme.port
    }

    @SuppressLint("JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backBtn.onClick {
            hideKeyboard()
        }

        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.databaseEnabled = true
            settings.domStorageEnabled = true
            settings.userAgentString = settings.userAgentString
            settings.javaScriptCanOpenWindowsAutomatically = true

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning true cancels the load, so links leaving the theme origin do
                    // nothing inside this WebView. A null request falls through to normal loading.
                    val target = request?.url ?: return false
                    return !isThemeOrigin(target)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Any exception from reaching the progress bar is swallowed, so a late
                    // callback cannot crash the page-finish handler.
                    runCatching {
                        binding.progressBar.visibility = View.GONE
                    }
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    // The script runs again on every page start. JSONObject.quote turns themeUrl
                    // into an escaped JavaScript string literal, so the accepted origin is
                    // computed from the same URL the fragment loads.
                    super.onPageStarted(view, url, favicon)
                    // Forwards the page's postMessage events sent from the theme page's origin to the native bridge
                    view?.evaluateJavascript(
                        "var themeOrigin = new URL(" + JSONObject.quote(viewModel.themeUrl) + ").origin;\n" +
                                "function receiveMessage(event) {\n" +
                                "    if (event.origin !== themeOrigin || window.location.origin !== themeOrigin) return;\n" +
                                "    jsInterface.receiveMessage(event.data);\n" +
                                "}\n" +
                                "window.addEventListener(\"message\", receiveMessage, false);",
                        null
                    )
                }
            }

            webChromeClient = WebChromeClient()
        }
        // The bridge is added before loadUrl because WebView exposes injected objects only to
        // pages loaded after registration, so the first theme page can already call jsInterface.
        binding.webView.addJavascriptInterface(ShopJsBridge(binding.webView), "jsInterface")
        binding.webView.loadUrl(viewModel.themeUrl)
        // This is a static switch that applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)

        val loadingState = viewModel.loadingState
        // Collection runs only while the view is at least started. A true event, taken once
        // through getContentIfNotHandled, reloads the theme page after a failed update in the view
        // model.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            loadingState.collectLatest {
                if (it.getContentIfNotHandled() == true) {
                    binding.webView.loadUrl(viewModel.themeUrl)
                }
            }
        }
    }

    /**
     * JavascriptInterface methods are called on a WebView background thread rather than the main
     * thread, so UI work is posted back through the WebView.
     */
    inner class ShopJsBridge(private val webView: WebView) {

        @JavascriptInterface
        fun receiveMessage(body: String) {
            // A parse error, a missing payload or a missing field lands in onFailure and reloads
            // the page. For example,
            // {"action":"SET_THEME_AND_PALETTE","payload":{"palette":3,"theme":7}} calls
            // applyPalette(3, 7), while the same body without payload reloads.
            runCatching {
                val json = JSONObject(body)
                val action = json.optString("action") ?: ""
                val payload = json.getJSONObject("payload")
                if (action == "VIEW_DEMO_STORE") {
                    val url = payload.getString("demo_store_url")
                    // The dialog is shown from a posted runnable because fragment transactions
                    // must not run on the bridge thread.
                    webView.post {
                        DemoStoreDialog.create(url).show(childFragmentManager, "demo_store")
                    }
                } else if (action == "SET_THEME_AND_PALETTE") {
                    // This is called straight from the bridge thread, and the view model moves the
                    // work into its own coroutine scope. Any other action is ignored without a
                    // reload.
                    viewModel.applyPalette(
                        payload.getLong("palette"),
                        payload.getLong("theme")
                    )
                }
            }.onFailure {
                // Called on the bridge thread; the WebView must be touched on its own thread
                webView.post {
                    binding.webView.reload()
                }
            }
        }
    }
}
