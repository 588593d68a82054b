/*
 * Exposes one method to page scripts that returns the current access token from AccountManager,
 * logging each call.
 */
package cn.weltetro.app.ui.web

import android.webkit.JavascriptInterface
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.util.LogWrapper

class WebJavascriptInterface {

    @JavascriptInterface
    fun getAccessToken(): String {
        LogWrapper.d("WebJavascriptInterface", "getAccessToken")
        return AccountManager.getAccessToken()
    }
}
