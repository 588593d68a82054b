/*
 * Shows a phone login screen in a single fragment, which is set up from intent extras when the
 * activity is created and again on each new intent. Callers start it through open. That method
 * stores a result callback in a static field and launches the activity from the application
 * context. The fragment's login results are passed to that callback together with this activity.
 */
package cn.weltetro.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ActivityLoginWithPhoneBinding
import cn.weltetro.app.login.LoginType
import cn.weltetro.app.login.toLoginType
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.ui.BaseActivity
import cn.weltetro.app.util.LogWrapper

class LoginWithPhoneActivity : BaseActivity() {

    private val binding by lazy { ActivityLoginWithPhoneBinding.inflate(layoutInflater) }
    /**
     * Created once per activity instance, so onNewIntent sets up the same fragment again instead
     * of building a new one.
     */
    private val loginFragment by lazy { LoginWithPhoneFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent()
        // 软键盘弹出时不调整页面布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun getContentView(): ConstraintLayout = binding.root

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        LogWrapper.d("LoginWithPhoneActivity", "onNewIntent")
        handleIntent()
    }

    private fun handleIntent() {
        val isLogin = intent.getBooleanExtra("is_login", false)
        // Missing extras default to a non-login phone flow with an empty token. Because open sets
        // no login_type, intents from it resolve to LoginType.Phone.
        val loginType = intent.getIntExtra("login_type", LoginType.Phone.type)
            .toLoginType()
        val accessToken = intent.getStringExtra("access_token") ?: ""

        loginFragment.also { fragment ->
            fragment.setLoginType(loginType)
            fragment.setIsLogin(isLogin)
            fragment.setAccessToken(accessToken)
            // The lambda reads the companion field when a result arrives, so a later open call
            // also redirects results from this fragment.
            fragment.setLoginResultListener { response, type ->
                longinResultListener.invoke(this, response, type)
            }
        }

        // When not logging in and the fragment is already attached, only its UI is refreshed.
        // Otherwise the fragment is placed into the container. commitAllowingStateLoss lets this
        // run even after state is saved, for example when onNewIntent arrives while the activity
        // is stopped.
        if (!isLogin && loginFragment.isAdded) {
            loginFragment.refreshUI()
        } else {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, loginFragment)
                .commitAllowingStateLoss()
        }
    }

    companion object {

        /**
         * Static, so it outlives any one activity instance. The default does nothing until open
         * sets it.
         */
        private var longinResultListener: (FragmentActivity, BaseResponse<*>?, LoginType) -> Unit = { _, _, _ -> }

        fun open(
            isLogin: Boolean,
            wecahtCode: String,
            listener: (FragmentActivity, BaseResponse<*>?, LoginType) -> Unit
        ) {
            val intent = Intent(GlobalVar.application, LoginWithPhoneActivity::class.java).apply {
                // NEW_TASK is required because the start uses the application context, not an
                // activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("is_login", isLogin)
                putExtra("access_token", wecahtCode)
            }
            // Set before starting, so the callback is in place when onCreate wires it into the
            // fragment.
            longinResultListener = listener
            ContextCompat.startActivity(GlobalVar.application, intent, null)
        }
    }
}
