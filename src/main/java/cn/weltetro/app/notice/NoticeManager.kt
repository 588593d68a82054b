package cn.weltetro.app.notice

import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.team.TeamManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Unread notice counts: the current team's from v1/notify/get/unread/count, the other teams' from
 * the team list (TeamInfo.unReadNotifyCount).
 */
object NoticeManager {

    /**
     * Unread notices of the current team; 0 when logged out or without a team.
     */
    var unreadCount = 0
        private set

    /**
     * Emits after every count update: true when the server's count changed, so the notice list
     * is stale; false when only a local read lowered it. The last value is replayed to a new
     * collector.
     */
    val noticeCountChangedFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun getTotalUnreadCountExcludeCurrentTeam(): Int {
        val currentTeamCode = TeamManager.currentTeamCode
        return TeamManager.getTeamList().filter { it.teamCode != currentTeamCode }
            .sumOf { it.unReadNotifyCount }
    }

    /**
     * Asks the server for the current team's count; a failed request keeps the old count.
     */
    fun requestUnreadCount() {
        val teamCode = TeamManager.currentTeamCode
        if (!AccountManager.isLogin() || teamCode.isEmpty()) {
            updateUnreadCount(0)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            NetworkServiceImpl.getInstance().getUnreadCount(teamCode).collect {
                if (it.isSuccessful() && teamCode == TeamManager.currentTeamCode) {
                    updateUnreadCount(it.data ?: 0)
                }
            }
        }
    }

    /**
     * One notice of the current team was read here.
     */
    fun reduceUnreadCount() {
        if (unreadCount > 0) {
            unreadCount--
        }
        noticeCountChangedFlow.tryEmit(false)
    }

    private fun updateUnreadCount(count: Int) {
        val changed = count != unreadCount
        unreadCount = count
        noticeCountChangedFlow.tryEmit(changed)
    }
}
