/*
 * Upload outcome where only HTTP 200 counts as success; url joins the CDN domain and the stored
 * path.
 */
package cn.weltetro.app.cos

data class CloudUploadResult(
    val httpCode: Int,
    val clientException: Throwable? = null,
    val serviceException: Throwable? = null,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    private var cosPath = ""

    fun isSuccess(): Boolean {
        return httpCode == 200
    }

    fun setCosPath(path: String) {
        cosPath = path
    }

    val url: String get() {
        return CosCloud.cdnDomain + "/" + cosPath
    }

    companion object
}
