/*
 * Holds the signed-in account as process-wide state, mirrors it into DataStoreHelper so it
 * survives restarts, and publishes it through two state flows. Assigning personalInfo stores the
 * user as both the current and the previous user, then pushes it to userInfoFlow. loginStatusFlow
 * starts as logged in only when a stored user exists. quit clears the token, the HTTP headers and
 * the stored user, then emits a LOGOUT status. previousUserInfo is read once, when the object is
 * created, so isSameUser compares against the user stored before this run rather than later saves.
 */
package cn.weltetro.app.login

import cn.weltetro.app.datastore.DataStoreHelper
import cn.weltetro.app.model.UserInfo
import cn.weltetro.app.ui.login.LoginStatus
import cn.weltetro.app.util.HttpUtl
import cn.weltetro.app.util.LogWrapper

import kotlinx.coroutines.flow.MutableStateFlow

object AccountManager {

    private var previousUserInfo: UserInfo? = DataStoreHelper.previousUser

    var personalInfo: UserInfo? = DataStoreHelper.user
        set(user) {
            //方法设置用户属性时，将值保存在 dataStore，即本地
            field = user
            // 保存当前用户
            DataStoreHelper.saveUser(user)
            // 保存上一次用户
            DataStoreHelper.savePreviousUser(user)
            userInfoFlow.value = user
        }

    val loginStatusFlow: MutableStateFlow<LoginStatus> = MutableStateFlow<LoginStatus>(
        LoginStatus().apply {
            val user = DataStoreHelper.user
            if (user != null) {
                this.status = LoginStatus.Status.LOGIN
                this.user = user
            }
        }
    )

    var accessToken: String = ""
        get() {
            // An empty backing field makes reads fall through to the stored token, so after a
            // restart the first read loads it from DataStoreHelper.
            return if (field.isEmpty()) DataStoreHelper.accessToken else field
        }
        set(token) {
            //值保存在dataStore,方法同setPersonalInfo
            field = token
            DataStoreHelper.accessToken = token
        }

    // The property's accessors already occupy the JVM names getAccessToken() and setAccessToken()
    @JvmName("getAccessToken_2")
    fun getAccessToken(): String = accessToken

    @JvmName("setAccessToken_2")
    fun setAccessToken(token: String) {
        accessToken = token
    }

    /**
     * Starts as null rather than the stored user and gets a value only when personalInfo is
     * assigned.
     */
    val userInfoFlow = MutableStateFlow<UserInfo?>(null)

    val loginStatus: LoginStatus
        get() = loginStatusFlow.value

    /**
     * 是否登录
     *
     * @return
     */
    fun isLogin(): Boolean {
        return loginStatusFlow.value.isLogin()
    }

    /**
     * 登出当前用户
     */
    fun quit() {
        accessToken = ""
        HttpUtl.clearHttpHeaders()
        DataStoreHelper.saveUser(null)
        // Through the setter this also overwrites the stored previous user with null.
        personalInfo = null
        val loginStatus = LoginStatus()
        loginStatus.status = LoginStatus.Status.LOGOUT
        notifyLoginStatusChanged(loginStatus)
    }

    /**
     * 通知登录状态改变
     *
     * @param loginStatus 登录状态
     */
    fun notifyLoginStatusChanged(loginStatus: LoginStatus) {
        personalInfo = loginStatus.user
        loginStatusFlow.value = loginStatus
    }

    /**
     * 通知用户信息改变
     *
     * @param userInfo
     */
    fun notifyUserInfoChanged(userInfo: UserInfo?) {
        val loginStatus = loginStatusFlow.value
        // This mutates the current LoginStatus in place, so loginStatusFlow does not emit a new
        // value. Only userInfoFlow notifies collectors, through personalInfo.
        loginStatus.user = userInfo
        personalInfo = userInfo
    }

    /**
     * 获取当前用户id
     *
     * @return 如果用户登录返回登录Id;否则返回-1
     */
    fun getUserId(): Long {
        return personalInfo?.userId ?: -1L
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(userName: String, avatar: String) {
        val loginStatus = loginStatusFlow.value
        // An empty argument means the field is kept. If both are empty, the user is republished
        // unchanged, and a null user stays null.
        if (userName.isNotEmpty() && avatar.isNotEmpty()) {
            //同时修改
            loginStatus.user = loginStatus.user?.copy(
                username = userName,
                avatar = avatar
            )
        } else if (userName.isNotEmpty()) {
            //修改用户名
            loginStatus.user = loginStatus.user?.copy(
                username = userName
            )
        } else if (avatar.isNotEmpty()) {
            //修改头像
            loginStatus.user = loginStatus.user?.copy(
                avatar = avatar
            )
        }

        notifyUserInfoChanged(loginStatus.user)
    }

    fun isSameUser(user: UserInfo): Boolean {
        LogWrapper.d(
            "AccountManager",
            "isSameUser: ${previousUserInfo?.userId} == ${user.userId}, previousUser=$previousUserInfo, newUser=$user"
        )
        // With no previous user stored, this always returns false.
        return previousUserInfo != null && previousUserInfo?.userId == user.userId
    }
}
