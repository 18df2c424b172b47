package com.music.bitchord.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ClearAll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The queue rows' motion: a row or heading slides to its new place when the queue changes. */
fun queueMotion(scope: LazyItemScope): Modifier = with(scope) { Modifier.animateItem() }

/** A queue section's heading with nothing at its end, in the compiled form its callers use. */
fun QueueHeading(title: String, modifier: Modifier, composer: Composer, changedFlags: Int) {
    PlayerQueueKt.QueueHeading(title, modifier, null, composer, changedFlags, 0)
}

/** A queue section's heading with [trailing] at its end. */
@Composable
internal fun QueueHeading(title: String, modifier: Modifier = Modifier, trailing: @Composable () -> Unit) {
    // A composable lambda is a (Composer, Int) function once compiled, the form the heading takes.
    PlayerQueueKt.QueueHeading(title, modifier, trailing as Any as Function2<*, *, *>, currentComposer, 0, 0)
}

/** The clear glyph at the end of a queue heading; lit while the section it clears is [active]. */
@Composable
internal fun QueueHeadingAction(active: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Rounded.ClearAll, contentDescription = null, tint = Color.White.copy(alpha = if (active) 1f else 0.6f))
    }
}
