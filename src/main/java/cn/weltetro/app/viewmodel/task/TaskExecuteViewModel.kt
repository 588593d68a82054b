/*
 * Submits a task result to the network service and reports the outcome as Booleans on a shared
 * flow. If the result has a shoot, its photos lacking a URL are first uploaded to cloud storage,
 * and their URLs are written back into the result. The result is then serialized to JSON and sent.
 * Any upload failure skips the submission and emits false.
 */
package cn.weltetro.app.viewmodel.task

import cn.weltetro.app.cos.CloudManager
import cn.weltetro.app.model.task.ExecuteTaskResult
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.util.ExecuteTaskHelper
import cn.weltetro.app.util.JsonUtil
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow

class TaskExecuteViewModel {

    /**
     * No replay or buffer is configured, so an emission with no active collector is lost.
     */
    val taskExecuteResult = MutableSharedFlow<Boolean>()

    val lazyNetworkServiceImpl: LazyNetworkServiceImpl by lazy {
        LazyNetworkServiceImpl.getInstance()
    }

    suspend fun executeTask(info: TaskInfo, result: ExecuteTaskResult) {
        var success = true
        if (result.getShoot() != null) {
            success = uploadPhoto(result)
        }
        if (success) {
            val resultJson = JsonUtil.toJson(result)
            // A null openTaskId is sent as an empty string.
            lazyNetworkServiceImpl.executeTask(info.openTaskId ?: "", resultJson)
                .collect {
                    // Every response the network flow delivers emits one Boolean.
                    if (it.isSuccessful()) {
                        taskExecuteResult.emit(true)
                    } else {
                        taskExecuteResult.emit(false)
                    }
                }
        } else {
            taskExecuteResult.emit(false)
        }
    }

    suspend fun uploadPhoto(result: ExecuteTaskResult): Boolean {
        var success = true
        // Bitmaps pair with photos by index, so a bitmap with no photo at the same index is
        // skipped.
        ExecuteTaskHelper.getShootTaskBitmap().forEachIndexed { index, bitmap ->
            val photo = result.getShoot()?.photos?.getOrNull(index)
            if (photo != null) {
                // Photos that already have a URL are not uploaded again, so a retry after a
                // partial failure uploads only the missing ones.
                if (photo.photo_url.isNullOrEmpty()) {
                    val uuid = UUID.randomUUID().toString()
                    val uploadRst = CloudManager.uploadBitmap("taskImage/$uuid.jpg", bitmap)
                    if (uploadRst.isSuccess()) {
                        photo.photo_url = uploadRst.url
                    } else {
                        // The loop keeps going after a failure, so the remaining photos are still
                        // uploaded.
                        success = false
                    }
                }
            }
        }
        return success
    }
}
