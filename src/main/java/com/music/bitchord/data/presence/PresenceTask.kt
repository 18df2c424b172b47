/*
 * Runs one of nine suspending jobs chosen by the integer kind, each acting on an untyped target
 * that the branch casts to the type it expects. The jobs are a presence heartbeat, copying a text
 * selection to the clipboard, stats and playlist sync, and audio cache warming. They also cover
 * rebuilding the playback service's players for a new output format, building a possibly shuffled
 * queue of media items, and three short animation or backdrop updates. The boolean flag switches
 * each branch between its two behaviours, and index matters only to the queue branch. A caller
 * builds one instance and awaits invokeSuspend, and the instance keeps no state between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.data.presence

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.internal.toClipEntry
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.getSelectedText
import com.music.bitchord.account.AccountManager
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.stats.PanelPlaylistSync
import com.music.bitchord.data.stats.StatsSync
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.QueueShuffle
import com.music.bitchord.playback.QueueShuffle.withQueueMetadata
import com.music.bitchord.playback.toMediaItem
import com.music.bitchord.ui.player.BackdropPlayerFrost
import com.music.bitchord.ui.player.MixPulse
import kotlinx.coroutines.delay
import java.util.UUID
import kotlin.random.Random

/**
 * Holds the branch selector, the object the branch acts on, the branch's switch and, for the queue
 * branch only, the start position; any kind outside 0 to 7 falls to the MixPulse branch.
 */
internal class PresenceTask(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean,
    private val index: Int = 0,
) {
    /**
     * Returns Unit from every branch except kind 5, which returns the built list of media items;
     * with flag set, kind 0 never returns by itself and ends only when the coroutine is cancelled,
     * which delay signals by throwing.
     */
    suspend fun invokeSuspend(): Any = when (kind) {

        /* Presence-Heartbeat: aktiv periodisch senden (Intervall ±10 %), sonst verzögert abmelden */
        0 -> {
            val p = target as Presence
            // A sign-off is sent only if an earlier announce happened, and only after a 2 second
            // pause; a cancel during that pause skips it.
            if (!flag) {
                if (p.announced) {
                    delay(2_000)
                    p.send(false)
                }
            } else {
                while (true) {
                    p.send(true)
                    // The interval is clamped to one minute to one hour, then jittered by up to 10
                    // percent each way: intervalSec 300 gives base 300000 and a wait of 270000 to
                    // 330000 ms, since the +1 makes the upper bound of nextLong inclusive;
                    // intervalSec 10 is raised to 60000.
                    val base = p.intervalSec.coerceIn(60, 3_600) * 1_000L
                    delay(base + Random.nextLong(-base / 10, base / 10 + 1))
                }
            }
            Unit
        }

        /* Auswahl in die Zwischenablage kopieren, optional danach die Auswahl aufheben */
        1 -> {
            val tfm = target as TextFieldSelectionManager
            var selectedText: AnnotatedString? = null
            // A collapsed selection or a password field copies nothing, so the branch returns Unit
            // with no side effect.
            if (!tfm.value.selection.collapsed &&
                tfm.visualTransformation !is PasswordVisualTransformation
            ) {
                // The text is read before the value is replaced, because the collapsed value set
                // below no longer holds the selection.
                selectedText = tfm.value.getSelectedText()
                if (flag) {
                    // The cursor lands at the later end of the selection whichever way it was
                    // dragged: a selection from 5 back to 2 leaves the cursor at 5.
                    val offset = tfm.value.selection.max
                    // The manager's own createTextFieldValue is private; it builds this same value.
                    val newEditTextFieldValue = TextFieldValue(
                        annotatedString = tfm.value.annotatedString,
                        selection = TextRange(offset, offset)
                    )
                    tfm.onValueChange.invoke(newEditTextFieldValue)
                    // The manager's setHandleState is private; it sets this field on its state.
                    tfm.state?.handleState = HandleState.None
                }
                if (selectedText != null) {
                    tfm.clipboard?.setClipEntry(selectedText.toClipEntry())
                }
            }
            Unit
        }

        /* Statistik- und Playlist-Sync; Fehler werden ignoriert */
        2 -> {
            // Each sync has its own try, so a failing stats sync doesn't stop the playlist sync;
            // only the stats sync receives the flag, and the playlist sync always gets false.
            try { StatsSync.sync(AccountManager.appContext, flag) } catch (_: Throwable) {}
            try { PanelPlaylistSync.sync(AccountManager.appContext, false) } catch (_: Throwable) {}
            Unit
        }

        /* Audio-Cache vorwärmen; ohne Flag vorher die alte Rendition verwerfen */
        3 -> {
            val url = target as String
            // With flag set the existing rendition is kept and only warmed; without it the
            // rendition is dropped first. warmRange is asked for 1024 * 1024 = 1048576 bytes.
            if (!flag) AudioCache.discardRendition(Uri.parse(url))
            AudioCache.warmRange(Uri.parse(url), 1024 * 1024L)
            Unit
        }

        /* applyOutputRoute(): falls das Float-Setting ein Rebuild braucht */
        4 -> {
            val sv = target as PlaybackService
            // auf das Ende eines laufenden Crossfades warten
            while (sv.crossfade?.isTransitioning() == true) {
                // Polls every 50 ms; a null crossfade controller ends the wait at once.
                delay(50)
            }
            val want = sv.shouldEnableFloatOutput()
            // A rebuild happens when the wanted float setting differs from the configured one, or
            // whenever flag is set; otherwise only the route is reapplied. If the player or the
            // spare is null, nothing is rebuilt and applyOutputRoute is not called.
            if (want != sv.configuredFloatOutput || flag) {
                val oldListener = sv.formatListener
                val oldPlayerListener = sv.playbackListener
                val oldPlayer = sv.player
                val oldSpare = sv.spare
                if (oldPlayer != null && oldSpare != null) {
                    // Queue aus dem Player holen
                    val oldItems = (0 until oldPlayer.mediaItemCount).map { oldPlayer.getMediaItemAt(it) }
                    // An index of -1 (no current item) becomes 0, and a negative position becomes
                    // 0 ms.
                    val oldIndex = if (oldPlayer.currentMediaItemIndex == -1) 0 else oldPlayer.currentMediaItemIndex
                    val oldPosition = if (oldPlayer.currentPosition < 0) 0L else oldPlayer.currentPosition
                    val oldPlaying = oldPlayer.playWhenReady
                    val oldRepeat = oldPlayer.repeatMode
                    val oldShuffle = oldPlayer.shuffleModeEnabled

                    // alten Output sauber schließen
                    oldPlayer.playWhenReady = false
                    // The crossfade controller is released and both listeners are detached before
                    // the new players are built, so the listeners are never attached to old and
                    // new players at once.
                    sv.crossfade?.release()
                    oldPlayer.removeListener(oldPlayerListener)
                    oldPlayer.removeAnalyticsListener(oldListener)
                    sv.configuredFloatOutput = want

                    // neue Player mit dem geänderten Ausgabeformat bauen
                    sv.activeFilter = sv.transitionFilterA
                    sv.spareFilter = sv.transitionFilterB
                    val newPlayer = sv.buildPlayer(sv.spatialAudioProcessorA, sv.equalizerProcessorA, sv.transitionFilterA, sv.loudnessA, true)
                    val newSpare = sv.buildPlayer(sv.spatialAudioProcessorB, sv.equalizerProcessorB, sv.transitionFilterB, sv.loudnessB, false)
                    sv.player = newPlayer
                    sv.spare = newSpare
                    // beide Player teilen sich die Audio-Session
                    newSpare.audioSessionId = newPlayer.audioSessionId
                    AppSettings.audioSessionId.value = newPlayer.audioSessionId
                    PlaybackService.applySettings(newPlayer)
                    PlaybackService.applySettings(newSpare)
                    newPlayer.repeatMode = oldRepeat
                    newPlayer.shuffleModeEnabled = oldShuffle
                    sv.applyEqualizer()
                    sv.applySpatialAudioEnabled()
                    // With an empty queue no items are set, no loudness setup runs and the new
                    // player is not prepared; the index is clamped, so index 5 into 3 items loads
                    // item 2.
                    if (oldItems.isNotEmpty()) {
                        newPlayer.setMediaItems(
                            oldItems,
                            oldIndex.coerceIn(oldItems.indices),
                            oldPosition,
                        )
                        sv.setupLoudness(oldItems.getOrNull(oldIndex.coerceIn(oldItems.indices))?.mediaId)
                    }
                    // The same listener objects removed from the old player are attached to the
                    // new one, so observers keep receiving events across the switch.
                    newPlayer.addListener(oldPlayerListener)
                    newPlayer.addAnalyticsListener(oldListener)
                    // A fresh crossfade controller is created and started for the new pair before
                    // the media session is pointed at a session player built from it.
                    val newCf = sv.createCrossfadeController()
                    sv.crossfade = newCf
                    newCf.start()
                    // die Session auf den neuen Player umhängen
                    sv.mediaSession?.player = sv.newSessionPlayer(newPlayer, newCf)
                    sv.applyOutputRoute()
                    // Prepare and the restored playWhenReady come after the session and route are
                    // in place; the old player and spare are released only after the new ones have
                    // taken over.
                    if (oldItems.isNotEmpty()) newPlayer.prepare()
                    newPlayer.playWhenReady = oldPlaying
                    oldPlayer.release()
                    oldSpare.release()
                    TrackLog.i("AUDIO_OUT", "live output switch: " + (if (want) "PCM_FLOAT" else "PCM_16BIT"), newPlayer.currentMediaItem?.mediaId)
                }
            } else {
                sv.applyOutputRoute()
            }
            Unit
        }

        /* MediaItems für die Queue bauen; mit Flag um den Start-Titel herum gemischt.
         *       Der Start ist ein Index in die Liste, CONTEXT-Titel tragen ihren ursprünglichen
         *       Kontext-Index als Metadaten. */
        5 -> {
            // Songs without a queue entry id get a random UUID so every item can be keyed;
            // existing ids are kept.
            val items = (target as List<Song>).map {
                if (it.queueEntryId == null) it.copy(queueEntryId = UUID.randomUUID().toString()) else it
            }
            // Maps each CONTEXT song's entry id to its position among CONTEXT songs only: for
            // [CONTEXT a, USER_QUEUE b, CONTEXT c] this gives a to 0 and c to 1. A duplicate id
            // keeps its last index, as toMap does.
            val canonicalEntries = items
                .filter { it.queueTier == QueueTier.CONTEXT }
                .mapIndexed { index, song -> checkNotNull(song.queueEntryId) to index }
                .toMap()
            // Without flag, or with an empty list, the items keep their given order.
            val playable = if (flag && items.isNotEmpty()) {
                // The start is clamped into range, so index 7 with 3 items starts at item 2.
                val start = index.coerceIn(items.indices)
                // Records the order before shuffling as each entry id (or video id) joined to its
                // tier name with an underscore.
                QueueShuffle.original = items.map { song ->
                    (song.queueEntryId ?: song.videoId) + "_" + song.queueTier.name
                }
                items
                    .filter { it.queueTier == QueueTier.CONTEXT }
                    .takeIf(List<Song>::isNotEmpty)
                    ?.let { canonical ->
                        QueueShuffle.setCanonicalContext(
                            canonical.mapIndexed { canonicalIndex, song ->
                                song.toMediaItem().withQueueMetadata(
                                    queueEntryId = song.queueEntryId ?: UUID.randomUUID().toString(),
                                    canonicalContextIndex = canonicalIndex,
                                )
                            },
                        )
                    }
                // Only the start song is removed, by position, so an equal song elsewhere in the
                // list stays.
                val remainder = items.filterIndexed { position, _ -> position != start }
                val queuedSongs = remainder.filter { it.queueTier == QueueTier.USER_QUEUE }
                val contextSongs = remainder
                    .filter { it.queueTier == QueueTier.CONTEXT }
                    .let { context ->
                        if (context.size <= 1) {
                            context
                        } else {
                            // ein Mischergebnis gleich der Ausgangsreihenfolge wird um eins rotiert
                            val shuffledContext = context.shuffled()
                            if (shuffledContext != context) {
                                shuffledContext
                            } else {
                                // For [x, y, z], a shuffle that returns [x, y, z] becomes [y, z,
                                // x].
                                shuffledContext.drop(1) + shuffledContext.first()
                            }
                        }
                    }
                val autoplaySongs = remainder
                    .filter { it.queueTier == QueueTier.AUTOPLAY }
                    .shuffled()
                // The order is start song, then user-queued songs in their given order, then
                // shuffled context, then shuffled autoplay; a song whose tier is none of these
                // three is left out.
                listOf(items[start]) + queuedSongs + contextSongs + autoplaySongs
            } else {
                items
            }
            // Only CONTEXT songs get metadata, carrying their index from canonicalEntries, so
            // shuffled context items still carry their position in the unshuffled context.
            val mediaItems = playable.map { song ->
                song.toMediaItem().let { item ->
                    val contextIndex = if (song.queueTier == QueueTier.CONTEXT) {
                        canonicalEntries[song.queueEntryId]
                    } else null
                    if (contextIndex != null) {
                        item.withQueueMetadata(canonicalContextIndex = contextIndex)
                    } else {
                        item
                    }
                }
            }
            // Runs in both paths with every CONTEXT song in its given order; in the flag path it
            // follows the earlier call, which also set entry ids.
            QueueShuffle.setCanonicalContext(
                items
                    .filter { it.queueTier == QueueTier.CONTEXT }
                    .mapIndexed { index, song ->
                        song.toMediaItem().withQueueMetadata(canonicalContextIndex = index)
                    },
            )
            mediaItems
        }

        /* Animatable auf 1 bzw. 0 animieren, tween 200 */
        6 -> {
            val anim = target as Animatable<Float, *>
            // flag true animates to 1, false to 0, over 200 ms with FastOutSlowInEasing.
            val to = if (flag) 1f else 0f
            anim.animateTo(to, tween(durationMillis = 200, easing = FastOutSlowInEasing))
            Unit
        }

        /* BackdropPlayerFrost: Backdrop anfordern, oder nach 400 ms Bild verwerfen und Generation erhöhen */
        7 -> {
            val t = target as BackdropPlayerFrost
            // flag true only increments the request counter; false waits 400 ms, then clears the
            // image and increments generation, and a cancel during the wait leaves both untouched.
            if (flag) {
                t.backdrop.requests++
            } else {
                delay(400)
                t.backdrop.image = null
                t.backdrop.generation++
            }
            Unit
        }

        /* MixPulse — coverAnim tween 700 */
        else -> {
            // Same pattern as kind 6, but over 700 ms with tween's default easing.
            val anim = (target as MixPulse).coverAnim
            val alpha = if (flag) 1f else 0f
            anim.animateTo(targetValue = alpha, animationSpec = tween(durationMillis = 700))
            Unit
        }
    }
}
