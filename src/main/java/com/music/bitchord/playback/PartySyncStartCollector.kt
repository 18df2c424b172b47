/*
 * Handles each flow value with one of several unrelated bodies chosen by classId, casting target
 * to the type that branch expects. Branch 0 follows the party code held in PartySync. On joining,
 * it saves the listener's own queue through PartyPersonalQueueStash. On leaving, it restores that
 * queue into the player and deletes the stash. In every case it may then clear the quiet window
 * before calling reconcile. The other branches forward values into state, a channel or a
 * reference, post a notification, relay remote volume, parse gateway frames or release a layer,
 * and the last branch stops collection after its first value.
 */
package com.music.bitchord.playback

import android.app.NotificationManager
import android.os.Build
import android.view.View
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.lifecycle.Lifecycle
import coil.memory.RealStrongMemoryCache
import com.music.bitchord.data.model.Song
import com.music.bitchord.download.DownloadService
import com.music.bitchord.playback.cast.CastPlayback
import com.my.kizzy.gateway.DiscordWebSocket
import com.my.kizzy.gateway.entities.Payload
import dev.chrisbanes.haze.HazeSourceNode
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlin.jvm.internal.Ref
import kotlin.ranges.coerceIn

/** Flow collector whose body is picked by [classId]; 0 follows party join/leave for [PartySync]. */
class PartySyncStartCollector(
    private val classId: Int,
    private val target: Any
) : FlowCollector<Any?> {
    override suspend fun emit(`value`: Any?) {
        when (classId) {
            0 -> {
                val key = value as PartySync.ReconcileKey
                val sync = target as PartySync
                // A repeated code skips the join and leave handling and goes straight to the
                // quiet-window check and reconcile.
                if (key.code != sync.lastPartyCode) {
                    // joined means a party code was already set, and nowIn means one is set now:
                    // null to "A" is a join, "A" to null is a leave, and "A" to "B" matches
                    // neither, so only lastPartyCode changes.
                    val joined = sync.lastPartyCode != null
                    val nowIn = key.code != null
                    sync.lastPartyCode = key.code
                    if (!joined && nowIn) {
                        val p = sync.player.invoke()
                        // Nothing is saved unless both a player and prefs exist.
                        if (p != null && PartyPersonalQueueStash.prefs != null) {
                            if (p.mediaItemCount != 0) {
                                var i = 0
                                var cur = 0
                                val out = ArrayList<Song>()
                                while (i < p.mediaItemCount) {
                                    val song = p.getMediaItemAt(i).toSong()
                                    if (i == p.currentMediaItemIndex) cur = out.size
                                    if (!song.videoId.startsWith("content://") && !song.videoId.startsWith("file://")) out.add(song)
                                    i = i + 1
                                }
                                if (out.isNotEmpty()) {
                                    // When the current item is a trailing local file, cur equals
                                    // out.size, so it is clamped to the last index.
                                    val idx = cur.coerceIn(0, out.size - 1)
                                    val posMs = p.currentPosition
                                    // A negative player position is stored as 0.
                                    val posMs2 = if (posMs < 0L) 0L else posMs
                                    val wasPlaying = p.playWhenReady
                                    PartyPersonalQueueStash.stash(out, idx, posMs2, wasPlaying)
                                }
                            } else {
                                // With an empty player, the LastPlayed queue is stashed instead,
                                // always marked as not playing.
                                val lp = LastPlayed.load()
                                if (lp != null && lp.songs.isNotEmpty()) {
                                    PartyPersonalQueueStash.stash(lp.songs, lp.index, lp.positionMs, false)
                                }
                            }
                        }
                    } else if (joined && !nowIn) {
                        // Leaving resets the party loading, focus and rejoin flags before the
                        // personal queue is restored.
                        sync.loadingVideoId = null
                        sync.focusLost = false
                        sync.rejoining = false
                        val stash = PartyPersonalQueueStash.load()
                        if (stash != null) {
                            val p2 = sync.player.invoke()
                            if (p2 != null) {
                                val items = stash.songs.map { it.toMediaItem() }
                                val idx2 = stash.index
                                val posMs3 = stash.positionMs
                                // The items are loaded at the saved index and position and
                                // prepared, and then play or pause follows the saved wasPlaying
                                // flag.
                                p2.setMediaItems(items, idx2, posMs3)
                                p2.prepare()
                                if (stash.wasPlaying) p2.play() else p2.pause()
                                // The stashed_queue entry is removed only after a restore; with no
                                // player, the stash is kept.
                                PartyPersonalQueueStash.prefs?.edit()?.remove("stashed_queue")?.commit()
                            }
                        }
                    }
                }
                // The quiet window ends only once both sequence numbers reach the awaited values,
                // but reconcile runs either way.
                if (key.seq >= sync.awaitPlaybackSeq && key.queueSeq >= sync.awaitQueueSeq) sync.reconcileQuietUntilMs = 0L
                sync.reconcile()
            }
            1 -> {
                val cache = target as RealStrongMemoryCache
                // Below API 34 this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) cache.imm.startStylusHandwriting(cache.weakMemoryCache as View)
            }
            2 -> {
                val scale = target as MotionDurationScaleImpl
                scale.scaleFactor = (`value` as Number).toFloat()
            }
            3 -> {
                val mgr = (target as DownloadService).getSystemService(NotificationManager::class.java)
                if (mgr != null) {
                    try {
                        // A failed notify is ignored, and the delay holds emit for 250 ms after
                        // each update.
                        mgr.notify(33141, target.buildNotification())
                    } catch (e: Throwable) {
                        // a failed notification update is ignored
                    }
                }
                delay(250L)
            }
            4 -> {
                val cp = target as CastPlayback
                // Remote volume is relayed only while cast is active and a sink exists.
                if (cp.active) { cp.sink?.onRemoteVolumeChanged() }
            }
            5 -> {
                val pair = value as Pair<*, *>
                val expanded = pair.first as Boolean
                val idx = (pair.second as Number).toInt()
                // The index is written only when the pair's first element is false.
                if (!expanded) (target as ParcelableSnapshotMutableIntState).intValue = idx
            }
            6 -> {
                val listener = target as DiscordWebSocket
                val frame = value as Frame
                // Frames that are not text return without any action.
                val text = (frame as? Frame.Text)?.readText() ?: return
                try {
                    val payload = listener.json.decodeFromString(Payload.serializer(), text)
                    listener.onMessage(payload)
                } catch (e: Throwable) {
                    // A decode or handler failure is logged as a warning and not rethrown.
                    listener.logger.warning("Gateway: bad payload: ${e.message}")
                }
            }
            7 -> {
                val state = value as Lifecycle.State
                // Lifecycle states are ordered, so CREATED, INITIALIZED and DESTROYED all release
                // the layer.
                if (state <= Lifecycle.State.CREATED) {
                    (target as HazeSourceNode).releaseLayer(target.area)
                }
            }
            8 -> {
                val channel = target as ProducerScope<Any?>
                // A null value is sent as the NULL marker object rather than as null.
                channel.channel.send(`value` ?: NULL)
            }
            else -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // The value is kept in the ref, and the abort exception owned by this collector
                // ends the flow after the first value.
                throw AbortFlowException(owner = this)
            }
        }
    }
}
