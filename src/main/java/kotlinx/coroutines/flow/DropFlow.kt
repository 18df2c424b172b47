/*
 * Wraps an upstream flow and picks the downstream wrapper by class id: id 0 gets a shared counter
 * starting at zero, and every other id gets a mapping collector with a remapped variant.
 */
package kotlinx.coroutines.flow

import com.music.bitchord.ui.player.`CastAwareVolume$special$$inlined$map$1$2`
import kotlin.jvm.internal.Ref

public class `FlowKt__LimitKt$drop$$inlined$unsafeFlow$1`(
  private val thisDrop: Flow<Any?>,
  private val classId: Int,
) : Flow<Any?> {
  public override suspend fun collect(collector: FlowCollector<Any?>) {
    when (classId) {
      0 -> {
        // Ref.IntRef gives the wrapper a counter it shares with this method, set to zero before
        // collection starts.
        val skipped: Ref.IntRef = Ref.IntRef()
        val initial: Int = 0
        skipped.element = initial
        return thisDrop.collect(`FlowKt__LimitKt$drop$2$1`(skipped, collector, initial))
      }
      else -> {
        // Collector variant per class id: id 12 uses variant 0, the ids after it shift down by one.
        val variant: Int = when (classId) {
          in 1..11 -> classId
          12 -> 0
          13 -> 12
          14 -> 13
          else -> 14
        }
        // For example, class id 13 becomes variant 12, and any id above 14 becomes variant 14.
        return thisDrop.collect(`CastAwareVolume$special$$inlined$map$1$2`(collector, variant))
      }
    }
  }
}
