/*
 * Base activity that creates a PermissionRequester and sets its layout from getContentView in
 * onCreate, then switches the status bar to dark icons. The requester is created before
 * setContentView, so it already exists when subclasses build their view. Fragments and dialogs in
 * this package read it back through their activity.
 */
package cn.weltetro.app.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.appcompat.app.AppCompatActivity
import cn.weltetro.app.util.PermissionRequester

abstract class BaseActivity : AppCompatActivity() {
    lateinit var permissionRequester: PermissionRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        permissionRequester = PermissionRequester(this)
        setContentView(getContentView())

        // Dark status bar icons on a light background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = window.insetsController
            windowInsetsController?.setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS)
        } else {
            // Below API 30 the legacy flag is OR-ed into the existing flags, so other system UI
            // flags stay set.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    abstract fun getContentView(): View

}
