package com.music.bitchord.compat

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * What files call on `okhttp3.Headers`: R8 merged Compose's vector `PathBuilder` into
 * `Headers.Builder`, so `Headers.Builder(…)` builds a path and its `namesAndValues` are the path's nodes.
 */
object Headers {
  object Builder {
    /** The builder's compiled synthetic constructor; its two arguments carry nothing. */
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(marker: Int, unused: Byte): PathBuilder = PathBuilder()
  }
}

/** The nodes a [PathBuilder] has collected, under the name R8 gave them. */
val PathBuilder.namesAndValues: List<PathNode> get() = nodes
