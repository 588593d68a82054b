/*
 * Shows one single-choice question: the template supplies the title and decides whether the
 * required star is shown, while the caller pushes the chosen option text in and receives taps on
 * it through a no-argument callback.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.weltetro.app.databinding.ViewItemExecuteChoiceBinding
import cn.weltetro.app.model.task.TaskTemplateSingleChoice

class ExecuteSingleChoiceTaskView(context: Context) : FrameLayout(context) {
    private lateinit var binding: ViewItemExecuteChoiceBinding
    private var singleTaskTemplate: TaskTemplateSingleChoice? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout parameters are given explicitly when the root
        // is added: full width, height wrapping its content.
        binding = ViewItemExecuteChoiceBinding.inflate(inflater)
        addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setTaskTemplate(taskTemplate: TaskTemplateSingleChoice) {
        singleTaskTemplate = taskTemplate
        fillData()
    }

    fun setOptions(options: String) {
        binding.tvOptions.setText(options)
    }

    fun setOnChoiceClickListener(listener: () -> Unit) {
        binding.tvOptions.setOnClickListener { listener() }
    }

    fun fillData() {
        binding.tvTitle.text = singleTaskTemplate?.question
        // A null template, or none set yet, counts as not required, so the star is hidden.
        val isRequired = singleTaskTemplate?.isRequired() ?: false
        binding.tvStar.visibility = if (isRequired) View.VISIBLE else View.GONE
    }
}
