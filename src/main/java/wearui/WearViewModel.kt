package wearui

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The watch app's state: the phone's now-playing item (the "/bitchord/now_playing" data item) and
 * the transport commands sent back to the phone as "/bitchord/command/<action>" messages.
 */
class WearViewModel(application: Application) : AndroidViewModel(application) {

    /** Title and artist of the phone's track; empty while nothing plays. */
    data class NowPlaying(val title: String = "", val artist: String = "", val playing: Boolean = false)

    private val _nowPlaying = MutableStateFlow(NowPlaying())
    val nowPlaying: StateFlow<NowPlaying> = _nowPlaying

    /** Reads the phone's current now-playing data item. */
    fun refresh() {
        val app = getApplication<Application>()
        Wearable.getDataClient(app).getDataItems(Uri.parse("wear://*/bitchord/now_playing"))
            .addOnSuccessListener { items ->
                val item = items.firstOrNull()
                if (item != null) {
                    val map = DataMapItem.fromDataItem(item).dataMap
                    _nowPlaying.value = if (map.getBoolean("has_track")) {
                        NowPlaying(map.getString("title") ?: "", map.getString("artist") ?: "", map.getBoolean("playing"))
                    } else NowPlaying()
                }
                items.release()
            }
    }

    /** Sends one transport command to every connected phone. */
    fun send(action: String, payload: String = "") {
        val app = getApplication<Application>()
        Wearable.getNodeClient(app).connectedNodes.addOnSuccessListener { nodes ->
            for (node in nodes) {
                Wearable.getMessageClient(app).sendMessage(node.id, "/bitchord/command/$action", payload.toByteArray())
            }
        }
    }
}
