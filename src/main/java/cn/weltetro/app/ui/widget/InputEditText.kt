/*
 * Wraps an edit field with a clear button and an XML hint. Clicking clear empties the field. Each
 * text change passes the new string to the optional listener and shows the clear button only while
 * the text is non-empty.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewInputEditorBinding

class InputEditText(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private lateinit var binding: ViewInputEditorBinding

    private var textChangeListener:((value: String)->Unit)? = null

    fun setTextChangeListener(listener: ((value: String) -> Unit)?) {
        textChangeListener = listener
    }

    init {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        // Inflated without a parent; the match-parent width and wrap-content height are supplied
        // when it is added below.
        binding = ViewInputEditorBinding.inflate(LayoutInflater.from(context))
        val ta = context.obtainStyledAttributes(attrs, R.styleable.InputEditText)
        ta.getString(R.styleable.InputEditText_hint)?.also {
            binding.etInput.hint = it
        }
        binding.ivClear.setOnClickListener {
            // Setting empty text runs afterTextChanged, so the listener receives "" and the clear
            // button hides.
            binding.etInput.setText("")
        }
        ta.recycle()
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The listener field is read each time the text changes, so a listener set after
        // construction still receives later edits.
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val inputStr = s.toString()
                textChangeListener?.invoke(inputStr)
                // Until the first edit, the clear button keeps whatever visibility the layout
                // gives it.
                binding.ivClear.isVisible = inputStr.isNotEmpty()
            }
        })
    }
}
