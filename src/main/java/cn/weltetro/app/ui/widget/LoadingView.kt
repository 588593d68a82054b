/*
 * Shows a loading indicator with a caption, tinting the indicator and caption text with XML
 * colours that default to black.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewLoadingBinding

class LoadingView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private lateinit var binding: ViewLoadingBinding

    init {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        val circleColor = typeArray.getColor(R.styleable.LoadingView_circle_color, Color.BLACK)
        val loadingTextColor = typeArray.getColor(R.styleable.LoadingView_loading_text_color, Color.BLACK)
        // Inflated without a parent and then added with wrap-content size on both axes.
        binding = ViewLoadingBinding.inflate(LayoutInflater.from(context))
        binding.loading.setIndicatorColor(circleColor)
        binding.loadingText.setTextColor(loadingTextColor)
        addView(binding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Recycled only after both colours have been read and applied.
        typeArray.recycle()
    }
}
