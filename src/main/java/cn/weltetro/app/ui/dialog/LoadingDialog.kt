/*
 * Displays a square, transparent-background loading dialog whose sides are half the screen width.
 * It cannot be cancelled by default. The chained setters return this and must be called before the
 * dialog is created, because onCreateDialog reads canCancel. When the dialog is cancelled, the
 * stored listener runs.
 */
package cn.weltetro.app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.databinding.DialogLoadingBinding
import cn.weltetro.app.util.ScreenUtil

/**
 * Loading对话框
 */
class LoadingDialog : BaseDialogFragment() {

    val binding: DialogLoadingBinding by lazy {
        DialogLoadingBinding.inflate(layoutInflater)
    }

    override var canCancel = false

    fun setCanCancel(cancelable: Boolean): LoadingDialog {
        this.canCancel = cancelable
        return this
    }

    /**
     * For example, a screen 1080 pixels wide gives 540, which dialogWidth and dialogHeight both
     * return, so the dialog is square.
     */
    val dialogSize by lazy {
        (ScreenUtil.getScreenWidth(GlobalVar.application) * 0.5F).toInt()
    }

    private var onCancelListener: () -> Unit = {}

    fun setOnCancelListener(listener: () -> Unit): LoadingDialog {
        onCancelListener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.OneButtonDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cancel flag is applied to the Dialog itself and to this fragment, covering outside
        // touches and the back key.
        dialog.setCancelable(canCancel)
        dialog.setCanceledOnTouchOutside(canCancel)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 是否允许按返回键取消
        setCancelable(canCancel)

        // This fires only on cancellation, which can happen only if canCancel was set true
        // beforehand.
        dialog.setOnCancelListener {
            onCancelListener.invoke()
        }

        return dialog
    }

    override val dialogWidth: Int get() = dialogSize

    override val dialogHeight: Int get() = dialogSize

}
