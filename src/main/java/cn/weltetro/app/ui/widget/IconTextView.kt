/*
 * Builds a compound view that inflates an icon-and-text layout and configures it once, during
 * construction, from XML attributes. The attributes set the icon and its square size, the text,
 * colour, typeface and size, a background, and the inner layout's own width and height. There are
 * no setters, so later changes must go to the inner views directly.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewIconOrTextBinding
import cn.weltetro.app.ex.toPxInt

class IconTextView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private lateinit var iconTextViewBinding: ViewIconOrTextBinding

    init {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        // Inflated without attaching, so the width and height resolved below can be applied in the
        // final addView call.
        iconTextViewBinding = ViewIconOrTextBinding.inflate(LayoutInflater.from(context), this, false)

        // These defaults are used unchanged when the view is created without attributes.
        var viewWidth = LayoutParams.WRAP_CONTENT
        var viewHeight = LayoutParams.WRAP_CONTENT

        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.IconTextView)
            iconTextViewBinding.ivIcon.setImageDrawable(styledAttrs.getDrawable(R.styleable.IconTextView_icon))

            val iconSize = styledAttrs.getDimensionPixelSize(R.styleable.IconTextView_icon_width, 0)
            // Zero means the attribute was absent, so the layout's own icon size is kept;
            // otherwise the icon becomes a square of that size.
            if (iconSize != 0) {
                iconTextViewBinding.ivIcon.layoutParams.width = iconSize
                iconTextViewBinding.ivIcon.layoutParams.height = iconSize
            }

            iconTextViewBinding.tvText.text = styledAttrs.getString(R.styleable.IconTextView_text)
            iconTextViewBinding.tvText.setTextColor(styledAttrs.getColor(R.styleable.IconTextView_text_color, Color.BLACK))

            val background = styledAttrs.getDrawable(R.styleable.IconTextView_it_background)
            background?.let {
                iconTextViewBinding.root.background = it
            }

            viewWidth = styledAttrs.getDimensionPixelSize(R.styleable.IconTextView_view_width, LayoutParams.WRAP_CONTENT)
            viewHeight = styledAttrs.getDimensionPixelSize(R.styleable.IconTextView_view_height, LayoutParams.WRAP_CONTENT)
            // A size of 0 means fill the parent
            if (viewWidth == 0) {
                viewWidth = LayoutParams.MATCH_PARENT
            }
            if (viewHeight == 0) {
                viewHeight = LayoutParams.MATCH_PARENT
            }

            // An absent attribute yields null, which is not "0", so the text is bold unless the
            // style is explicitly "0".
            if (styledAttrs.getString(R.styleable.IconTextView_text_style) == "0") {
                iconTextViewBinding.tvText.typeface = Typeface.DEFAULT
            } else {
                iconTextViewBinding.tvText.typeface = Typeface.DEFAULT_BOLD
            }

            // When the attribute is missing, 18 is converted with toPxInt; the size is then
            // applied in raw pixels. Only an explicit 0 leaves the layout's text size alone.
            val textSize = styledAttrs.getDimensionPixelSize(R.styleable.IconTextView_text_size, 18.toPxInt())
            if (textSize != 0) {
                iconTextViewBinding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }

            styledAttrs.recycle()
        }

        this.addView(iconTextViewBinding.root, ViewGroup.LayoutParams(viewWidth, viewHeight))
    }
}
