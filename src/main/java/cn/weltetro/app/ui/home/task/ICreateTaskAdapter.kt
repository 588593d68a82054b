/*
 * Shows a RecyclerView list of tasks in which any item whose isTodayTaskTip() is true is drawn as
 * a fixed-height tip row and every other item as a TaskCard. Items are appended with setData and
 * removed with clear, while updateExecutor and updateExecutedTask change items in place and notify
 * only the rows they touch. When a card row sits below the tip row, binding it shows the tip row's
 * divider through the tip holder kept in mTodayViewHolder.
 */
package cn.weltetro.app.ui.home.task

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewTodayTaskTipBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.UserInfo
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.model.task.TaskInfoInList
import cn.weltetro.app.model.task.TaskStatus

/**
 * 我创建的 Adapter
 *
 **/
class ICreateTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each element is cast to TaskInfoInList for view type lookup and updates, and to TaskInfo
     * when bound, so an item of any other type throws ClassCastException.
     */
    val mData = ArrayList<Any>()
    var mOnItemClickListener: ((TaskInfo) -> Unit)? = null

    /**
     * Holds the most recently created tip holder and is overwritten each time a tip row is
     * created.
     */
    var mTodayViewHolder: TodayViewHolder? = null

    /**
     * The view type values returned by getItemViewType; onCreateViewHolder builds a card for any
     * value other than ITEM_TYPE_TODAY.
     */
    val ITEM_TYPE_TODAY = 1
    var ITEM_TYPE_CARD = 0


    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces. With 5 items and 3 new ones, the call is
     * notifyItemRangeInserted(5, 3).
     */
    fun setData(data: List<Any>) {
        val index = mData.size
        mData.addAll(data)
        notifyItemRangeInserted(index, data.size)
    }


    /**
     * 设置 列表 item 点击事件
     *
     * @param listener
     */
    fun setOnItemClickListener(listener: (TaskInfo) -> Unit) {
        mOnItemClickListener = listener
    }

    /**
     * 设置任务执行者
     */
    fun updateExecutor(userInfo: UserInfo) {
        // Checks only the first executor of each item, and refreshes every matching row, so a user
        // assigned to several tasks updates all of them.
        mData.forEachIndexed { index, item ->
            val taskInfo: TaskInfoInList = item as TaskInfoInList
            val executor = taskInfo.executorList?.firstOrNull()
            if (executor != null && executor.userId == userInfo.userId) {
                executor.username = userInfo.username
                executor.avatar = userInfo.avatar
                notifyItemChanged(index)
            }
        }
    }

    /**
     * 执行任务完成后，更新任务信息(任务状态)
     *
     * @param taskInfo
     */
    fun updateExecutedTask(taskInfo: TaskInfo) {
        // Only the first item with that taskId is updated.
        val index = mData.indexOfFirst {
            (it as TaskInfoInList).taskId == taskInfo.taskId
        }
        // An unknown taskId is ignored. FINISHED is written directly, without reloading the task.
        if (index >= 0) {
            (mData[index] as TaskInfoInList).taskStatus = TaskStatus.FINISHED
            (mData[index] as TaskInfoInList).finishedTotal = taskInfo.finishedTotal
            notifyItemChanged(index)
        }
    }


    inner class TodayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * 显示分割线
         */
        fun showLine() {
            val lineView: View? = itemView.findViewById(R.id.line)
            lineView?.visibility = View.VISIBLE
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == ITEM_TYPE_TODAY) {
            val binding = ViewTodayTaskTipBinding.inflate(
                LayoutInflater.from(parent.context)
            )
            // The view is inflated without a parent, so layout params are set here to full width
            // and a height of 54 converted with toPxInt.
            binding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 54.toPxInt()
            )

            return TodayViewHolder(binding.root).also {
                mTodayViewHolder = it
            }
        } else {
            return ViewHolder(TaskCard(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
        }
    }

    override fun getItemCount(): Int = mData.size

    override fun getItemViewType(position: Int): Int {
        val item = mData[position] as TaskInfoInList
        if (item.isTodayTaskTip()) {
            return ITEM_TYPE_TODAY
        }
        return ITEM_TYPE_CARD
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Tip rows are never bound, so their content comes only from the inflated layout.
        if (holder is ViewHolder) {
            holder.bindData(mData[position] as TaskInfo, position)
        }
    }

    inner class ViewHolder(taskCard: TaskCard) :
        RecyclerView.ViewHolder(taskCard) {

        fun bindData(taskInfo: TaskInfo, position: Int) {
            // With the tip at index 2, binding position 3 shows the divider and binding position 1
            // does not.
            val index = mData.indexOfFirst { (it as TaskInfoInList).isTodayTaskTip() }
            if (index >= 0 && position > index) {
                mTodayViewHolder?.showLine()
            }

            val taskCard = itemView as TaskCard
            // The count suffix is added only when the count is above zero, so a task named
            // "Patrol" requiring 3 photos gets the title "Patrol (3张)".
            val photoCount =
                if (taskInfo.getShootPhotoCount() > 0) "(${taskInfo.getShootPhotoCount()}张)" else ""
            var title: String = ""
            if (taskInfo.hasShootPhotoRequire()) {
                title = "${taskInfo.name} $photoCount"
            } else {
                // A null name gives an empty title.
                title = taskInfo.name ?: ""
            }

            taskCard.setTitle(title)
            taskCard.setStatus(taskInfo.getStatusString(), taskInfo.isFinished())
            taskCard.setDeadline(taskInfo.showEndTime, taskInfo.isExpired())
            taskCard.setTaskInfo(taskInfo)
            // The listener is read at click time, so a listener set later also applies to rows
            // that are already bound.
            itemView.setOnClickListener {
                mOnItemClickListener?.invoke(taskInfo)
            }
        }
    }

}
