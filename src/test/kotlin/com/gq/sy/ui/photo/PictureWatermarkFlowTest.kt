/*
 * Exercises the picture watermark flow end to end. It covers picking and cropping a picture,
 * automatic removal from the preview screen, the result screen for members and non-members, the
 * legacy free limit, and erasing with a painted mask. Each test runs against a fresh ApiServer in
 * legacy UI mode, blocks on pullStartUpWithRetries, resets membership and counters, and grants the
 * media and storage permissions. Screens are opened through open(), which records their
 * controllers so tearDown can close them newest first. Pictures are drawn with java.awt, so the
 * tests can check exact pixel values in the files the server returns.
 */
package com.gq.sy.ui.photo

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.common.frame.bean.MessageEvent
import com.common.frame.utils.Utils
import com.gq.sy.R
import com.gq.sy.bean.PictureWatermarkBean
import com.gq.sy.constant.isMember
import com.gq.sy.constant.picFreeCount
import com.gq.sy.constant.pictureRemoveWatermarkCount
import com.gq.sy.constant.showPictureWatermarkTips
import com.gq.sy.http.NetManager
import com.gq.sy.startup.pullStartUpWithRetries
import com.gq.sy.ui.making.MakingActivity
import com.gq.sy.ui.vip.VipActivity
import eventbus.EventBusHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class PictureWatermarkFlowTest {

    private lateinit var server: ApiServer
    /**
     * Read from Robolectric on every access, so it is always the application of the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test: the app's bus and activity list outlive a test. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        server.uiMode = "legacy"
        System.setProperty("wm.server", server.baseUrl())
        Utils.init(app)
        // Blocks until the startup pull finishes, after the server URL is set and before any
        // screen opens.
        runBlocking { pullStartUpWithRetries(notifyChange = false) }
        // Membership, both counters and the tips flag are globals that outlive a test. Each test
        // therefore starts as a non-member with zero uses and tips off; individual tests change
        // these afterwards.
        isMember = false
        picFreeCount = 0
        pictureRemoveWatermarkCount = 0
        showPictureWatermarkTips = false
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    @After
    fun tearDown() {
        // Reversed so that screens opened later, on top of earlier ones, are torn down first.
        screens.asReversed().forEach { it.pause().stop().destroy() }
        server.stop()
        System.clearProperty("wm.server")
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        // Fails with the name of the awaited thing after 20 seconds. Each round idles the main
        // looper and sleeps 20 ms so background work can deliver.
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A grey photo with a dark mark in its lower right corner (and a dark spot left above the middle). */
    private fun photo(file: File, spot: Boolean = false): File {
        // Builds a 240x160 image. The mark covers x 200–229, y 140–149, and the optional spot
        // covers x 10–29, y 30–37; both are 0x101010, and every other pixel is 0xA0A0A0. Tests can
        // therefore check exact colours at points such as (215,145), (20,34) or (20,20).
        val img = BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 160) for (x in 0 until 240) {
            val dark = (x in 200..229 && y in 140..149) || (spot && x in 10..29 && y in 30..37)
            img.setRGB(x, y, if (dark) 0x101010 else 0xA0A0A0)
        }
        file.parentFile?.mkdirs()
        ImageIO.write(img, "png", file)
        return file
    }

    /**
     * Decodes the image at a URL, such as a result file from the server, and closes the stream
     * afterwards.
     */
    private fun pixels(url: String): BufferedImage = URL(url).openStream().use { ImageIO.read(it) }

    /**
     * Pops the next started intent, so each call consumes one start; a later call returns a later
     * start or null.
     */
    private fun startedFrom(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The preview screen on the given picture, 去水印 tapped: the screen it opened (null after a toast). */
    private fun removeOn(picture: File): Intent? {
        val preview = open(
            PicturePreviewActivity::class.java,
            Intent(app, PicturePreviewActivity::class.java).putExtra("path", picture.path),
        )
        preview.binding.tvSure.performClick()
        var next: Intent? = null
        waitFor("the removal") {
            // Once an intent has been caught, no further starts are popped, so a null on a later
            // poll cannot lose it.
            next = next ?: startedFrom(preview)
            // A toast also ends the wait, and in that case null is returned.
            next != null || ShadowToast.getLatestToast() != null
        }
        return next
    }

    private fun resultScreen(next: Intent): PicRemoveWatermarkResultActivity {
        val result = open(PicRemoveWatermarkResultActivity::class.java, next)
        waitFor("the sized result") { result.binding.g.layoutParams.width > 0 && result.binding.n.visibility == android.view.View.VISIBLE }
        return result
    }

    @Test
    fun aPickedPictureIsCropped() {
        // Placed in the public Pictures directory; the test expects the picker's first item to
        // resolve to exactly this path.
        val picture = photo(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shot.png"))
        val host = open(AppCompatActivity::class.java)
        val tab = PictureWatermarkFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        tab.binding.tvGradient.performClick()
        waitFor("the picker") { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Choosing item 0 of the latest dialog must make the host start PicturePreviewActivity
        // with this picture's path.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val picked = startedFrom(host)!!
        assertEquals(PicturePreviewActivity::class.java.name, picked.component?.className)
        assertEquals(picture.path, picked.getStringExtra("path"))

        val preview = open(PicturePreviewActivity::class.java, picked)
        preview.binding.tvCrop.performClick()
        val cropIntent = shadowOf(preview).nextStartedActivityForResult
        // no GL under Robolectric: give the cropper the texture limit it would read from EGL
        com.canhub.cropper.BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 4096)
        val crop = open(PictureCropActivity::class.java, cropIntent.intent)
        waitFor("the loaded picture") { crop.binding.cropImageView.wholeImageRect != null }
        // the user narrows the crop window to the lower right quarter (where the mark is)
        crop.binding.cropImageView.cropRect = android.graphics.Rect(120, 80, 240, 160)
        // Idles the looper so the new crop rectangle is applied before the crop is confirmed.
        shadowOf(Looper.getMainLooper()).idle()
        crop.binding.tvSure.performClick()
        waitFor("the crop") { crop.isFinishing }

        val back = shadowOf(crop).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val cropped = back.getStringExtra("path")!!
        assertNotEquals(picture.path, cropped)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(cropped, bounds)
        // The crop window was 120x80 picture pixels; the output may differ by 20 pixels either
        // way, giving 100..140 by 60..100.
        assertTrue("${bounds.outWidth}x${bounds.outHeight}", bounds.outWidth in 100..140 && bounds.outHeight in 60..100)

        // The crop result is delivered to the preview by hand, and removal is then tapped again on
        // the cropped picture.
        shadowOf(preview).receiveResult(cropIntent.intent, Activity.RESULT_OK, back)
        preview.binding.tvSure.performClick()
        var next: Intent? = null
        waitFor("the removal of the cropped picture") {
            // Ignores starts of any other screen. A matching result intent is kept once found,
            // even if later polls return null or another screen.
            next = startedFrom(preview)?.takeIf { it.component?.className == PicRemoveWatermarkResultActivity::class.java.name } ?: next
            next != null
        }
        // Removal must use the cropped file, not the originally picked one.
        assertEquals(cropped, (next!!.extras!!.get("data") as PictureWatermarkBean).originalPath)
    }

    @Test
    fun automaticRemovalOpensTheResultWithTheMarkRemoved() {
        val picture = photo(File(app.cacheDir, "mark.png"))
        val next = removeOn(picture)

        assertEquals(PicRemoveWatermarkResultActivity::class.java.name, next!!.component?.className)
        val bean = next.extras!!.get("data") as PictureWatermarkBean
        assertEquals(picture.path, bean.originalPath)
        val out = pixels(bean.file!!)
        // The mark's pixel at (215,145) must no longer be the dark 0x101010, while (20,20), far
        // from it, must still be 0xA0A0A0. The alpha byte is masked off before each comparison.
        assertNotEquals(0x101010, out.getRGB(215, 145) and 0xFFFFFF)
        assertEquals(0xA0A0A0, out.getRGB(20, 20) and 0xFFFFFF)
        // One automatic removal by a non-member raises both counters from 0 to 1.
        assertEquals(1, picFreeCount)
        assertEquals(1, pictureRemoveWatermarkCount)
    }

    @Test
    fun aNonMemberSeesTheWatermarkAndCannotSave() {
        val next = removeOn(photo(File(app.cacheDir, "mark.png")))
        val result = resultScreen(next!!)

        val drawn = mutableListOf<String>()
        // A Canvas that only records text calls. Drawing o through it collects every string drawn,
        // and all of them must equal the dictionary's mark.
        result.binding.o.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn += text
            }
        })
        assertTrue(drawn.isNotEmpty() && drawn.all { it == com.gq.sy.constant.appInfo.dataDictionary.mark })

        // As a non-member, tapping l must show the membership toast and start VipActivity.
        result.binding.l.performClick()
        waitFor("the refusal") { ShadowToast.getLatestToast() != null }
        assertEquals("请开通会员", ShadowToast.getTextOfLatestToast())
        assertEquals(VipActivity::class.java.name, startedFrom(result)?.component?.className)
    }

    @Test
    fun theLegacyFreeLimitStopsTheNextRemoval() {
        // Starts one use short of picfree. The first removal still reaches the result screen; the
        // second must start VipActivity without the server logging another charge.
        picFreeCount = com.gq.sy.constant.appInfo.dataDictionary.picfree - 1
        val picture = photo(File(app.cacheDir, "mark.png"))
        val first = removeOn(picture)
        assertEquals(PicRemoveWatermarkResultActivity::class.java.name, first?.component?.className)
        // Number of charges after the first removal; it is compared again after the refused second
        // removal.
        val charged = runBlocking { NetManager.wmChargeLogsSuspend()?.items.orEmpty().size }

        val second = removeOn(picture)
        assertEquals(VipActivity::class.java.name, second?.component?.className)
        assertEquals(charged, runBlocking { NetManager.wmChargeLogsSuspend()?.items.orEmpty().size })
    }

    @Test
    fun aPaintedMaskErasesIntoANewResult() {
        // Runs as a member, unlike the refusal test above.
        isMember = true
        val next = removeOn(photo(File(app.cacheDir, "spot.png"), spot = true))
        val result = resultScreen(next!!)
        val first = result.data!!.file!!

        result.binding.k.performClick()
        // Tapping k must open MakingActivity for a result. The intent passes the first result's
        // file URL plus the width and height that the returned mask has to match.
        val making = shadowOf(result).nextStartedActivityForResult
        assertEquals(MakingActivity::class.java.name, making.intent.component?.className)
        assertEquals(first, making.intent.getStringExtra("url"))
        val w = making.intent.getIntExtra("width", 0)
        val h = making.intent.getIntExtra("height", 0)

        // what MakingActivity hands back: strokes (light) on the dark ground, at display size
        val mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // In the top quarter of rows, the left quarter is white and the rest black; all other rows
        // are black. Scaled to the 240x160 picture, the white block covers x 0–59, y 0–39, which
        // contains the spot.
        val row = IntArray(w) { x -> if (x < w / 4) Color.WHITE else Color.BLACK }
        for (y in 0 until h) mask.setPixels(if (y < h / 4) row else IntArray(w) { Color.BLACK }, 0, w, 0, y, w, 1)
        // Posted on the default bus as "makingBitmap"; the result screen must then replace its
        // file with a new one.
        EventBusHolder.getDefault().post(MessageEvent("makingBitmap", mask))
        waitFor("the erase") { result.data!!.file != first }

        val before = pixels(first)
        val after = pixels(result.data!!.file!!)
        // (20,34) lies inside the spot, so it must be dark before and grey after. (200,120) lies
        // outside the white block and must be unchanged.
        assertEquals(0x101010, before.getRGB(20, 34) and 0xFFFFFF)
        assertEquals(0xA0A0A0, after.getRGB(20, 34) and 0xFFFFFF)
        assertEquals(before.getRGB(200, 120), after.getRGB(200, 120))
        // No toast means no error or refusal was shown, and the new result must carry an image
        // record id.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNotNull(result.data!!.wmImageRecordId)
    }
}
