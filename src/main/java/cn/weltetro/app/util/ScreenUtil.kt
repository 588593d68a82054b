/*
 * Caches screen width and height in pixels from the first Context's display metrics, with -1
 * marking a value not yet read; later calls return the stored value even if the display changes.
 */
package cn.weltetro.app.util

import android.content.Context

object ScreenUtil {

    @JvmField
    var screenWidth = -1
    @JvmField
    var screenHeight = -1
    @JvmField
    var statusBarHeight = -1
    @JvmField
    var navigationBarHeight = -1

    fun getScreenWidth(context: Context): Int {

        // Any value of 0 or more counts as cached, so a measured 0 is kept too.
        if (screenWidth >= 0) {
            return screenWidth
        }

        screenWidth = context.resources.displayMetrics.widthPixels
        return screenWidth
    }

    fun getScreenHeight(context: Context): Int {
        if (screenHeight >= 0) {
            return screenHeight
        }

        screenHeight = context.resources.displayMetrics.heightPixels

        return screenHeight
    }


}
