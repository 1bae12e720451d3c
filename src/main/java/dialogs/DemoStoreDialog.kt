/*
 * Shows a web page in a bottom sheet. create stores the link in the arguments, and onViewCreated
 * sets up the WebView and loads that link. Links with http and https stay in the page, and any
 * other scheme goes to an external activity. The WebView reports its scroll offset into scrollY.
 * That value decides whether a drag that starts on the sheet is pushed back to state 3. Reaching
 * state 5 dismisses the fragment.
 */
package dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.ObservableWebView
import com.garmevia.dralarix.databinding.DialogWebviewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class DemoStoreDialog : BottomSheetDialogFragment() {
    companion object Factory {
        fun create(link: String): DemoStoreDialog {
            val dialog = DemoStoreDialog()
            // The "arg_link" key written here must match the key read before loadUrl in
            // onViewCreated.
            val args = p3.c_2.b(
                "arg_link" to link
            )
            dialog.arguments = args
            return dialog
        }
    }

    private val bindingDelegate = ViewBindingDelegate(DialogWebviewBinding::class.java, this)
    val binding by bindingDelegate

    /**
     * Last vertical offset reported by the WebView. Only when it is zero, with the page at its
     * top, is a drag on the sheet left alone.
     */
    private var scrollY = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webview.apply {
            with(settings) {
                javaScriptEnabled = true
                databaseEnabled = true
                domStorageEnabled = true
                // Appends to the WebView's default agent rather than replacing it, so the page
                // still sees the normal agent plus the suffix.
                userAgentString = "$userAgentString dralarix"
                javaScriptCanOpenWindowsAutomatically = true
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Any exception thrown while reaching the progress bar is swallowed, so this
                    // callback never propagates a failure.
                    runCatching {
                        binding.progressBar.visibility = View.GONE
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val uri = request?.url
                    // http and https links return false, so the WebView loads them itself.
                    // Anything else, a null URL included, is offered to other apps with
                    // ACTION_VIEW. A missing handler is ignored, and returning true stops the
                    // WebView from loading it.
                    return if (uri != null && URLUtil.isNetworkUrl(uri.toString())) {
                        false
                    } else {
                        runCatching {
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }
                        true
                    }
                }
            }
            webChromeClient = WebChromeClient()
            loadUrl(requireArguments().getString("arg_link").orEmpty())
        }

        // This call is static and applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        requireDialog().setOnKeyListener(BackKeyListener(this))

        val dialog = requireDialog()
        // The cast and the non-null assertion need the BottomSheetDialog that
        // BottomSheetDialogFragment creates by default, and any other dialog throws here.
        val bottomSheet =
            (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = 3
        behavior.skipCollapsed = true

        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(v: View, slideOffset: Float) { }

            override fun onStateChanged(sheet: View, newState: Int) {
                when (newState) {
                    // A drag starting while the page is scrolled (scrollY above zero) is reverted
                    // to state 3, so the swipe moves the page instead of the sheet.
                    1 -> {
                        if (scrollY > 0) {
                            behavior.state = 3
                        }
                    }

                    5 -> {
                        this@DemoStoreDialog.dismiss()
                    }
                }
            }
        }
        behavior.addBottomSheetCallback(callback)

        binding.webview.onScrollChangedCallback = (
            object : ObservableWebView.ScrollListener {
                override fun onScrollChanged(i: Int) {
                    scrollY = i
                }
            }
        )
    }
}
