/*
 * Each test sets a flag on the shared backend server before launching MainActivity, then waits for
 * the task fragment to add a DialogOneButton child. The server and GlobalNotify outlive a single
 * test, so @After clears both flags on each side; a flag left behind would raise the dialog in
 * later tests.
 */
package cn.weltetro.app.jobs

import android.os.Looper
import cn.weltetro.app.BackendTest
import cn.weltetro.app.GlobalNotify
import cn.weltetro.app.MainActivity
import cn.weltetro.app.ui.dialog.DialogOneButton
import cn.weltetro.app.login.AccountManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 3: v1/config asking for a newer version or a logout: the upgrade or quit dialog on the task tab. */
class ConfigJobsTest : BackendTest() {

    @After
    fun resetConfig() {
        // Null turns the minimum-version demand off.
        server.setForceUpgradeMinVersion(null)
        server.setForceLogout(false)
        GlobalNotify.forceUpgrade.value = false
        GlobalNotify.forceLogout.value = false
    }

    @Test
    fun forcedUpgradeFromConfigShowsTheUpgradeDialog() {
        // A minimum version far above any real build, so the installed app always counts as
        // outdated.
        server.setForceUpgradeMinVersion("99999999")
        val activity = launch().get()
        val task = activity.supportFragmentManager.findFragmentByTag("task")!!
        waitUntil { task.childFragmentManager.fragments.any { it is DialogOneButton } }
    }

    @Test
    fun forcedLogoutFromConfigSignsOutWhenAcknowledged() {
        // Logging in first gives the forced logout an account to sign out.
        login(phone("137"))
        server.setForceLogout(true)
        val task = launch().get().supportFragmentManager.findFragmentByTag("task")!!
        waitUntil { task.childFragmentManager.fragments.any { it is DialogOneButton } }
        // single also checks that only one such dialog was shown.
        val quit = task.childFragmentManager.fragments.single { it is DialogOneButton } as DialogOneButton
        // Back does not dismiss it: the account stays until the user acknowledges.
        quit.dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(quit.dialog!!.isShowing && AccountManager.isLogin())
        // Sign-out runs asynchronously, so the test waits until both the login state and the token
        // are cleared.
        quit.binding.tvButton.performClick()
        waitUntil { !AccountManager.isLogin() && AccountManager.accessToken.isEmpty() }
    }

    @Test
    fun aRemovedUserIsSignedOutByTheTaskTab() {
        val phone = phone("136")
        login(phone)
        // The stored token now belongs to a user the server no longer knows, so the next request
        // made with it is what should end the session.
        server.removeUser(phone)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(
            MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
        ).setup()
        // This activity is built without launch's idle; waitUntil runs the main looper itself.
        waitUntil { AccountManager.accessToken.isEmpty() }
    }
}
