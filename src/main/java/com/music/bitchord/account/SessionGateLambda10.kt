package com.music.bitchord.account

import androidx.compose.animation.core.durationScale
import com.music.bitchord.playback.AudioCacheInit3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionGateLambda10(
    private val scope: CoroutineScope,
    private val classId: Int,
) : Function0<Any?> {
    /**
     * Ids 0, 2 and any other id start AudioCacheInit3 in the scope with arguments 5, 7 and 26,
     * then return Unit. Id 1 only reads the context's duration scale.
     */
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                scope.launch(block = AudioCacheInit3(2, null, 5))
                Unit
            }
            1 -> scope.coroutineContext.durationScale
            2 -> {
                scope.launch(block = AudioCacheInit3(2, null, 7))
                Unit
            }
            else -> {
                scope.launch(block = AudioCacheInit3(2, null, 26))
                Unit
            }
        }
    }
}
