/*
 * Shows a non-cancelable DialogFragment with a title and two stacked buttons, each of which runs
 * its optional callback and then dismisses. The title and callbacks are stored by chained setters
 * and copied into the lazily inflated binding in onViewCreated, so they must be set before the
 * fragment's view is created. The dialog uses the same theme and transparent window background as
 * the other dialogs here.
 */
package cn.weltetro.app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.weltetro.app.R
import cn.weltetro.app.databinding.DialogTwoVerticalButtonBinding

class DialogTwoVerticalButton : BaseDialogFragment() {
    private var title: String? = null
    private var topButtonText: String? = null
    private var bottomButtonText: String? = null
    private var topButtonClickListener: (() -> Unit)? = null
    private var bottomButtonClickListener: (() -> Unit)? = null

    val binding: DialogTwoVerticalButtonBinding by lazy {
        DialogTwoVerticalButtonBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.OneButtonDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back press and outside touches are both disabled, so only the top or bottom button
        // closes the dialog.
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
        binding.apply {
            tvTitle.text = title
            // A null button text leaves whatever text the layout itself gives the button; only a
            // non-null value replaces it.
            topButtonText?.let {
                btnTop.text = it
            }
            bottomButtonText?.let {
                btnBottom.text = it
            }
            // The callback runs before dismissAllowingStateLoss, which also allows dismissing
            // after the host's state is saved without throwing.
            btnTop.setOnClickListener {
                topButtonClickListener?.invoke()
                dismissAllowingStateLoss()
            }
            // The bottom button behaves like the top one, with its own optional callback followed
            // by dismissal.
            btnBottom.setOnClickListener {
                bottomButtonClickListener?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    //标题文字
    fun setTitle(title: String): DialogTwoVerticalButton {
        this.title = title
        return this
    }

    //上方按钮点击事件
    fun setTopButtonClickListener(listener: () -> Unit): DialogTwoVerticalButton {
        topButtonClickListener = listener
        return this
    }

    //下方按钮点击事件
    fun setBottomButtonClickListener(listener: () -> Unit): DialogTwoVerticalButton {
        bottomButtonClickListener = listener
        return this
    }

}
