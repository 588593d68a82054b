/*
 * Saves a bitmap as a quality-100 JPEG in the shared DCIM album and hands the saved file to the
 * media scanner. From Android 10 (Q) on, it inserts a MediaStore row, writes through the content
 * resolver and looks up the row's file path. Below Q, it writes directly into the external DCIM
 * directory, first requesting storage permission through the activity's PermissionRequester when
 * needed. The caller's callback gets the saved File, or null, after the stream is closed. A
 * wrapper then writes EXIF data into that file and decodes it again using the EXIF orientation.
 */
package cn.weltetro.app.util

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import cn.weltetro.app.ui.BaseActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

object PhotoUtil {

    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
    /**
     * Recomputed on every read from the current time: quicktask_ followed by year, month, day,
     * hour, minute, second and milliseconds joined by hyphens, formatted in the US locale.
     */
    val timeFilePrefix: String get() = "quicktask_" + dateFormat.format(System.currentTimeMillis())

    /**
     * The EXIF step runs only when a file was saved. Write or decode errors are logged, and in
     * debug builds they are also shown as a toast.
     */
    fun storeBitmapToFileWithExif(context: Activity, bitmap: Bitmap, callback: ((Int, Bitmap?) -> Unit)?) {
        storeBitmapToFile(context, bitmap) {
            it?.let {saveFile ->
                try {
                    ExifUtil.writeExif(saveFile.absolutePath, ExifUtil.buildExifContent())
                    val bitmapInfo = BitmapHandler.decodeImageBitmap(saveFile.absolutePath, ExifUtil.getOrientation())
                    bitmapInfo.bitmap
                } catch (e: Exception) {
                    if (AppUtil.isDebug()) {
                        ToastUtil.show("save bitmap error: ${e.message}")
                    }
                    LogWrapper.e("PhotoUtil", "save bitmap error: ${e.message}", e)
                }
            }
        }
    }


    /**
     * save image
     */
    fun storeBitmapToFile(context: Activity, bitmap: Bitmap, callback: (File?) -> Unit) {
        val filename = timeFilePrefix + ".jpg"
        var fos: OutputStream? = null
        var saveFile: File? = null

        // The callback receives saveFile only after use has closed the stream, so the JPEG is
        // complete. The parent directory is then scanned rather than the file.
        fun forAndroidQ() {
            val imageUri = getStoreUri(context, filename)
            imageUri?.apply {
                // A null insert result leaves fos null and the path empty. Nothing is compressed,
                // and the callback receives null.
                fos = context.contentResolver.openOutputStream(imageUri)
            }
            LogWrapper.i("PhotoUtil", " current uri: $imageUri")
            val filePath = getPathByUri(context, imageUri)
            // An empty path (no row was inserted) leaves saveFile null.
            filePath?.takeIf { it.isNotEmpty() }?.let {
                saveFile = File(filePath)
            }

            fos?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG,
                    100, it)
            }

            callback(saveFile)
            saveFile?.parentFile?.let {
                scanMediaFile(context, it)
            }
        }

        // Writes to the legacy DCIM path directly, which below Q requires the storage permission
        // checked by the caller.
        fun forAndroidP() {
            var imagesDir = File(getAlbumBaseDir().absolutePath)
            // A plain file sitting at the album path would make mkdirs fail, so it is removed
            // first.
            if (imagesDir.isFile) {
                imagesDir.delete()
            }
            if (!imagesDir.exists()) {
                imagesDir.mkdirs()
            }
            val image = File(imagesDir, filename)

            // Make sure file exists
            if (!image.exists()) {
                try {
                    image.createNewFile()
                } catch (e: Exception) {
                    LogWrapper.e("PhotoUtil", "fail to create file:" + image.absolutePath, e)
                }
            }
            try {
                fos = FileOutputStream(image)
            } catch (e: Exception) {
                LogWrapper.e("PhotoUtil", "fail to open file:" + image.absolutePath, e)
            }

            // Nothing was written when the file could not be opened, so saveFile stays null.
            saveFile = image.takeIf { fos != null }

            fos?.use { bitmap.compress(Bitmap.CompressFormat.JPEG,
                100, it) }

            callback(saveFile)
            // In this branch the image file itself is scanned.
            saveFile?.let {
                scanMediaFile(context, it)
            }
        }

        // Below Q, saving happens only for a BaseActivity. With any other activity, nothing is
        // written and the callback is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            forAndroidQ()
        } else if (context is BaseActivity) {
            if (PermissionRequester.storagePermission(context)) {
                forAndroidP()
            } else {
                // If permission is denied, nothing is written and the callback is not called. The
                // requester shows its own tip toast.
                context.permissionRequester.requestStoragePermission {
                    if (it) {
                        forAndroidP()
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string for a null Uri, another scheme, or a query without rows. A content
     * Uri resolves through the DATA column of the first row, and a file Uri through its path.
     */
    fun getPathByUri(context: Context, uri: Uri?): String? {
        var filePath: String? = ""
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Video.Media._ID)
        if (uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cursor = context.contentResolver.query(uri, filePathColumn, null, null, null)
            if (cursor != null) {
                val movedToFirst = cursor.moveToFirst()
                if (movedToFirst) {
                    val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    filePath = cursor.getString(columnIndex)
                }
                cursor.close()
            }
        } else if (uri != null && ContentResolver.SCHEME_FILE == uri.scheme) {
            filePath = uri.path
        }

        LogWrapper.i("PhotoUtil", " current path uri: $uri final path: $filePath")
        return filePath
    }

    /**
     * scan
     */
    fun scanMediaFile(context: Context, file: File?) {
        // Ignores a null file. No MIME types are passed, so the scanner infers them, and the
        // completion listener does nothing.
        if (file != null) {
            val paths = arrayOf(file.path)
            MediaScannerConnection.scanFile(context, paths, null) { path, uri ->
            }
        }
    }

    /**
     * Places the image under DCIM through RELATIVE_PATH, a column that exists only from Q on,
     * which is why only forAndroidQ calls this. The insert may return null.
     */
    private fun getStoreUri(context: Context, filename: String): Uri? {
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    }

    /**
     * Builds the shared external storage root plus DCIM, used only for the pre-Q direct file
     * write.
     */
    private fun getAlbumBaseDir(): File {
        return File(Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM)
    }

}
