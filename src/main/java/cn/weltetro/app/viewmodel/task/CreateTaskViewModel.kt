/*
 * Passes task creation and deletion to the network layer and returns the response flows without
 * collecting them, leaving collection to the caller. Creation logs the content first and goes
 * through the lazy service, while deletion uses the regular one.
 */
package cn.weltetro.app.viewmodel.task

import androidx.lifecycle.ViewModel

import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.util.LogWrapper
import kotlinx.coroutines.flow.Flow

class CreateTaskViewModel : ViewModel() {

    suspend fun createTask(
        name: String,
        endTime: Long,
        detail: String,
        content: String,
        teamCode: String,
        executorList: List<HashMap<String, Long>>,
    ): Flow<BaseResponse<*>> {
        LogWrapper.d("RetrofitService", "createTask content=$content")
        return LazyNetworkServiceImpl.getInstance().createTask(name, endTime, detail, content, teamCode, executorList)
    }

    suspend fun deleteTask(tasId: Long): Flow<BaseResponse<*>> {
        return NetworkServiceImpl.getInstance().deleteTask(tasId)
    }
}
