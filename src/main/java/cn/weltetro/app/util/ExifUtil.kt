/*
 * Remembers the last photo's capture time and rotation, builds an ExifContent from them, and
 * writes artist, original time and orientation into a saved image file. snapshotTakePhotoInfo
 * should run first, because buildExifContent's default arguments read the stored fields at call
 * time. writeExif then takes the built content.
 */
package cn.weltetro.app.util

import android.location.Location
import android.media.ExifInterface
import android.os.Build
import cn.weltetro.app.ui.task.ExifContent
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Exif 工具类
 * */
object ExifUtil {

    private var takePhotoTimestamp : Long = 0L
    /**
     * Holds rotation in degrees, not an EXIF code; buildExifContent converts it.
     */
    private var oritentation : Int = 0
    private var takePhotoLocation : Location? = null

    /**
     * Locale.US keeps the digits and separators ASCII in the EXIF date string, and the formatter
     * uses the device's default time zone.
     */
    private val exifDateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US)


    /**
     * 记录拍照信息
     * */
    fun snapshotTakePhotoInfo(takeTimestamp: Long, orientation: Int) {
        takePhotoTimestamp = takeTimestamp
        oritentation = orientation
    }

    fun getOrientation() : Int{
        return oritentation
    }

    /**
     * 写入exif信息
     * */
    @Throws(IOException::class)
    fun writeExif(path: String, exifContent: ExifContent) {
        val exif = ExifInterface(path)
        // Artist and original date are written only on API 24 and later, while orientation is
        // written on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            exif.setAttribute(ExifInterface.TAG_ARTIST, exifContent.artist)
            exif.setAttribute(
                ExifInterface.TAG_DATETIME_ORIGINAL,
                exifDateFormat.format(exifContent.timestamp)
            )
        }
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, exifContent.orientation.toString())
        // A failure while saving is only logged, so the caller is not told about it; an
        // IOException from opening the file still propagates.
        try {
            exif.saveAttributes()
        } catch (e: Exception) {
            LogWrapper.e("ExifUtil", "write exif error, error=${e.message}")
        }
    }

    /**
     * 组装ExifContent
     * */
    fun buildExifContent(timestamp: Long = takePhotoTimestamp, location: Location? = takePhotoLocation, orientation: Int = oritentation): ExifContent {
        val exifContent = ExifContent().apply {
            this.timestamp = timestamp
            timeZone = TimeZone.getDefault()
            // With no location both coordinates are 0.0, so these two fields alone cannot tell a
            // real fix from no fix; the location field keeps the null.
            latitude = location?.latitude ?: 0.0
            longitude = location?.longitude ?: 0.0
            this.location = location
            this.orientation = toExifOrientation(orientation)
            artist = "WelteTro"
        }

        return exifContent
    }

    /**
     * 将旋转角度及镜像转换为Exif方向值
     * */
    fun toExifOrientation(rotationDegrees: Int, mirrored: Boolean = false): Int {
        // Only 0, 90, 180 and 270 map to a defined value: 90 unmirrored gives
        // ORIENTATION_ROTATE_90, while -90 or 360 fall to ORIENTATION_UNDEFINED.
        return when {
          rotationDegrees == 0 && !mirrored -> ExifInterface.ORIENTATION_NORMAL
          rotationDegrees == 0 && mirrored -> ExifInterface.ORIENTATION_FLIP_HORIZONTAL
          rotationDegrees == 180 && !mirrored -> ExifInterface.ORIENTATION_ROTATE_180
          rotationDegrees == 180 && mirrored -> ExifInterface.ORIENTATION_FLIP_VERTICAL
          rotationDegrees == 270 && mirrored -> ExifInterface.ORIENTATION_TRANSVERSE
          rotationDegrees == 90 && !mirrored -> ExifInterface.ORIENTATION_ROTATE_90
          rotationDegrees == 90 && mirrored -> ExifInterface.ORIENTATION_TRANSPOSE
          rotationDegrees == 270 && !mirrored -> ExifInterface.ORIENTATION_ROTATE_270
          else -> ExifInterface.ORIENTATION_UNDEFINED
        }
    }
}
