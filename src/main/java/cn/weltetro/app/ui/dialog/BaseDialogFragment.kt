package cn.weltetro.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.weltetro.app.util.ScreenUtil

/**
 * DialogFragment whose window takes the size, gravity and y offset given by the subclass, and
 * whose cancel flags follow canCancel and canceledOnTouchOutside. Subclasses that set the flags
 * themselves do so after super.onCreateDialog(), so theirs win.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * 75% of the screen width by default, as the dialogs built by DialogBuilder.
     */
    open val dialogWidth: Int
        get() = (ScreenUtil.getScreenWidth(requireContext()) * 0.75).toInt()

    open val dialogHeight: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT

    open val gravity: Int get() = Gravity.CENTER

    /**
     * Offset in pixels from the edge named by gravity.
     */
    open val yOffset: Int get() = 0

    open val canCancel: Boolean get() = true

    open val canceledOnTouchOutside: Boolean get() = canCancel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment applies its own flag to the dialog, so both are set.
        isCancelable = canCancel
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(canCancel)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists once the dialog is shown, so its size and position are set here.
        dialog?.window?.let { window ->
            window.setLayout(dialogWidth, dialogHeight)
            window.setGravity(gravity)
            window.attributes = window.attributes.apply {
                y = yOffset
            }
        }
    }
}
