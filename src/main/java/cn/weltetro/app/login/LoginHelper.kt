/*
 * Coordinates the app's login flows: one-key login, phone-number entry and WeChat authorization
 * all feed their server responses into handleLoginResult. A flow starts from startLoginActivity,
 * which may store a success callback, or from login, which opens one-key login; that screen's
 * callback picks the next path by login type. On success the handler stores the token, refreshes
 * HTTP headers, fetches user info in a coroutine and announces the new login status. On failure it
 * falls back to phone entry, either as a fresh login or to bind the saved WeChat code. The success
 * callback, the one-key instance and the WeChat code are shared state in this singleton.
 */
package cn.weltetro.app.login

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import cn.weltetro.app.GlobalVar
import cn.weltetro.app.datastore.DataStoreHelper
import cn.weltetro.app.login.onekey.OneKeyLogin
import cn.weltetro.app.model.UserInfo
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.model.network.LoginWithPhoneResponseData
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.share.ShareHelper
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.login.LoginActivity
import cn.weltetro.app.ui.login.LoginStatus
import cn.weltetro.app.ui.login.LoginWithPhoneActivity
import cn.weltetro.app.ui.user.PersonalInfoActivity
import cn.weltetro.app.util.AppUtil
import cn.weltetro.app.util.HttpUtl
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ToastUtil

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LoginHelper {
    /**
     * Starts as a no-op and is replaced by startLoginActivity; it is invoked once after user info
     * loads, then set to null.
     */
    private var loginSuccessListener: (() -> Unit)? = {}
    //独立Activity启动
    fun startLoginActivity(successListener: (() -> Unit)? = null) {
        loginSuccessListener = successListener
        val intent = Intent(GlobalVar.application, LoginActivity::class.java)
        // The activity is started from the application context, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        GlobalVar.application.startActivity(intent)
    }

    /**
     * Kept so handleLoginResult can quit the one-key screen once a login succeeds.
     */
    private var oneKeyLogin: OneKeyLogin? = null

    fun login(activity: FragmentActivity) {
        oneKeyLogin = OneKeyLogin(activity) { response, type ->
            when (type) {
                LoginType.OneKey -> {
                    handleLoginResult(activity, response, LoginType.OneKey)
                }

                LoginType.Phone -> {
                    // Choosing Phone or WeChat on the one-key screen starts that flow instead of
                    // handling a response.
                    loginWithPhone(activity, true, "")
                }

                LoginType.WeChat -> {
                    loginWithWeChat(activity, null)
                }

                else -> {
                    LogWrapper.d("LoginHelper", "login type error")
                }
            }
        }
        oneKeyLogin?.login()
    }

    //转手机号登录
    fun loginWithPhone(
        loginActivity: FragmentActivity, isLogin: Boolean, accessToken: String
    ) {
        // isLogin false with a non-empty token is the binding mode used after a failed WeChat
        // login.
        LoginWithPhoneActivity.open(isLogin, accessToken) { phoneOrBindActivity, response, loginType ->
            if (loginType == LoginType.WeChat) { //从输入手机号转微信登录
                loginWithWeChat(loginActivity, phoneOrBindActivity)
            } else {
                val isSuccess = handleLoginResult(loginActivity, response, loginType)
                if (isSuccess) {
                    // The phone or binding screen closes only on success, so the user can retry
                    // after a failure.
                    phoneOrBindActivity.finish()
                }
            }
        }
    }


    /**
     * Last WeChat authorization code; passed as the token to phone binding when a WeChat login
     * fails.
     */
    private var wechatCode: String = ""

    //转微信登录
    fun loginWithWeChat(activity: FragmentActivity, loginOrBindingActivity: FragmentActivity?) {
        ShareHelper.authorize { result ->
            LogWrapper.d("LoginHelper", "wechat auth result=$result")
            if (result.isOK()) {
                wechatCode = result.code
                // handleLoginResult runs inside this GlobalScope coroutine, not inside the
                // authorize callback.
                GlobalScope.launch {
                    NetworkServiceImpl.getInstance().loginWithWechat(result.code).collect { response ->
                            val isSuccess = handleLoginResult(activity, response, LoginType.WeChat)
                            if (isSuccess) {
                                loginOrBindingActivity?.finish()
                            }
                        }
                }
            }
        }
    }

    fun handleLoginResult(
        loginActivity: FragmentActivity, response: BaseResponse<*>?, loginType: LoginType
    ): Boolean {
        // Success needs both a successful response and a non-empty accessToken; anything else
        // drops to the fallback branches below.
        if (response != null && response.isSuccessful()) {
            val result = response.getData<LoginWithPhoneResponseData>()
            val accessToken = result?.accessToken
            if (result != null && !accessToken.isNullOrEmpty()) {
                //登录成功，保存用户信息
                AccountManager.accessToken = accessToken

                // Refreshed right after the token is stored so later requests, including
                // getUserInfo below, send it.
                HttpUtl.updateHttpHeaders()
                val username = result.username
                // An empty username marks a first login, so the profile screen opens instead of
                // saving a name.
                if (username.isNullOrEmpty()) { //首次登录
                    PersonalInfoActivity.open(true)
                } else {
                    DataStoreHelper.saveUserName(username)
                }

                NetworkServiceImpl.getInstance().bindGeTui(AppUtil.cid)
                GlobalScope.launch {
                    NetworkServiceImpl.getInstance().getUserInfo().collect { result ->
                        try {
                            if (result.isSuccessful()) {
                                val isSameUser = AccountManager.isSameUser(result.getData<UserInfo>()!!)
                                // A different account clears team caches so the previous user's
                                // data is not kept.
                                if (!isSameUser) {
                                    //清空之前的相关缓存
                                    TeamManager.clear()
                                }
                                val loginStatus = LoginStatus()
                                loginStatus.status = LoginStatus.Status.LOGIN
                                loginStatus.user = result.getData<UserInfo>()!!
                                AccountManager.notifyLoginStatusChanged(loginStatus)
                                loginSuccessListener?.invoke()
                                // Cleared so a later login does not run the same callback again.
                                loginSuccessListener = null
                            }
                        } catch (e: Exception) {
                            LogWrapper.e("LoginHelper", "handleLoginResult error", e)
                        }
                    }
                }
                oneKeyLogin?.quit()
                oneKeyLogin = null
                if (!loginActivity.isFinishing) {
                    loginActivity.finish()
                }
                // Returns true before user info arrives; callers use it to close their own
                // screens.
                return true
            }
        }
        // Any failed WeChat login, including one with no token, goes to phone binding with the
        // saved code.
        if (loginType == LoginType.WeChat) {
            LogWrapper.d("LoginHelper", "bind wechat to phone")
            loginWithPhone(loginActivity, false, wechatCode)
        } else if (loginType == LoginType.OneKey) { //一件登录失败，转输入手机登录
            loginWithPhone(loginActivity, true, "")
        } else if (response != null) {
            // A successful response with no data but a message shows that message and reports
            // failure.
            if (response.isSuccessful() && response.getData<Any>() == null && !response.msg.isNullOrEmpty()) {
                ToastUtil.show("${response.msg}")
                return false
            }
            if (!response.isSuccessful() && !response.msg.isNullOrEmpty()) {
                ToastUtil.show("${response.msg}")
            }
        }
        return false
    }
}

/**
 * Maps a numeric login code to a type; any unknown value, such as 0 or 4, becomes Phone.
 */
fun Int.toLoginType(): LoginType {
    return when (this) {
        1 -> LoginType.Phone
        2 -> LoginType.OneKey
        3 -> LoginType.WeChat
        else -> LoginType.Phone
    }
}
