/*
 * Supplies temporary COS credentials by asking the app's server whenever the SDK's lifecycle
 * provider needs fresh ones. The same response may carry bucket, endpoint and CDN domain, which
 * are written to CosCloud's companion fields and also saved for later runs.
 */
package cn.weltetro.app.cos

import cn.weltetro.app.datastore.DataStoreHelper
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.util.LogWrapper
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import kotlinx.coroutines.runBlocking

/**
 * Obtain a session key and token via an interface
 */
class TaskSessionCredentialProvider: BasicLifecycleCredentialProvider() {


    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        // Pull temporary credentials from the server
        LogWrapper.d("TaskSessionCredentialProvider", "fetchNewCredentials")
        // runBlocking holds the SDK's calling thread until the network request finishes, because
        // this override must return a value synchronously.
        return runBlocking {
            var tmpSecretId = ""
            var tmpSecretKey = ""
            var sessionToken = ""
            // With no data in the response, these defaults are returned unchanged: empty strings,
            // with start and expiry both set to the current time.
            var startTime: Long = System.currentTimeMillis()
            var expiredTime: Long = System.currentTimeMillis()

            NetworkServiceImpl.getInstance().getCredential().data?.apply {
                tmpSecretId = this.tmpSecretId ?: ""
                tmpSecretKey = this.tmpSecretKey ?: ""
                sessionToken = this.sessionToken ?: ""
                startTime = this.startTime
                expiredTime = this.expiredTime

                // Only non-null fields replace stored values. A missing field leaves the earlier
                // bucket, endpoint or domain in place.
                this.bucket?.apply {
                    CosCloud.bucket = this
                    DataStoreHelper.saveBucket(this)
                    LogWrapper.d("CosCloud", "bucket: $this")
                }
                this.endpoint?.apply {
                    CosCloud.endpoint = this
                    DataStoreHelper.saveEndpoint(this)
                    LogWrapper.d("CosCloud", "endpoint: $this")
                }
                this.cdnDomain?.apply {
                    CosCloud.cdnDomain = this
                    DataStoreHelper.saveCdnDomain(this)
                    LogWrapper.d("CosCloud", "cdnDomain: $this")
                }
            }

            return@runBlocking SessionQCloudCredentials(
                tmpSecretId,
                tmpSecretKey,
                sessionToken,
                startTime,
                expiredTime
            )
        }

    }


}
