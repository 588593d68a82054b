package cn.weltetro.app.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView with JavaScript on that keeps pages inside itself and tells when the current page has
 * finished loading.
 */
@SuppressLint("SetJavaScriptEnabled")
class BaseWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private var pageFinished = false

    /**
     * Called each time a page finishes loading; a later call of the setter replaces it.
     */
    private var onPageLoadFinishedListener: (() -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageFinished = false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageFinished = true
                onPageLoadFinishedListener?.invoke()
            }
        }
    }

    fun isPageFinished(): Boolean = pageFinished

    fun setOnPageLoadFinishedListener(listener: () -> Unit) {
        onPageLoadFinishedListener = listener
    }
}
