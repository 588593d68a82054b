/*
 * Turns a captured camera frame into a watermarked photo off the main thread. The frame becomes a
 * bitmap, is composited with the mask views and timed, and is then rotated by the EXIF orientation
 * and handed to the caller's callback. The isExecute flag must be set through setIsExecute before
 * the call. It decides whether the unrotated composite is also stored to a file with EXIF data.
 */
package cn.weltetro.app.viewmodel.task

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.camera.core.ImageProxy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.util.BitmapHandler
import cn.weltetro.app.util.ExifUtil
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.PhotoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TakePhotoViewModel : ViewModel() {

    private var isExecute = false

    var compositeMarkCost: Long = 0
        private set

    fun setIsExecute(isExecute: Boolean) {
        this.isExecute = isExecute
    }

    /**
     * 根据打卡底图生成打卡照片
     */
    fun generateMarkPicture(
        activity: FragmentActivity,
        imageProxy: ImageProxy,
        maskViews: List<View>,
        originMatrix: Matrix?,
        callback: ((errno: Int, bitmap: Bitmap?) -> Unit)?
    ) {
        // Work is tied to the activity's lifecycle scope, and everything after this, including
        // each callback invocation, runs on an IO thread rather than the main thread.
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val startTimestamp = System.currentTimeMillis()
                val bitmap = imageProxy.toBitmap()
                LogWrapper.d("PhotoTaskExecuteFragment", "original bitmap size=${bitmap.width},${bitmap.height}")
                val markBitmap =
                    BitmapHandler.generateWaterMask(bitmap, maskViews, originMatrix)
                LogWrapper.d("PhotoTaskExecuteFragment", "mark bitmap size=${markBitmap.width},${markBitmap.height}")
                // Cost in milliseconds covers only bitmap conversion and watermark compositing,
                // not rotation or storage.
                compositeMarkCost = System.currentTimeMillis() - startTimestamp
                LogWrapper.d("PhotoTaskExecuteFragment", "takePicture compositeMark cost:$compositeMarkCost")
                // Closed once the bitmap exists, so the frame's buffer is no longer needed by
                // anything below.
                imageProxy.close()
                // In preview mode the caller gets the rotated bitmap with errno 0 and nothing is
                // stored.
                if (!isExecute) {
                    callback?.invoke(
                        0,
                        BitmapHandler.rotateBitmap(markBitmap, ExifUtil.getOrientation())
                    )
                    return@withContext
                }
                val bmp =
                    BitmapHandler.rotateBitmap(markBitmap, ExifUtil.getOrientation())
                callback?.invoke(0, bmp)
                // The stored file uses the unrotated composite, and the same callback is passed on
                // to the store step.
                PhotoUtil.storeBitmapToFileWithExif(activity, markBitmap, callback)
            }
        }
    }
}
