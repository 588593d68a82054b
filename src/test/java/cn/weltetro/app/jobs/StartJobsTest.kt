/*
 * Drives two ways into the app against the test backend. The first is a team join link. It is
 * opened once as a VIEW intent into MainActivity, and once produced by WXEntryActivity from a
 * WeChat message's extinfo. The second is a five-tap gesture on the export tab's title that starts
 * DebugActivity. Both tests sign in through BackendTest helpers, build activities with
 * Robolectric, and poll with waitUntil rather than asserting at once. The join test keeps one
 * MainActivity controller, so the second link reaches the running activity through newIntent and
 * not a new launch.
 */
package cn.weltetro.app.jobs

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import cn.weltetro.app.BackendTest
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.team.DialogInviteJoinTeam
import cn.weltetro.app.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import cn.weltetro.app.DebugActivity
import cn.weltetro.app.MainActivity
import cn.weltetro.app.R
import cn.weltetro.app.ui.widget.MainTabLayout
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 4: the join link, opened from outside and from a WeChat message; job 9: the debug screen. */
class StartJobsTest : BackendTest() {

    /**
     * Waits until a DialogInviteJoinTeam is attached and has a view, so its binding's buttons
     * exist before a click. single() then fails the test if no dialog, or more than one, is
     * attached.
     */
    private fun joinDialog(fm: FragmentManager): DialogInviteJoinTeam {
        waitUntil { fm.fragments.any { it is DialogInviteJoinTeam && it.view != null } }
        return fm.fragments.single { it is DialogInviteJoinTeam } as DialogInviteJoinTeam
    }

    @Test
    fun joinLinkThenWeChatMessageJoinTheTeam() {
        login(phone("135"))
        // The first emission of createTeam carries the new team's code. The !! stop the test at
        // once if the server sends none.
        val code = runBlocking { LazyNetworkServiceImpl.getInstance().createTeam("Shop").first().data!!.teamCode!! }
        login(phone("135"))
        refreshTeams()

        // A link with a team code that does not exist: the join fails with a toast.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("quicktask://cn.weltetro.app?teamName=Shop&teamCode=000000&action=join"))
        // setup() takes the activity through create, start and resume with the link as its launch
        // intent. The join dialog is expected from that intent alone, with no further taps.
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val fm = controller.get().supportFragmentManager
        joinDialog(fm).binding.btnJoin.performClick()
        // The toast and the dialog's removal together show that the unknown code 000000 was
        // refused and the dialog closed.
        waitUntil { ShadowToast.shownToastCount() > 0 && fm.fragments.none { it is DialogInviteJoinTeam } }

        // WeChat shows the invite message: its extinfo becomes the join link.
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // onReq is called directly with a request built here. The messageExt JSON carries the team
        // name, the real code and a creator name.
        wx.onReq(ShowMessageFromWX.Req().apply {
            message = WXMediaMessage().apply { messageExt = """{"teamName":"Shop","teamCode":"$code","teamCreatorName":"Boss"}""" }
        })
        // nextStartedActivity takes the intent WXEntryActivity started and removes it from the
        // queue. Its data must be a link whose action query parameter is join.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("join", started.data!!.getQueryParameter("action"))
        // newIntent hands that link to the MainActivity already running. joinDialog then waits for
        // the new dialog, because the first one was removed above.
        controller.newIntent(started)
        val dialog = joinDialog(fm)
        // The creator name from extinfo must reach the dialog as the inviter's name.
        assertEquals("Boss", dialog.binding.tvUserName.text.toString())
        dialog.binding.btnJoin.performClick()
        // The join has succeeded once the app's current team code equals the code created at the
        // start.
        waitUntil { TeamManager.currentTeamCode == code }
    }

    @Test
    fun fiveTapsOnTheExportTitleOpenTheDebugScreenWhichCopiesAndUploadsTheLog() {
        login(phone("134"))
        val activity = launch().get()
        // Selecting the tab posts work to the main looper. idle runs it so the export fragment's
        // view exists before tv_title is looked up.
        activity.binding.mainTab.setTabSelected(MainTabLayout.Tab.TabExport)
        shadowOf(Looper.getMainLooper()).idle()
        val title = shownTab(activity).requireView().requireViewById<View>(R.id.tv_title)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Four taps are not enough.
        repeat(4) { title.performClick() }
        // peekNextStartedActivity reads without consuming. So null here means four taps started
        // nothing, and the next tap's intent is still the first one queued.
        assertNull(app.peekNextStartedActivity())
        title.performClick()
        val intent = app.nextStartedActivity
        assertEquals(DebugActivity::class.java.name, intent.component!!.className)

        val debug = Robolectric.buildActivity(DebugActivity::class.java, intent).setup().get()
        // The copy action puts a log file name on the clipboard. Trimmed, that name becomes the
        // key under android/log/ in the server's stored objects.
        debug.binding.tvCopyLog.performClick()
        val clipboard = debug.getSystemService(ClipboardManager::class.java)!!
        val fileName = clipboard.primaryClip!!.getItemAt(0).text.toString().trim()
        // The upload finishes at some later point, so storage is polled until the object exists;
        // only then is its content checked for "Android:".
        waitUntil { server.storedObject("android/log/$fileName") != null }
        assertTrue(String(server.storedObject("android/log/$fileName")!!).contains("Android:"))
    }
}
