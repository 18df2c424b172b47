package com.music.bitchord.ui.player

import android.content.BroadcastReceiver
import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioManager
import android.os.Handler
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Cleanup for the audio-output effect: the lifecycle observer and audio-device callback are
 * removed, the receiver is unregistered and pending handler work is dropped.
 */
class AudioOutputDisposable(
    val lifecycle: Lifecycle,
    val resumeObserver: LifecycleEventObserver,
    val manager: AudioManager,
    val deviceCallback: AudioDeviceCallback,
    val receiver: BroadcastReceiver,
    val context: Context,
    val handler: Handler,
) : DisposableEffectResult {
    /** The order the audio-output effect hands its pieces over in; [scope] is the effect's own. */
    constructor(
        lifecycle: Lifecycle,
        resumeObserver: LifecycleEventObserver,
        manager: AudioManager,
        deviceCallback: AudioDeviceCallback,
        @Suppress("UNUSED_PARAMETER") scope: Any?,
        handler: Handler,
        context: Context,
        receiver: BroadcastReceiver,
    ) : this(lifecycle, resumeObserver, manager, deviceCallback, receiver, context, handler)

    override fun dispose() {
        lifecycle.removeObserver(resumeObserver)
        manager.unregisterAudioDeviceCallback(deviceCallback)
        // unregisterReceiver throws if the receiver is not registered; runCatching lets disposal
        // go on so pending handler work is still dropped.
        runCatching { context.unregisterReceiver(receiver) }
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }
}

/** The audio-output effect's cleanup under the name its caller uses. */
typealias AudioOutputKtRememberAndroidAudioOutputsOnDispose1 = AudioOutputDisposable
