/*
 * Shows one multi-choice question: the stored template supplies the title and required star, while
 * the options text is set separately and clicks on it are forwarded to a caller's listener.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import cn.weltetro.app.databinding.ViewItemExecuteChoiceBinding
import cn.weltetro.app.model.task.TaskTemplateMultiChoice

/**
 * 多选题
 */
class ExecuteMultiChoiceTaskView(context: Context) : FrameLayout(context) {

    private lateinit var binding: ViewItemExecuteChoiceBinding

    private var taskTemplate: TaskTemplateMultiChoice? = null

    init {
        initView(context)
    }

    fun setOnChoiceClickListener(listener: () -> Unit) {
        // Each call replaces the previous click listener on the options text.
        binding.tvOptions.setOnClickListener {
            listener()
        }
    }

    fun initView(context: Context) {
        binding = ViewItemExecuteChoiceBinding.inflate(LayoutInflater.from(context))
        // The root has no layout params after parentless inflation, so FrameLayout's match-parent
        // defaults apply.
        addView(binding.root)
    }

    fun setTaskTemplate(taskTemplate: TaskTemplateMultiChoice) {
        this.taskTemplate = taskTemplate
        fillData()
    }

    /**
     * Only changes the displayed text; the stored template is left as it is.
     */
    fun setOptions(options: String) {
        binding.tvOptions.setText(options)
    }

    fun fillData() {
        binding.tvTitle.text = taskTemplate?.question
        // The star shows only when isRequired() is true; a null template hides it.
        binding.tvStar.visibility = if (taskTemplate?.isRequired() == true) VISIBLE else GONE
    }

}
