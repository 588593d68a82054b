/*
 * Shows one fill-in field: a label, a required star, and an input whose text changes go to a
 * listener that may be set after construction.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.weltetro.app.databinding.ViewItemExecuteFillBinding
import cn.weltetro.app.model.task.TaskTemplateToFill

/**
 * 填空题
 */
class ExecuteFillTaskView(context: Context) : FrameLayout(context) {

    private lateinit var binding: ViewItemExecuteFillBinding
    private var textChangeListener: ((s: String) -> Unit)? = null

    init {
        initView(context)
    }

    fun setTextChangeListener(listener: ((s: String) -> Unit)?) {
        this.textChangeListener = listener
        // Registers again on the input, since initView ran while the listener was still null.
        binding.etInput.setTextChangeListener(textChangeListener)
    }

    fun initView(context: Context) {
        binding = ViewItemExecuteFillBinding.inflate(LayoutInflater.from(context))
        // Inflated without a parent, so the root is added here with full width and wrap-content
        // height.
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.etInput.setTextChangeListener(textChangeListener)
    }

    fun setTask(fillTask: TaskTemplateToFill) {
        binding.tvName.text = fillTask.fieldName
        // The star is shown only for required fields.
        binding.tvStar.visibility = if (fillTask.isRequired()) View.VISIBLE else View.GONE
    }
}
