/*
 * Turns each backend endpoint into a Kotlin function over one blocking OkHttp client. call builds
 * the URL from baseUrl, "api/" and the path, adds user and device headers, sends a GET or a POST,
 * and unwraps the envelope to its data element. post wraps named fields as a JSON body, and to()
 * maps data onto a bean with Gson. Uploads send raw bytes with the file name in the query, and
 * ProgressBody reports a video's progress through the main-thread handler.
 */
package com.gq.sy.http

import android.os.Handler
import android.os.Looper
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.postEvent
import com.common.frame.net.NetLaunchManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.gq.sy.bean.AppInfo
import com.gq.sy.bean.MineData
import com.gq.sy.bean.PayData
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.PictureWatermarkBean
import com.gq.sy.bean.UserBean
import com.gq.sy.bean.wm.WmBillingStorefrontDto
import com.gq.sy.bean.wm.WmChargeLogItem
import com.gq.sy.bean.wm.WmInpaintMask
import com.gq.sy.bean.wm.WmQuotaCheckPayload
import com.gq.sy.bean.wm.WmQuotaPayload
import com.gq.sy.bean.wm.WmRetentionQuoteDto
import com.gq.sy.bean.wm.WmSourceProcessData
import com.gq.sy.bean.wm.WmSourceUploadData
import com.gq.sy.bean.wm.WmSubtitleRegion
import com.gq.sy.bean.wm.WmTaskCreatePayload
import com.gq.sy.bean.wm.WmTaskStatusPayload
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.constant.androidId
import com.gq.sy.constant.isMember
import com.gq.sy.constant.setMember
import com.gq.sy.constant.userId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** A list answer of the server: `{"items": [...]}`. */
data class WmItems<T>(val items: List<T>? = null)

/** One picture-watermark record of the user (wmImageRecordsSuspend). */
data class WmImageRecordItem(
    val id: Long? = null,
    val originalUrl: String? = null,
    val resultUrl: String? = null,
    val processBilling: String? = null,
    val status: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
)

/**
 * The app's backend. Its address is the system property `wm.server` when set (the replacement in
 * stubs/server on this machine), else https://api.example/. Every answer is an envelope
 * `{code, msg, data, wmBizCode}`; a code other than 200, an HTTP failure or an unreadable answer
 * is thrown as [ResponseThrowable]. Members that callers hand to BaseViewModel.request or
 * NetLaunchManager return the deferred call (`suspend () -> T`); the others run at once.
 */
object NetManager {

    /**
     * Only this envelope code counts as success; any other code is thrown, even in an answer that
     * arrived with HTTP 200.
     */
    private const val OK = 200

    /**
     * Read again on every request, so a changed system property takes effect at once. A missing
     * trailing slash is appended, so the URL still ends in "/api/<path>".
     */
    private val baseUrl: String
        get() = (System.getProperty("wm.server")?.takeIf { it.isNotBlank() } ?: "https://api.example/")
            .let { if (it.endsWith("/")) it else "$it/" }

    /**
     * One client serves every request: connecting fails after 15 seconds, and each socket read or
     * write after 120.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()

    private val gson = Gson()

    private val json = "application/json; charset=utf-8".toMediaType()
    /**
     * The upload thread posts its progress callbacks here, so they run on the main looper.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * Blocking: callers run it on an IO dispatcher or inside a deferred lambda whose thread they
     * pick. Without a body the request stays a GET; with one it becomes a POST.
     */
    private fun call(path: String, body: RequestBody? = null, query: Map<String, Any?> = emptyMap()): JsonElement? {
        val url = (baseUrl + "api/" + path).toHttpUrl().newBuilder().apply {
            // Null query values are dropped rather than sent as "null", so uploadVideo without a
            // cover sends no coverKey.
            query.forEach { (k, v) -> if (v != null) addQueryParameter(k, v.toString()) }
        }.build()
        val request = Request.Builder().url(url)
            .header("X-User-Id", userId)
            .header("X-Device-Id", androidId)
            .apply { if (body != null) post(body) }
            .build()
        val text = try {
            // use closes the response even when the status check throws, and a non-2xx status
            // becomes a ResponseThrowable with that HTTP code.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw ResponseThrowable(response.code, "服务器错误(${response.code})")
                response.body?.string().orEmpty()
            }
        } catch (e: IOException) {
            // Network failures such as timeouts are rethrown as ResponseThrowable, leaving callers
            // one exception type to handle.
            throw ResponseThrowable(e)
        }
        // An empty, non-JSON or non-object answer (an array, for example) fails here and is thrown
        // as ResponseThrowable.
        val envelope = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            throw ResponseThrowable(e)
        }
        // The code may be a JSON number or a string: both 200 and "200" pass. A missing or
        // non-numeric code becomes ResponseThrowable.UNKNOWN.
        val code = envelope.text("code")?.toIntOrNull() ?: ResponseThrowable.UNKNOWN
        // The envelope's msg (empty when absent) and its wmBizCode travel with the exception.
        if (code != OK) throw ResponseThrowable(code, envelope.text("msg").orEmpty(), envelope.text("wmBizCode"))
        // Missing or JSON-null data yields null, which each caller turns into a default bean, an
        // error or a null result.
        return envelope.get("data")?.takeUnless { it.isJsonNull }
    }

    /**
     * Returns null for an absent key or a JSON null; numbers come back as their text.
     */
    private fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    /**
     * The fields become one JSON object, e.g. post("feedback", "content" to "hi") sends
     * {"content":"hi"}. With no fields the body is "{}", and the request is still a POST.
     */
    private fun post(path: String, vararg fields: Pair<String, Any?>): JsonElement? =
        call(path, gson.toJson(mapOf(*fields)).toRequestBody(json))

    /**
     * The reified type token keeps generic arguments, so WmItems<WmChargeLogItem> gets real item
     * beans instead of raw maps.
     */
    private inline fun <reified T> JsonElement?.to(): T? =
        this?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    private fun File.body(): RequestBody = asRequestBody("application/octet-stream".toMediaType())

    /** Stores a file on the server; its public URL. */
    private fun uploadFile(file: File): String =
        call("file", file.body(), mapOf("name" to file.name))?.asJsonObject?.text("url")
            ?: throw ResponseThrowable(ResponseThrowable.UNKNOWN, "上传失败")

    // ---- the startup config and the account ----

    suspend fun startUp(): AppInfo = withContext(Dispatchers.IO) {
        call("startup").to<AppInfo>() ?: throw ResponseThrowable(ResponseThrowable.UNKNOWN, "no config")
    }

    /**
     * Only builds the request: nothing is sent until the returned lambda is invoked, on whatever
     * thread invokes it.
     */
    fun login(phone: String): suspend () -> UserBean = {
        post("login", "phone" to phone).to<UserBean>() ?: throw ResponseThrowable(ResponseThrowable.UNKNOWN, "登录失败")
    }

    /** Reports an app event; errors are ignored. */
    fun save(text: String, n: Int = 0, a: String = "", b: String = "") {
        NetLaunchManager.launchRequest({ { post("event", "text" to text, "n" to n, "a" to a, "b" to b); Unit } })
    }

    /** Refreshes the member state; a change is posted as "memberStatusChange". */
    fun getMyInfo() {
        // Acts only when the server's memberStatus differs from the stored one; a null info or an
        // unchanged state posts nothing.
        NetLaunchManager.launchRequest({ myInfo() }, success = { info ->
            if (info != null && info.memberStatus != isMember()) {
                // The new state is stored before the event is posted, so a listener that reads
                // isMember() already sees it.
                setMember(info.memberStatus)
                postEvent("memberStatusChange", info.memberStatus)
            }
        })
    }

    fun myInfo(): suspend () -> MineData = {
        call("user/info").to<MineData>() ?: throw ResponseThrowable(ResponseThrowable.UNKNOWN, "no user")
    }

    /**
     * Any data in the answer is ignored; only a failure thrown from call reaches the caller.
     */
    fun userCancel(): suspend () -> Unit = { post("user/cancel"); Unit }

    fun feedback(content: String): suspend () -> Int = { post("feedback", "content" to content)?.asInt ?: 0 }

    fun umPid(deviceToken: String): suspend () -> Unit = { post("push/token", "deviceToken" to deviceToken); Unit }

    // ---- member purchase (classic plans: Alipay app pay or the memberlock page; v2: H5 cashier) ----

    fun payList(): suspend () -> PayData = { call("pay/list").to<PayData>() ?: PayData() }

    /** Creates an Alipay app-pay order for a classic plan; the order string for PayUtil.startAliPay. */
    fun aliPay(paymentId: String): suspend () -> String = {
        post("pay/alipay", "paymentId" to paymentId)?.asString ?: throw ResponseThrowable(ResponseThrowable.UNKNOWN, "下单失败")
    }

    /**
     * Empty data gives an empty storefront rather than an error, unlike the order calls.
     */
    fun wmStorefront(): suspend () -> WmBillingStorefrontDto = { call("wm/billing/storefront").to<WmBillingStorefrontDto>() ?: WmBillingStorefrontDto() }

    /** Creates an H5 cashier order (payType WX or ALI); the order with its cashierUrl. */
    fun wmH5Pay(catalogId: Int, quantity: BigDecimal?, payType: String, retention: Boolean, expectedAmountFen: Int?): suspend () -> JsonObject = {
        post(
            "wm/billing/h5pay", "catalogId" to catalogId, "quantity" to quantity, "payType" to payType,
            "retention" to retention, "expectedAmountFen" to expectedAmountFen,
        )?.asJsonObject ?: throw ResponseThrowable(ResponseThrowable.UNKNOWN, "下单失败")
    }

    /**
     * durationsSec goes as a JSON array; empty data yields an empty WmRetentionQuoteDto, not an
     * error.
     */
    fun wmRetentionQuote(processType: String?, durationsSec: List<Int>, imageCount: Int): suspend () -> WmRetentionQuoteDto = {
        post("wm/billing/retention", "processType" to processType, "durationsSec" to durationsSec, "imageCount" to imageCount)
            .to<WmRetentionQuoteDto>() ?: WmRetentionQuoteDto()
    }

    // ---- legacy link parsing and pictures ----

    fun parse(url: String?): suspend () -> ParseBean = {
        post("parse", "url" to url).to<ParseBean>() ?: throw ResponseThrowable(ResponseThrowable.UNKNOWN, "解析失败")
    }

    /** Takes one free parse; code -1 when none is left. */
    fun parseFree(): suspend () -> Unit = { post("parse/free"); Unit }

    /**
     * A url starting with "http" (https too) is treated as remote and sent as is; anything else is
     * read as a local path and uploaded first. The mask is always a local file, so a local image
     * costs two uploads plus the erase request.
     */
    fun erasePen(url: String, maskingPath: String, wmImageRecordId: Long?): suspend () -> PictureWatermarkBean? = {
        val imageUrl = if (url.startsWith("http")) url else uploadFile(File(url))
        val maskUrl = uploadFile(File(maskingPath))
        post("image/erase", "url" to imageUrl, "maskUrl" to maskUrl, "wmImageRecordId" to wmImageRecordId).to()
    }

    fun removePicWatermark(file: File): suspend () -> PictureWatermarkBean? = {
        call("image/remove", file.body(), mapOf("name" to file.name)).to()
    }

    suspend fun wmImageAiRemoverGhostcutSuspend(file: File, srcLang: String): PictureWatermarkBean? =
        withContext(Dispatchers.IO) {
            // Uses the same endpoint as removePicWatermark with two extra query values, engine
            // "ghost" and the source language, and runs at once on IO.
            call("image/remove", file.body(), mapOf("name" to file.name, "engine" to "ghost", "srcLang" to srcLang)).to()
        }

    // ---- video watermark (wm) ----

    suspend fun wmQuotaSuspend(): WmQuotaPayload? = withContext(Dispatchers.IO) { call("wm/quota").to() }

    suspend fun wmQuotaCheckSuspend(processType: String, durationSec: Int): WmQuotaCheckPayload? =
        withContext(Dispatchers.IO) { post("wm/quota/check", "processType" to processType, "durationSec" to durationSec).to() }

    /**
     * Uploads a video (and its cover); progress and the wait for the server's answer are
     * delivered on the main thread.
     */
    suspend fun wmUploadVideoWithProgress(
        file: File,
        thumb: File?,
        durationSec: Int?,
        batchNo: String?,
        onProgress: (Long, Long) -> Unit,
        onWaiting: () -> Unit,
    ): WmSourceUploadData = uploadVideo(file, thumb, durationSec, batchNo, onProgress, onWaiting)

    /**
     * Two uploads happen in order: the cover, if any, through uploadFile, then the video itself
     * with the cover key in the query. Either failure aborts with ResponseThrowable.
     */
    private suspend fun uploadVideo(
        file: File,
        thumb: File?,
        durationSec: Int?,
        batchNo: String?,
        onProgress: (Long, Long) -> Unit,
        onWaiting: () -> Unit,
    ): WmSourceUploadData = withContext(Dispatchers.IO) {
        // The key is the cover URL's last path segment: a URL ending in "/covers/a1.jpg" gives
        // "a1.jpg", and one without "/" is kept whole.
        val coverKey = thumb?.let { uploadFile(it).substringAfterLast('/') }
        val body = ProgressBody(file, onProgress, onWaiting)
        call(
            "wm/source/upload", body,
            mapOf("name" to file.name, "durationSec" to durationSec, "batchNo" to batchNo, "coverKey" to coverKey),
        ).to<WmSourceUploadData>() ?: throw ResponseThrowable(ResponseThrowable.UNKNOWN, "上传失败")
    }

    /** Delivers a progress update (ProgressRunnable's second kind). */
    @JvmStatic
    fun deliverProgress(callback: (Long, Long) -> Unit, current: Long, total: Long) {
        callback(current, total)
    }

    /**
     * Streams the file instead of loading it whole, and reports progress once per whole percent.
     */
    private class ProgressBody(
        private val file: File,
        private val onProgress: (Long, Long) -> Unit,
        private val onWaiting: () -> Unit,
    ) : RequestBody() {
        override fun contentType(): MediaType = "video/mp4".toMediaType()
        /**
         * Lets OkHttp send a Content-Length header. It must match the bytes writeTo sends, so the
         * file must not change during the upload.
         */
        override fun contentLength(): Long = file.length()
        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var sent = 0L
            var lastPercent = -1L
            file.source().use { source ->
                while (true) {
                    // Reads at most 64 KiB into the sink's buffer and flushes it at once, so
                    // memory stays at one chunk for any file size.
                    val read = source.read(sink.buffer, 64 * 1024L)
                    if (read == -1L) break
                    sink.flush()
                    sent += read
                    // The percent is an integer: 65,536 of 1,000,000 bytes gives 6. A zero total
                    // reads as 100 instead of dividing by zero.
                    val percent = if (total > 0) sent * 100 / total else 100
                    // Posting only on a change caps the updates at 101 per upload, however many
                    // chunks there are.
                    if (percent != lastPercent) {
                        lastPercent = percent
                        // Goes through the main-thread handler, so onProgress runs later on the
                        // main looper and never on the upload thread.
                        main.post(ProgressRunnable(onProgress, sent, total, 0))
                    }
                }
            }
            // Posted after the last byte is written, when only the server's answer is still
            // pending; it fires once per writeTo.
            main.post(ActionRunnable(onWaiting, 1))
        }
    }

    suspend fun wmSourceProcessSuspend(
        sourceId: Long,
        processType: String,
        durationSec: Int?,
        subtitleRegion: WmSubtitleRegion?,
    ): WmSourceProcessData = withContext(Dispatchers.IO) {
        post(
            "wm/source/process", "sourceId" to sourceId, "processType" to processType,
            "durationSec" to durationSec, "subtitleRegion" to subtitleRegion,
        ).to<WmSourceProcessData>() ?: throw ResponseThrowable(ResponseThrowable.UNKNOWN, "处理失败")
    }

    /**
     * The server's data is discarded; a failed delete throws.
     */
    suspend fun wmSourceDeleteSuspend(id: Long) {
        withContext(Dispatchers.IO) { post("wm/source/delete", "id" to id) }
    }

    /**
     * Runs at once on IO. inpaintMasks and batchNo may be omitted, and a null result means the
     * server sent no data.
     */
    suspend fun wmCreateTaskSuspend(
        processType: String,
        videoUrl: String,
        audioLength: Int?,
        sourceId: Long,
        subtitleRegionNormalized: WmSubtitleRegion?,
        inpaintMasks: List<WmInpaintMask>? = null,
        batchNo: String? = null,
    ): WmTaskCreatePayload? = withContext(Dispatchers.IO) {
        post(
            "wm/task/create", "processType" to processType, "videoUrl" to videoUrl, "audioLength" to audioLength,
            "sourceId" to sourceId, "subtitleRegion" to subtitleRegionNormalized, "inpaintMasks" to inpaintMasks,
            "batchNo" to batchNo,
        ).to()
    }

    suspend fun wmReeraseTaskSuspend(taskNo: String, masks: List<WmInpaintMask>): WmTaskCreatePayload? =
        withContext(Dispatchers.IO) { post("wm/task/reerase", "taskNo" to taskNo, "masks" to masks).to() }

    /**
     * A GET carrying taskNo in the query, since no body is given.
     */
    suspend fun wmGetTaskSuspend(taskNo: String): WmTaskStatusPayload? =
        withContext(Dispatchers.IO) { call("wm/task", query = mapOf("taskNo" to taskNo)).to() }

    /**
     * Each list answer arrives wrapped as {"items": [...]}, and the result is null when data is
     * empty.
     */
    suspend fun wmChargeLogsSuspend(): WmItems<WmChargeLogItem>? =
        withContext(Dispatchers.IO) { call("wm/charge/logs").to() }

    suspend fun wmSourceListSuspend(): WmItems<WmWorkspaceItem>? =
        withContext(Dispatchers.IO) { call("wm/source/list").to() }

    suspend fun wmImageRecordsSuspend(): WmItems<WmImageRecordItem>? =
        withContext(Dispatchers.IO) { call("wm/image/records").to() }

    /** Imports a video link as a source; the server refuses what is not a link. */
    suspend fun wmLinkImportSuspend(url: String): WmWorkspaceItem? =
        withContext(Dispatchers.IO) { post("wm/link/import", "url" to url).to() }
}
