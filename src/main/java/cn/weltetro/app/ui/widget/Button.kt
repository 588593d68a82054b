/*
 * Wraps an inflated button layout in a FrameLayout and applies text, background, text size, color
 * and a toast message from XML attributes. Clicks are gated: while a toast text is set and the
 * view is not selected, a tap shows the toast instead of running the listener. Callers therefore
 * toggle isSelected to enable the action.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewOkButtonBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.util.ToastUtil

/**
 * 通用按钮，也可以用于文本图片按钮
 */
class Button(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var binding: ViewOkButtonBinding
    /**
     * An empty value means every click reaches the listener.
     */
    var toastText = ""
    init {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        binding = ViewOkButtonBinding.inflate(LayoutInflater.from(context))
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Button)
        val text = typedArray.getString(R.styleable.Button_text)
        if (text != null) binding.root.text = text
        toastText = typedArray.getString(R.styleable.Button_toast_text).orEmpty()
        val background = typedArray.getDrawable(R.styleable.Button_background)
        if (background != null) this.background = background
        // Defaults to 18dp. The color is applied only inside the nonzero-size branch, so an
        // explicit size of 0 skips both size and color.
        val textSize = typedArray.getDimensionPixelSize(R.styleable.Button_text_size, 18.toPxInt())
        val textColor = typedArray.getColor(R.styleable.Button_text_color, Color.WHITE)
        if (textSize != 0) {
            binding.tvSave.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            binding.tvSave.setTextColor(textColor)
        }
        typedArray.recycle()
        // Centered at wrap_content inside the frame, so the frame's own background can be larger
        // than the label.
        addView(binding.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })
    }

    /**
     * Takes a plain lambda and registers it through super.setOnClickListener, so it replaces any
     * listener set earlier through the platform setter.
     */
    fun setOnClickListener(listener: () -> Unit) {
        super.setOnClickListener {
            if (toastText.isNotEmpty() && !isSelected) {
                ToastUtil.show(toastText)
                return@setOnClickListener
            }
            listener.invoke()
        }
    }

    fun setText(text: String) {
        binding.tvSave.text = text
    }
}
