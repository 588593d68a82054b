/*
 * Both tests start MainActivity through BackendTest.launch and judge the screen by fragment tags:
 * all four tab fragments are added, and exactly one is not hidden. The first test agrees to
 * privacy and relaunches to see that the answer is kept; the second sends to_tab intents to the
 * running activity.
 */
package cn.weltetro.app

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import cn.weltetro.app.datastore.DataStoreHelper
import cn.weltetro.app.ui.dialog.DialogTwoHorizontalButton
import cn.weltetro.app.ui.home.ExportFragment
import cn.weltetro.app.ui.home.QuickTaskFragment
import cn.weltetro.app.ui.home.task.MemberFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Jobs 1 and 2: the launch (tabs, privacy dialog) and routing to a tab. */
class MainActivityTest : BackendTest() {


    @Test
    fun launchShowsTheTaskTabAndAsksForPrivacyAgreementOnce() {
        val activity = launch().get()
        // The filter drops untagged fragments and ones like the privacy dialog, so only the tabs
        // are compared.
        assertEquals(TABS, activity.supportFragmentManager.fragments.mapNotNull { it.tag }.filter { it in TABS }.toSet())
        assertTrue(shownTab(activity) is QuickTaskFragment)

        // single fails the test unless exactly one privacy dialog was added.
        val privacy = (activity.supportFragmentManager.fragments.single { it is DialogTwoHorizontalButton } as DialogTwoHorizontalButton).dialog!!
        assertTrue(privacy.isShowing)
        privacy.window!!.decorView.requireViewById<View>(R.id.cl_right_btn).performClick()
        // The agreement is stored asynchronously, so the test waits on the stored flag rather than
        // on the click.
        waitUntil { DataStoreHelper.isAgreePrivacyProtocol() }

        // Agreed once, the next launch doesn't ask again.
        assertTrue(launch().get().supportFragmentManager.fragments.none { it is DialogTwoHorizontalButton })
    }

    @Test
    fun routerBundleSwitchesToTheNamedTab() {
        val controller = launch()
        val activity = controller.get()
        // newIntent hands the intent to the existing activity instead of creating one; idling then
        // lets the tab switch run.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtras(Bundle().apply { putString("to_tab", "member") }))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTab(activity) is MemberFragment)

        controller.newIntent(Intent(activity, MainActivity::class.java).putExtras(Bundle().apply {
            putString("to_tab", "export")
            putString("taskName", "巡店")
        }))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTab(activity) is ExportFragment)
        // The task tab must be hidden after the switch, not just covered.
        assertFalse(activity.supportFragmentManager.findFragmentByTag("task")!!.isVisible)
    }

}
