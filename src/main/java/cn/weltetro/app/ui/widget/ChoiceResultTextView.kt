/*
 * Hosts an inflated choice-selector layout at full width and a fixed 48dp height, and exposes
 * setText to update its tvChoice label.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.weltetro.app.databinding.ViewChoiceSelectorBinding
import cn.weltetro.app.ex.toPxInt

class ChoiceResultTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var binding: ViewChoiceSelectorBinding

    init {
        initView(context)
    }

    fun initView(context: Context) {
        binding = ViewChoiceSelectorBinding.inflate(LayoutInflater.from(context))
        // The height is fixed at 48dp in px, whatever height the inflated root declares.
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, 48.toPxInt())
    }

    fun setText(text: String) {
        binding.tvChoice.text = text
    }
}
