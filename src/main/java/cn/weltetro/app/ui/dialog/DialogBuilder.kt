/*
 * Shows a plain two-button AlertDialog whose texts and positive-button callback are gathered
 * through chained setters and read only when show() runs. Each show() inflates a fresh layout and
 * creates a new dialog, so setters called afterwards do not change a dialog already on screen.
 * Either button runs its callback, if any, and then dismisses the dialog.
 */
package cn.weltetro.app.ui.dialog

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import cn.weltetro.app.GlobalVar
import cn.weltetro.app.databinding.DialogTwoButtonBinding
import cn.weltetro.app.util.ScreenUtil

class DialogBuilder(private val activity: FragmentActivity) {

    private var title: String = ""
    private var message: String = ""
    private var positiveButtonText: String = ""
    private var negativeButtonText: String = ""
    /**
     * Null means the button only dismisses the dialog, since the click handler invokes it with a
     * safe call.
     */
    private var positiveButtonClickListener: (() -> Unit)? = null
    private var negativeButtonClickListener: (() -> Unit)? = null
    /**
     * Passed to setCancelable in show(); when false, back press does not close the dialog, so only
     * the two buttons can.
     */
    private var cancelable = false

    // 设置标题
    fun setTitle(title: String): DialogBuilder {
        this.title = title
        return this
    }

    // 设置消息内容
    fun setMessage(message: String): DialogBuilder {
        this.message = message
        return this
    }

    // 设置确认按钮文字
    fun setPositiveButtonText(text: String): DialogBuilder {
        this.positiveButtonText = text
        return this
    }

    // 设置取消按钮文字
    fun setNegativeButtonText(text: String): DialogBuilder {
        this.negativeButtonText = text
        return this
    }

    // 设置确认按钮点击事件
    fun setPositiveButtonClickListener(listener: () -> Unit): DialogBuilder {
        this.positiveButtonClickListener = listener
        return this
    }


    // 展示对话框
    fun show() {
        // A new binding and dialog are built on every call, which lets one builder show the same
        // content more than once.
        val binding = DialogTwoButtonBinding.inflate(LayoutInflater.from(activity))
        val builder = AlertDialog.Builder(activity).setView(binding.root)
        builder.setCancelable(cancelable)
        val alertDialog = builder.create()

        binding.tvTitle.text = title
        binding.tvMessage.text = message
        binding.tvAgree.text = positiveButtonText
        binding.tvDeny.text = negativeButtonText
        binding.tvAgree.setOnClickListener {
            positiveButtonClickListener?.invoke()
            alertDialog.dismiss()
        }
        binding.tvDeny.setOnClickListener {
            negativeButtonClickListener?.invoke()
            alertDialog.dismiss()
        }
        // A transparent window background lets the inflated layout's own shape and corners show
        // instead of the default dialog frame.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The width is set once the dialog is showing so that it is applied to the shown window;
        // for a 1080 px wide screen, 1080 × 0.75 gives a window 810 px wide, with height wrapping
        // the content.
        alertDialog.setOnShowListener {
            val screenWidth = ScreenUtil.getScreenWidth(GlobalVar.application)
            val windowWidth = (screenWidth * 0.75).toInt()
            alertDialog.window?.setLayout(windowWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        alertDialog.show()
    }
}
