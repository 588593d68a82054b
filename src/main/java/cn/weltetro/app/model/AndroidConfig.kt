/*
 * Response payload holding an optional version string for the update check.
 */
package cn.weltetro.app.model

class AndroidConfig : BaseResponseData() {
    //检查更新
    var forceUpgradeMinVersion: String? = null
}
