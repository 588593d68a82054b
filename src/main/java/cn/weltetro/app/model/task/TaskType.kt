/*
 * Integer codes stored in TaskTemplateContent.taskType to pick an item's kind.
 */
package cn.weltetro.app.model.task

object TaskType {
    const val TO_FILL = 1
    const val SINGLE_CHOICE = 2
    const val MULTI_CHOICE = 3
    const val TO_SHOOT = 4
}
