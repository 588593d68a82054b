/*
 * Runs one-tap phone-number login through PhoneNumberAuthHelper. login() first builds the helper
 * and a token listener, then configures and opens the authorization page and requests a login
 * token. The listener sends a successful token to the backend in a coroutine on the activity's
 * lifecycleScope. A failure closes the page instead. Every outcome reaches the caller through
 * loginResultListener: a response together with LoginType, or null when no login happened. The
 * helper, listener and progress dialog are shared fields, so sdkInit must run before oneKeyLogin,
 * which dereferences the helper with !!.
 */
package cn.weltetro.app.login.onekey

import android.app.ProgressDialog
import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import cn.weltetro.app.GlobalVar
import cn.weltetro.app.login.LoginType
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.util.LogWrapper

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

import kotlinx.coroutines.launch

/**
 * The listener receives the backend response only on a successful exchange; token failures,
 * rejected exchanges and login-way switches all pass null, and the LoginType says which path
 * reported.
 */
class OneKeyLogin(
    val activity: FragmentActivity,
    val loginResultListener: (BaseResponse<*>?, LoginType) -> Unit
) {
    val TAG = "OneKeyLogin"
    var mProgressDialog: ProgressDialog? = null
    var mUIConfig: UIConfig? = null
    var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    var mTokenResultListener: TokenResultListener? = null

    /**
     * sdkInit must come first because it creates the helper and listener that oneKeyLogin uses;
     * 5000 is passed through as the token timeout.
     */
    fun login() {
        sdkInit(
            activity,
            "YOUR_AUTH_SDK_INFO"
        )
        oneKeyLogin(activity, 5000)
    }
    /**
     * Does nothing if login has not yet created the helper.
     */
    fun quit() {
        mPhoneNumberAuthHelper?.quitLoginPage()
    }

    fun sdkInit(context: Context, secretInfo: String) {
        /**
         * [mTokenResultListener] 用于接收预取号和拉起授权页过程中的回调信息
         */
        mTokenResultListener = object : TokenResultListener {

            override fun onTokenSuccess(s: String) {
                hideLoadingDialog()
                LogWrapper.d(TAG, "获取token成功回调")
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    // Both codes reach this callback; only the code logged as token obtained
                    // starts the backend exchange, while any other code just dismisses the dialog.
                    if ("600001" == tokenRet.code) {
                        LogWrapper.d(TAG, "唤起授权页成功")
                    }

                    if ("600000" == tokenRet.code) {
                        //操作成功回调
                        LogWrapper.d(TAG, "获取token成功")
                        //处理成功情况
                        getResultWithToken(tokenRet.token)
                        // Detaches the auth listener after the token is handed to
                        // getResultWithToken.
                        mPhoneNumberAuthHelper!!.setAuthListener(null)
                    }
                } catch (e: Exception) {
                    // A parse failure is only printed, so loginResultListener is not called for
                    // it.
                    e.printStackTrace()
                }
            }

            // Tears down in order (dialog, SDK loading, page, listener), then reports null with
            // OneKey.
            override fun onTokenFailed(s: String) {
                //操作失败回调
                LogWrapper.d(TAG, "获取token失败:$s")
                hideLoadingDialog()
                mPhoneNumberAuthHelper!!.hideLoginLoading()
                mPhoneNumberAuthHelper!!.quitLoginPage()
                mPhoneNumberAuthHelper!!.setAuthListener(null)
                //处理失败场景
                loginResultListener(null, LoginType.OneKey)
            }
        }

        // Logging on the SDK reporter is enabled only when getReporter returns one.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, mTokenResultListener)
        val reporter = mPhoneNumberAuthHelper?.getReporter()
        if (reporter != null) {
            reporter.setLoggerEnable(true)
        }
        mPhoneNumberAuthHelper?.setAuthSDKInfo(secretInfo)
    }

    fun oneKeyLogin(context: Context, timeout: Int) {
        // UIConfig receives the helper created by sdkInit, which is why sdkInit must have run.
        mUIConfig = UIConfig(
            activity,
            mPhoneNumberAuthHelper!!,
        ).also {
            // A switch reports null with the chosen type; the page is closed for every type except
            // WeChat.
            it.setSwitchLoginWay { loginType: LoginType ->
                // 切换登录方式
                LogWrapper.d("OneKeyLogin", "switchLoginWay")
                loginResultListener(null, loginType)
                if (loginType != LoginType.WeChat) {
                    mPhoneNumberAuthHelper?.quitLoginPage()
                }
            }
        }
        // Fetches the helper again with the application context and the same listener, replacing
        // the field before the page is configured.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(
            GlobalVar.application, mTokenResultListener
        )
        mPhoneNumberAuthHelper?.checkEnvAvailable()
        mUIConfig?.configAuthPage()
        mPhoneNumberAuthHelper!!.userControlAuthPageCancel()
        mPhoneNumberAuthHelper!!.keepAuthPageLandscapeFullSreen(true)
        mPhoneNumberAuthHelper!!.keepAllPageHideNavigationBar()
        //展开授权页隐私协议勾选框的扩大手势范围
        mPhoneNumberAuthHelper!!.expandAuthPageCheckedScope(true)
        getLoginToken(context, timeout)
    }

    fun getLoginToken(context: Context, timeout: Int) {
        mPhoneNumberAuthHelper!!.getLoginToken(context, timeout)
        // The dialog appears after the request; either token callback dismisses it.
        showLoadingDialog("正在唤起授权页")
    }

    fun showLoadingDialog(hint: String) {
        // The dialog is created once and reused, and only its message changes per call.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(activity)
            mProgressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        mProgressDialog?.setMessage(hint)
        mProgressDialog?.setCancelable(true)
        mProgressDialog?.show()
    }

    fun hideLoadingDialog() {
        mProgressDialog?.dismiss()
    }

    fun getResultWithToken(token: String?) {
        // A null or empty token counts as failure and makes no network call.
        if (token == null || token.isEmpty()) {
            loginResultListener(null, LoginType.OneKey)
            return
        }
        activity.lifecycleScope.launch {
            // Each emission reports, dismisses the dialog and closes the page. return@collect only
            // ends that emission's block, so later emissions are still handled. Success needs both
            // isSuccessful and a non-empty accessToken.
            NetworkServiceImpl.getInstance().loginWithOneKey(token).collect { r ->
                if (r.isSuccessful && !r.data?.accessToken.isNullOrEmpty()) {
                    loginResultListener(r, LoginType.OneKey)
                    hideLoadingDialog()
                    mPhoneNumberAuthHelper?.quitLoginPage()
                    return@collect
                }
                loginResultListener(null, LoginType.OneKey)
                hideLoadingDialog()
                mPhoneNumberAuthHelper?.quitLoginPage()
            }
        }
    }
}
