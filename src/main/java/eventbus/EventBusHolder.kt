package eventbus

/** Another name of the app bus. */
object EventBusHolder {
    @JvmStatic
    fun getDefault(): EventBus = EventBus.instance()
}
