@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("HandleImageKt")

package coil3.util

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.foundation.text.selection.createHandleImage as foundationHandleImage

/** The text selection handle's teardrop image for [radius], as Compose foundation draws it. */
fun CacheDrawScope.createHandleImage(radius: Float): ImageBitmap = foundationHandleImage(radius)

@JvmName("createHandleImageFor")
fun createHandleImage(scope: CacheDrawScope, radius: Float): ImageBitmap = scope.createHandleImage(radius)
