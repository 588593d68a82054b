/*
 * Both show overloads post to a main-looper Handler, so they may be called from any thread; the
 * text goes into an inflated ToastViewBinding layout shown as a long centered toast.
 */
package cn.weltetro.app.util

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast

import cn.weltetro.app.GlobalVar
import cn.weltetro.app.databinding.ToastViewBinding

/**
 * 在UI线程弹出自定义Toast
 */
object ToastUtil {

    @JvmField
    val uiHandler = Handler(Looper.getMainLooper())

    fun show(resId: Int) {
        uiHandler.post {
            // The id is resolved inside the post and the string overload posts again, so display
            // takes two main-loop turns.
            show(ResourceUtil.getString(resId))
        }
    }

    fun show(text: String) {
        uiHandler.post {
            val binding = ToastViewBinding.inflate(LayoutInflater.from(GlobalVar.application))
            binding.tvToast.text = text
            val toast = Toast(GlobalVar.application)
            toast.duration = Toast.LENGTH_LONG
            toast.view = binding.root
            // With CENTER gravity, the y offset of 100 moves the toast 100 px below center.
            toast.setGravity(Gravity.CENTER, 0, 100)
            toast.show()
        }
    }
}
