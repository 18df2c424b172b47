@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow as flowAsStateFlow
import kotlinx.coroutines.flow.collectLatest as flowCollectLatest
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource as resourcesPainterResource

/** The compiled members that files call on `kotlinx.coroutines.flow.FlowKt`. */
object FlowKt {
  @JvmStatic
  fun collectLatest(flow: Flow<*>, action: Function2<*, *, *>, continuation: Continuation<*>): Any? {
    val run: suspend () -> Unit = { (flow as Flow<Any?>).flowCollectLatest(action as suspend (Any?) -> Unit) }
    return run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
  }

  @JvmStatic
  fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

  @JvmStatic
  fun <T> asStateFlow(flow: MutableStateFlow<T>): StateFlow<T> = flow.flowAsStateFlow()
}

/** The member that files call on `kotlinx.coroutines.channels.BufferedChannelKt`. */
object BufferedChannelKt {
  /** The marker a closed channel's receive answers with. */
  @JvmField
  val CHANNEL_CLOSED: Any = kotlinx.coroutines.channels.CHANNEL_CLOSED
}

/**
 * The member that files call on `kotlinx.coroutines.internal.InlineList`: the library's
 * `callUndeliveredElement`, which R8 merged there. A null [handler] has nothing to call.
 */
object InlineList {
  @JvmStatic
  fun callUndeliveredElement(handler: Function1<*, *>?, element: Any?, context: kotlin.coroutines.CoroutineContext) {
    (handler as ((Any?) -> Unit)?)?.callUndeliveredElement(element, context)
  }
}

/** The compiled member that files call on `org.jetbrains.compose.resources.ImageResourcesKt`. */
object ImageResourcesKt {
  @JvmStatic
  fun painterResource(resource: DrawableResource, composer: Composer, changed: Int): Painter =
    composer.call { resourcesPainterResource(resource) }
}

/**
 * The compiled member that files call on `androidx.work.ConfigurationKt`: Compose's
 * `DisableSelection`, which R8 merged there.
 */
object ConfigurationKt {
  @JvmStatic
  fun DisableSelection(content: Function2<*, *, *>, composer: Composer, changed: Int) {
    Compiled.call("androidx.compose.foundation.text.selection.SelectionContainerKt", "DisableSelection", content, composer, changed)
  }
}
