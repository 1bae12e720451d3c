/*
 * Base screen that loads the subclass URL in a WebView and exposes the fragment to page scripts.
 * Pages may open popup windows; each one gets its own WebView stacked over the main one in the
 * container. The back handling in hideKeyboard and the close-window callback remove that popup.
 * File picker requests are routed through an activity-result launcher, with the page's callback
 * kept in filePathCallback until the result arrives. Init-data requests come from script, are
 * moved onto the view's thread, and are answered only when the main page's origin matches getUrl.
 */
package app.base

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentDesignAppBinding
import extensions.setOnClick
import org.json.JSONObject
import viewbinding.ViewBindingDelegate

@SuppressLint("SetJavaScriptEnabled")
abstract class WebViewFragment : BaseViewModelFragment(R.layout.fragment_design_app) {

    private val binding: FragmentDesignAppBinding by ViewBindingDelegate(FragmentDesignAppBinding::class.java, this)

    /**
     * Holds the callback from onShowFileChooser; FileChooserCallback gets this fragment, so it can
     * reach this field when the result returns.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Only the popup WebView; it stays null while no popup window is open.
     */
    private var webView: WebView? = null

    protected open val isContainerVisible = true

    /**
     * Registered when the fragment is constructed, because activity-result launchers must be
     * registered before the fragment is created.
     */
    val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FileChooserCallback(this))

    /**
     * Used both for the first load and as the reference origin in isTrustedOrigin.
     */
    protected abstract fun getUrl(): String

    @JavascriptInterface
    fun GarmeViaWebAppGetInitData(body: String) {
        runCatching {
            // Malformed JSON or a missing request_id throws inside runCatching, and the call then
            // does nothing.
            JSONObject(body).getString("request_id")
        }.onSuccess { requestId ->
            binding.webView.handler.post {
                // The check reads the main view's current URL, not the popup's.
                if (isTrustedOrigin(binding.webView.url)) {
                    InitDataRunnable(binding.webView, this@WebViewFragment, requestId).run()
                }
            }
        }
    }

    private fun isTrustedOrigin(url: String?): Boolean {
        // A null URL returns false before any parsing.
        val page = Uri.parse(url ?: return false)
        val app = Uri.parse(getUrl())
        // The scheme, host and port must all match, so a page on the same host over http fails
        // against an https app URL. Uri.getPort returns -1 when no port is written, so an explicit
        // 443 on one side also fails.
        return page.scheme == app.scheme && page.host == app.host && page.port == app.port
    }

    @JavascriptInterface
    fun closeWindow() {
        viewModel.clearData()
    }

    final override fun hideKeyboard() {
        // The order matters: popup history first, then closing the popup, then main history, and
        // only then the default behavior. Example: a popup on its first page is removed and
        // destroyed, and the next call goes back in the main view.
        when {
            webView?.canGoBack() == true -> {
                webView?.goBack()
            }
            webView != null -> {
                binding.container.removeView(webView)
                webView?.destroy()
                webView = null
            }
            binding.webView.canGoBack() -> {
                binding.webView.goBack()
            }
            else -> super.hideKeyboard()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            webView.settings.javaScriptEnabled = true
            webView.settings.databaseEnabled = true
            webView.settings.domStorageEnabled = true
            // These two settings let pages open windows, which is what makes onCreateWindow get
            // called.
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.setSupportMultipleWindows(true)
            webView.webViewClient = WebPageClient()
            webView.addJavascriptInterface(this@WebViewFragment, "GarmeviaJs")
            webView.webChromeClient = WebChromeHandler()
            webView.loadUrl(getUrl())
            // This is a static setting, so it applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(false)
            // Subclasses override isContainerVisible to hide the button container.
            containerBtn.isGone = !isContainerVisible
            btnClose.setOnClick { viewModel.clearData() }
        }
    }

    private inner class WebPageClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // runCatching swallows any exception thrown while reaching the binding, so a late page
            // callback cannot crash. The popup views share this client, so their loads hide the
            // bar too.
            runCatching {
                binding.progressBar.isGone = true
            }
        }

    }

    private inner class WebChromeHandler : WebChromeClient() {

        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
            // The popup is removed whichever window the callback names, and clearing the field
            // lets hideKeyboard fall through to the main view.
            if (webView != null) {
                binding.container.removeView(webView)
                webView?.destroy()
                webView = null
            }
        }

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            if (resultMsg != null) {
                val transport = resultMsg.obj
                if (transport is WebView.WebViewTransport) {
                    // The new view gets the same settings and clients as the main one, so it can
                    // open further windows and call the same script methods.
                    webView = WebView(requireContext()).apply {
                        settings.javaScriptEnabled = true
                        settings.databaseEnabled = true
                        settings.domStorageEnabled = true
                        settings.javaScriptCanOpenWindowsAutomatically = true
                        settings.setSupportMultipleWindows(true)
                        addJavascriptInterface(this@WebViewFragment, "GarmeviaJs")
                        webViewClient = WebPageClient()
                        webChromeClient = WebChromeHandler()
                    }
                    binding.container.addView(
                        webView,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // Handing the view to the transport and then sending the message is what lets
                    // WebView load the new window into it; without sendToTarget it stays blank.
                    transport.webView = webView
                    resultMsg.sendToTarget()
                }
            }
            return true
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            this@WebViewFragment.filePathCallback = filePathCallback
            // Returning true tells WebView that the stored callback will be called with the
            // result.
            fileChooserLauncher.launch(fileChooserParams?.createIntent())
            return true
        }

    }

}
