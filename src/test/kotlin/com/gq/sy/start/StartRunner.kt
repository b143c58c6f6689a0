package com.gq.sy.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import server.ApiServer
import java.io.File
import java.time.Duration

/**
 * The start command's runner (`tools/start`), not a test: Surefire's default includes leave it
 * out and the start command runs it by name. It starts the server replacement on 127.0.0.1 and
 * points the app at it, launches the manifest's launcher activity with the app's real MyApp, lets
 * the main looper run as a device would, follows the activities it starts, and prints what each
 * screen shows (visible texts, the open dialog) with a PNG of it.
 * Options (system properties): start.agree=true answers the consent dialog with "agree";
 * start.seconds = how long the app runs (default 10); start.server = a running server's address
 * (else one is started here); start.out = the folder for the PNGs (default target/start).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {
    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        val given = System.getProperty("start.server")?.takeIf { it.isNotBlank() }
        val server = if (given == null) ApiServer.start(0) else null
        System.setProperty("wm.server", given ?: server!!.baseUrl())
        println("server: ${System.getProperty("wm.server")}")
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        launcher.setClassName(info.packageName, info.name)
        var current: ActivityController<out Activity> = launch(launcher)
        var agreed = false
        val deadline = System.currentTimeMillis() + (System.getProperty("start.seconds") ?: "10").toLong() * 1000
        var last = ""
        while (System.currentTimeMillis() < deadline) {
            run(200)
            val activity = current.get()
            val dialog = openDialog(activity)
            val screen = describe(activity, dialog)
            if (screen != last) {
                print(screen)
                png(activity, dialog)
                last = screen
            }
            if (dialog != null && !agreed && System.getProperty("start.agree") == "true") {
                agreed = clickText(dialog.window!!.decorView, listOf("同意"))
                if (agreed) println("-> agreed")
            }
            val next = shadowOf(app).nextStartedActivity
            if (next?.component != null) {
                println("-> start ${next.component!!.shortClassName}")
                // As on a device: the next screen starts before the one it covers stops.
                val previous = current.pause()
                current = launch(next)
                if (activity.isFinishing) previous.stop().destroy() else previous.stop()
                last = ""
            } else if (activity.isFinishing) {
                println("-> ${activity.javaClass.simpleName} finished")
                current.pause().stop().destroy()
                break
            }
        }
        server?.stop()
    }

    private fun launch(intent: Intent): ActivityController<out Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()

    /** Lets the main looper run for about [millis] of real time while other threads do their work. */
    private fun run(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun openDialog(activity: Activity): Dialog? =
        (activity as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
            all(fm.fragments).filterIsInstance<DialogFragment>().mapNotNull { it.dialog }.lastOrNull { it.isShowing }
        }

    private fun describe(activity: Activity, dialog: Dialog?): String = buildString {
        append("== ").append(activity.javaClass.simpleName).append('\n')
        texts(activity.window.decorView).forEach { append("  ").append(it).append('\n') }
        if (dialog != null) {
            append("  [dialog]\n")
            texts(dialog.window!!.decorView).forEach { append("    ").append(it).append('\n') }
        }
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString().replace('\n', ' '))
        else -> emptyList()
    }

    private fun clickText(v: View, words: List<String>): Boolean = when {
        v is TextView && v.isShown && v.text.toString() in words -> v.performClick().let { true }
        v is ViewGroup -> (0 until v.childCount).any { clickText(v.getChildAt(it), words) }
        else -> false
    }

    private fun png(activity: Activity, dialog: Dialog?) {
        try {
            val root = dialog?.window?.decorView ?: activity.window.decorView
            if (root.width <= 0 || root.height <= 0) return
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(out, "%02d-%s.png".format(++shot, activity.javaClass.simpleName))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  png: $file")
        } catch (e: Throwable) {
            println("  (no png: $e)")
        }
    }
}
