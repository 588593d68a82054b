package cn.weltetro.app.model.task

/**
 * One photo slot of a shooting task.
 */
class TaskTemplateShoot {
    var photoId: Long = 0
    /**
     * Stored as an Int flag. Only 1 counts as required, and the default of 1 makes a new slot
     * required.
     */
    var isRequired: Int = 1
    /**
     * The snake_case name is the JSON key, since the serializer uses field names.
     */
    var photo_url: String? = null
    var description: String? = null

    // The property getter already occupies the JVM name isRequired()
    @JvmName("isRequired_2")
    fun isRequired(): Boolean {
        return isRequired == 1
    }
}
