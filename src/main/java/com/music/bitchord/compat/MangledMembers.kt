/*
 * Extension functions that take value-class arguments in raw form (a packed Long offset, a Float
 * dp, an Int reader kind), wrap them again and pass them to the library member with the same base
 * name. The file's suppressions allow internal constructors such as Offset(Long) and
 * ReaderKind(Int).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package com.music.bitchord.compat

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.channels.SendChannel

/** Library members that files call under their compiled names, as extensions over the library types. */
fun InfiniteTransition.`run$animation_core`(changed: Int, composer: Composer) = composer.call { run() }

/**
 * The Long is the packed offset, and Offset(delta) rebuilds it without splitting x and y.
 */
fun TextDragObserver.onDrag_k_4lQ0M(delta: Long) = onDrag(Offset(delta))

fun StateObjectImpl.`isReadIn_h_f27i8$runtime`(reader: Int): Boolean = isReadIn(ReaderKind(reader))

/**
 * The return type is Any, so the caller receives the ChannelResult boxed.
 */
fun <E> SendChannel<E>.trySend_JP2dKIU(element: E): Any = trySend(element)

fun Rect.contains_k_4lQ0M(offset: Long): Boolean = contains(Offset(offset))

/**
 * This undoes the Offset(Long) wrap by handing back the center's packed Long.
 */
fun Rect.getCenter_F1C5BW0(): Long = center.packedValue

fun Density.roundToPx_0680j_4(dp: Float): Int = Dp(dp).roundToPx()

fun Measurable.measure_BRTryo0(constraints: Constraints): Placeable = measure(constraints)
