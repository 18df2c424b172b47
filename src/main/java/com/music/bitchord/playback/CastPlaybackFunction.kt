/*
 * Dispatches one two-argument call to one of several behaviours chosen by classId, each casting
 * the bound receiver and both arguments to the types that behaviour expects. The suspend cases
 * start a block on the caller's continuation and return either its result or the suspension
 * marker, so p2 must be a live Continuation there. The focus cases pin or release the enclosing
 * lazy-layout item, and for the focusable node they also report the change and emit paired Focus
 * and Unfocus interactions. The remaining cases compare cache spans, swap the service's active and
 * spare players, or mark a serial element as an unmarked null.
 */
package com.music.bitchord.playback

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.viewinterop.FocusTargetInteropNode
import androidx.media3.common.MediaItem
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.exoplayer.ExoPlayer
import com.music.bitchord.data.lyrics.LyricsRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonElementMarker

/**
 * Several two-argument function references sharing one class; [classId] picks the one
 * [invoke] runs. References to suspend functions get their continuation as the second
 * argument.
 */
class CastPlaybackFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val classId: Int,
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature),
    Function2<Any?, Any?, Any?> {
    /**
     * A classId that does not match the receiver or the arguments throws ClassCastException at the
     * first cast, and any id outside 0 to 6 falls to the serialization case.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
    0 -> {
        val item = p1 as MediaItem
        val continuation = p2 as Continuation<Any?>
        val service = this.receiver as PlaybackService
        // The URL lookup runs on the IO dispatcher. If it suspends,
        // startCoroutineUninterceptedOrReturn returns COROUTINE_SUSPENDED, and the continuation
        // later receives the URL.
        val resolve: suspend () -> Any? = {
            withContext(Dispatchers.IO) { service.youtubeUrlFor(item) }
        }
        resolve.startCoroutineUninterceptedOrReturn(continuation)
    }
    1 -> {
        val previous = p1 as FocusState
        val state = p2 as FocusState
        val node = this.receiver as FocusableNode
        if (node.isAttached) {
            val isFocused = (state as FocusStateImpl).isFocused
            // Work happens only when isFocused really changes while the node is attached, so a
            // focused-to-focused update does nothing.
            if (isFocused != (previous as FocusStateImpl).isFocused) {
                node.onFocusChange?.invoke(isFocused)
                if (isFocused) {
                    node.coroutineScope.launch { node.requestBringIntoView() }
                    val ref = Ref.ObjectRef<LazyLayoutPinnableItem?>()
                    // The container is read inside observeReads so that the read is registered
                    // with the node's observer.
                    node.observeReads {
                        ref.element = node.currentValueOf(LocalPinnableContainer) as LazyLayoutPinnableItem?
                    }
                    // The pinned handle is kept so that losing focus can release exactly the item
                    // pinned here. No container means nothing is pinned.
                    node.pinnedHandle = ref.element?.also { it.pin() }
                    if (node.globalLayoutCoordinates?.tail?.isAttached == true) {
                        node.focusedBoundsObserver
                    }
                } else {
                    node.pinnedHandle?.release()
                    node.pinnedHandle = null
                    node.focusedBoundsObserver
                }
                node.invalidateSemantics()
                val interactionSource = node.interactionSource
                if (interactionSource != null) {
                    if (isFocused) {
                        // A leftover Focus is closed with a matching Unfocus first, so observers
                        // never see two open Focus interactions.
                        node.focusedInteraction?.let { oldValue ->
                            node.emitWithFallback(
                                interactionSource,
                                FocusInteraction.Unfocus(oldValue)
                            )
                            node.focusedInteraction = null
                        }
                        val focusInteraction = FocusInteraction.Focus()
                        node.emitWithFallback(interactionSource, focusInteraction)
                        // The Focus is stored so that the later Unfocus can reference the same
                        // instance.
                        node.focusedInteraction = focusInteraction
                    } else {
                        node.focusedInteraction?.let { interaction ->
                            node.emitWithFallback(
                                interactionSource,
                                FocusInteraction.Unfocus(interaction)
                            )
                            node.focusedInteraction = null
                        }
                    }
                }
            }
        }
        Unit
    }
    2 -> {
        val previous = p1 as FocusState
        val state = p2 as FocusState
        val node = this.receiver as FocusTargetInteropNode
        if (node.isAttached) {
            val isFocused = (state as FocusStateImpl).isFocused
            if (isFocused != (previous as FocusStateImpl).isFocused) {
                // This follows the same pin and release rule as case 1, without callbacks,
                // semantics or interactions.
                if (isFocused) {
                    val ref = Ref.ObjectRef<LazyLayoutPinnableItem?>()
                    node.observeReads {
                        ref.element = node.currentValueOf(LocalPinnableContainer) as LazyLayoutPinnableItem?
                    }
                    node.pinnedHandle = ref.element?.also { it.pin() }
                } else {
                    node.pinnedHandle?.release()
                    node.pinnedHandle = null
                }
            }
        }
        Unit
    }
    3 -> {
        val videoId = p1 as String
        val continuation = p2 as Continuation<Any?>
        val documents = this.receiver as LyricsRepository.SharedDocuments
        // One in-flight request per key; later callers await the same result.
        val deferred = documents.inFlight.computeIfAbsent(videoId) {
            documents.fetchAsync(videoId)
        } as Deferred<*>
        // Every caller for the key awaits the same Deferred, so a failed fetch is thrown to each
        // of them.
        val await: suspend () -> Any? = { deferred.await() }
        await.startCoroutineUninterceptedOrReturn(continuation)
    }
    4 -> {
        val span = p1 as CacheSpan
        val other = p2 as CacheSpan
        val evictor = this.receiver as DynamicLruCacheEvictor.Companion
        // This returns the evictor's comparison of the pair in argument order.
        evictor.compare(span, other)
    }
    5 -> {
        val span = p1 as CacheSpan
        val other = p2 as CacheSpan
        val evictor = this.receiver as DynamicLruCacheEvictor.Companion
        evictor.compare(span, other)
    }
    6 -> {
        val oldPlayer = p1 as ExoPlayer
        val newPlayer = p2 as ExoPlayer
        val service = this.receiver as PlaybackService
        // The second argument hands audio-focus handling to the new player only, and noisy-audio
        // pausing moves with it.
        oldPlayer.setAudioAttributes(PlaybackService.AUDIO_ATTRIBUTES, false)
        oldPlayer.setHandleAudioBecomingNoisy(false)
        newPlayer.setAudioAttributes(PlaybackService.AUDIO_ATTRIBUTES, true)
        newPlayer.setHandleAudioBecomingNoisy(true)
        // The listeners are moved so that callbacks come only from the player now in use.
        oldPlayer.removeListener(service.playbackListener)
        oldPlayer.removeAnalyticsListener(service.formatListener)
        service.player = newPlayer
        service.spare = oldPlayer
        // The filters swap in step with the players, so each filter stays paired with the same
        // player.
        val activeFilter = service.activeFilter
        service.activeFilter = service.spareFilter
        service.spareFilter = activeFilter
        newPlayer.addListener(service.playbackListener)
        newPlayer.addAnalyticsListener(service.formatListener)
        // The format owner is updated only when the new player already has an audio format;
        // otherwise the previous id stays.
        if (newPlayer.audioFormat != null) service.audioFormatFor = newPlayer.currentMediaItem?.mediaId
        // When a session exists, a null crossfade makes requireNotNull throw
        // IllegalArgumentException.
        service.mediaSession?.player = service.newSessionPlayer(
            newPlayer,
            requireNotNull(service.crossfade),
        )
        service.onTrackBecameCurrent(newPlayer.currentMediaItem, true, 1, true)
        // Autoplay state seeded by the old track is dropped before it is reloaded for the new
        // current track.
        service.autoplayLoadJob?.cancel()
        service.autoplayLoadJob = null
        service.autoplaySeed = null
        service.loadAutoplayForCurrentTrack()
        Unit
    }
    else -> {
        val descriptor = p1 as SerialDescriptor
        val index = (p2 as Number).toInt()
        val marker = this.receiver as JsonElementMarker
        // An element counts as an unmarked null when it is required but nullable. For example, a
        // non-optional String? element gives true, and an optional one gives false.
        val unmarkedNull = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        marker.isUnmarkedNull = unmarkedNull
        // The flag is both stored on the marker and returned.
        unmarkedNull
    }
    }
}
