package cn.weltetro.app.jobs

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.BackendTest
import cn.weltetro.app.MainActivity
import cn.weltetro.app.R
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.notice.NoticeManager
import cn.weltetro.app.ui.home.ExportFragment
import cn.weltetro.app.ui.home.NotificationFragment
import cn.weltetro.app.ui.home.task.MemberFragment
import cn.weltetro.app.ui.widget.FixedTabLayout
import cn.weltetro.app.ui.widget.MainTabLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Jobs 24-26: the notification tab, unread counts, the export tab. */
class NoticeExportJobsTest : BackendTest() {


    @Test
    fun openingANoticeTwiceCountsItOnceAndOpensTheMemberTab() = runBlocking {
        val network = LazyNetworkServiceImpl.getInstance()
        login("13900012401")
        val team = network.createTeam("Notices").first().data!!.teamCode!!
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
        waitUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, NoticeManager.unreadCount)
        // Router starts MainActivity again; Robolectric hands the intent over only when told.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTab(activity) is MemberFragment)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, NoticeManager.unreadCount)
    }

    @Test
    fun aTapOnAFixedTabIsReportedOnce() {
        val tabs = FixedTabLayout(RuntimeEnvironment.getApplication(), null)
        tabs.setTabs(listOf(FixedTabLayout.Tab(0, "all"), FixedTabLayout.Tab(1, "created")))
        val clicked = mutableListOf<Int>()
        tabs.setOnTabClickListener { clicked += it.tabId }
        ((tabs.getChildAt(0) as android.view.ViewGroup).getChildAt(1)).performClick()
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

}
