package cn.weltetro.app.network

import cn.weltetro.app.util.LogWrapper
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One shared Retrofit instance and its OkHttp client for the whole process. Headers set through
 * addHeader and removeHeader live in a concurrent map that the client's interceptor reads on every
 * request, so changes reach later calls without rebuilding the client. Retrofit is built on the
 * first getRetrofit or asApi call. isDebug is read once at that build to choose the proxy, but on
 * every request for header logging, so set it before the first call.
 */
object RetrofitService {
    private const val TAG = "RetrofitService"
    /**
     * Read once when the object is first loaded; later environment changes do not move the base
     * URL.
     */
    private val domainUrl: String = ServerEvnUtil.getHost()
    private var retrofit: Retrofit? = null
    private val headers: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    fun addHeader(key: String, value: String): RetrofitService {
        // Replaces any value already stored under the key and returns this, so calls can be
        // chained.
        headers[key] = value
        return this
    }

    fun removeHeader(key: String) {
        headers.remove(key)
    }

    fun getRetrofit(): Retrofit {
        // The second null check inside the lock stops two threads racing here from both building a
        // Retrofit.
        if (retrofit == null) {
            synchronized(this) {
                if (retrofit == null) {
                    retrofit = Retrofit.Builder().baseUrl(domainUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(createOkHttpClient())
                        .build()
                }
            }
        }
        return retrofit!!
    }

    var isDebug = false

    fun createOkHttpClient(): OkHttpClient {
        // Modern TLS only, up to 10 idle connections kept for 5 minutes, 15-second timeouts, and
        // retries on connection failure.
        val httpClient =
            OkHttpClient.Builder().connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
                .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
                .readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS).retryOnConnectionFailure(true)
        httpClient.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val builder: Request.Builder = chain.request().newBuilder()
                //添加公共的Header
                if (headers.isNotEmpty()) {
                    for (entry in headers.entries) {
                        // addHeader appends, so a header the request already carries is sent twice
                        // rather than replaced.
                        builder.addHeader(entry.key, entry.value)
                    }
                }
                val newRequest: Request = builder.build()
                if (isDebug) {
                    LogWrapper.d(TAG, "url=" + newRequest.url + " headers=" + newRequest.headers)
                }
                var response: Response = chain.proceed(newRequest)
                // Failed responses pass through untouched and unlogged.
                if (response.isSuccessful) {
                    val body = response.body
                    if (body != null) {
                        val contentType = body.contentType()
                        // string() reads the whole body and closes it, so a new body with the same
                        // content type is built from the text. Every successful body is logged in
                        // full, whatever isDebug is.
                        val result = body.string()
                        LogWrapper.d(TAG, "url=" + newRequest.url + ", response: " + result)
                        response = response.newBuilder().body(
                            ResponseBody.create(contentType, result)
                        ).build()
                    }
                }
                return response
            }
        })
        // Outside debug the system proxy is skipped; in debug the default proxy selection applies.
        if (!isDebug) {
            httpClient.proxy(Proxy.NO_PROXY)
        }
        return httpClient.build()
    }

    fun <T> asApi(apiClazz: Class<T>): T {
        // Each call makes a new proxy over the shared Retrofit instance.
        return getRetrofit().create(apiClazz)
    }
}
