/*
 * Converts between dp and pixels using the application's display metrics, and parses strings into
 * numbers, returning the default on null or malformed input.
 */
package cn.weltetro.app.ex

import android.util.TypedValue

import cn.weltetro.app.GlobalVar

fun Int.toPxFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
        GlobalVar.application.resources.displayMetrics
    )
}

fun Int.toPxInt(): Int {
    // Adding 0.5f before truncating rounds to the nearest pixel: at density 2.625, 10 dp gives
    // 26.25 + 0.5, which becomes 26.
    return (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
        GlobalVar.application.resources.displayMetrics
    ) + 0.5f).toInt()
}

fun Int.toDpInt(): Int {
    try {
        val density: Float = GlobalVar.application.resources.displayMetrics.density
        return (this / density + 0.5f).toInt()
    } catch (e: Exception) {
        // If the display metrics can't be read, the input comes back unchanged.
        return this
    }
}

fun String?.toIntSafe(default: Int): Int {
    var result = default
    try {
        result = this?.toInt() ?: default
    } catch (e: Exception) {

    }
    return result
}

fun String?.toLong(default: Long): Long {
    var result = default
    try {
        result = this?.toLong() ?: default
    } catch (e: Exception) {

    }
    return result
}
