/*
 * Wraps a single-song callback that launches a playback coroutine on the captured scope for every
 * song it receives. Both variants pass the same captured controller, callbacks, context, player
 * state and label, and differ only in the final int handed to the coroutine.
 */
package com.music.bitchord

import android.content.Context
import androidx.media3.session.MediaController
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Song callback that starts playback of the given song; [classId] selects the variant handed to the coroutine.
 */
class MainActivityLambda136(
    val scope: CoroutineScope,
    val activeController: Function0<*>?,
    val controller: MediaController?,
    val onAfterAutoplay: Function1<*, *>?,
    val context: Context?,
    val playerState: PlayerState?,
    val label: String?,
    private val classId: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // classId 0 hands 1 to the coroutine and every other classId hands 0, so create yields 1
        // and create$1 yields 0.
        when (classId) {
            0 -> {
                val song = value as Song
                // Returns as soon as the coroutine is launched; each invocation starts its own
                // coroutine, so repeated calls are not merged here.
                scope.launch(
                    block = `MainActivityKt$BitChordApp$playNext$1$1$1`(
                        activeController, controller, onAfterAutoplay, context, playerState, song, label, null, 1
                    ) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            else -> {
                // value must be a Song, or a ClassCastException is thrown before anything is
                // launched.
                val song = value as Song
                scope.launch(
                    block = `MainActivityKt$BitChordApp$playNext$1$1$1`(
                        activeController, controller, onAfterAutoplay, context, playerState, song, label, null, 0
                    ) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
        }
    }

    companion object {
        /**
         * Uses classId 0, which passes 1 to the coroutine.
         */
        @JvmStatic
        fun create(
            scope: CoroutineScope,
            activeController: Function0<*>?,
            controller: MediaController?,
            onAfterAutoplay: Function1<*, *>?,
            context: Context?,
            playerState: PlayerState?,
            label: String?
        ): MainActivityLambda136 =
            MainActivityLambda136(scope, activeController, controller, onAfterAutoplay, context, playerState, label, 0)

        /**
         * Uses classId 1, which falls to the else branch and passes 0 to the coroutine.
         */
        @JvmStatic
        fun `create$1`(
            scope: CoroutineScope,
            activeController: Function0<*>?,
            controller: MediaController?,
            onAfterAutoplay: Function1<*, *>?,
            context: Context?,
            playerState: PlayerState?,
            label: String?
        ): MainActivityLambda136 =
            MainActivityLambda136(scope, activeController, controller, onAfterAutoplay, context, playerState, label, 1)
    }
}
