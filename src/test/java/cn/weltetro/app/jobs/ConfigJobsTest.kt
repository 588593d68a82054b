package cn.weltetro.app.jobs

import android.os.Looper
import cn.weltetro.app.BackendTest
import cn.weltetro.app.GlobalNotify
import cn.weltetro.app.MainActivity
import cn.weltetro.app.ui.dialog.DialogOneButton
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 3: v1/config asking for a newer version shows the upgrade dialog on the task tab. */
class ConfigJobsTest : BackendTest() {

    @After
    fun resetConfig() {
        server.setForceUpgradeMinVersion(null)
        GlobalNotify.forceUpgrade.value = false
    }

    @Test
    fun forcedUpgradeFromConfigShowsTheUpgradeDialog() {
        server.setForceUpgradeMinVersion("99999999")
        val activity = launch().get()
        val task = activity.supportFragmentManager.findFragmentByTag("task")!!
        waitUntil { task.childFragmentManager.fragments.any { it is DialogOneButton } }
    }

    @Test
    fun aRemovedUserIsSignedOutByTheTaskTab() {
        val phone = "136" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        login(phone)
        server.removeUser(phone)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(
            MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
        ).setup()
        waitUntil { cn.weltetro.app.login.AccountManager.accessToken.isEmpty() }
    }
}
