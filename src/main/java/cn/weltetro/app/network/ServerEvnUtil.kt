package cn.weltetro.app.network

import cn.weltetro.app.GlobalVar
import java.util.Properties

/**
 * The server's addresses, from the assets' server.properties. The system property
 * weltetro.server.host, when set, replaces the file's host in every address.
 */
object ServerEvnUtil {
    private val settings: Properties by lazy {
        Properties().apply {
            GlobalVar.application.assets.open("server.properties").use { load(it) }
        }
    }

    /**
     * The base URL of the API, ending in "/".
     */
    fun getHost(): String {
        return System.getProperty("weltetro.server.host") ?: settings.getProperty("host")
    }

    private fun setting(key: String): String {
        return settings.getProperty(key).replace(settings.getProperty("host"), getHost())
    }

    fun getRegion(): String = setting("region")

    fun getDefaultBucket(): String = setting("bucket")

    fun getDefaultEndpoint(): String = setting("endpoint")

    fun getCdnDomain(): String = setting("cdnDomain")

    /**
     * The web pages' base (export table, shared tasks and invites).
     */
    val exportWebUrl: String
        // The function below already occupies the JVM name getExportWebUrl()
        @JvmName("exportWebUrl") get() = setting("exportWebUrl")

    fun getExportWebUrl(): String = exportWebUrl
}
