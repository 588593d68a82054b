package cn.weltetro.app.ui.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ActivityPreviewTaskBinding
import cn.weltetro.app.databinding.FragmentTaskExecuteBinding
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskType
import cn.weltetro.app.ui.BaseFragment
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.util.ExecuteTaskHelper
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.task.TaskExecuteViewModel
import kotlinx.coroutines.launch

/**
 * 任务执行页, the content of PreviewTaskActivity: the requirements in a list, choice questions
 * answered in bottom sheets, the photo requirement shot in the activity's shoot_fragment_container.
 * Submit is enabled once every required answer is there. When isExecute is false this is a preview:
 * answers and photos can be tried but not submitted.
 */
class TaskExecuteFragment : BaseFragment() {

    val binding by lazy { FragmentTaskExecuteBinding.inflate(layoutInflater) }
    private val adapter by lazy { ExecuteTaskAdapter() }
    private val viewModel by lazy { TaskExecuteViewModel() }

    private var hostActivity: FragmentActivity? = null
    private var activityBinding: ActivityPreviewTaskBinding? = null
    private var taskInfo: TaskInfo? = null
    private var isExecute = false
    private val photoTaskExecuteFragment by lazy { PhotoTaskExecuteFragment() }
    private var isShootFragmentShown = false

    /**
     * Called from the activity's onCreate, before this fragment is attached. The camera page is
     * made here because its PermissionRequester registers for activity results, which AndroidX
     * allows only before the activity is started; it may also open before this fragment's view
     * exists.
     */
    fun activityCreate(activity: FragmentActivity) {
        hostActivity = activity
        photoTaskExecuteFragment.activityCreate(activity)
        photoTaskExecuteFragment.setOnFragmentFinish { hideShootFragment() }
    }

    fun setIsExecute(isExecute: Boolean) {
        this.isExecute = isExecute
        photoTaskExecuteFragment.setExecute(isExecute)
    }

    fun setActivityBinding(binding: ActivityPreviewTaskBinding) {
        activityBinding = binding
    }

    fun setTaskInfo(taskInfo: TaskInfo) {
        this.taskInfo = taskInfo
        adapter.setTaskInfo(taskInfo)
        photoTaskExecuteFragment.setTaskInfo(taskInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.tvTaskName.text = taskInfo?.name
        binding.rvRequire.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvRequire.adapter = adapter
        adapter.setOnTaskRequireListener { taskRequire, position ->
            onTaskRequireClick(taskRequire, position)
        }
        binding.tvDone.setOnClickListener { submit() }

        viewLifecycleOwner.lifecycleScope.launch {
            // A StateFlow gives its current value first, so the button starts in the right state.
            ExecuteTaskHelper.taskStatusChangedFlow.collect {
                refreshDoneButton()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.taskExecuteResult.collect { success ->
                DialogUtil.dismissCommonLoadingDialog()
                if (success) {
                    ToastUtil.show(R.string.execute_task_success)
                    hostActivity?.finish()
                } else {
                    ToastUtil.show(R.string.execute_task_fail)
                }
            }
        }
    }

    /**
     * A task whose first requirement is a photo opens straight on the camera.
     */
    fun showShootFragmentIfNeed() {
        if (ExecuteTaskHelper.firstTaskRequiresShoot()) {
            showShootFragment()
        }
    }

    /**
     * Back closes the camera page first, dropping its photos, and otherwise the screen.
     */
    fun onBackPressed() {
        if (isShootFragmentShown) {
            photoTaskExecuteFragment.cancel()
        } else {
            hostActivity?.finish()
        }
    }

    private fun onTaskRequireClick(taskRequire: TaskTemplateContent, position: Int) {
        when (taskRequire.taskType) {
            TaskType.SINGLE_CHOICE -> {
                val singleChoice = taskRequire.singleChoice ?: return
                SingleChoiceFragment().apply {
                    setSingleChoice(singleChoice)
                    setSelectedOption(ExecuteTaskHelper.getSingleChoiceOption(position))
                    setOnOptionSelectListener { _, index ->
                        ExecuteTaskHelper.executeSingleChoiceTask(position, index)
                        adapter.notifyItemChanged(position)
                    }
                }.show(childFragmentManager, "SingleChoiceFragment")
            }

            TaskType.MULTI_CHOICE -> {
                val multiChoice = taskRequire.multipleChoice ?: return
                MultiChoiceFragment().apply {
                    setMultiChoice(multiChoice)
                    // A copy, so closing the sheet without OK leaves the saved answer as it was.
                    setSelectedOptions(ArrayList(ExecuteTaskHelper.getMultiChoiceOption(position)))
                    setOnDismissListener { selectedIndexes ->
                        ExecuteTaskHelper.executeMultiChoiceTask(position, selectedIndexes)
                        adapter.notifyItemChanged(position)
                    }
                }.show(childFragmentManager, "MultiChoiceFragment")
            }

            TaskType.TO_SHOOT -> showShootFragment()
        }
    }

    private fun showShootFragment() {
        val activity = hostActivity ?: return
        if (isShootFragmentShown) return
        isShootFragmentShown = true
        activityBinding?.shootFragmentContainer?.isVisible = true
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.shoot_fragment_container, photoTaskExecuteFragment)
            .commitAllowingStateLoss()
    }

    private fun hideShootFragment() {
        val activity = hostActivity ?: return
        activity.supportFragmentManager.beginTransaction().remove(photoTaskExecuteFragment).commitAllowingStateLoss()
        isShootFragmentShown = false
        activityBinding?.shootFragmentContainer?.isVisible = false
        // The shoot row shows the photos now held by ExecuteTaskHelper.
        adapter.notifyDataSetChanged()
        ExecuteTaskHelper.notifyTaskStatusChanged()
    }

    private fun refreshDoneButton() {
        val canSubmit = ExecuteTaskHelper.canSubmitTask()
        binding.tvDone.isEnabled = canSubmit
        binding.tvDone.alpha = if (canSubmit) 1f else 0.5f
    }

    private fun submit() {
        if (!isExecute) {
            ToastUtil.show(R.string.preview_task_can_not_complete)
            return
        }
        val info = taskInfo ?: return
        if (!ExecuteTaskHelper.canSubmitTask()) {
            return
        }
        DialogUtil.showCommonLoadingDialog(childFragmentManager)
        lifecycleScope.launch {
            viewModel.executeTask(info, ExecuteTaskHelper.getExecuteTaskResult())
        }
    }
}
