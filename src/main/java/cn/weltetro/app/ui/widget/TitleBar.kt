/*
 * Title bar whose look is fixed at construction from XML attributes: height (default 46 via
 * toPxInt), title text, text size (default 18) and whether the right Done button shows. After
 * that, callers attach back and Done callbacks and can enable, show or retitle at runtime. The
 * layout is inflated detached and then added with the attribute height.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewTitleBarBinding
import cn.weltetro.app.ex.toPxInt

class TitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var binding: ViewTitleBarBinding

    init {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        binding = ViewTitleBarBinding.inflate(LayoutInflater.from(context), this, false)

        // 先将属性读进来
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        // getDimension yields pixels; the fallback is converted with toPxInt and truncated to Int
        // for the layout height.
        val titleHeight = typeArray.getDimension(R.styleable.TitleBar_title_height, 46.toPxInt().toFloat()).toInt()
        val title = typeArray.getString(R.styleable.TitleBar_title)
        val titleTextSize = typeArray.getDimension(R.styleable.TitleBar_title_size, 18.toPxInt().toFloat())
        // Read as a string, so only the literal "0" hides Done; a missing attribute gives null and
        // leaves it visible.
        val rightButtonVisible = typeArray.getString(R.styleable.TitleBar_right_button_visible)

        binding.tvDone.isVisible = rightButtonVisible != "0"
        binding.tvTitle.text = title
        // Pixel units because getDimension already resolved the size; a scaled unit here would
        // scale it a second time.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)

        // All values have been read by now; the TypedArray must not be touched after recycle.
        typeArray.recycle()

        // The explicit height makes title_height win over whatever the inflated root declared.
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, titleHeight))
    }

    /**
     * The wrapper is installed even for a null listener, so the button still takes clicks but does
     * nothing.
     */
    fun setOnBackClickListener(listener: (() -> Unit)?) {
        binding.ivBack.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setOnDoneClickListener(listener: (() -> Unit)?) {
        binding.tvDone.setOnClickListener {
            listener?.invoke()
        }
    }

    fun enableDoneButton(enable: Boolean) {
        binding.tvDone.isEnabled = enable
    }

    fun setRightButtonVisible(visible: Boolean) {
        binding.tvDone.isVisible = visible
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }
}
