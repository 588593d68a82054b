package cn.weltetro.app.model.network

import cn.weltetro.app.util.JsonUtil

/**
 * 网络请求返回数据的结构体
 * json格式
 * {
 *   "code": 200,
 *   "msg": "",
 *   "data": {},
 * }
 * data字段结构在不同逻辑中不一致
 */
class BaseResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null

    /**
     * Only code 200 counts as success; 5 is reported separately as missing permission.
     */
    fun isSuccessful(): Boolean {
        return code == 200
    }

    // The function above already occupies the JVM name isSuccessful()
    val isSuccessful: Boolean
        @JvmName("isSuccessful_2") get() = isSuccessful()

    /**
     * data as the type the caller expects; a wrong type fails where the value is used.
     */
    // The property getter already occupies the JVM name getData()
    @Suppress("UNCHECKED_CAST")
    @JvmName("getData_2")
    fun <R> getData(): R? {
        return data as R?
    }

    fun noPermission(): Boolean {
        return code == 5
    }

    /**
     * Serializes the whole response as JSON, data included.
     */
    override fun toString(): String {
        return JsonUtil.toJson(this)
    }

    companion object {
        /**
         * -1 marks a local network failure so it stays apart from server-sent codes.
         */
        const val ERROR_CODE_NETWORK = -1

        fun <T> error(msg: String?): BaseResponse<T> {
            return BaseResponse<T>().apply {
                code = ERROR_CODE_NETWORK
                this.msg = msg
            }
        }

        fun <T> error(code: Int, msg: String?): BaseResponse<T> {
            return BaseResponse<T>().apply {
                this.code = code
                this.msg = msg
            }
        }
    }
}
