/*
 * Fetches a URL with one lazily built shared OkHttp client and writes the response body to a file
 * path, reporting the outcome as a Boolean. Any exception is logged and becomes false rather than
 * being thrown to the caller. Separately, it builds an SSL socket factory whose trust decisions
 * come from the platform's default trusted certificates, through a trust manager also created on
 * first use.
 */
package cn.weltetro.app.util

import java.io.File
import java.io.FileOutputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Request

object DownloadManager {
    const val TAG = "DownloadManager"

    /**
     * Built on first access; keeps up to 10 idle connections alive for 5 minutes and fails any
     * connect, read or write that stalls past 15 seconds.
     */
    val okHttpClient : OkHttpClient by lazy {
        OkHttpClient.Builder()
                .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
    }

    /**
     * 下载文件
     * @param url 文件的链接
     * @param filePath 保存文件的绝对路径
     * @return 是否下载成功
     */
    suspend fun downloadFile(url: String, filePath: String): Boolean {
        return try {
            // execute() blocks, so the thread running this coroutine waits for the whole response.
            val response = okHttpClient.newCall(Request.Builder().url(url).build()).execute()
            // An error status yields false, and its body (e.g. an error page) is not saved.
            if (!response.isSuccessful) {
                response.close()
                return false
            }
            val body = response.body
            var isSuccess = false
            body?.let {
                val file = File(filePath)
                if (!file.exists()) {
                    file.createNewFile()
                }
                // The whole body is read into memory before writing, and FileOutputStream
                // truncates an existing file, so older contents are replaced. A null body skips
                // this block and leaves isSuccess false.
                FileOutputStream(file).use { output ->
                    output.write(it.bytes())
                    output.flush()
                }
                isSuccess = true
            }
            return isSuccess
        } catch (e: Exception) {
            LogWrapper.e(TAG, "downloadFile: ", e)
            false
        }
    }

    /**
     * 使用系统默认证书校验的TrustManager
     */
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted certificates; first()
        // throws if no X509 manager is returned.
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }


    fun createDefaultSSLSocketFactory(): SSLSocketFactory {
        // A new context is built on every call, and only the lazily created trust manager is
        // shared between calls.
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf(defaultTrustManager), SecureRandom())
        return sslContext.socketFactory
    }
}
