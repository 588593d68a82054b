/*
 * A bottom sheet that lets the user pick which kind of task requirement to add. Picking fill,
 * single choice or multi choice opens AddTaskRequireFragment for that type, passes it the same
 * onTaskCreateListener, and then closes this sheet. Picking shoot skips that second step and
 * builds a ready-made shoot requirement here. That requirement goes straight to the listener with
 * true. The caller should set onTaskCreateListener and hasShootRequire before the user taps an
 * option, because both are read only at click time.
 */
package cn.weltetro.app.ui.task

import android.os.Bundle
import android.view.ViewGroup
import cn.weltetro.app.R
import cn.weltetro.app.databinding.LayoutTaskRequireBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskTemplateShoot
import cn.weltetro.app.model.task.TaskTemplateToShoot
import cn.weltetro.app.model.task.TaskType
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.util.ToastUtil

class TaskRequireTypeFragment : BaseBottomSheetDialog<LayoutTaskRequireBinding>() {

    var onTaskCreateListener: (TaskTemplateContent, Boolean) -> Unit = { _, _ -> }
    /**
     * When true, tapping shoot only shows a toast and keeps the sheet open, so a second shoot
     * requirement cannot be added.
     */
    var hasShootRequire = false

    override fun getViewBinding(): LayoutTaskRequireBinding {
        return LayoutTaskRequireBinding.inflate(layoutInflater).also {
            // The root is inflated without a parent, so width and height are set here: full width
            // and a fixed height of 507 converted by toPxInt.
            it.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 507.toPxInt()
            )
        }
    }

    override fun LayoutTaskRequireBinding.initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Task types: 1 fill, 2 single choice, 3 multi choice, 4 shoot
        binding.taskFill.setOnClickListener {
            openAddTaskRequireFragment(TaskType.TO_FILL)
        }
        binding.taskSingleChoice.setOnClickListener {
            openAddTaskRequireFragment(TaskType.SINGLE_CHOICE)
        }
        binding.taskMultiChoice.setOnClickListener {
            openAddTaskRequireFragment(TaskType.MULTI_CHOICE)
        }
        binding.taskShoot.setOnClickListener {
            if (hasShootRequire) {
                // 不允许添加重复组件的
                ToastUtil.show(R.string.add_dup_shoot_tip)
                return@setOnClickListener
            }
            // The second argument is true on this path; for the other types,
            // AddTaskRequireFragment decides what it passes to the same listener.
            onTaskCreateListener(
                TaskTemplateContent().also {
                    it.taskType = TaskType.TO_SHOOT
                    // The default shoot requirement holds one photo slot, with photoId 0, an empty
                    // description and isRequired 1.
                    it.toShoot = TaskTemplateToShoot().also { shoot ->
                        shoot.photos = arrayListOf(
                            TaskTemplateShoot().also { photo ->
                                photo.photoId = 0L
                                photo.description = ""
                                photo.isRequired = 1
                            }
                        )
                    }
                }, true
            )
            dismissAllowingStateLoss()
        }
    }

    fun openAddTaskRequireFragment(type: Int) {
        AddTaskRequireFragment().also {
            it.setCreateTaskType(type)
            // Because this sheet is dismissed right after, the listener must not depend on this
            // sheet still being shown when it runs.
            it.setOnDoneClickListener(onTaskCreateListener)
            // Showing on the activity's fragment manager rather than this dialog's child manager
            // keeps the new sheet alive after this one is dismissed.
            it.show(requireActivity().supportFragmentManager, "AddTaskRequireFragment")
        }
        dismissAllowingStateLoss()
    }
}
