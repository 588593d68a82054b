/*
 * Server response payload: optional AndroidConfig plus a forced-logout flag, false by default.
 */
package cn.weltetro.app.model

class ServerConfig : BaseResponseData() {
    var androidConfig: AndroidConfig? = null

    //是否强制重新登录
    var forceLogout = false
}
