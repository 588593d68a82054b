/*
 * Answer for a multiple-choice requirement; selectedOption holds the chosen labels and may be
 * null.
 */
package cn.weltetro.app.model.task

class ExecuteMultiChoice {
    var selectedOption: List<String>? = null // 选中的选项标签
}
