/*
 * A search box that wraps an inflated input, a clear icon and a search button, and forwards the
 * text to optional callbacks. Every edit updates the clear icon and passes the full text to the
 * change listener. Tapping search passes the current text to the search listener. Either listener
 * can be replaced or set to null at any time.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.weltetro.app.databinding.ViewSearchInputEditTextBinding
import cn.weltetro.app.util.SoftKeyboardUtil

class SearchInputEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var binding: ViewSearchInputEditTextBinding

    private var onTextChangeListener: ((String) -> Unit)? = null
    private var onSearchClickListener: ((String) -> Unit)? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        binding = ViewSearchInputEditTextBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The watcher reads the field's whole text rather than the Editable argument, so
                // listeners always receive a non-null String.
                val inputText = binding.etInput.text.toString()
                binding.ivClear.visibility = if (inputText.isNotEmpty()) View.VISIBLE else INVISIBLE
                onTextChangeListener?.invoke(inputText)
            }

        })

        binding.tvSearch.setOnClickListener {
            onSearchClickListener?.invoke(binding.etInput.text.toString())
        }

        binding.ivClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, so the change listener also receives "".
            binding.etInput.setText("")
            binding.ivClear.visibility = INVISIBLE
        }

    }

    fun setTextChangeListener(action: ((String) -> Unit)?) {
        onTextChangeListener = action
    }

    fun setOnSearchClickListener(action: ((String) -> Unit)?) {
        onSearchClickListener = action
    }

    /**
     * Text set from code also reaches the change listener through the watcher.
     */
    fun setText(text: String) {
        binding.etInput.setText(text)
    }

    fun showKeyboard(): Boolean {
        // The keyboard is requested whether or not focus was granted; the return value reports
        // only the requestFocus result.
        return binding.etInput.requestFocus().also { SoftKeyboardUtil.showSoftKeyboard(binding.etInput) }
    }
}
