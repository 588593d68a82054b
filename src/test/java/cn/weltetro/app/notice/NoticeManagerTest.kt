/*
 * Sets up two teams owned by one user and joined by another. It then checks how NoticeManager
 * splits unread counts between the current team and the rest.
 */
package cn.weltetro.app.notice

import cn.weltetro.app.BackendTest
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.team.TeamManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class NoticeManagerTest : BackendTest() {

    @Test
    fun theCurrentTeamIsCountedApartFromTheOthers() = runBlocking {
        val lazyNetwork = LazyNetworkServiceImpl.getInstance()
        login("13900000031")
        val teams = listOf("One", "Two").map { lazyNetwork.createTeam(it).first().data!!.teamCode!! }
        login("13900000032")
        teams.forEach { lazyNetwork.joinTeam(it).first() }
        login("13900000031")
        refreshTeams()
        assertEquals(teams[0], TeamManager.currentTeamCode)

        NoticeManager.requestUnreadCount()
        // The count arrives later than the request call returns, so the test polls for the current
        // team's count.
        waitUntil { NoticeManager.unreadCount == 1 }
        assertEquals(1, NoticeManager.getTotalUnreadCountExcludeCurrentTeam())

        NoticeManager.reduceUnreadCount()
        assertEquals(0, NoticeManager.unreadCount)
        // Dropping from 1 to 0 emits false, and replayCache.last() reads the latest emission.
        assertEquals(false, NoticeManager.noticeCountChangedFlow.replayCache.last())
    }
}
