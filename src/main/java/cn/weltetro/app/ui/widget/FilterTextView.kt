/*
 * A filter label whose text and optional icon come from XML attributes, with the text replaceable
 * later through setText.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewFilterTextBinding
import cn.weltetro.app.ex.toPxInt

class FilterTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var binding: ViewFilterTextBinding

    init {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        // Inflated against this view without attaching, then added below with an explicit size.
        binding = ViewFilterTextBinding.inflate(LayoutInflater.from(context), this, false)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterTextView)
        val text = typedArray.getString(R.styleable.FilterTextView_text)
        // 0 means the icon attribute is absent, in which case the layout's own image is kept.
        val icon = typedArray.getResourceId(R.styleable.FilterTextView_icon, 0)
        binding.tvText.text = text
        if (icon != 0) {
            binding.ivDropDown.setImageResource(icon)
        }
        // Full width, height fixed at 38.toPxInt().
        addView(binding.root, LayoutParams.MATCH_PARENT, 38.toPxInt())
        typedArray.recycle()
    }

    fun setText(text: String) {
        binding.tvText.text = text
    }

}
