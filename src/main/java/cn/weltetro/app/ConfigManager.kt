/*
 * Fetches the remote config in a global coroutine and reports debug visibility to the caller. Then
 * it raises a forced upgrade or forced logout through GlobalNotify.
 */
package cn.weltetro.app

import cn.weltetro.app.ex.toLong
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.util.AppUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

object ConfigManager {

    fun getConfig(callback: (showDebug: Boolean) -> Unit) {
        GlobalScope.launch {
            NetworkServiceImpl.getInstance().getConfig().collect {
                // Runs for every emission, failed ones too; debug shows only for a logged-in user
                // whose response code is 3.
                callback(AccountManager.isLogin() && it.code == 3)
                if (it.isSuccessful) {
                    val config = it.data ?: return@collect
                    if (AppUtil.shouldUpgrade(config.androidConfig?.forceUpgradeMinVersion?.toLong(0) ?: 0)) {
                        GlobalNotify.forceUpgrade()
                    } else if (config.forceLogout) {
                        GlobalNotify.forceLogout()
                    }
                }
            }
        }
    }
}
