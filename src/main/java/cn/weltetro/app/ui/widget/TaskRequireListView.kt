package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewShootTaskBinding
import cn.weltetro.app.model.task.TaskTemplate
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskTemplateToShoot
import cn.weltetro.app.model.task.TaskType
import cn.weltetro.app.util.ResourceUtil

/**
 * The requirements of a task, one row per requirement in template order: fill-in and choice rows
 * are FillChooseRequireView, the shoot row is view_shoot_task. Row i is requirement i, so callers
 * may remove a row with removeViewAt(index). Rows answer clicks only when the task is editable.
 */
class TaskRequireListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var onItemClickListener: ((position: Int, taskType: Int) -> Unit)? = null
    private var onSizeChangedListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setTaskTemplate(taskTemplate: TaskTemplate, canEdit: Boolean) {
        taskTemplate.task?.forEach { addTaskContent(it, canEdit) }
    }

    fun addTaskContent(taskContent: TaskTemplateContent, canEdit: Boolean) {
        val row = if (taskContent.taskType == TaskType.TO_SHOOT) {
            ViewShootTaskBinding.inflate(LayoutInflater.from(context), this, true).root
        } else {
            FillChooseRequireView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
        }
        showTaskContent(row, taskContent)
        if (canEdit) {
            // The position is read at click time, so rows removed before it still give the right one.
            row.setOnClickListener {
                val content = row.tag as TaskTemplateContent
                onItemClickListener?.invoke(indexOfChild(row), content.taskType)
            }
        }
    }

    /**
     * Redraws row index with the (edited) requirement.
     */
    fun refreshTaskRequireView(index: Int, taskContent: TaskTemplateContent) {
        getChildAt(index)?.let { showTaskContent(it, taskContent) }
    }

    /**
     * The shoot requirement shown in the list, whose photos the shoot editor changed in place.
     */
    fun getTaskTemplateToShoot(): TaskTemplateToShoot? {
        for (i in 0 until childCount) {
            val content = getChildAt(i).tag as? TaskTemplateContent
            if (content?.taskType == TaskType.TO_SHOOT) {
                return content.toShoot
            }
        }
        return null
    }

    fun setOnItemClickListener(listener: (position: Int, taskType: Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnSizeChangedListener(listener: () -> Unit) {
        onSizeChangedListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeChangedListener?.invoke()
    }

    private fun showTaskContent(row: View, taskContent: TaskTemplateContent) {
        row.tag = taskContent
        val isFirst = indexOfChild(row) == 0
        if (row is FillChooseRequireView) {
            row.setIsFill(taskContent.taskType == TaskType.TO_FILL)
            row.setTitle(taskContent.getRequireTitle())
            if (isFirst) {
                row.hideTopGrayLine()
            }
        } else {
            val binding = ViewShootTaskBinding.bind(row)
            binding.tvNeedShoot.text = String.format(
                ResourceUtil.getString(R.string.shoot_task_require),
                taskContent.toShoot?.photos?.size ?: 0
            )
            binding.grayLine.visibility = if (isFirst) GONE else VISIBLE
        }
    }
}
