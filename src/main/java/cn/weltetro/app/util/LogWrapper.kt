/*
 * Sends log lines to logcat and also copies each one, stamped with time and thread name, into a 2
 * MiB in-memory ring buffer. cacheLog and getLogs are synchronized on the object, so writes and
 * snapshots never interleave. getLogs reads the buffer oldest-first, appends device and app
 * details, starts a background upload and returns only the file name.
 */
package cn.weltetro.app.util

import android.os.Build
import android.util.Log
import cn.weltetro.app.cos.CloudManager
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LogWrapper {

    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes; only the backing array is used, not the ByteBuffer's own
     * position.
     */
    private val maxSizeBytes = 2 * 1024 * 1024
    private val buffer = ByteBuffer.allocate(maxSizeBytes)
    /**
     * Once wrappedAround is set, bytes from writePosition to the end are the oldest ones.
     */
    private var writePosition = 0
    private var wrappedAround = false

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
        cacheLog(tag, msg)
    }

    fun d(tag: String, msg: String, throwable: Throwable) {
        Log.d(tag, msg, throwable)
        cacheLog(tag, msg + " error:" + throwable.message)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
        cacheLog(tag, msg)
    }

    fun e(tag: String, msg: String, throwable: Throwable) {
        Log.e(tag, msg, throwable)
        cacheLog(tag, msg + " error:" + throwable.message)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
        cacheLog(tag, msg)
    }

    @Synchronized
    fun cacheLog(tag: String, msg: String) {
        val threadName = Thread.currentThread().name
        val log = "${DateFormatter.formatYmdhmSSS(System.currentTimeMillis())} $threadName $tag:$msg"

        // 将日志转换为字节数组
        val logBytes = "$log\n".toByteArray(StandardCharsets.UTF_8) // 添加换行符分隔日志

        // An entry larger than the whole buffer keeps only its last maxSizeBytes bytes, so the
        // next write starts at zero.
        if (logBytes.size > maxSizeBytes) {
            // 日志长度超过 maxSizeBytes，直接处理
            System.arraycopy(
                logBytes,
                logBytes.size - maxSizeBytes,
                buffer.array(),
                0,
                maxSizeBytes
            )
            writePosition = 0
            wrappedAround = true
        } else {
            // 判断是否需要覆盖旧日志
            if (writePosition + logBytes.size > maxSizeBytes) {
                // 需要覆盖
                val remainingSpace = maxSizeBytes - writePosition
                // Example: writePosition 2,097,100 with a 100-byte entry gives remainingSpace 52,
                // so 52 bytes go at the end, 48 at the start, and writePosition becomes 48.
                System.arraycopy(logBytes, 0, buffer.array(), writePosition, remainingSpace)
                System.arraycopy(
                    logBytes,
                    remainingSpace,
                    buffer.array(),
                    0,
                    logBytes.size - remainingSpace
                )
                writePosition = logBytes.size - remainingSpace
                wrappedAround = true
            } else {
                // 不需要覆盖
                System.arraycopy(logBytes, 0, buffer.array(), writePosition, logBytes.size)
                writePosition += logBytes.size
                // Landing exactly on the end resets to zero, so a wrapped read takes the whole
                // buffer in index order.
                if (writePosition == maxSizeBytes) {
                    writePosition = 0
                    wrappedAround = true
                }
            }
        }
    }

    @Synchronized
    fun getLogs(): String {
        val log: String
        // When wrapped, the tail from writePosition is older than the head, so it is placed first.
        if (wrappedAround) {
            val firstPart = ByteArray(maxSizeBytes - writePosition)
            val secondPart = ByteArray(writePosition)
            System.arraycopy(buffer.array(), writePosition, firstPart, 0, firstPart.size)
            System.arraycopy(buffer.array(), 0, secondPart, 0, secondPart.size)
            log = String(firstPart + secondPart, StandardCharsets.UTF_8)
        } else {
            log = String(buffer.array(), 0, writePosition, StandardCharsets.UTF_8)
        }
        val retLog =
            "$log\ncid:${AppUtil.cid}\nPhone:${Build.BRAND}\nModel:${Build.MODEL}\nAndroid:${Build.VERSION.RELEASE}\nApp:${AppUtil.appVersionName}"
        // 上传一份
        val fileName =
            "${UUID.randomUUID()}_${DateFormatter.formatym_d_h_m_s(System.currentTimeMillis())}.txt"
        // The upload is not awaited, and its result URL is only logged.
        GlobalScope.launch {
            val result =
                CloudManager.uploadString("android/log/${fileName}", retLog)
            Log.d(
                "LogWrapper",
                "upload log result:" + result.url
            )
        }
        return "$fileName\n"
    }
}
