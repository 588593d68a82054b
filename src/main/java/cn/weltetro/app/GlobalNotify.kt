/*
 * Process-wide state flows for forced logout and upgrade; this object only ever sets them to true.
 */
package cn.weltetro.app

import kotlinx.coroutines.flow.MutableStateFlow

object GlobalNotify {
    val forceLogout = MutableStateFlow(false)
    val forceUpgrade = MutableStateFlow(false)

    fun forceLogout() {
        forceLogout.value = true
    }

    fun forceUpgrade() {
        forceUpgrade.value = true
    }
}
