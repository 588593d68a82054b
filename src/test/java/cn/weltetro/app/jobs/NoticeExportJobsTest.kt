/*
 * Robolectric tests against the test backend for the notification tab, unread badges, the fixed
 * tab control and the export tab. Most tests build accounts and teams through
 * LazyNetworkServiceImpl, switching identity with login. They then refresh teams, launch the main
 * activity, select a tab through MainTabLayout and drive the fragment found by its tag. The
 * screens load asynchronously, so each step idles the main looper or waits on a condition before
 * tapping. Robolectric only records started activities, so the tests pass the next started intent
 * back to the controller themselves. The export tests also check the web page's address and
 * injected filter script, the exported files and the calendar's range limit.
 */
package cn.weltetro.app.jobs

import android.os.Looper
import android.text.format.DateUtils.DAY_IN_MILLIS
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.BackendTest
import cn.weltetro.app.R
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.notice.NoticeManager
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.home.ExportFragment
import cn.weltetro.app.ui.home.NotificationFragment
import cn.weltetro.app.ui.home.task.MemberFragment
import cn.weltetro.app.ui.widget.FixedTabLayout
import cn.weltetro.app.ui.widget.MainTabLayout
import cn.weltetro.app.ui.web.WebJavascriptInterface
import cn.weltetro.app.util.DateFormatter
import cn.weltetro.app.util.DownloadManager
import cn.weltetro.app.util.StorageUtil
import com.androidx.widget.CalendarView
import java.util.Calendar
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Jobs 24-26: the notification tab, unread counts, the export tab. */
class NoticeExportJobsTest : BackendTest() {


    /** A team the manager creates and the member joins; the manager is signed in at the end. */
    private suspend fun teamOf(manager: String, member: String, name: String): String {
        // The steps run in order: the manager creates the team, the member joins, and the manager
        // signs in again. Callers therefore continue as the manager and get back the team code.
        val network = LazyNetworkServiceImpl.getInstance()
        login(manager)
        val team = network.createTeam(name).first().data!!.teamCode!!
        login(member); network.joinTeam(team).first()
        login(manager)
        return team
    }

    @Test
    fun openingANoticeTwiceCountsItOnceAndOpensTheMemberTab() = runBlocking {
        val network = LazyNetworkServiceImpl.getInstance()
        login("13900012401")
        val team = network.createTeam("Notices").first().data!!.teamCode!!
        // Two accounts join the manager's team. The test then waits for the manager's unread count
        // to reach 2.
        listOf("13900012402", "13900012403").forEach { login(it); network.joinTeam(team).first() }
        login("13900012401")
        refreshTeams()
        NoticeManager.requestUnreadCount()
        waitUntil { NoticeManager.unreadCount == 2 }

        val controller = launch()
        val activity = controller.get()
        activity.binding.mainTab.setTabSelected(MainTabLayout.Tab.TabNotification)
        shadowOf(Looper.getMainLooper()).idle()
        val tab = activity.supportFragmentManager.findFragmentByTag("notification") as NotificationFragment
        val list = tab.requireView().requireViewById<RecyclerView>(R.id.rv_notice)
        // The tab's start also asks the server for the count: tap once the screen has settled.
        waitUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null && NoticeManager.unreadCount == 2 }

        // The first tap on an unread notice lowers the count by one.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { NoticeManager.unreadCount == 1 }
        // The same notice again, now read: the count stays.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, NoticeManager.unreadCount)

        // Router starts MainActivity again; Robolectric hands the intent over only when told.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTab(activity) is MemberFragment)
    }

    @Test
    fun aTapOnAFixedTabIsReportedOnce() {
        // A standalone FixedTabLayout with no attributes. Its first child holds the tab views, so
        // child 1 there is the tab with id 1.
        val tabs = FixedTabLayout(RuntimeEnvironment.getApplication(), null)
        tabs.setTabs(listOf(FixedTabLayout.Tab(0, "all"), FixedTabLayout.Tab(1, "created")))
        val clicked = mutableListOf<Int>()
        tabs.setOnTabClickListener { clicked += it.tabId }
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // One click gives one callback, and the selection moves to the clicked tab.
        assertEquals(listOf(1), clicked)
        assertEquals(1, tabs.getSelectedTab())
    }

    @Test
    fun exportTabWithoutTeamShowsOnlyTheNoTeamPanel() {
        login("13900012601")
        refreshTeams()
        val activity = launch().get()
        activity.binding.mainTab.setTabSelected(MainTabLayout.Tab.TabExport)
        shadowOf(Looper.getMainLooper()).idle()
        val root = (activity.supportFragmentManager.findFragmentByTag("export") as ExportFragment).requireView()
        waitUntil { root.requireViewById<View>(R.id.cl_no_team).visibility == View.VISIBLE }
        assertEquals(View.GONE, root.requireViewById<View>(R.id.fl_logout_or_no_task).visibility)
        assertEquals(View.GONE, root.requireViewById<View>(R.id.tv_export).visibility)
    }

    @Test
    fun theNoticeListPagesAndANewTaskNoticeOpensTheTask() = runBlocking {
        val network = LazyNetworkServiceImpl.getInstance()
        // The member signs in first so its userId is known. teamOf then signs in each side itself
        // and ends as the manager.
        val member = login("13900012411")
        val team = teamOf("13900012410", "13900012411", "Paging")
        val tomorrow = System.currentTimeMillis() + DAY_IN_MILLIS
        // 21 tasks for the member give 21 notices: the first page holds 20, and the badge counts
        // all 21.
        repeat(21) { network.createTask("任务$it", tomorrow, "", "", team, listOf(member.userId)).first() }
        login("13900012411")
        refreshTeams()
        val activity = launch().get()
        activity.binding.mainTab.setTabSelected(MainTabLayout.Tab.TabNotification)
        shadowOf(Looper.getMainLooper()).idle()
        val tab = activity.supportFragmentManager.findFragmentByTag("notification") as NotificationFragment
        val list = tab.binding.rvNotice
        waitUntil { list.adapter!!.itemCount == 20 }
        assertEquals("21", activity.binding.mainTab.requireViewById<TextView>(R.id.tv_number).text)

        tab.binding.smartRefreshLayout.autoLoadMore()
        // Load-more runs through posted work, so each poll advances the looper by 500 ms until the
        // 21st item is bound.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); list.adapter!!.itemCount == 21 }
        // Opening the notice at position 0 shows the task sheet and marks that one notice read, so
        // the badge drops to 20.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { tab.childFragmentManager.findFragmentByTag("CreateTaskTemplateFragment") != null }
        assertEquals("20", activity.binding.mainTab.requireViewById<TextView>(R.id.tv_number).text)
    }

    @Test
    fun theBadgeCountsTheCurrentTeamAndTheTaskTabDotTheOtherTeams() = runBlocking {
        val network = LazyNetworkServiceImpl.getInstance()
        login("13900012420")
        val one = network.createTeam("One").first().data!!.teamCode!!
        val two = network.createTeam("Two").first().data!!.teamCode!!
        login("13900012421"); network.joinTeam(one).first(); network.joinTeam(two).first()
        login("13900012422"); network.joinTeam(two).first()
        login("13900012420")
        refreshTeams()
        val (badge, dot) = if (TeamManager.currentTeamCode == one) "1" to "2" else "2" to "1"
        val activity = launch().get()
        val tabBadge = activity.binding.mainTab.requireViewById<View>(R.id.nrd_number)
        waitUntil { tabBadge.isVisible }
        assertEquals(badge, tabBadge.requireViewById<TextView>(R.id.tv_number).text)
        val taskDot = shownTab(activity).requireView().requireViewById<View>(R.id.number_red_dot)
        assertTrue(taskDot.isVisible)
        assertEquals(dot, taskDot.requireViewById<TextView>(R.id.tv_number).text)
    }

    @Test
    fun anExecutedTaskNoticeOpensTheExportTabWhichFiltersThePageAndExports() = runBlocking<Unit> {
        val network = LazyNetworkServiceImpl.getInstance()
        val member = login("13900012431")
        val team = teamOf("13900012430", "13900012431", "Export")
        val deadline = System.currentTimeMillis() + DAY_IN_MILLIS
        // The member executes the task with an empty JSON answer, which gives the manager an
        // executed-task notice.
        val task = network.createTask("巡检", deadline, "", "", team, listOf(member.userId)).first().data!!.openTaskId!!
        login("13900012431"); network.executeTask(task, "{}").first()
        login("13900012430")
        refreshTeams()
        val controller = launch()
        val activity = controller.get()
        activity.binding.mainTab.setTabSelected(MainTabLayout.Tab.TabNotification)
        shadowOf(Looper.getMainLooper()).idle()
        val notices = (activity.supportFragmentManager.findFragmentByTag("notification") as NotificationFragment).binding.rvNotice
        waitUntil { notices.findViewHolderForAdapterPosition(0) != null }
        // The tap records a new MainActivity start. Delivering it opens the export tab with the
        // task name filled in.
        notices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        val tab = shownTab(activity) as ExportFragment
        val root = tab.requireView()
        assertEquals("巡检", root.requireViewById<View>(R.id.ft_task_name).requireViewById<TextView>(R.id.tv_text).text.toString())

        // The table page: its address, then the filters it is given once loaded, and the token it asks for.
        val web = shadowOf(root.requireViewById<WebView>(R.id.webview))
        // Robolectric does not load the page, so onPageFinished is called by hand. The filter
        // script that the tab evaluates then becomes the last evaluated JavaScript.
        assertEquals(server.exportWebUrl() + "/table", web.lastLoadedUrl)
        web.webViewClient.onPageFinished(root.requireViewById(R.id.webview), web.lastLoadedUrl)
        val js = web.lastEvaluatedJavascript
        assertTrue(js, js.startsWith("javascript:window.H5API.onFilterChange({"))
        // The JSON object is cut out of the call by dropping the function prefix and the closing
        // parenthesis.
        val filters = JSONObject(js.substringAfter("onFilterChange(").removeSuffix(")"))
        assertEquals("巡检", filters.getString("taskName"))
        assertEquals(team, filters.getString("teamCode"))
        // The range runs from the start of the deadline's day to the start of the next day. A
        // deadline at 15:00 on day D gives D 00:00 to D+1 00:00.
        val day = DateFormatter.getStartTimestampOfDay(deadline)
        assertEquals(day, filters.getLong("startTime"))
        assertEquals(DateFormatter.getStartTimestampOfDay(day + DAY_IN_MILLIS), filters.getLong("endTime"))
        // The page's "android" interface hands out the signed-in account's current access token.
        assertEquals(AccountManager.accessToken, (web.getJavascriptInterface("android") as WebJavascriptInterface).getAccessToken())

        // The search sheet's close button closes it, keeping the name.
        root.requireViewById<View>(R.id.ft_task_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = tab.childFragmentManager.findFragmentByTag("SearchTaskFragment") as DialogFragment
        search.dialog!!.findViewById<View>(R.id.iv_close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, tab.childFragmentManager.findFragmentByTag("SearchTaskFragment"))

        // Clicks export, then the given dialog button, and waits for the dialog to close. The
        // share button writes to a different Excel directory than the save button. single() fails
        // unless exactly one non-empty file starting with the task name and an underscore is
        // there.
        fun export(button: Int): File {
            root.requireViewById<View>(R.id.tv_export).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = tab.childFragmentManager.findFragmentByTag("ExportDialog") as DialogFragment
            dialog.dialog!!.findViewById<View>(button)!!.performClick()
            val dir = File(StorageUtil.getExcelDir(button == R.id.ll_share))
            waitUntil { !dialog.isAdded }
            return dir.listFiles()!!.single { it.name.startsWith("巡检_") && it.length() > 0 }
        }
        // Saved to Downloads, and for sharing a copy in the cache, whose content URI goes to WeChat.
        val saved = export(R.id.ll_export)
        // An xlsx file is a ZIP archive, so its first two bytes are the ZIP signature "PK".
        assertEquals("PK", String(saved.readBytes().copyOf(2)))
        val shared = export(R.id.ll_share)
        // Sharing is checked through the log line that names shareExcelToWx together with the
        // shared file.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("shareExcelToWx") && it.msg.contains(shared.name) })
    }

    @Test
    fun anExportFileTheServerDoesNotHaveIsNotSavedAsDownloaded() = runBlocking {
        // A download from a path the server lacks returns false and leaves no file at the target.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "gone.xlsx")
        assertFalse(DownloadManager.downloadFile(server.baseUrl() + "files/export/gone/gone.xlsx", file.path))
        assertFalse(file.exists())
    }

    @Test
    fun theTaskNameSheetOfTheExportTabOpensTheKeyboard() = runBlocking<Unit> {
        login("13900012611")
        LazyNetworkServiceImpl.getInstance().createTeam("Search").first()
        refreshTeams()
        val activity = launch().get()
        activity.binding.mainTab.setTabSelected(MainTabLayout.Tab.TabExport)
        shadowOf(Looper.getMainLooper()).idle()
        val tab = activity.supportFragmentManager.findFragmentByTag("export") as ExportFragment
        tab.requireView().requireViewById<View>(R.id.ft_task_name).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun theExportDateRangeRefusesAnEndMoreThan31DaysAfterTheStart() {
        val activity = launch().get()
        activity.binding.mainTab.setTabSelected(MainTabLayout.Tab.TabExport)
        shadowOf(Looper.getMainLooper()).idle()
        val tab = activity.supportFragmentManager.findFragmentByTag("export") as ExportFragment
        val date = tab.requireView().requireViewById<View>(R.id.ft_date).apply { performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = tab.childFragmentManager.findFragmentByTag("CalendarDialog") as DialogFragment
        val root = dialog.dialog!!.window!!.decorView
        val picker = root.requireViewById<CalendarView>(R.id.date_picker)

        /** A finger's tap on the day's cell, after paging to its month. */
        fun tap(time: Long) {
            // The month becomes a single index, year * 12 plus the 1-based month, to compare with
            // the picker's year and month. The loops page forward or back until they match.
            val day = Calendar.getInstance().apply { timeInMillis = time }
            val month = day[Calendar.YEAR] * 12 + day[Calendar.MONTH] + 1
            while (picker.year * 12 + picker.month < month) root.requireViewById<View>(R.id.tv_next_month).performClick()
            while (picker.year * 12 + picker.month > month) root.requireViewById<View>(R.id.tv_last_month).performClick()
            val first = (day.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
            // Cell index = the weekday offset of the month's first day from firstDayOfWeek, plus
            // the day minus one. If the first falls on a Wednesday and weeks start on Sunday, the
            // offset is 3. The 10th is then cell 12: row 1, column 5.
            val cell = (first[Calendar.DAY_OF_WEEK] - first.firstDayOfWeek + 7) % 7 + day[Calendar.DAY_OF_MONTH] - 1
            val density = picker.resources.displayMetrics.density
            // The x value is the center of the column across the padded width. The y value skips a
            // 32 dp header, then centers within 44 dp rows.
            val x = picker.paddingLeft + (cell % 7 + 0.5f) * (picker.width - picker.paddingLeft - picker.paddingRight) / 7
            val y = picker.paddingTop + 32 * density + (cell / 7 + 0.5f) * 44 * density
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The start is 40 days before today. An end 35 days later is refused: the dialog stays and
        // the field's text is unchanged. An end 30 days later closes the dialog and shows both
        // days, formatted by formatMd.
        val start = DateFormatter.getStartTimestampOfDay(System.currentTimeMillis()) - 40 * DAY_IN_MILLIS
        val shown = date.requireViewById<TextView>(R.id.tv_text).text.toString()
        tap(start)
        tap(start + 35 * DAY_IN_MILLIS)
        assertTrue(dialog.isAdded)
        assertEquals(shown, date.requireViewById<TextView>(R.id.tv_text).text.toString())
        tap(start + 30 * DAY_IN_MILLIS)
        assertTrue(!dialog.isAdded)
        assertEquals(
            DateFormatter.formatMd(start) + "-" + DateFormatter.formatMd(start + 30 * DAY_IN_MILLIS),
            date.requireViewById<TextView>(R.id.tv_text).text.toString()
        )
    }
}
