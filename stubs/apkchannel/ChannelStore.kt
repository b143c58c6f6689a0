package apkchannel

import android.content.Context

/**
 * Stands in for the channel SDK that AppUtil reads under this name: it loads the two channel
 * entries (JSON with "hume_channel_id") that a channel-packed APK carries. An APK built here carries
 * none, so both entries stay empty and AppUtil falls through to ChannelReaderUtil.
 */
object ChannelStore {
    var initialized = false
    val channelInfo = arrayOfNulls<String>(2)

    fun load(context: Context) {
        channelInfo.fill(null)
    }
}
