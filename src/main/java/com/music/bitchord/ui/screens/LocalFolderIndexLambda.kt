/*
 * Deferred action on a captured index whose meaning depends on classId. With 0 it hands index to
 * the callback in target and returns Unit. With any other value it returns the line that the text
 * layout in target holds for character offset index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.GapBuffer
import io.ktor.client.plugins.cache.`HttpCacheKt$$ExternalSyntheticLambda0`
import kotlin.jvm.functions.Function0

internal class LocalFolderIndexLambda(private val target: Any, private val index: Int, private val classId: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (classId) {
            0 -> {
                val callback = this.target as `HttpCacheKt$$ExternalSyntheticLambda0`
                val index = this.index
                callback.invoke(index)
                return Unit
            }
        }
        // target must be a GapBuffer whose buffer is a TextLayoutResult, or either cast throws
        // ClassCastException.
        val gapBuffer = this.target as GapBuffer
        return (gapBuffer.buffer as TextLayoutResult).multiParagraph.getLineForOffset(this.index)
    }
}
