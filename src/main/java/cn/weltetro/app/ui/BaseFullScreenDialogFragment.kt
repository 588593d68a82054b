/*
 * Bottom sheet variant that fills the screen and tints the status bar with color_ef. Through the
 * default slidToClose, it can be neither dragged nor hidden.
 */
package cn.weltetro.app.ui

import androidx.viewbinding.ViewBinding
import cn.weltetro.app.R
import cn.weltetro.app.util.ResourceUtil

abstract class BaseFullScreenDialogFragment<T : ViewBinding> : BaseBottomSheetDialog<T>() {
    override fun isFullScreen() = true

    override fun getStatusBarColor(): Int {
        return ResourceUtil.getColor(R.color.color_ef)
    }
}
