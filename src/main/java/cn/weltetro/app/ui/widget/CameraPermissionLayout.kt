/*
 * Vertical, centered panel with a bold tip text above a green rounded button. The button opens the
 * system app-details settings screen, but only when the view's context is an Activity. Otherwise
 * the tap does nothing. showCameraTip makes the panel visible, fills in the camera request text
 * and also makes the tip itself tappable through AppUtil.openAppDetail.
 */
package cn.weltetro.app.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.weltetro.app.R
import cn.weltetro.app.util.AppUtil

class CameraPermissionLayout(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    val requestPermissionBtn =
        TextView(context).apply {
            setText(context.getString(R.string.launch_permission))
            setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.round_circle_bg)
            // The tint recolors the round background drawable green without changing its shape.
            backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.switch_green))
            val hPadding = resources.getDimensionPixelSize(R.dimen.dp_8)
            val vPadding = resources.getDimensionPixelSize(R.dimen.dp_4)
            setPadding(hPadding, vPadding, hPadding, vPadding)
            isSelected = true
        }

    val permissionTip = TextView(context).apply {
        textSize = 16f
        typeface = Typeface.DEFAULT_BOLD
    }

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(permissionTip, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(requestPermissionBtn, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The top margin separates the button from the tip above it in the vertical stack.
            topMargin = resources.getDimensionPixelSize(R.dimen.dp_16)
        })
        requestPermissionBtn.setOnClickListener {
            (context as? Activity)?.run {
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package-scheme uri built from this app's own package name makes
                        // settings open this app's page rather than a general list.
                        data = Uri.fromParts("package", getPackageName(), null)
                    }
                )
            }
        }
    }

    /**
     * Only this method changes visibility here. Until it is called, the panel keeps whatever
     * visibility the layout gave it, and the tip has no text.
     */
    fun showCameraTip() {
        this.visibility = View.VISIBLE
        permissionTip.text = context.getString(R.string.request_camera)
        permissionTip.setOnClickListener {
            AppUtil.openAppDetail(context)
        }
    }
}
