package cn.weltetro.app.model.task

/**
 * Answer for TaskType.TO_FILL; fieldContent is nullable free text.
 */
class ExecuteToFill {

    var fieldContent: String? = null // 填写内容
}
