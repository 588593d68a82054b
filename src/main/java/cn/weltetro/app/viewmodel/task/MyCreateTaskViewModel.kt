/*
 * Loads a task list in two paged phases and publishes each page to the adapter's screen through
 * one state flow. requestMyExecutedTasks first pages through the day-scoped query using
 * todayNextCursor. Once that query reports no more data, it falls through to requestTasks, which
 * pages the general query using nextCursor. Because both phases share the cursor fields, calls to
 * requestMyExecutedTasks run one at a time under a mutex. Failures are emitted as results with
 * code 1 and a message instead of being thrown.
 */
package cn.weltetro.app.viewmodel.task

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import cn.weltetro.app.R
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.model.PaginationRequestResult
import cn.weltetro.app.model.task.TaskInfoInList
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.ui.home.task.ICreateTaskAdapter
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ResourceUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MyCreateTaskViewModel(val adapter: ICreateTaskAdapter) : ViewModel() {

    val TAG = "MyCreateTaskViewModel"
    private val networkServiceImpl by lazy { NetworkServiceImpl.getInstance() }

    /**
     * The cursor "-1" starts a query from its first page, and a returned cursor of "0" marks the
     * end of the day-scoped data.
     */
    var todayNextCursor: String = "-1" //用于加载今天的
    var todayDataIsNoMore: Boolean = false
    var nextCursor: String = "-1" //用于在网络访问中记录"下个一页"的ID
    /**
     * loadMore is false for a page that starts a fresh list (clearAll) and true for a page that is
     * appended to the current one.
     */
    val _currentPageTaskList = MutableStateFlow<PaginationRequestResult<List<TaskInfoInList>>>(PaginationRequestResult())

    /**
     * The timestamp is reset to the current time whenever the day-scoped query restarts from "-1",
     * so all later pages of that query send the same value.
     */
    private var todayTimestamp: Long = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS

    // The team and login refreshes at start overlap; one at a time, so a later one's reset cursors
    // are not overwritten by an earlier one's last page (which left the executing tab empty).
    private val executedTasksLock = Mutex()

    /**
     * 加载我执行完成的任务
     */
    suspend fun requestMyExecutedTasks(queryType: Int, teamCode: String, taskExpiredStatus: Int, taskStatusList: List<Int>,
                                       executorUserIdList: List<Long>, startDate: Long, endDate: Long, clearAll: Boolean) { executedTasksLock.withLock {
        if (!AccountManager.isLogin()) {
            return
        }
        if (clearAll) {
            todayNextCursor = "-1"
            nextCursor = "-1"
            todayDataIsNoMore = false
        }
        if (todayNextCursor == "-1") {
            todayTimestamp = System.currentTimeMillis()
        }
        //先加载当天的任务
        if (!todayDataIsNoMore) {
            // The day-scoped request differs from requestTasks only in its last two arguments: 1
            // and todayTimestamp instead of 0 and 0L.
            networkServiceImpl.getTaskList(todayNextCursor, queryType,
                teamCode, taskExpiredStatus, taskStatusList, executorUserIdList, startDate, endDate,
                1, todayTimestamp).collect {
                if (it.isSuccessful() && it.data != null) {
                    LogWrapper.d(TAG, "nextCursor=$todayNextCursor, size=${it.data?.list?.size}")
                    todayNextCursor = it.data!!.nextCursor
                    todayDataIsNoMore = it.data!!.nextCursor == "0"
                    it.data?.list?.let { todayTaskList ->
                        if (clearAll) {
                            // The adapter is cleared only after a successful response with a list,
                            // so a failed refresh leaves the old items in place.
                            adapter.clear()
                        }
                        var list = todayTaskList
                        // A tip item is added after the last page of today's tasks. It goes into a
                        // copied list, so the list from the response is left unchanged.
                        if (todayDataIsNoMore && todayTaskList.isNotEmpty()) {
                            list = arrayListOf<TaskInfoInList>()
                            list.addAll(todayTaskList)
                            list.add(TaskInfoInList.createTodayTaskTip())
                        }
                        _currentPageTaskList.emit(PaginationRequestResult<List<TaskInfoInList>>().apply {
                            data = list
                            this.loadMore = !clearAll
                        })
                    }
                } else {
                    _currentPageTaskList.emit(PaginationRequestResult<List<TaskInfoInList>>().apply {
                        this.loadMore = !clearAll
                        this.code = 1
                        this.msg = it.msg ?: ResourceUtil.getString(R.string.network_error)
                    })
                    // Returning here only ends the handling of this emission, which skips the
                    // fallback to the general query below.
                    return@collect
                }
                // If the final day page has 7 items, the first general page is fetched right away
                // with clearAll false and is appended. If it has 20 or more items, the general
                // list waits for the next call.
                if (todayDataIsNoMore && (it.data?.list?.size ?: 0) < 20) {
                    requestTasks(queryType, teamCode, taskExpiredStatus, taskStatusList, executorUserIdList, startDate, endDate, false) //翻页
                }
            }
            // A call that still has day-scoped data to load reaches requestTasks only through the
            // fallback above.
            return
        }
        //再分页加载其他任务
        requestTasks(queryType, teamCode, taskExpiredStatus, taskStatusList, executorUserIdList, startDate, endDate, clearAll)
    } }

    suspend fun requestTasks(queryType: Int, teamCode: String, taskExpiredStatus: Int, taskStatusList: List<Int>,
                             executorUserIdList: List<Long>, startDate: Long, endDate: Long, clearAll: Boolean) {
        if (!AccountManager.isLogin()) {
            return
        }
        LogWrapper.d(TAG, "requestTasks status=$taskExpiredStatus, clearAll=$clearAll")
        if (clearAll) {
            nextCursor = "-1"
        }
        networkServiceImpl.getTaskList(nextCursor, queryType,
            teamCode, taskExpiredStatus, taskStatusList, executorUserIdList, startDate, endDate,
            0, 0L).collect {
            if (it.isSuccessful() && it.data != null) {
                LogWrapper.d(TAG, "nextCursor=$nextCursor, size=${it.data?.list?.size}")
                // This phase does not check the "0" end marker, so it keeps sending whatever
                // cursor the server last returned.
                nextCursor = it.data!!.nextCursor
                it.data?.list?.let {
                    if (clearAll) {
                        adapter.clear()
                    }
                    _currentPageTaskList.emit(PaginationRequestResult<List<TaskInfoInList>>().apply {
                        data = it
                        this.loadMore = !clearAll
                    })
                }
            } else {
                _currentPageTaskList.emit(PaginationRequestResult<List<TaskInfoInList>>().apply {
                    this.loadMore = !clearAll
                    this.code = 1
                    this.msg = it.msg ?: ResourceUtil.getString(R.string.network_error)
                })
            }
        }
    }

    /**
     * Exposes the mutable state flow under the read-only Flow type.
     */
    val nextPageTaskList : Flow<PaginationRequestResult<List<TaskInfoInList>>> get() {
        return _currentPageTaskList
    }

    /**
     * Emits an empty result that does not append, so collectors see a fresh empty list. The
     * cursors are not reset here.
     */
    suspend fun clearList() {
        _currentPageTaskList.emit(PaginationRequestResult<List<TaskInfoInList>>().apply {
            data = arrayListOf()
            this.loadMore = false
        })
    }
}
