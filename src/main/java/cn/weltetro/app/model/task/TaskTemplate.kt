/*
 * A task template that prints as JSON; addTaskContent does nothing while the task list is still
 * null.
 */
package cn.weltetro.app.model.task

import cn.weltetro.app.util.JsonUtil

class TaskTemplate {
    var task: MutableList<TaskTemplateContent>? = null
    fun addTaskContent(taskContent: TaskTemplateContent) {
        task?.let {
            it.add(taskContent)
        }
    }

    override fun toString(): String {
        return JsonUtil.toJson(this)
    }
}
