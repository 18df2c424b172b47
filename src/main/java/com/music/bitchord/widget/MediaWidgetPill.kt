/*
 * Draws a pill-shaped home-screen player from the saved snapshot and forwards its button taps to
 * the playback service's media session. Host callbacks call goAsync and hand rendering to a shared
 * background coroutine scope, so the broadcast stays open until render finishes. Render runs under
 * a mutex and reuses the cached disc and body bitmaps while the artwork URL is unchanged. Each
 * button is wired to a broadcast aimed back at this provider, and onReceive passes those
 * broadcasts to send, which connects a MediaController, issues one command, then releases it and
 * finishes the broadcast.
 */
package com.music.bitchord.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import com.turboflix.music.R
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MediaWidgetPill : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
        // goAsync keeps the broadcast alive after this method returns; updateWidgets finishes it
        // in its finally block.
        val pending = goAsync()
        // The application context is used because the coroutine outlives this callback.
        val appCtx = context.applicationContext
        scope.launch { updateWidgets(appCtx, ids, pending) }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        val pending = goAsync()
        val appCtx = context.applicationContext
        // Only the resized widget is redrawn; its new size fails the cached body's size check in
        // render, so a fresh body is drawn.
        scope.launch { updateWidgets(appCtx, intArrayOf(appWidgetId), pending) }
    }

    // A button press arrives as one of ACTIONS; everything else is the widget host's.
    override fun onReceive(context: Context, intent: Intent) {
        // A null action is not in the list either, so it also goes to the host's default handling.
        if (intent.action !in ACTIONS.map { it.second }) return super.onReceive(context, intent)
        val pending = goAsync()
        // The action is non-null here, because a null action fails the membership check above.
        send(context.applicationContext, intent.action!!, pending)
    }

    override fun onDeleted(context: Context, ids: IntArray) {
        // Only per-widget bodies are dropped; the disc is shared by all widgets and stays cached.
        ids.forEach { lastBody.remove(it) }
    }

    companion object {
        /**
         * Each view id is also the request code in action, and send picks the command from the
         * text after the last dot.
         */
        private val ACTIONS = listOf(
            R.id.widget_like to "com.music.bitchord.widget.LIKE",
            R.id.widget_previous to "com.music.bitchord.widget.PREVIOUS",
            R.id.widget_toggle to "com.music.bitchord.widget.TOGGLE",
            R.id.widget_next to "com.music.bitchord.widget.NEXT",
            R.id.widget_shuffle to "com.music.bitchord.widget.SHUFFLE",
        )

        /**
         * SupervisorJob keeps one failed render from cancelling the scope for later launches.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        // Last pill bitmap per widget id.
        private val lastBody = ConcurrentHashMap<Int, Bitmap>()

        // Last disc image handed to the widget.
        @Volatile private var lastDisc: Bitmap? = null

        // The artwork the cached bitmaps were drawn from.
        @Volatile private var lastKey: String? = null

        // One render at a time, so the cache and its artwork key stay in step.
        private val renderLock = Mutex()

        /** Renders [ids], then lets the broadcast that asked for it finish. */
        suspend fun updateWidgets(ctx: Context, ids: IntArray, pending: BroadcastReceiver.PendingResult?) {
            try {
                render(ctx, ids)
            } finally {
                // This runs even when render throws, and runCatching stops a failing finish from
                // hiding that error.
                runCatching { pending?.finish() }
            }
        }

        /** Draws the pill widgets [ids] from the saved snapshot. */
        internal suspend fun render(ctx: Context, ids: IntArray) = renderLock.withLock {
            val manager = AppWidgetManager.getInstance(ctx)
            val snapshot = MediaWidgetSnapshot.load(ctx)
            val key = snapshot.artworkUrl
            // New artwork makes every cached disc and body stale.
            if (key != lastKey) {
                lastBody.clear()
                lastDisc = null
                lastKey = key
            }
            val density = ctx.resources.displayMetrics.density
            for (id in ids) {
                val options = manager.getAppWidgetOptions(id)
                // A missing or zero min width falls back to 250 dp; at density 2.75 that gives
                // (250 * 2.75).toInt() = 687 px, and the 56 dp height fallback gives 154 px.
                val widthPx = ((options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).takeIf { it > 0 } ?: 250) * density).toInt()
                val heightPx = ((options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT).takeIf { it > 0 } ?: 56) * density).toInt()
                // A cached body is reused only at the exact pixel size; otherwise null is passed
                // and renderDrawn draws a new one.
                val cachedBody = lastBody[id]?.takeIf { it.width == widthPx && it.height == heightPx }
                // The disc is 40 dp and shared across ids; renderDrawn returns cached bitmaps as
                // given and draws a disc only when the artwork key is non-null.
                val (disc, body) = renderDrawn(lastDisc, key, cachedBody, ctx, snapshot, widthPx, heightPx, (40 * density).toInt())
                // Null results are not stored, so the next render tries to draw them again.
                disc?.let { lastDisc = it }
                body?.let { lastBody[id] = it }
                val views = RemoteViews(ctx.packageName, R.layout.widget_pill)
                views.setImageViewBitmap(R.id.widget_body, body)
                views.setImageViewBitmap(R.id.widget_disc, disc)
                views.setImageViewResource(
                    R.id.widget_toggle,
                    if (snapshot.isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                )
                views.setImageViewResource(
                    R.id.widget_like,
                    if (snapshot.isLiked) android.R.drawable.star_big_on else android.R.drawable.star_big_off,
                )
                views.setBoolean(R.id.widget_like, "setEnabled", snapshot.canLike)
                // Shuffle off is shown by dimming the icon to alpha 110 of 255 rather than by
                // changing it.
                views.setInt(R.id.widget_shuffle, "setImageAlpha", if (snapshot.shuffleEnabled) 255 else 110)
                // Click intents are set on every pass because each update sends a freshly built
                // RemoteViews.
                ACTIONS.forEach { (button, _) -> views.setOnClickPendingIntent(button, action(ctx, button)) }
                manager.updateAppWidget(id, views)
            }
        }

        /** The broadcast that the button [button] sends to this provider. */
        internal fun action(ctx: Context, button: Int): PendingIntent {
            // first throws for a view id that is not in ACTIONS.
            val name = ACTIONS.first { it.first == button }.second
            // The explicit class targets this provider, and the immutable flag states the intent's
            // mutability, which newer Android versions require.
            return PendingIntent.getBroadcast(
                ctx,
                button,
                Intent(name).setClass(ctx, MediaWidgetPill::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

        /**
         * Sends [action] to the playback service's session: the transport actions as player
         * commands, like and shuffle as the session's "Favorite" and "Shuffle" commands.
         */
        private fun send(ctx: Context, action: String, pending: BroadcastReceiver.PendingResult) {
            val token = SessionToken(ctx, ComponentName(ctx, "com.music.bitchord.playback.PlaybackService"))
            val future = MediaController.Builder(ctx, token).buildAsync()
            // A failed connection leaves controller null, so no command runs, but the finally
            // block still finishes the broadcast.
            future.addListener({
                val controller = runCatching { future.get() }.getOrNull()
                try {
                    // For example, "com.music.bitchord.widget.NEXT" yields "NEXT".
                    when (action.substringAfterLast('.')) {
                        "PREVIOUS" -> controller?.seekToPrevious()
                        "NEXT" -> controller?.seekToNext()
                        "TOGGLE" -> if (controller?.playWhenReady == true) controller.pause() else controller?.play()
                        "LIKE" -> controller?.sendCustomCommand(SessionCommand("Favorite", Bundle()), Bundle.EMPTY)
                        "SHUFFLE" -> controller?.sendCustomCommand(SessionCommand("Shuffle", Bundle()), Bundle.EMPTY)
                    }
                } finally {
                    // Each tap builds its own controller, so it is released right after its single
                    // command.
                    controller?.release()
                    runCatching { pending.finish() }
                }
            }, ContextCompat.getMainExecutor(ctx))
        }
    }
}
