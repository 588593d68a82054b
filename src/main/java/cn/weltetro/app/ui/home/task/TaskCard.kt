/*
 * Displays one task as a card: its init inflates ViewTaskCardBinding and attaches the root. The
 * adapter then calls the setters on each bind to fill in the title, status, deadline and executor.
 * setTaskInfo shows the first executor and offers the execute button only when the logged-in user
 * is that executor and the task is unfinished.
 */
package cn.weltetro.app.ui.home.task

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.weltetro.app.databinding.ViewTaskCardBinding
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.ui.task.PreviewTaskActivity

/**
 * 任务捕卡片
 *
 *
 **/
@SuppressLint("ViewConstructor")
class TaskCard(context: Context) : FrameLayout(context) {

    lateinit var binding: ViewTaskCardBinding

    init {
        initView(context)
    }

    fun initView(context: Context) {
        // Inflated without a parent, then attached to this FrameLayout with addView.
        binding = ViewTaskCardBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    /**
     * 设置任务标题
     *
     * @param title
     */
    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    /**
     * 设置任务状态
     *
     * @param status
     * @param isCompleted
     */
    fun setStatus(status: String, isCompleted: Boolean) {
        binding.tvStatus.text = status
        // The selected state is true only for completed tasks.
        binding.tvStatus.isSelected = isCompleted

    }

    /**
     * 设置任务时间
     *
     * @param deadline
     * @param isExpired
     */
    fun setDeadline(deadline: String?, isExpired: Boolean) {
        binding.tvDeadline.text = deadline
        // The selection flag is inverted here: the deadline is selected while the task has not
        // expired.
        binding.tvDeadline.isSelected = !isExpired
    }

    /**
     * 设置 立即执行任务 布局是否可见
     *
     * @param isVisible
     */
    fun setIsExecutedVisible(isVisible: Boolean) {
        binding.btnExecute.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 设置用户信息
     */
    fun setTaskInfo(taskInfo: TaskInfo) {
        // Only the first executor is shown.
        val executor = taskInfo.executors.firstOrNull()
        if (executor != null) {
            binding.tvUserName.visibility = View.VISIBLE
            binding.ivAvatar.visibility = View.VISIBLE

            binding.tvUserName.text = executor.getExecutorName()
            binding.ivAvatar.loadAvatar(executor.getExecutorName(), executor.avatar)

            val userInfo = AccountManager.personalInfo
            // If the task is unfinished and the executor's userId equals the logged-in user's id,
            // the button is shown. If the task is finished or no user is logged in, it is hidden.
            val isMyExecution = if (!taskInfo.isFinished() && userInfo != null) {
                executor.userId == userInfo.userId
            } else {
                false
            }
            binding.btnExecute.visibility = if (isMyExecution) View.VISIBLE else View.GONE
            // The click listener is replaced on every bind, so it opens the preview for the task
            // in the current bind, with true as the second argument.
            binding.btnExecute.setOnClickListener {
                PreviewTaskActivity.open(taskInfo, true)
            }
        } else {
            // All three views are hidden so that a recycled card does not keep the executor of the
            // previous task.
            binding.tvUserName.visibility = View.GONE
            binding.ivAvatar.visibility = View.GONE
            binding.btnExecute.visibility = View.GONE
        }
    }
}
