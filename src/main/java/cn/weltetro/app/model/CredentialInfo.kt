package cn.weltetro.app.model

/**
 * Temporary object-storage keys from v1/get/credential. startTime and expiredTime are in seconds.
 * bucket, endpoint and cdnDomain are null when the server keeps the current ones.
 */
class CredentialInfo : BaseResponseData() {
    var tmpSecretId: String? = null
    var tmpSecretKey: String? = null
    var sessionToken: String? = null
    var startTime: Long = 0
    var expiredTime: Long = 0
    var bucket: String? = null
    var endpoint: String? = null
    var cdnDomain: String? = null
}
