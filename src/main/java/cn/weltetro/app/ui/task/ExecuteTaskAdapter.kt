/*
 * Shows the tasks of a TaskInfo as a RecyclerView list, with one input widget per task chosen by
 * its type. getItemViewType turns each entry's taskType into a view type, and onCreateViewHolder
 * builds the matching widget from it. onBindViewHolder looks the entry up again by position and
 * hands it to the holder for that type. The holders bring back earlier answers from
 * ExecuteTaskHelper and send each user action to the listener, along with the task and its
 * position. setTaskInfo only stores the data and does not notify the adapter, so the caller must
 * refresh the list after calling it.
 */
package cn.weltetro.app.ui.task

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskType
import cn.weltetro.app.ui.widget.ExecuteFillTaskView
import cn.weltetro.app.ui.widget.ExecuteMultiChoiceTaskView
import cn.weltetro.app.ui.widget.ExecuteShootTaskView
import cn.weltetro.app.ui.widget.ExecuteSingleChoiceTaskView
import cn.weltetro.app.util.ExecuteTaskHelper
import cn.weltetro.app.util.LogWrapper

class ExecuteTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Log tag, used only when a shoot task is bound.
     */
    val TAG = "ExecuteTaskAdapter"
    /**
     * The source of every item; while it is null, getItemCount returns 0 and nothing is bound.
     */
    private var taskInfo: TaskInfo? = null

    fun setTaskInfo(taskInfo: TaskInfo) {
        this.taskInfo = taskInfo
    }

    /**
     * return taskType
     */
    override fun getItemViewType(position: Int): Int {
        // A null template, task list or taskType falls back to TO_FILL, so such entries are drawn
        // with the fill widget.
        val taskTemplateContent = taskInfo?.taskTemplate?.task?.get(position)
        return taskTemplateContent?.taskType ?: TaskType.TO_FILL
    }

    /**
     * Receives the task's template and its adapter position whenever the user edits or taps inside
     * a bound widget; while it is null, fill edits are still stored in ExecuteTaskHelper.
     */
    private var onTaskRequireListener: ((TaskTemplateContent, Int) -> Unit)? = null

    fun setOnTaskRequireListener(listener: (TaskTemplateContent, Int) -> Unit) {
        onTaskRequireListener = listener
    }

    /**
     * viewType is a TaskType constant from getItemViewType; every value other than SINGLE_CHOICE,
     * MULTI_CHOICE and TO_SHOOT, TO_FILL included, gets the fill widget. Each widget built in code
     * is given full-width, content-height layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TaskType.SINGLE_CHOICE -> SingleChoiceTaskViewHolder(ExecuteSingleChoiceTaskView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })

            TaskType.MULTI_CHOICE -> MultiChoiceTaskViewHolder(ExecuteMultiChoiceTaskView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })

            TaskType.TO_SHOOT -> ShootTaskViewHolder(ExecuteShootTaskView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })

            else -> FillTaskViewHolder(ExecuteFillTaskView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
        }
    }

    override fun getItemCount(): Int {
        return taskInfo?.taskTemplate?.task?.size ?: 0
    }

    /**
     * Every branch fetches the entry by position again and skips binding when it is null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FillTaskViewHolder) {
            val taskTemplateContent = taskInfo?.taskTemplate?.task?.get(position)
            if (taskTemplateContent != null) {
                holder.bindData(taskTemplateContent, position)
            }
        } else if (holder is SingleChoiceTaskViewHolder) {
            val taskTemplateContent = taskInfo?.taskTemplate?.task?.get(position)
            if (taskTemplateContent != null) {
                holder.bindData(taskTemplateContent, position)
            }
        } else if (holder is MultiChoiceTaskViewHolder) {
            val taskTemplateContent = taskInfo?.taskTemplate?.task?.get(position)
            if (taskTemplateContent != null) {
                holder.bindData(taskTemplateContent, position)
            }
        } else if (holder is ShootTaskViewHolder) {
            val taskTemplateContent = taskInfo?.taskTemplate?.task?.get(position)
            LogWrapper.d(TAG, "taskTemplate: $taskTemplateContent")
            if (taskTemplateContent != null) {
                holder.bindData(taskTemplateContent, position)
            }
        }
    }

    inner class FillTaskViewHolder(val view: ExecuteFillTaskView) :
        RecyclerView.ViewHolder(view) {

        fun bindData(taskTemplate: TaskTemplateContent, position: Int) {
            // Every entry bound here, including those that fell back to TO_FILL, must carry a
            // toFill payload, or the !! throws.
            val toFillTemplate = taskTemplate.toFill!!
            view.setTask(toFillTemplate)
            // Each text change is stored in ExecuteTaskHelper under the position captured at bind
            // time, and only then is the listener invoked.
            view.setTextChangeListener {
                ExecuteTaskHelper.executeFillTask(position, it)
                onTaskRequireListener?.invoke(taskTemplate, position)
            }
        }
    }

    inner class SingleChoiceTaskViewHolder(val view: ExecuteSingleChoiceTaskView) :
        RecyclerView.ViewHolder(view) {
        fun bindData(taskTemplate: TaskTemplateContent, position: Int) {
            val singleChoiceTemplate = taskTemplate.singleChoice!!
            view.setTaskTemplate(singleChoiceTemplate)
            // The stored answer is an index into the template's options; getOrNull turns an index
            // out of range, such as 3 with three options, into "", so nothing is shown as
            // selected.
            val option = ExecuteTaskHelper.getSingleChoiceOption(position)
            val selectedContent = taskTemplate.singleChoice!!.options?.getOrNull(option) ?: ""
            if (selectedContent.isNotEmpty()) {
                view.setOptions(selectedContent)
            }
            view.setOnChoiceClickListener {
                onTaskRequireListener?.invoke(taskTemplate, position)
            }
        }
    }

    inner class MultiChoiceTaskViewHolder(val view: ExecuteMultiChoiceTaskView) :
        RecyclerView.ViewHolder(view) {
        fun bindData(taskTemplate: TaskTemplateContent, position: Int) {
            val multiChoiceTemplate = taskTemplate.multipleChoice!!
            view.setTaskTemplate(multiChoiceTemplate)
            // The stored answer is a set of indices; filterIndexed keeps the options in template
            // order, so options [A, B, C] with stored [2, 0] show as "A,C".
            val options = ExecuteTaskHelper.getMultiChoiceOption(position)
            val selectedContent = taskTemplate.multipleChoice!!.options?.filterIndexed { index, _ ->
                options.contains(index)
            } ?: emptyList()
            if (selectedContent.isNotEmpty()) {
                view.setOptions(selectedContent.joinToString(","))
            }
            view.setOnChoiceClickListener {
                onTaskRequireListener?.invoke(taskTemplate, position)
            }
        }
    }

    inner class ShootTaskViewHolder(val view: ExecuteShootTaskView) :
        RecyclerView.ViewHolder(view) {
        fun bindData(taskTemplate: TaskTemplateContent, position: Int) {
            val shootTemplate = taskTemplate.toShoot!!
            view.setTaskTemplate(shootTemplate)
            // The photos are fetched without a position, so every shoot item shows the same list.
            val photoList = ExecuteTaskHelper.getShootTaskBitmap()
            view.fillShootPhotos(photoList)
            view.setOnShootClickListener {
                onTaskRequireListener?.invoke(taskTemplate, position)
            }
        }
    }

}
