package com.music.bitchord.playback

import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.autoplaySupplierId
import com.music.bitchord.data.settings.AudioQuality
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Collectors of [PlaybackService]'s start-up observers, the body picked by [classId]: 0 hands who
 * supplies the party's autoplay to [onCreate13TripleHandler] when it changes, 1 the Last.fm
 * settings to [onCreate13ScrobblingHandler].
 */
class PlaybackServiceOnCreate13Collector(
    private val service: PlaybackService,
    private var last: Triple<String?, Boolean, String?>?,
    private val classId: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val state = value as ListenTogether.State
                val supply = Triple(state.code, state.isHost, autoplaySupplierId(state))
                if (supply == last) return
                last = supply
                onCreate13TripleHandler(service, supply)
            }
            else -> onCreate13ScrobblingHandler(service, value as ScrobblingSnapshot)
        }
    }
}

/**
 * Follows the effective audio quality from [lastQuality]: a raised ceiling looks for a better copy
 * of the current track at once.
 */
class PlaybackServiceAudioQualityCollector(
    private val lastQuality: Ref.ObjectRef<Any?>,
    private val service: PlaybackService,
    @Suppress("unused") private val classId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val quality = value as AudioQuality
        val previous = lastQuality.element as AudioQuality?
        if (quality == previous) return
        lastQuality.element = quality
        if (previous != null && quality.maxKbps > previous.maxKbps) {
            service.player?.let { service.lookForBetterCopy(it) }
        }
    }
}
