package cn.weltetro.app.jobs

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.weltetro.app.BackendTest
import cn.weltetro.app.R
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.login.LoginHelper
import cn.weltetro.app.ui.login.LoginActivity
import cn.weltetro.app.ui.login.LoginWithPhoneActivity
import cn.weltetro.app.ui.user.PersonalInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import cn.weltetro.app.network.NetworkServiceImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Jobs 5-7: phone login (one-key falling back to the phone screen), first-login user name, WeChat login binding a phone. */
class AccountJobsTest : BackendTest() {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** The screens this test started, in order. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Starts the activity the app last asked for. */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent = app.nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    /** The login flow as the app starts it: one-key login fails here, so it goes on to the phone screen. */
    private fun openPhoneLogin(onLogin: () -> Unit): LoginWithPhoneActivity {
        LoginHelper.startLoginActivity(onLogin)
        next(LoginActivity::class.java)
        waitUntil { app.peekNextStartedActivity() != null }
        return next(LoginWithPhoneActivity::class.java)
    }

    @Test
    fun oneKeyFailsThenPhoneLoginAsksTheFirstUserName() {
        val phone = phone("139")
        var loggedIn = false
        val screen = openPhoneLogin { loggedIn = true }
        screen.requireViewById<EditText>(R.id.aetPhone).setText(phone)
        screen.requireViewById<View>(R.id.iv_check_box).performClick()
        screen.requireViewById<View>(R.id.tv_get_code).performClick()
        waitUntil { runCatching { server.lastCode(phone) }.getOrNull() != null }

        // A wrong code is refused and the screen stays.
        screen.requireViewById<EditText>(R.id.aet_verify_code).setText("000000x")
        screen.requireViewById<View>(R.id.tv_done).performClick()
        Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!screen.isFinishing)

        screen.requireViewById<EditText>(R.id.aet_verify_code).setText(server.lastCode(phone))
        screen.requireViewById<View>(R.id.tv_done).performClick()
        waitUntil { loggedIn }
        assertTrue(screen.isFinishing)
        assertTrue(AccountManager.accessToken.isNotEmpty())
        next(PersonalInfoActivity::class.java)
    }

    @Test
    fun weChatLoginWithoutPhoneBindsOneAndLogsIn() {
        val phone = phone("138")
        var loggedIn = false
        val loginScreen = openPhoneLogin { loggedIn = true }
        loginScreen.requireViewById<View>(R.id.iv_check_box).performClick()
        loginScreen.requireViewById<View>(R.id.iv_wechat).performClick()
        // WeChat answers the authorization with a code for an account that has no phone yet.
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().onResp(SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "wx$phone"
        })
        waitUntil { app.peekNextStartedActivity() != null }
        // As the system does: a standard launch mode starts another screen, any other hands the
        // request to the phone screen already open on top.
        val request = app.peekNextStartedActivity()
        val bind = if (RuntimeEnvironment.getApplication().packageManager.getActivityInfo(request.component!!, 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
            next(LoginWithPhoneActivity::class.java)
        } else {
            opened.last().newIntent(app.nextStartedActivity).get() as LoginWithPhoneActivity
        }
        assertEquals(ResourceUtil.getString(R.string.bind_phone_number), bind.requireViewById<TextView>(R.id.tv_title).text.toString())
        bind.requireViewById<EditText>(R.id.aetPhone).setText(phone)
        bind.requireViewById<View>(R.id.iv_check_box).performClick()
        bind.requireViewById<View>(R.id.tv_get_code).performClick()
        waitUntil { runCatching { server.lastCode(phone) }.getOrNull() != null }

        // A wrong code is refused with a toast and the screen stays.
        bind.requireViewById<EditText>(R.id.aet_verify_code).setText("000000x")
        bind.requireViewById<View>(R.id.tv_done).performClick()
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertTrue(!bind.isFinishing)

        bind.requireViewById<EditText>(R.id.aet_verify_code).setText(server.lastCode(phone))
        bind.requireViewById<View>(R.id.tv_done).performClick()
        waitUntil { loggedIn }
        // No login screen is left open: neither LoginActivity nor any phone screen.
        assertTrue(opened.all { it.get().isFinishing })
        assertEquals(phone, AccountManager.personalInfo!!.phone)
        // Bound: the same WeChat account now logs in by itself.
        assertEquals(200, runBlocking { NetworkServiceImpl.getInstance().loginWithWechat("wx$phone").first() }.code)
    }
}
