package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewTaskRequireBinding

/**
 * One requirement type in the "add requirement" sheet: an icon and a name, both from the layout's
 * require_icon and require_text.
 */
class TaskRequireView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewTaskRequireBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, R.styleable.TaskRequireView)
            binding.ivIcon.setImageDrawable(styledAttrs.getDrawable(R.styleable.TaskRequireView_require_icon))
            binding.tvText.text = styledAttrs.getString(R.styleable.TaskRequireView_require_text)
            styledAttrs.recycle()
        }
    }
}
