/*
 * Multiplexes several flow operators behind one class, picking the behaviour by class id when
 * collected. Ids 0 and 1 wrap the downstream collector. Id 2 runs a completion action after the
 * upstream ends, and id 3 retries the upstream on failure. Every id from 4 up calls
 * combineInternal on an array of flows with a different transform.
 */
package kotlinx.coroutines.flow

import androidx.compose.runtime.`Recomposer$join$2`
import com.music.bitchord.playback.`DirectSourceGate$awaitOpen$2`
import com.music.bitchord.ui.player.`CastAwareVolume$level$2`
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal

public class `FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1`(
  private val thisDropWhile: Any?,
  private val predicate: Any?,
  private val classId: Int,
) : Flow<Any?> {

  /**
   * Fixes class id 5, so collection combines the array with the given five-argument function.
   */
  public constructor(
    flows: Array<Flow<*>>,
    function: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
  ) : this(flows, function, 5)

  public override suspend fun collect(collector: FlowCollector<Any?>) {
    when (classId) {
      0 -> {
        // The flag starts false and goes to the wrapper together with the predicate.
        val matched: Ref.BooleanRef = Ref.BooleanRef()
        return (thisDropWhile as Flow<Any?>).collect(
          `FlowKt__LimitKt$dropWhile$1$1`(0, matched, collector, predicate as `Recomposer$join$2`)
        )
      }
      1 -> return (thisDropWhile as Flow<Any?>).collect(
        `FlowKt__LimitKt$drop$2$1`(collector, predicate as List<*>)
      )
      2 -> {
        val action = predicate as suspend FlowCollector<Any?>.(Throwable?) -> Unit
        try {
          (thisDropWhile as Flow<Any?>).collect(collector)
        } catch (e: Throwable) {
          // The completion action sees the failure, then the failure goes on.
          ThrowingCollector(e).invokeSafely(action, e)
          throw e
        }
        // On normal completion the action runs once with a null cause, through a SafeCollector
        // built on the current coroutine context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
          safeCollector.action(null)
        } finally {
          // Runs in finally, so the collector is released even when the action throws.
          safeCollector.releaseIntercepted()
        }
      }
      3 -> {
        val upstream = thisDropWhile as Flow<Any?>
        val retryPredicate = predicate as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean
        var attempt = 0L
        var shallRetry: Boolean
        // catchImpl returns the upstream failure, or null on success, which ends the loop. If the
        // predicate returns true, collection restarts: the first retry sees attempt 0 and the next
        // sees 1.
        do {
          // Resetting the flag on each pass keeps a later pass that succeeds from looping again.
          shallRetry = false
          val cause = upstream.catchImpl(collector)
          if (cause != null) {
            if (collector.retryPredicate(cause, attempt)) {
              shallRetry = true
              attempt++
            } else {
              throw cause
            }
          }
        } while (shallRetry)
      }
      // Ids 4 and up share the same array factory, and only the transform differs.
      4 -> return collector.combineInternal(
        thisDropWhile as Array<Flow<Any?>>,
        `FlowKt__ZipKt$nullArrayFactory$1`.INSTANCE,
        `FlowKt__MergeKt$mapLatest$1`(null, predicate as `DirectSourceGate$awaitOpen$2`, 1),
      )
      5 -> return collector.combineInternal(
        thisDropWhile as Array<Flow<Any?>>,
        `FlowKt__ZipKt$nullArrayFactory$1`.INSTANCE,
        `FlowKt__ZipKt$combine$1$1`(predicate as Function5<Any?, Any?, Any?, Any?, Any?, Any?>, null),
      )
      else -> return collector.combineInternal(
        thisDropWhile as Array<Flow<Any?>>,
        `FlowKt__ZipKt$nullArrayFactory$1`.INSTANCE,
        `FlowKt__MergeKt$mapLatest$1`(null, predicate as `CastAwareVolume$level$2`, 2),
      )
    }
  }
}
