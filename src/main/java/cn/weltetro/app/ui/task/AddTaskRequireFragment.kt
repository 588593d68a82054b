/*
 * Shows a full-screen sheet that creates or edits one requirement of a task template: a fill-in
 * field, a single-choice question or a multi-choice question. The host sets the type, the optional
 * existing content and the listeners before the sheet is shown, because initView reads them once.
 * Option rows live in TaskOptionAdapter, and any text or option input re-runs enableDownButton to
 * gate the Done button. On Done the input is checked for duplicates, then saved into the existing
 * content or into new content, and handed to the done listener with a flag that is true only when
 * the content is new.
 */
package cn.weltetro.app.ui.task

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentAddTaskRequireBinding
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskTemplateMultiChoice
import cn.weltetro.app.model.task.TaskTemplateSingleChoice
import cn.weltetro.app.model.task.TaskTemplateToFill
import cn.weltetro.app.model.task.TaskType
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ToastUtil

class AddTaskRequireFragment : BaseBottomSheetDialog<FragmentAddTaskRequireBinding>() {

    private var taskTemplateContent: TaskTemplateContent? = null
    val optionAdapter: TaskOptionAdapter by lazy { TaskOptionAdapter() }
    /**
     * Two blank rows, so a new choice question opens with two empty option inputs, which matches
     * the two-option minimum enforced in enableDownButton.
     */
    private val defaultOptions = arrayListOf("", "")
    /**
     * Gets the saved content and true when it was newly built rather than edited; it defaults to a
     * no-op.
     */
    private var onDoneClickListener: (TaskTemplateContent, Boolean) -> Unit = { _, _ -> }
    private var onItemDeleteListener: (TaskTemplateContent) -> Unit = { _ -> }
    /**
     * An Int drawn from the TaskType constants; it must be set before the view is built, since the
     * visibility, the title and saving all branch on it.
     */
    private var createTaskType = TaskType.TO_FILL

    fun setCreateTaskType(createTaskType: Int) {
        this.createTaskType = createTaskType
    }

    fun setOnDoneClickListener(listener: (TaskTemplateContent, Boolean) -> Unit) {
        onDoneClickListener = listener
    }

    fun setOnItemDeleteListener(listener: (TaskTemplateContent) -> Unit) {
        onItemDeleteListener = listener
    }

    fun setTaskTemplateContent(taskTemplateContent: TaskTemplateContent) {
        this.taskTemplateContent = taskTemplateContent
    }

    override fun getViewBinding(): FragmentAddTaskRequireBinding {
        // Match-parent layout params let the sheet fill the screen, together with isFullScreen.
        return FragmentAddTaskRequireBinding.inflate(LayoutInflater.from(requireContext())).apply {
            root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Delegates to the private initView, which reaches views through the binding property.
     */
    override fun FragmentAddTaskRequireBinding.initView(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.aetInput.requestFocus()
        binding.titleBar.setOnBackClickListener {
            dismissAllowingStateLoss()
        }
        // The fill-in type has no options, so the whole option block is hidden.
        binding.clOption.visibility = if (createTaskType == TaskType.TO_FILL) View.GONE else View.VISIBLE
        binding.rvOptions.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvOptions.adapter = optionAdapter
        val options = getOptions()
        optionAdapter.setData(options)
        optionAdapter.setAddOptionListener {
            // New rows are appended blank at the end, so the inserted index is size - 1.
            options.add("")
            optionAdapter.notifyItemInserted(options.size - 1)
            // Deferred with post so the scroll runs after the insertion has been handed to the
            // RecyclerView.
            binding.rvOptions.post {
                binding.rvOptions.scrollToPosition(options.size)
            }
        }

        // Any type other than fill-in or single choice gets the multi-choice title.
        binding.titleBar.setTitle(
            if (createTaskType == TaskType.TO_FILL) {
                ResourceUtil.getString(R.string.new_text)
            } else if (createTaskType == TaskType.SINGLE_CHOICE) {
                ResourceUtil.getString(R.string.new_single_choice)
            } else {
                ResourceUtil.getString(R.string.new_multi_choice)
            }
        )
        // Starts disabled; only enableDownButton turns it on.
        binding.titleBar.enableDoneButton(false)
        binding.titleBar.setOnDoneClickListener {
            val list = getOptions().filter { it.isNotEmpty() }
            // Any two equal non-blank entries block saving, and nothing is dispatched or
            // dismissed. Blank rows are dropped on saving, so they never clash.
            val hasDup = list.size != list.distinct().size
            if (hasDup) {
                ToastUtil.show(R.string.option_is_duplicate)
                return@setOnDoneClickListener
            }
            val requireTitle = binding.aetInput.text.toString()
            // The title clash check runs only for new content, so an edited requirement may keep
            // its own title.
            if (taskTemplateContent == null && CreateTaskTemplateFragment.hasTitle(requireTitle)) {
                val dup = String.format(ResourceUtil.getString(R.string.require_title_dup_tip), requireTitle)
                ToastUtil.show(dup)
                return@setOnDoneClickListener
            }
            // Passing taskTemplateContent == null tells the listener whether to add the content or
            // treat it as an in-place edit.
            onDoneClickListener(getOrCreateTaskTemplateContent(), taskTemplateContent == null)
            dismissAllowingStateLoss()
        }

        optionAdapter.setInputOptionListener {
            enableDownButton()
        }

        // Registered before the prefill below, so setText there fires afterTextChanged and the
        // Done button reflects the loaded content.
        binding.aetInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                enableDownButton()
            }

        })

        taskTemplateContent?.let {
            // Prefill follows the stored content's own taskType, not createTaskType.
            val text = when(it.taskType) {
                TaskType.TO_FILL -> it.toFill?.fieldName ?: ""
                TaskType.SINGLE_CHOICE -> it.singleChoice?.question ?: ""
                TaskType.MULTI_CHOICE -> it.multipleChoice?.question ?: ""
                else -> ""
            }
            binding.aetInput.setText(text)
            // If every sub-object is null the chain yields null, and null != 0 is true, so the
            // switch starts checked.
            binding.scSwitch.isChecked = (it.toFill?.isRequired ?: it.singleChoice?.isRequired ?: it.multipleChoice?.isRequired) != 0
            try {
                // Puts the cursor after the prefilled text.
                binding.aetInput.setSelection(text.length)
            } catch(e: Exception) {

            }
        }

        // Delete is offered only when editing existing content.
        binding.tvDelete.visibility = if (taskTemplateContent == null) View.GONE else View.VISIBLE
        binding.tvDelete.setOnClickListener {
            DialogUtil.showTwoHorizontalButtonDialog(
                childFragmentManager,
                ResourceUtil.getString(R.string.ok_to_delete),
                ResourceUtil.getString(R.string.delete_require_tip),
                ResourceUtil.getString(R.string.not_now),
                ResourceUtil.getString(R.string.delete),
                leftButtonClickListener = {},
                rightButtonClickListener = {
                    onItemDeleteListener.invoke(taskTemplateContent!!)
                    dismissAllowingStateLoss()
                }
            )
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return ResourceUtil.getColor(R.color.color_ef)
    }

    /**
     * The Done button needs a non-empty title, and for choice types at least two non-blank
     * options: ["A", "", ""] leaves one and disables it, while ["A", "B"] enables it.
     */
    fun enableDownButton() {
        val requireInputNotNull = !binding.aetInput.text.isNullOrEmpty()
        val optionNotNull = if (createTaskType != TaskType.TO_FILL) {
            val tempOptions = optionAdapter.getData().filter { it.isNotEmpty() }
            tempOptions.size > 1
        } else {
            true
        }
        binding.titleBar.enableDoneButton(requireInputNotNull && optionNotNull)
    }

    // Falls back to the shared default options when the content has no editable option list
    fun getOptions(): ArrayList<String> {
        // Fill-in returns a fresh empty list, so no option rows are shown.
        return if (createTaskType == TaskType.TO_FILL) {
            arrayListOf()
        } else if (createTaskType == TaskType.SINGLE_CHOICE) {
            taskTemplateContent?.singleChoice?.options as? ArrayList<String> ?: defaultOptions
        } else {
            taskTemplateContent?.multipleChoice?.options as? ArrayList<String> ?: defaultOptions
        }
    }

    /**
     * With existing content, it writes in place into the sub-object chosen by createTaskType; a
     * null sub-object makes the safe calls skip all writes. Without content it builds new content.
     * In both cases blank options are dropped and isRequired is stored as 1 or 0 from the switch.
     */
    fun getOrCreateTaskTemplateContent(): TaskTemplateContent {
        return taskTemplateContent?.apply {
            if (createTaskType == TaskType.TO_FILL) {
                toFill?.fieldName = binding.aetInput.text.toString()
                toFill?.isRequired = if (binding.scSwitch.isChecked) 1 else 0
            } else if (createTaskType == TaskType.SINGLE_CHOICE) {
                singleChoice?.question = binding.aetInput.text.toString()
                singleChoice?.options = optionAdapter.getData().filter { it.isNotEmpty() }
                singleChoice?.isRequired = if (binding.scSwitch.isChecked) 1 else 0
            } else if (createTaskType == TaskType.MULTI_CHOICE) {
                multipleChoice?.question = binding.aetInput.text.toString()
                multipleChoice?.options = optionAdapter.getData().filter { it.isNotEmpty() }
                multipleChoice?.isRequired = if (binding.scSwitch.isChecked) 1 else 0
            }
        } ?: createTaskTemplateContent()
    }

    /**
     * Sets only the sub-object matching the type; any value that is neither fill-in nor single
     * choice falls to the multi-choice branch.
     */
    fun createTaskTemplateContent(): TaskTemplateContent {
        return if (createTaskType == TaskType.TO_FILL) {
            TaskTemplateContent().apply {
                taskType = TaskType.TO_FILL
                toFill = TaskTemplateToFill().apply {
                    fieldName = binding.aetInput.text.toString()
                    isRequired = if (binding.scSwitch.isChecked) 1 else 0
                }
            }
        } else {
            TaskTemplateContent().apply {
                taskType = createTaskType
                if (createTaskType == TaskType.SINGLE_CHOICE) {
                    singleChoice = TaskTemplateSingleChoice().apply {
                        question = binding.aetInput.text.toString()
                        options = optionAdapter.getData().filter { it.isNotEmpty() }
                        isRequired = if (binding.scSwitch.isChecked) 1 else 0
                    }
                } else {
                    multipleChoice = TaskTemplateMultiChoice().apply {
                        question = binding.aetInput.text.toString()
                        options = optionAdapter.getData().filter { it.isNotEmpty() }
                        isRequired = if (binding.scSwitch.isChecked) 1 else 0
                    }
                }
            }
        }
    }
}
