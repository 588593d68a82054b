package cn.weltetro.app.ui.widget

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import cn.weltetro.app.R
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ToastUtil

class WrapperEditTextView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    /**
     * Int.MAX_VALUE means no limit; the filter is only installed otherwise.
     */
    var maxLength = Int.MAX_VALUE
    var toastPrefix: String = ""
    var hasToast = false

    init {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.WrapperEditTextView)

        // 字数限制
        maxLength = typeArray.getInteger(R.styleable.WrapperEditTextView_max_word, Int.MAX_VALUE)

        toastPrefix = typeArray.getString(R.styleable.WrapperEditTextView_toast_prefix).orEmpty()

        typeArray.recycle()

        if (maxLength != Int.MAX_VALUE) {
            // Replaces any filters set from XML with this single one.
            filters = arrayOf(ToastLengthFilter(maxLength))
        }
    }

    inner class ToastLengthFilter(val maxLength: Int) : InputFilter.LengthFilter(maxLength) {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // Checks the length after the edit, the replaced selection taken out; super does the
            // truncation: max 10, 8 present, 3 typed gives a toast and keeps 2. hasToast is never
            // reset, so the toast shows once per view.
            if (!hasToast && source.length + dest.length - (dend - dstart) > this.maxLength) {
                hasToast = true

                ToastUtil.show(toastPrefix + ResourceUtil.getString(R.string.string_overlength_tip).format(this.maxLength))
            }
            return super.filter(source, start, end, dest, dstart, dend)
        }
    }
}
