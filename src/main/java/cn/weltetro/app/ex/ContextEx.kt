/*
 * Starts an activity by class and adds NEW_TASK so a context that is not an activity can launch
 * it. It copies any bundle into the extras and logs exceptions instead of throwing them.
 */
package cn.weltetro.app.ex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import cn.weltetro.app.util.LogWrapper

fun Context.startActivitySafely(
    clazz: Class<*>,
    bundle: Bundle? = null
) {
    val tag = "ContextEx"
    try {
        val intent = Intent(this, clazz)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        bundle?.let { intent.putExtras(it) }
        LogWrapper.d(tag, "startActivitySafely intent#extras=${intent.extras},bundle=${bundle}")
        startActivity(intent)
    } catch (e: Exception) {
        Log.e(tag, "startActivitySafely", e)
    }
}
