/*
 * Drives synthetic touches at a laid-out overlay and checks the region its change listener
 * reports: a box dragged too far is clamped to the letterboxed video and comes back as
 * video-relative fractions with its size kept.
 */
package com.gq.sy.widget

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.gq.sy.bean.wm.WmSubtitleRegion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubtitleRegionOverlayViewTest {

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        // Down and event time share one timestamp, and the event is recycled after dispatch
        // because obtain draws it from a shared pool.
        val e = MotionEvent.obtain(t, t, action, x, y, 0)
        view.dispatchTouchEvent(e)
        e.recycle()
    }

    @Test
    fun draggedBoxStaysInsideTheLetterboxedVideoAndComesBackNormalized() {
        val view = SubtitleRegionOverlayView(RuntimeEnvironment.getApplication())
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        // Measure and layout give the view its 1000 x 1000 size, which the pixel bounds in the
        // comments below assume.
        view.layout(0, 0, 1000, 1000)
        // 16:9 video in a square view: shown 1000 x 562.5 from y = 218.75
        view.videoWidth = 1920
        view.videoHeight = 1080
        view.setNormalizedRegion(WmSubtitleRegion(0.1f, 0.1f, 0.3f, 0.2f))
        var reported: WmSubtitleRegion? = null
        view.setOnRegionChanged { reported = it }

        // grab the middle of the box (x 100..400, y 275..387.5) and throw it far past the bottom-right corner
        touch(view, MotionEvent.ACTION_DOWN, 250f, 330f)
        touch(view, MotionEvent.ACTION_MOVE, 3000f, 3000f)
        touch(view, MotionEvent.ACTION_UP, 3000f, 3000f)

        val r = reported!!
        // The box stops with its right edge at 1000 and its bottom at 218.75 + 562.5 = 781.25, so
        // bx = (1000 - 300) / 1000 = 0.7 and by = (781.25 - 112.5 - 218.75) / 562.5 = 0.8.
        assertEquals(0.7f, r.bx, 0.002f)
        assertEquals(0.8f, r.by, 0.002f)
        assertEquals(0.3f, r.bw, 0.002f)
        assertEquals(0.2f, r.bh, 0.002f)
    }
}
