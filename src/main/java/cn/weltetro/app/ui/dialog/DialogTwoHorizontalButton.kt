/*
 * Shows a non-cancelable DialogFragment with a title, an optional message, a left and a right
 * button, and an optional icon on the right button. Callers set these through chained setters
 * before showing, and onViewCreated copies them into the lazily inflated binding. Pieces of the
 * message can be made tappable: setOnClickListener appends a text and its callback to two parallel
 * lists, and initView turns the first match of each text in the message into a colored,
 * non-underlined clickable span that calls the callback stored at the same index. Both buttons run
 * their callback and then dismiss.
 */
package cn.weltetro.app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import cn.weltetro.app.R
import cn.weltetro.app.databinding.DialogTwoHorizontalButtonBinding
import cn.weltetro.app.util.ResourceUtil

class DialogTwoHorizontalButton : BaseDialogFragment() {
    private var title: String? = null
    private var message: String? = null
    private var leftButtonText: String? = null
    private var rightButtonText: String? = null
    /**
     * Zero means no icon; any other value is used as a drawable resource id for ivIcon.
     */
    private var rightButtonIconId: Int = 0
    private var leftButtonClickListener: (() -> Unit)? = null
    private var rightButtonClickListener: (() -> Unit)? = null
    /**
     * onClickTexts and onClickListeners are parallel lists: entry i of one belongs to entry i of
     * the other, and setOnClickListener is the method that adds to both in step.
     */
    val onClickTexts = ArrayList<String>()
    val onClickListeners = ArrayList<() -> Unit>()

    val binding: DialogTwoHorizontalButtonBinding by lazy {
        DialogTwoHorizontalButtonBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Asks the dialog's window to drop its title bar so that only the inflated layout, which
        // has its own title view, is shown.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.OneButtonDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Cancel by back press and by outside touch are both off, so the dialog closes only
        // through one of its buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.isCancelable = false
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        initView()
    }

    private fun initView() {
        with(binding) {
            btnLeft.text = leftButtonText
            btnRight.text = rightButtonText
            // The icon view is hidden when no id was set, and setImageResource is called only for
            // a nonzero id.
            ivIcon.visibility = if (rightButtonIconId != 0) View.VISIBLE else View.GONE
            if (rightButtonIconId != 0) {
                ivIcon.setImageResource(rightButtonIconId)
            }
            btnLeft.setOnClickListener {
                leftButtonClickListener?.invoke()
                dismissAllowingStateLoss()
            }
            clRightBtn.setOnClickListener {
                rightButtonClickListener?.invoke()
                dismissAllowingStateLoss()
            }
            tvTitle.text = title
            // A null message becomes an empty SpannableString, so the search below finds no texts
            // and no spans are added.
            val ss = SpannableString(message.orEmpty())
            onClickTexts.forEachIndexed { index, clickText ->
                val startIndex = ss.indexOf(clickText)
                if (startIndex >= 0) {
                    val clickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ResourceUtil.getColor(R.color.tab_selected)
                            ds.isUnderlineText = false
                        }

                        override fun onClick(widget: View) {
                            // The captured index selects the matching callback; getOrNull returns
                            // null instead of throwing if the lists differ in length.
                            onClickListeners.getOrNull(index)?.invoke()
                        }

                    }
                    ss.setSpan(
                        clickableSpan,
                        startIndex,
                        startIndex + clickText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // LinkMovementMethod is what routes taps on the message to its ClickableSpans; without
            // it the spans are drawn but never receive onClick.
            tvMessage.movementMethod = LinkMovementMethod.getInstance()
            tvMessage.text = ss
            // The message view is shown only when a non-empty message was set.
            tvMessage.visibility = if (!message.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

    }

    //标题文字
    fun setTitle(title: String): DialogTwoHorizontalButton {
        this.title = title
        return this
    }

    //容器文字
    fun setMessage(message: String): DialogTwoHorizontalButton {
        this.message = message
        return this
    }

    //左按钮文字
    fun setLeftButtonText(text: String): DialogTwoHorizontalButton {
        this.leftButtonText = text
        return this
    }

    //右按钮文字
    fun setRightButtonText(text: String): DialogTwoHorizontalButton {
        this.rightButtonText = text
        return this
    }

    //右按钮图标ID
    fun setRightButtonIconId(iconId: Int): DialogTwoHorizontalButton {
        this.rightButtonIconId = iconId
        return this
    }

    //左按钮点击事件
    fun setLeftButtonClickListener(listener: () -> Unit): DialogTwoHorizontalButton {
        leftButtonClickListener = listener
        return this
    }

    //右按钮点击事件
    fun setRightButtonClickListener(listener: () -> Unit): DialogTwoHorizontalButton {
        rightButtonClickListener = listener
        return this
    }

    /**
     * Each call adds one tappable phrase; repeating a text adds a second span over the same first
     * occurrence.
     */
    fun setOnClickListener(text: String, listener: () -> Unit): DialogTwoHorizontalButton {
        onClickTexts.add(text)
        onClickListeners.add(listener)
        return this
    }
}
