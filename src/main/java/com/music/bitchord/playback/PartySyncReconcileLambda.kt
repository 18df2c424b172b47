/*
 * Runs one of several unrelated suspend bodies, chosen by classId, each casting target to the type
 * its branch needs and reading wait either as milliseconds or as two packed floats. Branch 0 waits
 * wait ms and then calls reconcile on a PartySync. The other branches run a non-cancellable block,
 * dispatch a pre-fling velocity, time out a pointer awaiter, animate an offset toward a spring
 * target, or drive a per-frame loop. A target that does not match its classId fails with a
 * ClassCastException.
 */
package com.music.bitchord.playback

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.viewinterop.AndroidViewHolder
import coil.network.CacheResponse
import com.music.bitchord.data.innertube.PlaybackTrackerOnTrackChanged1
import com.music.bitchord.ui.components.floatingtabbar.GlassPillMotion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Suspend block whose body is picked by [classId]; 0 runs [PartySync]'s reconcile after [wait] ms. */
class PartySyncReconcileLambda(
    private val classId: Int,
    private val wait: Long,
    private val target: Any
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when {
            classId == 4 -> {
                // Running the block under NonCancellable lets it finish even if the calling scope
                // is cancelled partway.
                withContext(NonCancellable, PlaybackTrackerOnTrackChanged1(1, wait, target as CacheResponse))
            }
            classId == 3 -> {
                // wait holds a packed velocity: x in the high 32 bits, y in the low 32 bits
                (target as AndroidViewHolder).dispatcher.dispatchPreFling(
                    Velocity(Float.fromBits((wait shr 32).toInt()), Float.fromBits(wait.toInt()))
                )
            }
            classId == 2 -> {
                // The two delays add up to wait ms; a wait below 8 makes the first delay
                // non-positive, which returns at once.
                delay(wait - 8L)
                delay(8L)
                val handler = target as SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine<*>
                // If no awaiter is pending, the safe call skips the resume and nothing is thrown.
                handler.pointerAwaiter?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(wait)))
            }
            classId == 1 -> {
                // wait holds a packed offset: x in the high 32 bits, y in the low 32 bits
                (target as Animatable<Offset, AnimationVector2D>).animateTo(
                    Offset(Float.fromBits((wait shr 32).toInt()), Float.fromBits(wait.toInt())),
                    MagnifierSpringSpec
                )
            }
            classId == 0 -> {
                delay(wait)
                (target as PartySync).reconcile()
            }
            else -> {
                // The loop runs one tick per frame until tick returns false.
                val t = target as GlassPillMotion
                var last = -1L
                try {
                    do {
                        // withFrameNanos suspends until the next frame and yields that frame's
                        // time in nanoseconds.
                        val now = withFrameNanos { it }
                        val nowSec = now / 1_000_000_000.0
                        // The first frame gets dt 0 because last starts at -1; frames at
                        // 1_000_000_000 and 1_016_000_000 ns give dt 0.016 s and nowSec 1.016.
                        val dt = if (last < 0L) 0.0 else (now - last) / 1_000_000_000.0
                        last = now
                    } while (t.tick(dt, nowSec))
                } finally {
                    // The finally clears running even when tick throws or the coroutine is
                    // cancelled mid-loop.
                    t.running = false
                }
            }
        }
    }
}
