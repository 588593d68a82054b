/*
 * Resolves string, color and drawable resource ids through the application held in GlobalVar, so
 * callers need no Context of their own.
 */
package cn.weltetro.app.util

import android.graphics.drawable.Drawable

import cn.weltetro.app.GlobalVar

object ResourceUtil {

    fun getString(id: Int): String {
        return GlobalVar.application.getString(id)
    }

    fun getColor(id: Int): Int {
        return GlobalVar.application.getColor(id)
    }

    fun getDrawable(id: Int): Drawable? {
        return GlobalVar.application.getDrawable(id)

    }
}
