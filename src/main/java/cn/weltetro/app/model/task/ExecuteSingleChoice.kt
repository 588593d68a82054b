package cn.weltetro.app.model.task

/**
 * Answer for TaskType.SINGLE_CHOICE; it holds a single label and may be null.
 */
class ExecuteSingleChoice {
    var selectedOption: String? = null // 选中的选项标签
}
