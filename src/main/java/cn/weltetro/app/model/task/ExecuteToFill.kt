package cn.weltetro.app.model.task

/**
 * Answer for taskType 3; fieldContent is nullable free text.
 */
class ExecuteToFill {

    var fieldContent: String? = null // 填写内容
}
