package cn.weltetro.app.model

/**
 * What a view model hands its screen for one request: code 0 with data on success, any other code
 * with msg on failure.
 */
open class BaseRequestResult<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null

    fun isOk(): Boolean {
        return code == 0
    }

    // The function above already occupies the JVM name isOk()
    val isOk: Boolean
        @JvmName("isOk_2") get() = isOk()
}
