/*
 * Wraps an optional no-argument action in a function whose behavior is fixed at construction by an
 * integer selector. Some bodies just call the action and return Unit. Others first write shared
 * app state before calling it: the download session, sleep timer, translation language, music
 * video quality or signature endpoint. The rest turn the action's numeric or boolean result into a
 * Boolean or Float. The companion factories only build selectors 0, 2 and 3, so every other
 * selector has to be passed to the constructor.
 */
package com.music.bitchord

import com.music.bitchord.data.canvas.ArtistSignatureRepository
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.download.DownloadSession
import com.music.bitchord.playback.SleepTimer
import com.music.bitchord.ui.player.AndroidPlayerHost
import com.music.bitchord.ui.player.installed

/** Several small callbacks sharing one class; [classId] selects which body runs. */
public class MainActivityKtExternalSyntheticLambda124(action: (() -> Any?)?, classId: kotlin.Int) : () -> Any {
    /**
     * Nullable; bodies 23, 24, 26 and 28 skip a null action, while the others force-unwrap it and
     * throw NullPointerException when they reach that call.
     */
    val action: (() -> Any?)? = action

    /**
     * Fixed at construction; values 0 through 28 pick a specific body, and any other value falls
     * to the else branch, which casts the action's result to Boolean.
     */
    val classId: kotlin.Int = classId

    override fun invoke(): Any {
        when (classId) {
            0 -> {
                // Only runs the action while listen-together has the controls locked
                val controlsLocked = ListenTogether.state.value.controlsLocked
                if (controlsLocked) {
                    action!!()
                }
                // The result is the lock flag itself, so a caller gets true exactly when the
                // action was run.
                return controlsLocked
            }
            // A property getter's body: the action's result, which must not be null.
            1 -> return action!!()!!
            2 -> {
                action!!()
                return Unit
            }
            3 -> {
                action!!()
                return Unit
            }
            4 -> {
                action!!()
                return Unit
            }
            5 -> {
                action!!()
                return Unit
            }
            6 -> {
                // The session is reset to a default State before the action runs, so anything the
                // action reads sees the reset value.
                DownloadSession._state.value = DownloadSession.State()
                action!!()
                return Unit
            }
            7 -> {
                // Switch the sleep timer to "stop after the current track"
                SleepTimer.minutes.value = null
                // Both the minute count and the deadline are nulled, so no timed stop is left
                // alongside the after-track flag.
                SleepTimer.deadline.value = null
                SleepTimer.afterTrack.value = true
                action!!()
                return Unit
            }
            8 -> {
                // The timer is cancelled before the action runs.
                SleepTimer.cancel()
                action!!()
                return Unit
            }
            9 -> {
                AppSettings.setTranslationLanguage("")
                action!!()
                return Unit
            }
            // The cast throws ClassCastException if the action returns anything but a Boolean.
            10 -> return action!!() as Boolean
            11 -> {
                // With no installed host this throws, and neither the quality change nor the
                // action happens.
                val host: AndroidPlayerHost = installed
                    ?: throw IllegalStateException("PlayerPlatform.install() was never called")
                // The quality is set to null before the action runs.
                host.setMusicVideoQuality(null)
                action!!()
                return Unit
            }
            // Bodies 12 to 18 compare the action's result as a Float against fixed limits. For
            // example, 0.9995 passes 16 (>= 0.999), fails 17 (>= 1.0) and passes 18 (< 1.0). A
            // non-Number result throws ClassCastException.
            12 -> return (action!!() as Number).toFloat() > 0.0f
            13 -> return (action!!() as Number).toFloat() == 0.0f
            14 -> return (action!!() as Number).toFloat() >= 0.01f
            15 -> return (action!!() as Number).toFloat() >= 0.5f
            16 -> return (action!!() as Number).toFloat() >= 0.999f
            17 -> return (action!!() as Number).toFloat() >= 1.0f
            18 -> return (action!!() as Number).toFloat() < 1.0f
            19 -> return action!!() as Boolean
            // Maps 0.15 to 0 and 1.0 to 1, clamping outside that range. For example, 0.575 gives
            // (0.575 - 0.15) / 0.85 = 0.5, 0.1 clamps to 0 and 1.2 clamps to 1.
            20 -> return (((action!!() as Number).toFloat() - 0.15f) / 0.85f).coerceIn(0.0f, 1.0f)
            21 -> {
                action!!()
                return Unit
            }
            22 -> {
                action!!()
                return Unit
            }
            23 -> {
                // A safe call: a null action is skipped and Unit is still returned.
                action?.invoke()
                return Unit
            }
            24 -> {
                action?.invoke()
                return Unit
            }
            25 -> {
                action!!()
                return Unit
            }
            26 -> {
                action?.invoke()
                return Unit
            }
            27 -> {
                // The URL setting is written and the repository cleared, in that order, before the
                // action runs.
                AppSettings.setSignatureApiUrl("")
                ArtistSignatureRepository.clear()
                action!!()
                return Unit
            }
            28 -> {
                action?.invoke()
                return Unit
            }
            else -> return action!!() as Boolean
        }
    }

    companion object {
        @JvmStatic
        fun create(action: (() -> Any?)?): MainActivityKtExternalSyntheticLambda124 {
            // Builds the lock-gated body, selector 0.
            return MainActivityKtExternalSyntheticLambda124(action, 0)
        }

        @JvmStatic
        fun `create$1`(action: (() -> Any?)?): MainActivityKtExternalSyntheticLambda124 {
            // Builds selector 2, which only calls the action and returns Unit.
            return MainActivityKtExternalSyntheticLambda124(action, 2)
        }

        @JvmStatic
        fun `create$2`(action: (() -> Any?)?): MainActivityKtExternalSyntheticLambda124 {
            // Builds selector 3, which also only calls the action.
            return MainActivityKtExternalSyntheticLambda124(action, 3)
        }
    }
}
