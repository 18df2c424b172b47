@file:JvmName("SnapshotBackdropSourceKt")

package com.music.bitchord.ui.components.backdrop.backdrops

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The compiled form of `Modifier.snapshotBackdropSource(backdrop, color)` that callers reach with
 * their own composer: [color] is the packed colour (0 is transparent).
 */
fun snapshotBackdropSource_FNF3uiM(
    modifier: Modifier,
    backdrop: SnapshotBackdrop,
    color: Long,
    composer: Composer,
    changed: Int,
): Modifier {
    val body: @Composable () -> Modifier = { modifier.snapshotBackdropSource(backdrop, Color(color.toULong())) }
    @Suppress("UNCHECKED_CAST")
    return (body as (Composer, Int) -> Modifier).invoke(composer, changed and 1)
}
