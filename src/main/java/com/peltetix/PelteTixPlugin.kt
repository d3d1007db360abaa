/*
 * Exposes device details and an HTTP client to Flutter over a method channel. onAttachedToEngine
 * must run first: it registers this object as the channel's handler and stores the application
 * context in AppHolder, which the device-info path reads. onMethodCall sends each method name to
 * its handler. saveHeaderInfo hands ClientCache a callback that copies the saved header map into a
 * given JSONObject, and sendRequest builds OkHttp requests on clients cached by timeout pair.
 * Network replies arrive on OkHttp threads and are posted back to the main thread before the
 * Result is answered.
 */
package com.peltetix

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.AppHolder
import cache.ClientCache
import device.DeviceInfo
import env.DeviceEnv
import identity.IdGenerator
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.NetworkUtils
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import rom.MiuiUtils
import java.util.TimeZone

class PelteTixPlugin :
    FlutterPlugin,
    MethodCallHandler {
    companion object {

        /**
         * Merge all key-value pairs from [source] into this JSONObject.
         * Keys that already exist in the current object will be overwritten.
         */
        fun JSONObject.mergeJsonObjects(source: JSONObject) {
            // An empty source leaves this object unchanged.
            source.keys().forEach { key ->
                put(key, source.get(key))
            }
        }
    }
    private lateinit var channel: MethodChannel
    private lateinit var context: Context
    /**
     * Holds the last header map saved through saveHeaderInfo; each save replaces it whole rather
     * than merging with earlier saves.
     */
    private var completeHeaderJsonObject: JSONObject? = null
    /**
     * SupervisorJob keeps one failed child launch from cancelling the scope, so later replies can
     * still be posted; IO is only the default, since every launch here overrides it with
     * Dispatchers.Main.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name must match the one the Dart side opens, or no calls reach this handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "xc_network")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
        // Set here so that handleGetDeviceInfo can pass AppHolder.app when it regenerates the
        // android id.
        AppHolder.app = context as Application
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // Unknown method names get notImplemented, which Dart sees as a MissingPluginException.
        when (call.method) {
            "getDeviceInfo" -> handleGetDeviceInfo(result)
            "saveHeaderInfo" -> handleSaveHeaderInfo(call, result)
            "sendRequest" -> handleSendRequest(call, result)
            "uploadImages" -> handleUploadImages(call, result)
            else -> result.notImplemented()
        }
    }

    /**
     * 获取设备信息
     */
    private fun handleGetDeviceInfo(result: Result) {
        // Keys are filled one at a time inside the try, so an exception midway still returns the
        // keys written so far; the Result always gets success, never an error.
        val map = mutableMapOf<String, Any>()
        try {
            MiuiUtils.getCache()
            // For example, an empty MODEL with MANUFACTURER set gives that manufacturer, and if
            // both are empty h_model becomes Unknown.
            val model = if (TextUtils.isEmpty(Build.MODEL)) Build.MANUFACTURER else Build.MODEL
            map["h_model"] = if (TextUtils.isEmpty(model)) "Unknown" else model
            map["h_ts"] = System.currentTimeMillis()
            map["h_did"] = DeviceInfo.getDeviceId() ?: ""
            map["h_os"] = Build.VERSION.SDK_INT
            map["h_nt"] = NetworkUtils.networkType()

            map["h_dt"] = 0
            map["h_abi"] = DeviceInfo.getAbi() ?: ""

            // h_os_type is added only when either property exists; otherwise the key is absent
            // rather than empty.
            if (MiuiUtils.hasProperty("ro.miui.ui.version.code") || MiuiUtils.hasProperty("ro.miui.ui.version.name")) {
                map["h_os_type"] = "miui"
            }
            // null 或 empty 的场景重新生成一次 android_id,
            if (DeviceInfo.getAndroidId().isNullOrEmpty()) {
                // The new id is stored back through setAndroidId and then read on the next step,
                // so h_android_id comes from DeviceInfo in both branches.
                DeviceInfo.setAndroidId(IdGenerator.androidId.generate(AppHolder.app))
            }

            map["android_id"] = DeviceInfo.getAndroidId() ?: ""
            map["h_mf"] = Build.MANUFACTURER
            map["h_pkg"] = "us"
            map["h_lang"] = "en"
            // The time zone is looked up only while DeviceEnv holds none; a failed lookup stores
            // null, and h_tz then falls back to an empty string.
            if (DeviceEnv.getTimeZoneId() == null) {
                var tmzId: TimeZone? = null
                try {
                    tmzId = TimeZone.getDefault()
                } catch (e: Exception) {
                }
                DeviceEnv.setTimeZoneId(tmzId?.id)
            }
            map["h_tz"] = DeviceEnv.getTimeZoneId() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result.success(map)
    }

    /**
     * 保存headerInfo
     */
    private fun handleSaveHeaderInfo(call: MethodCall, result: Result) {
        // A missing info argument yields an empty JSONObject, which still replaces the previously
        // saved headers.
        val args = call.argument<Map<String, Any?>>("info") ?: emptyMap()
        // 转成 java 原生 JSONObject
        val obj = JSONObject()
        args.forEach { (key, value) ->
            obj.put(key, value)
        }
        completeHeaderJsonObject = obj
        // The callback captures this call's obj, so a later save installs a new callback rather
        // than changing this one; keys in obj overwrite same-named keys in the target.
        val mergeHeader: (JSONObject) -> Unit = { merged -> merged.mergeJsonObjects(obj) }
        ClientCache.mergeHeader = mergeHeader
        result.success(null)
    }

    /**
     * 发送请求
     */
    private fun handleSendRequest(call: MethodCall, result: Result) {
        // The defaults are GET with an empty url; an empty or malformed url makes OkHttp's builder
        // throw, and the outer catch reports that as INVALID_REQUEST.
        val method = call.argument<String>("method") ?: "GET"
        val url = call.argument<String>("url") ?: ""
        val requestHeaders = call.argument<Map<String, String>>("headers") ?: emptyMap()
        val body = call.argument<String>("body")

        // 超时时间，默认 15/60
        val connectTimeoutSeconds = call.argument<Int>("connectTimeout") ?: 15
        val resourceTimeoutSeconds = call.argument<Int>("resourceTimeout") ?: 60

        try {
            // TimeoutConfig is a data class, so equal second pairs map to one cached client: two
            // calls with (15, 60) share a client, while (10, 60) builds another.
            val timeouts = TimeoutConfig(
                connectTimeoutSeconds.toLong(),
                resourceTimeoutSeconds.toLong()
            )
            val client = ClientCache.clients.getOrPut(timeouts) {
                ClientCache.createClient(timeouts.connect, timeouts.readWrite).build()
            }
            // OkHttp's method() rejects a body on GET or HEAD and a null body on methods such as
            // POST; both are caught below as INVALID_REQUEST.
            val requestBody = body?.toRequestBody("application/json".toMediaType())
            val headersBuilder = Headers.Builder()
            // add keeps a repeated name as separate headers instead of replacing the earlier
            // value.
            requestHeaders.forEach { (k, v) -> headersBuilder.add(k, v) }

            val request = Request.Builder().apply {
                url(url)
                method(method, requestBody)
                headers(headersBuilder.build())
            }.build()

            // enqueue returns at once, and one of the callbacks below answers the Result later.
            client.newCall(request)
                .enqueue(object : okhttp3.Callback {
                    override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                        // Callbacks run on OkHttp's worker threads, while Flutter results must be
                        // sent on the platform main thread, hence the switch to Dispatchers.Main.
                        applicationScope.launch(Dispatchers.Main) {
                            result.error("NETWORK_ERROR", e.message, null)
                        }
                    }

                    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                        try {
                            val responseHeaders = mutableMapOf<String, String>()
                            // A header name sent more than once keeps only its last value in this
                            // map.
                            response.headers.forEach { (name, value) ->
                                responseHeaders[name] = value
                            }
                            // Every HTTP status, including 4xx and 5xx, is returned as success, so
                            // the Dart side must check status.
                            val data = mapOf(
                                "status" to response.code,
                                "data" to (response.body?.string() ?: ""),
                                "headers" to responseHeaders
                            )
                            applicationScope.launch(Dispatchers.Main) {
                                result.success(data)
                            }
                        } catch (e: Exception) {
                            applicationScope.launch(Dispatchers.Main) {
                                result.error("PARSE_ERROR", e.message, null)
                            }
                        } finally {
                            // Closing in finally releases the response whether reading the body
                            // succeeded or threw.
                            response.close()
                        }
                    }
                })

        } catch (e: Exception) {
            result.error("INVALID_REQUEST", e.message, null)
        }

    }

    /**
     * 上传图片
     */
    private fun handleUploadImages(call: MethodCall, result: Result) {
        // TODO: 后续实现上传逻辑
        result.error("NOT_IMPLEMENTED", "Upload feature is not implemented yet", null)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Stops routing new calls to this plugin; requests already enqueued still hold their own
        // Result.
        channel.setMethodCallHandler(null)
    }
}
