/*
 * Wraps one lazily created CosCloud with three upload entry points that share a single error
 * policy. Callers inspect the returned CloudUploadResult instead of catching.
 */
package cn.weltetro.app.cos

import android.graphics.Bitmap
import android.net.Uri
import cn.weltetro.app.util.LogWrapper
import java.io.ByteArrayOutputStream
import kotlin.coroutines.cancellation.CancellationException

object CloudManager {
    const val TAG = "CloudManager"

    val cosCloud: CosCloud by lazy { CosCloud() }

    /**
     * Every exception but cancellation is logged and returned as httpCode -1; cancellation is
     * rethrown, so the caller stops.
     */
    suspend fun uploadUri(cosPath: String, uri: Uri): CloudUploadResult {
        return try {
            cosCloud.uploadUri(cosPath, uri)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogWrapper.d(TAG, "uploadUri", e)
            // Any exception is stored as clientException whatever its source; serviceException
            // stays null.
            CloudUploadResult(-1, e)
        }
    }

    suspend fun uploadBitmap(cosPath: String, bitmap: Bitmap): CloudUploadResult {
        return try {
            val output = ByteArrayOutputStream()
            // Bitmaps are re-encoded as lossy JPEG at quality 80, so any alpha channel is dropped.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output)
            val bytes = output.toByteArray()
            cosCloud.uploadByteArray(cosPath, bytes)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogWrapper.d(TAG, "uploadBitmap", e)
            CloudUploadResult(-1, e)
        }
    }

    suspend fun uploadString(cosPath: String, string: String): CloudUploadResult {
        return try {
            // Kotlin's toByteArray encodes as UTF-8 by default.
            val bytes = string.toByteArray()
            cosCloud.uploadByteArray(cosPath, bytes)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogWrapper.d(TAG, "uploadString", e)
            CloudUploadResult(-1, e)
        }
    }
}
