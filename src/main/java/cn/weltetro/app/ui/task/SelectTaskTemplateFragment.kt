/*
 * Bottom sheet offering two ways to start a task template: a blank one, or a quick one with a
 * single photo step. Each choice opens a CreateTaskTemplateFragment on the activity's fragment
 * manager, hands it this sheet's task-changed listener and then dismisses itself.
 */
package cn.weltetro.app.ui.task

import android.os.Bundle
import android.view.ViewGroup
import cn.weltetro.app.databinding.LayoutTaskTemplateBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskTemplateShoot
import cn.weltetro.app.model.task.TaskTemplateToShoot
import cn.weltetro.app.model.task.TaskType
import cn.weltetro.app.ui.BaseBottomSheetDialog

class SelectTaskTemplateFragment : BaseBottomSheetDialog<LayoutTaskTemplateBinding>() {
    private var onTaskChangedListener: (TaskInfo?) -> Unit = {}

    /**
     * Set this before a choice is tapped, because each click copies the listener that is current
     * at that moment into the new editor.
     */
    fun setTaskChangedListener(listener: (TaskInfo?) -> Unit) {
        onTaskChangedListener = listener
    }

    override fun getViewBinding(): LayoutTaskTemplateBinding {
        return LayoutTaskTemplateBinding.inflate(layoutInflater).apply {
            // Sets the sheet to full width and a fixed height of 506 converted by toPxInt.
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 506.toPxInt())
        }
    }

    override fun LayoutTaskTemplateBinding.initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.ivEmpty.setOnClickListener {
            val fragment = CreateTaskTemplateFragment().apply {
                setTaskChangedListener(this@SelectTaskTemplateFragment.onTaskChangedListener)
            }
            // Shown through the activity's manager rather than this dialog's child manager, so the
            // editor stays up after this sheet is dismissed on the next line.
            fragment.show(requireActivity().supportFragmentManager, "CreateTaskTemplateFragment")
            dismissAllowingStateLoss()
        }
        // Opens the template editor pre-filled with one required photo item
        binding.ivShoot.setOnClickListener {
            val fragment = CreateTaskTemplateFragment().apply {
                setTaskChangedListener(this@SelectTaskTemplateFragment.onTaskChangedListener)
                setIsQuickAddShoot(true)
                addTaskContent(TaskTemplateContent().apply {
                    orderId = 0
                    taskType = TaskType.TO_SHOOT
                    // Builds a single photo slot with id 0, an empty description and isRequired
                    // set to 1, then stores it as the content's toShoot.
                    TaskTemplateToShoot().apply {
                        photos = arrayListOf(TaskTemplateShoot().apply {
                            photoId = 0
                            description = ""
                            isRequired = 1
                        })
                    }.also { toShoot = it }
                })
            }
            fragment.show(requireActivity().supportFragmentManager, "CreateTaskTemplateFragment")
            dismissAllowingStateLoss()
        }
    }
}
