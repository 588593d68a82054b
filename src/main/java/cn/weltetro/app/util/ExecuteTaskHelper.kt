/*
 * Holds the current work order and the answers entered for it, in one process-wide singleton. Text
 * and choice answers are keyed by the task's position in the template's task list, and photos are
 * keyed by their position in a shoot task's photo list. The text and choice setters toggle
 * taskStatusChangedFlow so observers can recheck canSubmitTask. getExecuteTaskResult walks the
 * same task list and turns the stored answers into an ExecuteTaskResult. clearTaskInfo resets
 * everything; without it, old answers would stay keyed to the positions of the next work order.
 */
package cn.weltetro.app.util

import android.graphics.Bitmap
import cn.weltetro.app.model.task.ExecuteMultiChoice
import cn.weltetro.app.model.task.ExecuteShootPhoto
import cn.weltetro.app.model.task.ExecuteSingleChoice
import cn.weltetro.app.model.task.ExecuteTaskRequire
import cn.weltetro.app.model.task.ExecuteTaskResult
import cn.weltetro.app.model.task.ExecuteToFill
import cn.weltetro.app.model.task.ExecuteToShoot
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.model.task.TaskType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 工单管理辅助类
 * */
object ExecuteTaskHelper {

    // 工单信息
    var taskInfo: TaskInfo? = null
    // 拍摄的照片，key:index, value:bitmap
    private val indexToBitmap = mutableMapOf<Int, Bitmap>()
    // 填充文字
    private var fillTextMap = mutableMapOf<Int, String>()
    // 单选
    private var singleChoiceOptionMap = mutableMapOf<Int, Int>()
    // 多选
    private var multiChoiceOptionMap = mutableMapOf<Int, ArrayList<Int>>()
    // 工单状态变化
    val taskStatusChangedFlow = MutableStateFlow<Boolean>(false)

    /**
     *  第一个任务是否为拍摄任务
     * */
    fun firstTaskRequiresShoot() : Boolean {
        // Returns false when no work order is set, when the template has no task list, or when the
        // list is empty.
        return taskInfo?.taskTemplate?.task?.getOrNull(0)?.isToShoot ?: false
    }

    /**
     *  清空工单信息
     * */
    fun clearTaskInfo() {
        // Clears the work order and every answer map, whereas clearShootTask clears only the
        // photos.
        taskInfo = null
        indexToBitmap.clear()
        fillTextMap.clear()
        singleChoiceOptionMap.clear()
        multiChoiceOptionMap.clear()
    }

    /**
     * 清空拍摄的照片
     * */
    fun clearShootTask() {
        indexToBitmap.clear()
    }

    /**
     * 执行拍摄任务结果
     * */
    fun executeShootTask(index: Int, bitmap: Bitmap) {
        // Replaces any earlier bitmap at the same index; unlike the text and choice setters, this
        // does not toggle taskStatusChangedFlow.
        indexToBitmap[index] = bitmap
    }

    /**
     * 删除拍摄任务结果
     * */
    fun removeShootTask(index: Int) {
        indexToBitmap.remove(index)
    }

    /**
     * 根据index获取bitmap
     * */
    fun getShootBitmap(index: Int) : Bitmap? {
        return indexToBitmap[index]
    }

    /**
     * 获取所有拍摄结果bitmap
     * */
    fun getShootTaskBitmap(): List<Bitmap>{
        // Returns a new list of the bitmaps in map insertion order, so callers can change it
        // without touching the stored photos.
        return ArrayList<Bitmap>().apply { addAll(indexToBitmap.values) }
    }

    /**
     * 获取拍摄结果数量
     * */
    fun getShootBitmapCount(): Int {
        return indexToBitmap.size
    }

    /**
     * 执行填充任务
     * */
    fun executeFillTask(position: Int, text: String) {
        fillTextMap[position] = text
        notifyTaskStatusChanged()
    }

    /**
     * 获取填充任务文本
     * */
    fun getFillText(position: Int): String {
        // An unanswered position reads as an empty string, which canSubmitTask treats as missing.
        return fillTextMap[position] ?: ""
    }

    /**
     * 执行单选任务
     * */
    fun executeSingleChoiceTask(position: Int, index: Int) {
        singleChoiceOptionMap[position] = index
        notifyTaskStatusChanged()
    }

    /**
     * 获取单选任务结果
     * */
    fun getSingleChoiceOption(position: Int): Int {
        // -1 means no option was chosen; getExecuteTaskResult adds 1 to it, so an unanswered
        // single choice is sent as "0".
        return singleChoiceOptionMap[position] ?: -1
    }

    /**
     * 执行多选任务
     * */
    fun executeMultiChoiceTask(position: Int, selectedIndexes: ArrayList<Int>) {
        // Stores the caller's list itself, so later changes to that list show here without another
        // call.
        multiChoiceOptionMap[position] = selectedIndexes
        notifyTaskStatusChanged()
    }

    /**
     * 获取多选任务结果
     * */
    fun getMultiChoiceOption(position: Int): ArrayList<Int> {
        // An unanswered position yields a fresh empty list, not a stored one.
        return multiChoiceOptionMap[position] ?: arrayListOf()
    }

    /**
     * 是否可以提交工单
     * */
    fun canSubmitTask(): Boolean {
        // Returns true when no work order or task list is set, because the loop then does not run;
        // otherwise the first required but unanswered task ends the check with false.
        taskInfo?.taskTemplate?.task?.forEachIndexed { index, content ->
            when (content.taskType) {
                // 填空
                TaskType.TO_FILL -> {
                    // A task whose type-specific block is missing is skipped, because
                    // return@forEachIndexed only moves on to the next task.
                    val toFill = content.toFill ?: return@forEachIndexed
                    // An empty string, as left when the text is deleted, does not answer a
                    // required field.
                    if (toFill.isRequired == 1 && fillTextMap[index].isNullOrEmpty()) {
                        return false
                    }
                }

                // 单选
                TaskType.SINGLE_CHOICE -> {
                    val singleChoice = content.singleChoice ?: return@forEachIndexed
                    // Any stored option counts as answered, including index 0; only an absent key
                    // fails.
                    if (singleChoice.isRequired == 1 && !singleChoiceOptionMap.containsKey(index)) {
                        return false
                    }
                }

                // 多选
                TaskType.MULTI_CHOICE -> {
                    val multipleChoice = content.multipleChoice ?: return@forEachIndexed
                    // An entry holding an empty list, as left after every option is unchecked,
                    // counts the same as no entry.
                    if (multipleChoice.isRequired == 1 && multiChoiceOptionMap[index].isNullOrEmpty()) {
                        return false
                    }
                }

                // 拍摄
                TaskType.TO_SHOOT -> {
                    val photos = content.toShoot?.photos
                    // Shoot tasks are checked whatever isRequired says, and the count compared is
                    // every bitmap in indexToBitmap against this task's photo count: a template
                    // with 3 photos and 2 bitmaps returns false, as does a missing photo list.
                    if (photos == null || indexToBitmap.size != photos.size) {
                        return false
                    }
                }
            }
        }

        return true
    }

    /**
     * 获取工单执行结果
     * */
    fun getExecuteTaskResult(): ExecuteTaskResult {
        val taskTemplate = taskInfo?.taskTemplate
        // Builds one ExecuteTaskRequire per template task, in template order, and answers stays
        // null when no work order is set. Task types not matched below carry only taskType and
        // orderId.
        val answers = taskTemplate?.task?.mapIndexed { index, content ->
            val executeTaskRequire = ExecuteTaskRequire()
            executeTaskRequire.taskType = content.taskType
            executeTaskRequire.orderId = content.orderId
            when (content.taskType) {
                // 填空
                TaskType.TO_FILL -> {
                    executeTaskRequire.toFill = ExecuteToFill().apply {
                        fieldContent = getFillText(index)
                    }
                }

                // 拍摄
                TaskType.TO_SHOOT -> {
                    /**
                     * 拍摄任务结果
                     * */
                    executeTaskRequire.toShoot = ExecuteToShoot().apply {
                        photos = ArrayList<ExecuteShootPhoto>()
                        // photoId is the template's id of the photo at the bitmap's index, in the
                        // map's insertion order, the order getShootTaskBitmap uploads them in.
                        indexToBitmap.keys.forEach { photoIndex ->
                            photos?.add(ExecuteShootPhoto().apply {
                                // An index past the end of the template's photo list, or a missing
                                // list, sends photoId 0.
                                photoId = content.toShoot?.photos?.getOrNull(photoIndex)?.photoId ?: 0
                            })
                        }
                    }

                }

                // 单选
                TaskType.SINGLE_CHOICE -> {
                    /**
                     * explanation: 单选[M(必) D(单)] 选项id以1递增
                     */
                    executeTaskRequire.singleChoice = ExecuteSingleChoice().apply {
                        // Options go out 1-based, so a stored index 2 is sent as "3".
                        selectedOption = (getSingleChoiceOption(index) + 1).toString()
                    }
                }

                // 多选
                TaskType.MULTI_CHOICE -> {
                    /**
                     * explanation: 多选[M(必) D(单)] 选项id以1递增
                     */
                    executeTaskRequire.multipleChoice = ExecuteMultiChoice().apply {
                        // Each selected index becomes its 1-based string, so [0, 3] is sent as
                        // ["1", "4"]; an unanswered task sends an empty list.
                        selectedOption = getMultiChoiceOption(index).map { (it + 1).toString() }
                    }

                }

            }
            executeTaskRequire
        }

        val taskResult = ExecuteTaskResult().apply {
            this.answers = answers
        }

        return taskResult
    }

    fun notifyTaskStatusChanged() {
        taskStatusChangedFlow.value = !taskStatusChangedFlow.value
    }
}
