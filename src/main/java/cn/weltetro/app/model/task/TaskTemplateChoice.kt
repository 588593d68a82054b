package cn.weltetro.app.model.task

/**
 * What the single and the multiple choice payloads share: the question and its option labels, in
 * order.
 */
open class TaskTemplateChoice {
    var question: String? = null
    var options: List<String>? = null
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
