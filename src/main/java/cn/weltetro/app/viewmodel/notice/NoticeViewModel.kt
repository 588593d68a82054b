/*
 * Loads the current team's notices a page at a time for a logged-in user. It keeps every loaded
 * notice in a running list but publishes only the newest page through a state flow. A cursor
 * string carries over between calls, and a rerequest resets both the cursor and the running list,
 * so callers pass true to start over and false to load more. Marking a notice read runs on its
 * own.
 */
package cn.weltetro.app.viewmodel.notice

import androidx.lifecycle.ViewModel

import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.model.PaginationRequestResult
import cn.weltetro.app.model.notice.NoticeInfo
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.team.TeamManager

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class NoticeViewModel : ViewModel() {

    private val totalNoticeList = ArrayList<NoticeInfo>()

    private val _noticeList = MutableStateFlow<PaginationRequestResult<List<NoticeInfo>>>(PaginationRequestResult())

    private val networkServiceImpl: NetworkServiceImpl by lazy {
        NetworkServiceImpl.getInstance()
    }

    /**
     * "-1" asks for the first page; each successful response replaces it with the server's cursor.
     */
    private var nextCursor: String = "-1"

    suspend fun requestNoticeList(rerequest: Boolean) {
        // When logged out or without teams, nothing is requested and the flow keeps its previous
        // value.
        if (AccountManager.isLogin() && !TeamManager.noTeamList()) {
            if (rerequest) {
                nextCursor = "-1"
                totalNoticeList.clear()
            }
            val response = networkServiceImpl.getNoticeList(TeamManager.currentTeamCode, nextCursor)
            response.collect {
                if (it.isSuccessful() && it.data != null) {
                    nextCursor = it.data!!.nextCursor
                    val noticeList: List<NoticeInfo>? = it.data!!.list?.filterNotNull()
                    if (noticeList != null) {
                        totalNoticeList.addAll(noticeList)
                        _noticeList.value = PaginationRequestResult<List<NoticeInfo>>().apply {
                            data = noticeList
                            // True for appended pages and false for a fresh load, so observers can
                            // tell whether to append or replace.
                            loadMore = !rerequest
                        }
                    } else {
                        _noticeList.value = PaginationRequestResult<List<NoticeInfo>>().apply {
                            // Code 1 marks a successful response that carried no list, although
                            // the cursor has still advanced.
                            code = 1
                            loadMore = !rerequest
                        }
                    }
                }
            }
        }
    }

    fun markRead(id: Long) {
        GlobalScope.launch {
            networkServiceImpl.markRead(id).collect()
        }
    }

    val nextPageNoticeList get() = _noticeList


    /**
     * Covers every page loaded since the last rerequest, not just the newest one.
     */
    fun hasNotice() = totalNoticeList.isNotEmpty()

}
