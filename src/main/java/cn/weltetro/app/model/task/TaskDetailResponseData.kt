/*
 * Detail response for one task, carrying both the string openTaskId and the long taskId.
 * toTaskInfo copies its fields, including the converted template and the executor list, into a new
 * TaskInfo.
 */
package cn.weltetro.app.model.task

import cn.weltetro.app.model.BaseResponseData
import cn.weltetro.app.util.JsonUtil

import com.google.gson.annotations.Expose

/**
 * 开放任务的id是string，企业任务的id是long类型
 */
class TaskDetailResponseData : BaseResponseData() {
    var openTaskId: String? = null
    var name: String? = null
    var teamCode: String? = null
    var endTime: Long = 0L
    var showEndTime: String? = null
    var detail: String? = null // 描述文字
    var content: String? = null // 任务模板
    var finishedTotal: Int = 0  // 完成总人数

    var taskId: Long = 0    // 企业任务id
    var taskStatus: Int = TaskStatus.UNFINISHED // 企业任务状态（1：未完成，2：已完成，3：过期）

    @Expose(serialize = false)
    var taskTemplate: TaskTemplate? = null // 解析后的任务要求
        get() {
            // The template is converted from content once and then cached. A null result leaves
            // field null, so the next read tries again, and changes to content after caching are
            // not reflected.
            if (field == null && content != null) {
                field = JsonUtil.fromJson(content!!, TaskTemplate::class.java)
            }
            return field
        }


    val executorList: List<TaskExecutor>? = null // 执行者

    fun toTaskInfo(): TaskInfo {
        val taskInfo = TaskInfo()
        taskInfo.taskId = taskId
        taskInfo.name = name
        taskInfo.endTime = endTime
        taskInfo.showEndTime = showEndTime
        taskInfo.detail = detail
        taskInfo.content = content
        taskInfo.openTaskId = openTaskId
        // Reading taskTemplate here triggers the lazy conversion, so the TaskInfo receives the
        // already converted template.
        taskInfo.taskTemplate = taskTemplate
        taskInfo.taskStatus = taskStatus
        taskInfo.finishedTotal = finishedTotal
        taskInfo.executorList = executorList
        return taskInfo
    }
}
