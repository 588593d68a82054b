/*
 * Photo slots of a to-shoot item, null when none were given.
 */
package cn.weltetro.app.model.task

class TaskTemplateToShoot {
    var photos: List<TaskTemplateShoot>? = null
}
