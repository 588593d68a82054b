/*
 * A filter option showing a text label from the condition_text attribute or setText, with a check
 * mark that follows the view's selected state.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewFilterConditionBinding

class FilterConditionView : FrameLayout {
    private lateinit var binding: ViewFilterConditionBinding

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // Inflated against this view without attaching, so the root's XML layout parameters are
        // resolved, then added explicitly below.
        binding = ViewFilterConditionBinding.inflate(inflater, this, false)

        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterConditionView)
        // Without the attribute this is null and the label is left empty.
        val text = typedArray.getString(R.styleable.FilterConditionView_condition_text)
        binding.tvStatus.text = text
        typedArray.recycle()

        addView(binding.root)
    }

    override fun setSelected(selected: Boolean) {
        // Super runs first so the view keeps its normal selected state; the check mark then
        // mirrors it.
        super.setSelected(selected)
        binding.ivChecked.visibility = if (selected) VISIBLE else GONE
    }

    fun setText(text: String) {
        binding.tvStatus.text = text
    }

}
