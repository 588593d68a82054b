/*
 * Renders views into bitmaps and composites them as watermarks onto a photo, alongside decode,
 * rotate and PNG-encode helpers. generateWaterMask copies or transforms the original, then for
 * each mask view derives one scale from its parent's size to the bitmap's size, renders the view
 * at that scale with getBmpByView, maps its position with getDestRect using the same scale, and
 * draws it there. decodeImageBitmap first reads only the image bounds to pick a sample size close
 * to the screen size, then decodes and rotates.
 */
package cn.weltetro.app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import cn.weltetro.app.GlobalVar

import java.io.ByteArrayOutputStream

object BitmapHandler {

    /**
     * 将 view 绘制成 bitmap
     * @param view 被绘制的view
     * @param scale 缩放倍数
     * @return 缩放后的 bitmap
     */
    fun getBmpByView(view: View, scale: Float?): Bitmap {
        // A view with no size yet still yields a non-empty bitmap, since each side becomes at
        // least 1.
        val width = if(view.width > 0) view.width else 1
        val height = if(view.height > 0) view.height else 1
        // Null or any scale below 1 becomes 2, so the output is never smaller than the view; for
        // example 0.5 gives 2, 3 gives 3, null gives 2.
        val scaleReal = if(scale != null && scale < 1) {
            2f
        } else {
            scale ?: 2f
        }
        val highBitmap = Bitmap.createBitmap(
            (width * scaleReal).toInt(),
            (height * scaleReal).toInt(),
            Bitmap.Config.ARGB_8888
        )
        highBitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(highBitmap)
        // Scaling the canvas lets the view draw in its own coordinates while filling the larger
        // bitmap.
        canvas.scale(scaleReal, scaleReal)
        view.draw(canvas)
        return highBitmap
    }

    /**
     * 计算出水印在原图上的bounds
     * @param targetView 预览上的水印
     * @param scale 预览图展示时的缩放倍数
     * @return 水印在原图中的bounds
     */
    fun getDestRect(targetView: View, scale: Float): RectF {

        val rect = Rect()
        // The hit rect is in the parent's coordinates; scaling it gives the matching area in the
        // bitmap, for example (10,20,110,70) at scale 3 becomes (30,60,330,210).
        targetView.getHitRect(rect)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        val destRect = RectF(rect)
        matrix.mapRect(destRect)
        return destRect
    }

    /**
     * 为原图进行水印渲染
     * @param origin 原图
     * @param maskViews 渲染的水印View列表
     * @param originMatrix 可以传入，将原图修改为特定分辨率
     */
    fun generateWaterMask(origin: Bitmap, maskViews: List<View>, originMatrix: Matrix?): Bitmap {
        val bitmap = if(originMatrix == null) {
            // The copy is mutable, so the Canvas below draws on it without touching origin.
            origin.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            Bitmap.createBitmap(origin, 0, 0, origin.width, origin.height, originMatrix, true)
        }

        val canvas = Canvas(bitmap)
        maskViews.forEach { maskView ->
            var previewRect = Rect()
            (maskView.parent as View).getHitRect(previewRect)
            val previewWidthScale = bitmap.width.toFloat() / previewRect.width()
            val previewHeightScale = bitmap.height.toFloat() / previewRect.height()
            // The smaller ratio is taken; for a 3000x2000 bitmap over a 1000x800 preview the
            // ratios are 3 and 2.5, so 2.5 is used.
            val scale = if(previewWidthScale > previewHeightScale) previewHeightScale else previewWidthScale
            val template = getBmpByView(maskView, scale)

            val destRect = getDestRect(maskView, scale)

            // Drawing into a destination rect stretches the template to fit destRect, whatever
            // size getBmpByView produced.
            canvas.drawBitmap(template, null, destRect, Paint())
        }
        return bitmap
    }

    fun toByteArray(bitmap: Bitmap?): ByteArray? {
        if(bitmap == null) return null
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray()
    }

    /**
     * 解码拍照获得的图片文件并调整大小为屏幕尺寸
     * @param path 图片文件路径
     * @param screenOrientation 旋转角度
     * @return 获取成功则返回带 bitmap 的 BitmapInfo，否则返回 bitmap 为空的 BitmapInfo
     */
    fun decodeImageBitmap(path: String, screenOrientation: Int): BitmapInfo {
        var bitmap: Bitmap?
        val option = BitmapFactory.Options()
        option.inJustDecodeBounds = true
        // With inJustDecodeBounds only outWidth and outHeight are filled; no pixel memory is
        // allocated.
        BitmapFactory.decodeFile(path, option)
        var scale = 1
        val maxImageWidth = ScreenUtil.getScreenWidth(GlobalVar.application)
        val maxImageHeight = ScreenUtil.getScreenHeight(GlobalVar.application)
        // The longer side's ratio is rounded to the nearest integer; a 4000x3000 photo on a
        // 1080-wide screen gives 3.7, so 4. The decoder rounds inSampleSize down to a power of two
        // and treats values of 1 or less as 1.
        if (option.outWidth > maxImageWidth || option.outHeight > maxImageHeight) {
            if (option.outWidth > option.outHeight) {
                scale = Math.rint(option.outWidth.toDouble() / maxImageWidth).toInt()
            } else {
                scale = Math.rint(option.outHeight.toDouble() / maxImageHeight).toInt()
            }
        }

        option.inJustDecodeBounds = false
        option.inSampleSize = scale
        bitmap = BitmapFactory.decodeFile(path, option)
        // A file that cannot be decoded yields a BitmapInfo with a null bitmap.
        if(bitmap == null) {
            return BitmapInfo(null, null)
        }
        // The value is used as degrees, so 0 skips rotation.
        if (screenOrientation != 0) {
            val matrix = Matrix()
            matrix.postRotate(screenOrientation.toFloat())
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        // exifContent is always null on this path.
        return BitmapInfo(bitmap, null)
    }

    /**
     * 按角度旋转图片
     * @param originalBitmap 原图
     * @param screenOrientation 旋转角度
     * @return 旋转后的 bitmap，失败或角度为 0 时返回原图
     */
    fun rotateBitmap(originalBitmap: Bitmap, screenOrientation: Int): Bitmap {
        return try {
            if (screenOrientation != 0) {
                val matrix = Matrix()
                matrix.postRotate(screenOrientation.toFloat())
                Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
            } else {
                originalBitmap
            }
        } catch (e: Exception) {
            // Any exception falls back to the unrotated original, so callers always get a bitmap
            // back.
            LogWrapper.d("BitmapHandler", "rotateBitmap error: ${e.message}")
            originalBitmap
        }
    }



}
