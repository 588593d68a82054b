/*
 * Focuses the view at once, then, 100 ms later on the view's own message queue, asks the input
 * method manager to show the keyboard for it.
 */
package cn.weltetro.app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import cn.weltetro.app.GlobalVar

object SoftKeyboardUtil {

    fun showSoftKeyboard(editText: View) {
        //获取焦点
        editText.requestFocus()
        editText.postDelayed({
            val imm = GlobalVar.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }
}
