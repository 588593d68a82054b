/*
 * Checks under Robolectric that the main tab bar reports a tapped tab to its click listener and
 * moves the selected state from one tab icon to another. It also checks that the unread badge is
 * visible only while the count is positive.
 */
package cn.weltetro.app.ui.widget

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import cn.weltetro.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainTabLayoutTest {

    @Test
    fun tappingATabReportsItAndMovesTheSelection() {
        // Built with an empty attribute set here and with null attributes in the second test, so
        // the tabs are inflated both ways.
        val tabs = MainTabLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val clicked = mutableListOf<MainTabLayout.Tab>()
        tabs.tabClickListener = { clicked += it }
        val taskIcon = tabs.requireViewById<AppCompatImageView>(R.id.iv_task)
        val memberIcon = tabs.requireViewById<AppCompatImageView>(R.id.iv_member)
        // The task tab starts selected, so the click below has a selection to move.
        assertTrue(taskIcon.isSelected)

        // The click goes to the member page view, not its icon, yet it selects the icon.
        tabs.requireViewById<View>(R.id.member_page).performClick()

        // One click records exactly one tab.
        assertEquals(listOf<MainTabLayout.Tab>(MainTabLayout.Tab.TabMember), clicked)
        assertTrue(memberIcon.isSelected)
        assertFalse(taskIcon.isSelected)
    }

    @Test
    fun unreadBadgeShowsOnlyForAPositiveCount() {
        val tabs = MainTabLayout(RuntimeEnvironment.getApplication(), null)
        val badge = tabs.requireViewById<View>(R.id.nrd_number)
        tabs.setUnreadCount(3)
        assertEquals(View.VISIBLE, badge.visibility)
        // Zero hides the badge with GONE rather than INVISIBLE, so it takes no space.
        tabs.setUnreadCount(0)
        assertEquals(View.GONE, badge.visibility)
    }
}
