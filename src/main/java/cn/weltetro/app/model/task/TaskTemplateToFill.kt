package cn.weltetro.app.model.task

/**
 * Payload for TaskType.TO_FILL: the name of the field to fill in.
 */
class TaskTemplateToFill {
    var fieldName: String? = null
    /**
     * Stored as an Int flag under the JSON key isRequired, as in TaskTemplateShoot; only 1 counts
     * as required.
     */
    var isRequired: Int = 1

    // The property getter already occupies the JVM name isRequired()
    @JvmName("isRequired_2")
    fun isRequired(): Boolean {
        return isRequired == 1
    }
}
