/*
 * A circular badge that shows a count on a red ball background, capped at "99+". It inflates one
 * child layout, measures itself as a square whose side is the larger of the child's width and
 * height, and centres that child inside the square.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.weltetro.app.databinding.ViewNumberRedDotBinding
import kotlin.math.max

class NumberRedDotView: FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }
    lateinit var binding: ViewNumberRedDotBinding

    fun initView(context: Context) {
        binding = ViewNumberRedDotBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setBackgroundResource(cn.weltetro.app.R.drawable.red_ball)
    }

    fun setNumber(number: Int) {
        // Counts above 99 collapse to "99+", so the text never exceeds three characters: 150 shows
        // "99+" and 7 shows "7".
        binding.tvNumber.text = if (number > 99) "99+" else number.toString()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val child = getChildAt(0)
        val childWidth = child.measuredWidth
        val childHeight = child.measuredHeight
        // Using the larger side keeps the view square, so the round background stays a circle; a
        // 30x20 child gives a 30x30 view.
        val size = max(childWidth, childHeight)

        setMeasuredDimension(size, size)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = getChildAt(0) ?: return
        val childWidth = child.measuredWidth
        val childHeight = child.measuredHeight

        // Offsets centre the child; a 30-wide view with a 20-wide child gives left = 5 and right =
        // 25.
        val left = (width - childWidth) / 2
        val top = (height - childHeight) / 2
        val right = left + childWidth
        val bottom = top + childHeight

        child.layout(left, top, right, bottom)
    }
}
