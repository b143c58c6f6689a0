/*
 * Checks that a post from a worker thread through the holder's default bus and a postEvent call
 * both reach a subscriber registered on EventBus.instance(), each delivered on the main looper,
 * and that nothing arrives after unregistering.
 */
package eventbus

import android.app.Application
import android.os.Looper
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.postEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusTest {
    /** Listens the way WebActivity does: registered on the app bus, a @Subscribe method on Main. */
    class Receiver {
        val got = mutableListOf<String>()

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEvent(event: MessageEvent) {
            // The suffix records the delivering thread, so the assertion can check that the
            // worker-thread post was moved to main.
            got += event.code + if (Looper.myLooper() == Looper.getMainLooper()) "@main" else "@other"
        }
    }

    @Test
    fun postsUnderEveryNameReachAReceiverRegisteredOnTheAppBusOnMain() {
        val receiver = Receiver()
        EventBus.instance().register(receiver)
        Thread { EventBusHolder.getDefault().post(MessageEvent("makingBitmap")) }.apply { start(); join() }
        postEvent("wmPayCloseWeb")
        // Robolectric's paused main looper runs the queued deliveries only when it is idled here.
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.instance().unregister(receiver)
        EventBus.instance().post(MessageEvent("afterUnregister"))

        // The worker-thread event comes last because it waits in the main looper's queue until
        // idle(), after postEvent has already reached the receiver from this thread.
        assertEquals(listOf("wmPayCloseWeb@main", "makingBitmap@main"), receiver.got)
    }
}
