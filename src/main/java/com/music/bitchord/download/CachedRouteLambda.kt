/*
 * Runs one of two suspend bodies, chosen by the integer that the public constructor sets. Id 0
 * takes an output stream and a function, then runs OnCreateLambda with the held copy on
 * Dispatchers.IO. Id 1 feeds the painter's input flow into the given collector. Both return Unit.
 */
package com.music.bitchord.download

import coil3.compose.AsyncImagePainter
import com.music.bitchord.OnCreateLambda
import com.music.bitchord.playback.AudioCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext
import java.io.OutputStream

/** Two-argument suspend lambdas merged into one class; [classId] selects the body. */
class CachedRouteLambda private constructor(
    val classId: Int,
    val copy: Any,
) : suspend (Any?, Any?) -> Any? {

    /**
     * The primary constructor is private, so each id always comes with the type that invoke casts
     * back to.
     */
    constructor(copy: AudioCache.CompleteCopy) : this(0, copy)

    constructor(painter: AsyncImagePainter) : this(1, painter)

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.classId) {
            0 -> {
                // Writes the complete cached copy to the stream on the IO dispatcher.
                val stream = p1 as OutputStream
                val function = p2 as Function2<*, *, *>
                withContext(
                    Dispatchers.IO,
                    OnCreateLambda(null, copy as AudioCache.CompleteCopy, stream, function, 2),
                )
                return Unit
            }
            else -> {
                // emitAll collects the input flow to its end, so this call stays suspended for as
                // long as that flow keeps running.
                val collector = p1 as FlowCollector<Any?>
                p2 as Unit
                collector.emitAll((copy as AsyncImagePainter).input)
                return Unit
            }
        }
    }
}
