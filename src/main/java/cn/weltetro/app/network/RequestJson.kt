package cn.weltetro.app.network

import cn.weltetro.app.util.JsonUtil
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The JSON object a request posts; a key put twice keeps the last value.
 */
class RequestJson {
    private val json = JsonObject()

    fun putParams(key: String, value: String) {
        json.addProperty(key, value)
    }

    fun putParams(key: String, value: Int) {
        json.addProperty(key, value)
    }

    fun putParams(key: String, value: Long) {
        json.addProperty(key, value)
    }

    /**
     * Each item is written as Gson writes it, so a map becomes an object.
     */
    fun putLisParams(key: String, value: List<Any>) {
        json.add(key, JsonUtil.gson.toJsonTree(value))
    }

    fun putLongLisParams(key: String, value: List<Long>) {
        json.add(key, JsonUtil.gson.toJsonTree(value))
    }

    fun putIntegerParams(key: String, value: List<Int>) {
        json.add(key, JsonUtil.gson.toJsonTree(value))
    }

    fun build(): RequestBody {
        return json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
