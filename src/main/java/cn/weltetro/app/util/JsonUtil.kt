/*
 * Wraps one lazily created Gson instance, shared by all callers, for JSON conversion.
 */
package cn.weltetro.app.util

import com.google.gson.Gson

object JsonUtil {
    // 使用懒加载的 Gson 实例
    val gson: Gson by lazy { Gson() }

    fun toJson(t: Any?): String {
        return gson.toJson(t);
    }

    fun <T> fromJson(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

}
