package com.music.bitchord.wear

import android.content.Context
import android.graphics.Bitmap
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.music.bitchord.widget.MediaWidgetSnapshot
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The phone's side of the watch: publishes the now-playing state as the "/bitchord/now_playing"
 * data item that the watch's NowPlayingListener reads, sends messages to the watch, and holds the
 * watch-speaker output state.
 */
object WearBridge {

    /** Whether the watch speaker is the output, and its volume (0..1). */
    data class WatchOutput(val active: Boolean = false, val volume: Float = 0f)

    /** What was published last, so a seek or repeat change can publish it again. */
    data class Published(val snapshot: MediaWidgetSnapshot, val isPlayingOverride: Boolean?)

    /** One row of the queue shown on the watch. */
    data class QueueRow(val mediaId: String, val title: String, val artist: String, val artworkUrl: String?)

    val _watchOutput = MutableStateFlow(WatchOutput())
    val watchOutput: StateFlow<WatchOutput> = _watchOutput.asStateFlow()

    /** True while the watch speaker plays the session. */
    val _watchSession = MutableStateFlow(false)
    val watchSession: StateFlow<Boolean> = _watchSession.asStateFlow()

    /** The watch speaker of the running playback service, if any. */
    @Volatile var speaker: WatchSpeaker? = null

    /** The playback service's stream source, used to hand tracks to the watch speaker. */
    @Volatile var streams: DataSource.Factory? = null

    @Volatile var last: Published? = null
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private const val NOW_PLAYING = "/bitchord/now_playing"

    /** Publishes [snapshot] with [player]'s position and repeat mode for the watch. */
    fun publish(service: Context, snapshot: MediaWidgetSnapshot, player: Player, isPlayingOverride: Boolean?) {
        val published = Published(snapshot, isPlayingOverride)
        last = published
        val app = service.applicationContext
        val positionMs = player.currentPosition
        val durationMs = player.duration
        val repeatMode = player.repeatMode
        val watchSpeaker = _watchSession.value
        scope.launch {
            val request = PutDataMapRequest.create(NOW_PLAYING).apply {
                dataMap.putBoolean("has_track", snapshot.hasTrack)
                dataMap.putBoolean("playing", isPlayingOverride ?: snapshot.isPlaying)
                dataMap.putBoolean("watch_speaker", watchSpeaker)
                dataMap.putString("media_id", snapshot.mediaId ?: "")
                dataMap.putString("title", snapshot.title)
                dataMap.putString("artist", snapshot.artist)
                dataMap.putBoolean("liked", snapshot.isLiked)
                dataMap.putBoolean("shuffle", snapshot.shuffleEnabled)
                dataMap.putInt("repeat_mode", repeatMode)
                dataMap.putLong("position_ms", positionMs)
                dataMap.putLong("duration_ms", durationMs)
                dataMap.putLong("at", System.currentTimeMillis())
                loadBitmap(app, snapshot.artworkUrl, 160, 96)?.let { dataMap.putAsset("art", Asset.createFromBytes(it)) }
            }
            // Without Play services (or a watch) there is nowhere to publish: that is not an error.
            synchronized(WearBridge) {
                if (last === published) {
                    runCatching { Wearable.getDataClient(app).putDataItem(request.asPutDataRequest().setUrgent()) }
                }
            }
        }
    }

    /** Sends [payload] to every connected watch under [path]; [onDone] runs when all sends end. */
    fun sendToWatch(app: Context, path: String, payload: ByteArray, onDone: () -> Unit) {
        runCatching {
            Wearable.getNodeClient(app).connectedNodes.addOnCompleteListener { nodes ->
                val ids = (if (nodes.isSuccessful) nodes.result else null).orEmpty().map { it.id }
                if (ids.isEmpty()) return@addOnCompleteListener onDone()
                var left = ids.size
                ids.forEach { id ->
                    Wearable.getMessageClient(app).sendMessage(id, path, payload).addOnCompleteListener {
                        synchronized(this) { left-- ; if (left == 0) onDone() }
                    }
                }
            }
        }.onFailure { onDone() }
    }

    /** The artwork at [url] scaled to [sizePx] and JPEG-encoded at [quality], or null. */
    suspend fun loadBitmap(ctx: Context, url: String?, sizePx: Int, quality: Int): ByteArray? {
        if (url == null) return null
        val request = ImageRequest.Builder(ctx).data(url).size(sizePx).allowHardware(false).build()
        val result = runCatching { SingletonImageLoader.get(ctx).execute(request) }.getOrNull()
        val bitmap = (result as? SuccessResult)?.image?.toBitmap() ?: return null
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
    }
}
