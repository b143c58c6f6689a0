package com.gq.sy.ui.home

import android.Manifest
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gq.sy.startup.pullStartUpWithRetries
import com.gq.sy.ui.main.MainActivity
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import server.ApiServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/** The server replacement with the given settings, the startup config pulled from it, and the main shell open on it. */
internal fun openMainShell(server: ApiServer): MainActivity {
    System.setProperty("wm.server", server.baseUrl())
    runBlocking { pullStartUpWithRetries(notifyChange = false) }
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
    )
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idleUntil { true } }
}

/** Runs the main looper (the server answers on other threads) until the condition holds. */
internal fun idleUntil(seconds: Int = 20, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** A 720p, 12-second video file in the device's Movies folder, where the picker finds it. */
internal fun movie(name: String, bytes: Int): File {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).apply { mkdirs() }
    val file = File(dir, name).apply { writeBytes(ByteArray(bytes) { (it % 251).toByte() }) }
    val source = DataSource.toDataSource(file.absolutePath)
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000")
    return file
}

/** A small web site on 127.0.0.1: /v.mp4 a video, /page.html a page without media. */
internal fun mediaSite(): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
    createContext("/") { ex ->
        val video = ex.requestURI.path.endsWith(".mp4")
        val body = if (video) ByteArray(2000) { 3 } else "<html><title>空页面</title><body>没有视频</body></html>".toByteArray()
        ex.responseHeaders.add("Content-Type", if (video) "video/mp4" else "text/html; charset=utf-8")
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }
    start()
}

internal fun HttpServer.url(path: String) = "http://127.0.0.1:${address.port}$path"

/** Visible texts under a view. */
internal fun texts(v: View): List<String> = when {
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    v is TextView && v.isShown -> listOf(v.text.toString())
    else -> emptyList()
}

/** Waits for the next activity the app starts. */
internal fun nextStarted(seconds: Int = 30): Intent {
    var next: Intent? = null
    idleUntil(seconds) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
    return next!!
}
