/*
 * Integer status codes compared against TaskInfo.taskStatus; ALL is 0, outside the three task
 * states.
 */
package cn.weltetro.app.model.task

object TaskStatus {
    const val ALL = 0       // 任务状态

    const val UNFINISHED = 1
    const val FINISHED = 2
    const val EXPIRED = 3
}
