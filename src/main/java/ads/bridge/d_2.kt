package ads.bridge

import eventbus.EventBus

/** The app bus under its short names: b() the default bus, f post, j register, l unregister. */
class d_2 private constructor(private val bus: EventBus) {
    fun f(event: Any) = bus.post(event)

    fun j(subscriber: Any) = bus.register(subscriber)

    fun l(subscriber: Any) = bus.unregister(subscriber)

    companion object {
        private val default by lazy { d_2(EventBus.instance()) }

        @JvmStatic
        fun b(): d_2 = default
    }
}
