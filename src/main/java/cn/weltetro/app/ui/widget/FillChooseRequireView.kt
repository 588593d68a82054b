/*
 * A fixed-height row with a title and a prompt that switches between fill and choose modes,
 * showing a down arrow only when choosing.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewFillChoiceTaskBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.util.ResourceUtil

class FillChooseRequireView(context: Context) : FrameLayout(context) {

    private lateinit var binding: ViewFillChoiceTaskBinding

    private var isFill = false

    init {
        initView(context)
    }

    fun initView(context: Context) {
        binding = ViewFillChoiceTaskBinding.inflate(LayoutInflater.from(context)).apply {
            // The root gets full width and a height fixed at 50.toPxInt(), set before it is added.
            root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 50.toPxInt())
        }
        addView(binding.root)
    }

    fun setIsFill(isFill: Boolean) {
        this.isFill = isFill
        binding.arrowDown.visibility = if (isFill) GONE else VISIBLE
        binding.tvFillChoice.text =
            if (isFill) {
                ResourceUtil.getString(R.string.wait_to_fill)
            } else {
                ResourceUtil.getString(R.string.wait_to_choose)
            }
    }

    fun setTitle(title: String) {
        // A full-width colon is appended to the title.
        binding.tvTitle.text = "$title："
    }

    fun hideTopGrayLine() {
        // Only hides the divider; nothing here shows it again.
        binding.grayLine.visibility = GONE
    }
}
