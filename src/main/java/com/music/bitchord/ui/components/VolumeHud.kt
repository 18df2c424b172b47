package com.music.bitchord.ui.components

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Hardware volume-key presses that the DAC volume HUD shows. */
object VolumeHud {

    /** One key press: [direction] +1 up, -1 down; [atLimit] when the level could not move. */
    data class Pulse(val direction: Int, val atLimit: Boolean)

    /** Key presses, buffered so the key handler can emit without suspending. */
    val pulses = MutableSharedFlow<Pulse>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** While set (another volume UI is on screen) pulses still step the level but show no HUD. */
    @Volatile
    var suppressed: Boolean = false
}

/** The window callback [DacVolumeKeys] installs: volume keys go to the DAC, the rest to [original]. */
class DacVolumeHudKtDacVolumeKeysInterceptingCallback(private val original: Window.Callback?) :
    Window.Callback by requireNotNull(original) {
    override fun dispatchKeyEvent(event: android.view.KeyEvent): Boolean =
        if (handleDacVolumeKey(event)) true else original!!.dispatchKeyEvent(event)
}

/**
 * The dispose steps of the DAC key and player effects. [classId] 0: [first] is the window,
 * [second] the intercepting callback and [third] the callback to put back, restored only while
 * the intercepting one is still installed. Any other id: [first] is the player and [second] the
 * listener registered on it; [third], the teardown handed along, runs after the listener is removed.
 */
class DacVolumeKeysDisposable(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        when (classId) {
            0 -> {
                val window = first as Window
                if (window.callback === second) {
                    window.callback = third as Window.Callback?
                }
            }
            else -> {
                (first as Player).removeListener(second as Player.Listener)
                (third as? Function0<*>)?.invoke()
            }
        }
    }
}

/** The name the DAC key effect's dispose step is called by in the merged lambdas. */
typealias DacVolumeHudKtDacVolumeKeysOnDispose = DacVolumeKeysDisposable
