package cache

import com.peltetix.TimeoutConfig
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * One OkHttpClient per timeout pair. Every client it creates sends the saved header info
 * ([mergeHeader], read at request time, so a later save reaches cached clients too) as headers.
 */
object ClientCache {
    val clients: MutableMap<TimeoutConfig, OkHttpClient> = ConcurrentHashMap()

    @Volatile
    var mergeHeader: ((JSONObject) -> Unit)? = null

    fun createClient(connect: Long, read: Long): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(connect, TimeUnit.SECONDS)
            .readTimeout(read, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val info = JSONObject()
                mergeHeader?.invoke(info)
                // Values may be non-ASCII (a device name, say): addHeader would throw on them.
                val headers = chain.request().headers.newBuilder()
                info.keys().forEach { key -> headers.addUnsafeNonAscii(key, info.get(key).toString()) }
                chain.proceed(chain.request().newBuilder().headers(headers.build()).build())
            }
}
