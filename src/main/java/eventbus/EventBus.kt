package eventbus

import org.greenrobot.eventbus.EventBus as GreenRobotBus

/**
 * The app's one event bus. Every name it goes by (`postEvent`, `@BindEventListener`,
 * `EventBusHolder`) hands on to this instance, which hands on to greenrobot's
 * default bus (ThreadMode.MAIN subscribers are called on the main thread).
 */
class EventBus private constructor(private val bus: GreenRobotBus) {
    fun post(event: Any) = bus.post(event)

    fun register(subscriber: Any) {
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber)
    }

    companion object {
        private val instance by lazy { EventBus(GreenRobotBus.getDefault()) }

        @JvmStatic
        fun instance(): EventBus = instance
    }
}
