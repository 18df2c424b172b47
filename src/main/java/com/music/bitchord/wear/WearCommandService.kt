package com.music.bitchord.wear

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs the watch's transport commands on the phone: a message under "/bitchord/command/" names
 * the action, its data carries the payload, and the action goes to the playback service's session
 * through a MediaController.
 */
class WearCommandService : WearableListenerService() {

    override fun onMessageReceived(event: MessageEvent) {
        val path = event.path ?: return
        if (!path.startsWith(PREFIX)) return
        val action = path.removePrefix(PREFIX)
        val payload = event.data?.let { String(it) } ?: ""
        Controllers.run(this) { controller -> execute(controller, action, payload) }
    }

    /** Applies one watch command to the session behind [controller]. */
    fun execute(controller: MediaController, action: String, payload: String) {
        when (action) {
            "play" -> controller.play()
            "pause" -> controller.pause()
            "toggle" -> if (controller.playWhenReady) controller.pause() else controller.play()
            "next" -> controller.seekToNext()
            "previous" -> controller.seekToPrevious()
            "seek" -> payload.toLongOrNull()?.let { controller.seekTo(it) }
            // Like and shuffle are the session's own commands, as on its notification buttons.
            "like" -> controller.sendCustomCommand(SessionCommand("Favorite", Bundle()), Bundle.EMPTY)
            "shuffle" -> controller.sendCustomCommand(SessionCommand("Shuffle", Bundle()), Bundle.EMPTY)
        }
    }

    /** Connects a MediaController to the playback service for one command at a time. */
    object Controllers {
        private const val TIMEOUT_S = 10L

        /**
         * Builds a controller on the main looper, runs [command] there once it connects and
         * releases it. The calling (listener) thread waits, so the service outlives the command.
         */
        fun run(service: WearCommandService, command: (MediaController) -> Unit) {
            val context: Context = service.applicationContext
            val token = SessionToken(context, ComponentName(context, "com.music.bitchord.playback.PlaybackService"))
            val future = MediaController.Builder(context, token)
                .setApplicationLooper(Looper.getMainLooper())
                .buildAsync()
            val latch = CountDownLatch(1)
            future.addListener({
                val controller = runCatching { future.get() }.getOrNull()
                // A failing command still counts the latch down and releases the controller.
                controller?.let { runCatching { command(it) } }
                controller?.release()
                latch.countDown()
            }, ContextCompat.getMainExecutor(context))
            if (Looper.myLooper() != Looper.getMainLooper()) latch.await(TIMEOUT_S, TimeUnit.SECONDS)
        }
    }

    companion object {
        const val PREFIX = "/bitchord/command/"
    }
}
