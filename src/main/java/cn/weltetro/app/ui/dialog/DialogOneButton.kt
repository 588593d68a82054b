/*
 * Shows a one-button DialogFragment whose title, message, button text and callback are set through
 * chained setters before it is shown. The fields are read later by the fragment lifecycle:
 * onCreateDialog applies the cancel settings and onViewCreated fills the lazily inflated binding,
 * so each setter has to be called before the fragment creates its dialog and view. The button may
 * close the dialog first and then runs its callback.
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
import cn.weltetro.app.databinding.DialogOneButtonBinding

class DialogOneButton : BaseDialogFragment() {

    private var title: String = ""
    private var message: String = ""
    private var buttonText: String = ""
    private var buttonClickListener: (() -> Unit)? = null
    private var canClickable: Boolean = false //是否可点击外部消失
    var canDismiss = true  //确定按钮点击是否可消失

    /**
     * Inflated lazily from the fragment's layoutInflater on first access, which here is
     * onCreateView, so the same view is returned and later filled in initView.
     */
    val binding by lazy {
        DialogOneButtonBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.OneButtonDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // canClickable drives back-press cancel, outside-touch cancel and the fragment's
        // isCancelable together; with the default false, only the button can close the dialog.
        dialog.setCancelable(canClickable)
        dialog.setCanceledOnTouchOutside(canClickable)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.isCancelable = canClickable
        return dialog
    }

    private fun initView() {
        binding.apply {
            tvTitle.text = title
            tvMessage.text = message
            // An empty message hides the message view entirely, so the layout collapses to title
            // and button.
            tvMessage.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
            tvButton.text = buttonText
            tvButton.setOnClickListener {
                // With canDismiss false the dialog stays open after the tap and only the callback
                // runs, so the callback must close it if needed; with true, dismissal is requested
                // before the callback.
                if (canDismiss) dismissAllowingStateLoss()
                buttonClickListener?.invoke()
            }
        }
    }

    //标题文字
    fun setTitle(title: String): DialogOneButton {
        this.title = title
        return this
    }

    //容器文字
    fun setMessage(message: String): DialogOneButton {
        this.message = message
        return this
    }

    //按钮文字
    fun setButtonText(text: String): DialogOneButton {
        this.buttonText = text
        return this
    }

    //点击事件
    fun setButtonClickListener(listener: () -> Unit): DialogOneButton {
        buttonClickListener = listener
        return this
    }

    //是否可点击
    fun setCanClickable(cancelable: Boolean): DialogOneButton {
        this.canClickable = cancelable
        return this
    }

    /**
     * Sets canDismiss, which initView reads inside the button's click handler at tap time.
     */
    fun seCantDismiss(dismiss: Boolean): DialogOneButton {
        canDismiss = dismiss
        return this
    }
}
