package com.music.bitchord.playback

import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.extractor.PositionHolder
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.dsd.DsdRawBlock
import com.music.bitchord.playback.loopmix.LoopMixPort
import com.music.bitchord.playback.loopmix.LoopMixRenderer
import com.music.bitchord.playback.loopmix.LoopMixSession
import com.music.bitchord.playback.smart.LoopMix.Plan
import java.util.Locale
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the loop-mix session for [plan] on the default dispatcher. If the controller is still arming against the
 * same outgoing player, the outgoing queue is loaded into [into] at [LoopMixSession.inStartTrack], left paused, and
 * both ports are armed on the session; otherwise a session that was built is torn down again.
 */
internal suspend fun CrossfadeController.armLoop(
    out: ExoPlayer, into: ExoPlayer, nextIndex: Int, outPort: LoopMixPort, inPort: LoopMixPort,
    plan: Plan, outItem: MediaItem, inItem: MediaItem, sampleRate: Int, inLevel: Float,
    durationMs: Long, nextDurationMs: Long,
) {
    SystemClock.elapsedRealtime()
    val session = withContext(Dispatchers.Default) {
        runCatching {
            LoopMixSession.build(plan, outItem.mediaId, inItem.mediaId, sampleRate, inLevel) { isOut ->
                if (isOut) loopSource(outItem, durationMs, sampleRate)
                else loopSource(inItem, nextDurationMs, sampleRate)
            }
        }.getOrNull()
    }
    // The decode ran off the main flow, so the arming may have ended or moved to another outgoing
    // player meanwhile. In that case a built session is disarmed on both ports and its renderer
    // closed, and nothing is loaded into the incoming player.
    if (phase != CrossfadeController.Phase.LOOP_ARMING || outgoing !== out) {
        session?.let { it.outPort.disarm(); it.inPort.disarm(); it.renderer.close() }
        return
    }
    // A build that throws is caught above and arrives here as null. The plan is then dropped and
    // the refusal recorded before bailing.
    session ?: run {
        loopPlanned = null
        loopRefusal = "the decks would not build"
        loopBail(false)
        return
    }
    SystemClock.elapsedRealtime()
    // The incoming player gets the whole outgoing queue, so repeat, shuffle and the following item
    // carry on after the handover.
    val outQueue = List(out.mediaItemCount) { out.getMediaItemAt(it) }
    queuedItemCount = outQueue.size
    into.skipSilenceEnabled = false
    into.repeatMode = out.repeatMode
    into.shuffleModeEnabled = out.shuffleModeEnabled
    into.setPlaybackSpeed(AppSettings.playbackSpeed.value)
    into.volume = 1f
    out.volume = 1f
    filters.open()
    onBlendHeadroom(1f)
    // The start is in seconds and is converted to milliseconds, e.g. 12.3456 s becomes 12346 ms.
    into.setMediaItems(outQueue, nextIndex, (session.inStartTrack * 1000).roundToLong())
    outQueue.getOrNull(nextIndex)?.let { incoming ->
        val following = into.nextMediaItemIndex
        // With no following item (INDEX_UNSET), the incoming item is armed with a null next id.
        onArmIncoming(incoming, if (following != C.INDEX_UNSET) outQueue.getOrNull(following)?.mediaId else null)
    }
    into.playWhenReady = false
    // The handover is converted from seconds to microseconds, e.g. 1.5 s becomes 1500000.
    val tClock = (session.handoverTrack * 1_000_000L).roundToLong()
    val transport = PositionHolder().apply { position = tClock }
    // the incoming port is armed at the handover position, the outgoing one replays the renderer from its first frame
    inPort.outArm = null
    inPort.inArm = transport
    inPort.pendingShift.set(0)
    // Each port's generation is bumped only after its arm fields are set.
    inPort.generation++
    into.prepare()
    session.outPort = outPort
    session.inPort = inPort
    val firstFrame = LoopMixRenderer.nativeFirstFrame(session.renderer.handle)
    outPort.inArm = null
    outPort.outArm = DsdRawBlock(session.renderer, session.takeoverUs, session.sampleRate, firstFrame)
    outPort.generation++
    loopSession = session
    loopIncomingStarted = false
    lastLoopPositionMs = -1L
    lastLoopBeat = -1
    String.format(Locale.ROOT, "%.3f", session.inStartTrack)
    String.format(Locale.ROOT, "%.3f", session.handoverTrack)
    String.format(Locale.ROOT, "%.1f", session.clock.elementAt)
}
