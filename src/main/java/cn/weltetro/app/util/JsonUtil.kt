package cn.weltetro.app.util

import com.google.gson.Gson

object JsonUtil {
    // 使用懒加载的 Gson 实例
    val gson: Gson by lazy { Gson() }

    fun toJson(t: Any?): String {
        return gson.toJson(t);
    }

    /**
     * Result is typed Any?; callers cast it to clazz themselves.
     */
    fun fromJson(json: String, clazz: Class<*>): Any? {
        return gson.fromJson(json, clazz)
    }

}
