package cn.weltetro.app.ui.login

import cn.weltetro.app.model.UserInfo

/**
 * A new status is logged out with no user; AccountManager publishes it through loginStatusFlow.
 */
class LoginStatus {
    enum class Status {
        LOGIN,
        LOGOUT,
    }

    var status: Status = Status.LOGOUT
    var user: UserInfo? = null

    fun isLogin(): Boolean {
        return status == Status.LOGIN
    }
}
