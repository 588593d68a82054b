/*
 * Hosts a TaskExecuteFragment that shows one task, in execute or view-only mode. open stores the
 * task in ExecuteTaskHelper's shared field rather than in the intent and passes only the mode
 * flag. onDestroy clears that field, so the task is held only as long as this screen lives.
 */
package cn.weltetro.app.ui.task

import android.os.Bundle
import android.view.View
import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ActivityPreviewTaskBinding
import cn.weltetro.app.ex.startActivitySafely
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.ui.BaseActivity
import cn.weltetro.app.util.ExecuteTaskHelper
import cn.weltetro.app.util.ResourceUtil

class PreviewTaskActivity : BaseActivity() {
    val binding: ActivityPreviewTaskBinding by lazy { ActivityPreviewTaskBinding.inflate(layoutInflater) }

    val taskExecuteFragment: TaskExecuteFragment by lazy { TaskExecuteFragment() }

    override fun getContentView(): View = binding.root

    companion object {
        fun open(taskInfo: TaskInfo, isExecute: Boolean) {
            ExecuteTaskHelper.taskInfo = taskInfo
            Bundle().apply {
                putBoolean("isExecute", isExecute)
                GlobalVar.application.startActivitySafely(PreviewTaskActivity::class.java, this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment gets the activity and its mode before initView adds it to the container.
        taskExecuteFragment.activityCreate(this)
        val isExecute = intent.getBooleanExtra("isExecute", false)
        taskExecuteFragment.setIsExecute(isExecute)
        initView()

        window.statusBarColor = ResourceUtil.getColor(R.color.color_ef)
    }

    /**
     * Back presses go only to the fragment and super is not called, so the fragment decides
     * whether the screen closes.
     */
    override fun onBackPressed() {
        taskExecuteFragment.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        ExecuteTaskHelper.clearTaskInfo()
    }

    private fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, taskExecuteFragment.also {
                it.setActivityBinding(binding)
                // If the shared task is null, setTaskInfo is skipped and the fragment keeps
                // whatever task it already had.
                getTaskInfo()?.let { task -> it.setTaskInfo(task) }
            })
            .commitNowAllowingStateLoss()
        taskExecuteFragment.showShootFragmentIfNeed()
    }

    fun getTaskInfo() = ExecuteTaskHelper.taskInfo
}
