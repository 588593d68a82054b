/*
 * Uploads data to Tencent COS and exposes each upload as a suspend call. The config, credential
 * provider, service and transfer manager are built lazily in a chain, so the first upload fixes
 * the region and endpoint. Both upload entry points build a PutObjectRequest against the current
 * bucket and pass it to uploadObject, which turns the SDK listener callbacks into a coroutine
 * result.
 */
package cn.weltetro.app.cos

import android.net.Uri
import cn.weltetro.app.GlobalVar
import cn.weltetro.app.datastore.DataStoreHelper
import cn.weltetro.app.network.ServerEvnUtil
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CosCloud {
    /**
     * Built once on first access, so later changes to region or endpoint in the companion object
     * do not reach this instance or the service built from it.
     */
    val serviceConfig: CosXmlServiceConfig by lazy {
        CosXmlServiceConfig.Builder()
            .setRegion(region)
            .setHost(endpoint) // the storage endpoint the server last gave, a full URL
            .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
            .builder()
    }
    val myCredentialProvider: TaskSessionCredentialProvider by lazy { TaskSessionCredentialProvider() }


    val cosXmlService: CosXmlService by lazy {
        CosXmlService(
            GlobalVar.application,
            serviceConfig,
            myCredentialProvider
        )
    }


    val transferConfig: TransferConfig by lazy {
        TransferConfig.Builder().apply {
            //设置是否强制使用简单上传，而不是分块上传
            setForceSimpleUpload(true)
        }.build()
    }



    val transferManager: TransferManager by lazy {
        TransferManager(cosXmlService, transferConfig)
    }

    /**
     *
     * @param cosPath The path to which the file will be uploaded.
     * @param uri The local file's URI
     */
    suspend fun uploadUri(cosPath: String, uri: Uri): CloudUploadResult {
        // The bucket is read from the companion object when the request is built, so a bucket
        // saved by the credential provider reaches only requests created after that fetch.
        val putObjectRequest = PutObjectRequest(bucket, cosPath, uri)
        return uploadObject(putObjectRequest)
    }

    suspend fun uploadByteArray(cosPath: String, data: ByteArray): CloudUploadResult {
        val putObjectRequest = PutObjectRequest(bucket, cosPath, data)
        return uploadObject(putObjectRequest)
    }


    suspend fun uploadObject(putObjectRequest: PutObjectRequest): CloudUploadResult {
        // A success gives the SDK's HTTP code, or Integer.MAX_VALUE when the result is null. An
        // SDK failure, or an exception thrown while starting the upload, gives code -1 together
        // with the exceptions.
        return suspendCancellableCoroutine<CloudUploadResult> { continuation ->
            try {
                val task = transferManager.upload(putObjectRequest, null)
                // Cancelling the calling coroutine also cancels the SDK task, so the transfer does
                // not keep running for a caller that has gone away.
                continuation.invokeOnCancellation {
                    task.cancel()
                }
                task.setCosXmlResultListener(object : CosXmlResultListener {
                    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                        CloudUploadResult(result?.httpCode ?: Integer.MAX_VALUE).let {
                            it.setCosPath(putObjectRequest.cosPath)
                            continuation.resume(it)
                        }

                    }


                    override fun onFail(
                        request: CosXmlRequest?,
                        clientException: CosXmlClientException?,
                        serviceException: CosXmlServiceException?
                    ) {
                        continuation.resume(CloudUploadResult(-1, clientException, serviceException))
                    }
                })

            } catch (exception: Exception) {
                continuation.resume(CloudUploadResult(-1, exception))
            }
        }

    }

    /**
     * These start from saved settings and the server region. The credential provider overwrites
     * bucket, endpoint and cdnDomain when the server sends new values.
     */
    companion object {
        var bucket: String = DataStoreHelper.getBucket()
        var endpoint: String = DataStoreHelper.getEndpoint()
        val region: String = ServerEvnUtil.getRegion()
        var cdnDomain: String = DataStoreHelper.getCdnDomain()

    }
}
