/*
 * Base bottom sheet dialog fragment that inflates a view binding through getViewBinding and passes
 * it to the subclass's initView extension once the view exists. It sizes and expands the sheet
 * every time it starts. Subclasses choose the size by overriding isFullScreen, getDialogPercent or
 * getDialogHeight, which are checked in that order. slidToClose decides whether the sheet can be
 * dragged or hidden. The binding field is unset until onCreateView runs, so it must not be read
 * before then.
 */
package cn.weltetro.app.ui

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.weltetro.app.util.PermissionRequester
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog<T : ViewBinding> : BottomSheetDialogFragment() {
    lateinit var binding: T

    private var behavior: BottomSheetBehavior<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.initView(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setGravity(Gravity.BOTTOM)
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast holds because onCreateDialog builds its dialog through
        // BottomSheetDialogFragment, which returns a BottomSheetDialog.
        val sheetDialog = dialog as BottomSheetDialog
        val bottomSheet = sheetDialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            if (isFullScreen()) {
                sheetDialog.window?.statusBarColor = getStatusBarColor()
                bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                // A percent of 0.6 on a screen 2000 pixels high gives a sheet 1200 pixels high. A
                // value of 0 or less falls back to getDialogHeight, which defaults to wrap
                // content.
                if (getDialogPercent() > 0) {
                    bottomSheet.layoutParams.height = (resources.displayMetrics.heightPixels * getDialogPercent()).toInt()
                } else {
                    bottomSheet.layoutParams.height = getDialogHeight()
                }
            }

            behavior = BottomSheetBehavior.from(bottomSheet)
            // The sheet is expanded at once, so a tall or full-height sheet does not first appear
            // collapsed at its peek height.
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED

            // The same flag controls both hiding and dragging, so a sheet that cannot be hidden
            // cannot be dragged either.
            behavior?.isHideable = slidToClose()
            behavior?.isDraggable = slidToClose()
        }
    }

    /**
     * The host activity is cast here, so this throws ClassCastException unless the dialog is
     * attached to a BaseActivity.
     */
    fun getPermissionRequester(): PermissionRequester {
        return (activity as BaseActivity).permissionRequester
    }

    open fun isFullScreen(): Boolean = false

    open fun getDialogPercent(): Float = 0f

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun slidToClose(): Boolean = !isFullScreen()

    open fun getStatusBarColor(): Int = Color.WHITE

    abstract fun getViewBinding(): T

    abstract fun T.initView(savedInstanceState: Bundle?)

}
