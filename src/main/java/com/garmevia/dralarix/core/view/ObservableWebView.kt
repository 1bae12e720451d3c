package com.garmevia.dralarix.core.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView(
    context: Context,
    attrs: AttributeSet?,
) : WebView(context, attrs) {

    var onScrollChangedCallback: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the vertical offset is passed on, after the WebView has handled the scroll.
        onScrollChangedCallback?.onScrollChanged(t)
    }

    // Implement in the activity/fragment/view that you want to listen to the webview
    interface ScrollListener {
        fun onScrollChanged(scrollY: Int)
    }
}
