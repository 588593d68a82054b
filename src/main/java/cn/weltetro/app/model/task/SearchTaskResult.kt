package cn.weltetro.app.model.task

/**
 * One task found by name for the export tab.
 */
class SearchTaskResult {
    var taskId: Long = 0
    var name: String? = null
    var endTime: Long = 0L
}
