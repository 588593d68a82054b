/*
 * Sets RetrofitService's shared request headers: access token, device id, app version name and
 * code, cid and platform. clearHttpHeaders removes only Authorization.
 */
package cn.weltetro.app.util

import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.network.RetrofitService

object HttpUtl {

    fun initHttpHeaders() {
      RetrofitService.isDebug = false
      RetrofitService.addHeader("Authorization", AccountManager.getAccessToken())
            .addHeader("device_id", AppUtil.getDeviceId())
            .addHeader("version", AppUtil.appVersionName)
            .addHeader("version_code", AppUtil.getVersionCode().toString())
            .addHeader("cid", AppUtil.cid)
            .addHeader("platform", "android")
    }

    fun updateHttpHeaders() {
        // Header values are read at call time, so call this after the token changes.
        initHttpHeaders()
    }

    fun clearHttpHeaders() {
        RetrofitService.removeHeader("Authorization")
    }
}
