/*
 * A list-row task that adds an expiry flag, where 2 means expired, and a placeholder row marked by
 * taskId -1.
 */
package cn.weltetro.app.model.task

// 任务列表返回的任务信息
class TaskInfoInList : TaskInfo() {

    var taskExpiredStatus: Int = 1      // 执行者的任务过期状态（1：未过期，2：过期）

    companion object {

        fun createTodayTaskTip(): TaskInfoInList {
            val listItem = TaskInfoInList()
            listItem.taskId = -1L
            return listItem
        }
    }

    fun isTodayTaskTip(): Boolean {
        return taskId == -1L
    }

    override fun isExpired(): Boolean {
        return taskExpiredStatus == 2
    }
}
