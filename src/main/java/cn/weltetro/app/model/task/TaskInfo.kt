/*
 * Shared task model holding an enterprise taskId and an open-task openTaskId, with status helpers
 * and a template converted lazily from content. The shoot-related methods all read through
 * taskTemplate, so calling them triggers that conversion. The executor helpers treat a null
 * executorList as empty. isExpired is open and returns false here, leaving expiry to subclasses.
 */
package cn.weltetro.app.model.task

import cn.weltetro.app.R
import cn.weltetro.app.util.JsonUtil
import cn.weltetro.app.util.ResourceUtil

import com.google.gson.annotations.Expose

/**
 * taskId企业任务id
 * openTaskId 开放任务id
 */
open class TaskInfo {
    var taskId: Long = 0

    var name: String? = null
    var endTime: Long = 0L
    var showEndTime: String? = null
    var detail: String? = null // 任务描述文字
    var content: String? = null // 任务模板
    var openTaskId: String? = null
    var finishedTotal: Int = 0  // 完成总人数

    var taskStatus: Int = TaskStatus.UNFINISHED // 执行者的任务状态（1：未完成，2：已完成，3：过期）

    @Expose(serialize = false)
    var taskTemplate: TaskTemplate? = null
        get() {
            // Once non-null, the converted template is cached, and any later change to content is
            // ignored.
            if (field == null && content != null) {
                field = JsonUtil.fromJson(content!!, TaskTemplate::class.java)
            }
            return field
        }

    var executorList: List<TaskExecutor>? = null // 执行人

    val executors: List<TaskExecutor>
        get() {
            return executorList.orEmpty()
        }

    fun containsExecutor(userId: Long): Boolean {
        // A null executorList gives false.
        return executorList?.any { it.userId == userId } ?: false
    }

    fun hasExecutor(): Boolean {
        return executorList?.isNotEmpty() ?: false
    }

    fun getFirstExecutor(): TaskExecutor? {
        return executorList?.firstOrNull()
    }

    /**
     * 是否已完成
     */
    fun isFinished(): Boolean {
        return taskStatus == TaskStatus.FINISHED
    }

    /**
     * 任务是否过期
     */
    open fun isExpired(): Boolean {
        return false
    }

    /**
     * 任务是否未完成
     */
    fun isUnfinished(): Boolean {
        return taskStatus == TaskStatus.UNFINISHED
    }

    /**
     * 是否有拍照要求
     */
    fun hasShootPhotoRequire(): Boolean {
        return taskTemplate?.task?.any {
            it.isToShoot()
        } ?: false
    }

    /**
     * 要求拍的照片数
     */
    fun getShootPhotoCount(): Int {
        // Only the first TO_SHOOT entry is counted. A missing template, no such entry, or a null
        // toShoot or photos all give 0.
        return taskTemplate?.task
            ?.filter { it.isToShoot() }
            ?.map { it.toShoot }
            ?.firstOrNull()
            ?.photos
            ?.size ?: 0
    }

    fun getShootRequire(): TaskTemplateToShoot? {
        return taskTemplate?.task?.find { it.isToShoot() }?.toShoot
    }

    fun getStatusString(): String {
        return if (taskStatus == TaskStatus.FINISHED) {
            // Any status other than FINISHED, including EXPIRED (3), shows the unfinished text.
            String.format(ResourceUtil.getString(R.string.finished_with_number), finishedTotal)
        } else {
            ResourceUtil.getString(R.string.unfinished)
        }
    }
}
