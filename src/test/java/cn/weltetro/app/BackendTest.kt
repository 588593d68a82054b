package cn.weltetro.app

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.model.UserInfo
import cn.weltetro.app.model.network.LoginWithPhoneResponseData
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.login.LoginStatus
import cn.weltetro.app.util.HttpUtl
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's code against the backend replacement, which serves the whole test run. */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {

    @Before
    fun startApp() {
        GlobalVar.application = RuntimeEnvironment.getApplication()
        server.port()
        TeamManager.clear()
    }

    /** Signs the phone in as the login screen does: code, token, headers, user. */
    fun login(phone: String): UserInfo = runBlocking {
        val network = NetworkServiceImpl.getInstance()
        network.sendVerifyCode(phone).first()
        val answer = network.loginWithPhone(phone, server.lastCode(phone)).first()
        AccountManager.accessToken = answer.getData<LoginWithPhoneResponseData>()!!.accessToken!!
        HttpUtl.updateHttpHeaders()
        val user = network.getUserInfo().first().data!!
        AccountManager.notifyLoginStatusChanged(LoginStatus().apply {
            status = LoginStatus.Status.LOGIN
            this.user = user
        })
        user
    }

    /** TeamManager.requestTeamList, waited for. */
    fun refreshTeams() {
        var ok: Boolean? = null
        TeamManager.requestTeamList { ok = it }
        waitUntil { ok != null }
        assertTrue(ok!!)
    }

    /** Starts MainActivity from the launcher intent, as the launcher does. */
    fun launch(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
        ).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** A phone number no earlier test used: the prefix, then eight digits of the clock. */
    fun phone(prefix: String) = prefix + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')

    /** The dialog fragment under the tag, once its view is there, with the main looper settled. */
    fun dialog(fm: FragmentManager, tag: String): DialogFragment {
        waitUntil { fm.findFragmentByTag(tag)?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        return fm.findFragmentByTag(tag) as DialogFragment
    }

    fun <T : View> DialogFragment.find(id: Int): T = (view ?: requireDialog().window!!.decorView).findViewById<T>(id)!!

    /** The one tab fragment MainActivity shows. */
    fun shownTab(activity: MainActivity) =
        activity.supportFragmentManager.fragments.single { it.tag in TABS && !it.isHidden }

    /** Runs the main looper until the condition holds (callbacks posted to the UI thread). */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Pulls the list down until the condition holds, as a user pulls again: the layout takes a pull
     * only at rest, and a load from the screen's start that lands meanwhile finishes the pull early.
     */
    fun pullUntil(layout: SmartRefreshLayout, condition: () -> Boolean) = waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        if (!condition() && layout.state == RefreshState.None) layout.autoRefresh()
        condition()
    }

    companion object {
        val TABS = setOf("task", "member", "notification", "export")

        /** RetrofitService reads the host once, so one server, told before the first request. */
        val server: BackendServer = BackendServer.start().also {
            System.setProperty("weltetro.server.host", it.baseUrl())
        }
    }
}
