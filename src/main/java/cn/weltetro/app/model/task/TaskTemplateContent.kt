/*
 * One item of a task template. The taskType code, one of the TaskType constants, decides which of
 * the four nullable parts applies. The is* checks and getRequireTitle look only at taskType, never
 * at which part is filled, so a part that does not match its code is ignored.
 */
package cn.weltetro.app.model.task

class TaskTemplateContent {
    var taskType: Int = 0
    var orderId: Int = 0
    var toFill: TaskTemplateToFill? = null
    var singleChoice: TaskTemplateSingleChoice? = null
    var multipleChoice: TaskTemplateMultiChoice? = null
    var toShoot: TaskTemplateToShoot? = null

    fun isToFill(): Boolean {
        return taskType == TaskType.TO_FILL
    }

    fun isSingleChoice(): Boolean {
        return taskType == TaskType.SINGLE_CHOICE
    }

    fun isMultiChoice(): Boolean {
        return taskType == TaskType.MULTI_CHOICE
    }

    fun isToShoot(): Boolean {
        return taskType == TaskType.TO_SHOOT
    }

    // The function above already occupies the JVM name isToShoot()
    val isToShoot: Boolean
        @JvmName("isToShoot_2") get() = isToShoot()

    /**
     * Gives 0 when toShoot or its photos list is null, whatever the taskType.
     */
    fun getPhotoCount(): Int {
        return toShoot?.photos?.size ?: 0
    }

    /**
     * Fill items give fieldName and choice items give question. To-shoot and unknown codes, or a
     * null part, give "".
     */
    fun getRequireTitle(): String {
        return when (taskType) {
            TaskType.TO_FILL -> {
                toFill?.fieldName ?: ""
            }

            TaskType.SINGLE_CHOICE -> {
                singleChoice?.question ?: ""
            }

            TaskType.MULTI_CHOICE -> {
                multipleChoice?.question ?: ""
            }

            else -> {
                ""
            }
        }
    }
}
