/*
 * Holds a decoded bitmap, null when decoding fails, and an optional ExifContent.
 */
package cn.weltetro.app.util

import android.graphics.Bitmap

import cn.weltetro.app.ui.task.ExifContent

data class BitmapInfo(val bitmap: Bitmap?, val exifContent: ExifContent?)
