package com.music.bitchord.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.widget.RemoteViews
import com.turboflix.music.R
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Shared implementation for the app's transport widgets. A provider subclass supplies only its
 * fallback width.
 */
abstract class MediaWidget : AppWidgetProvider() {

    protected abstract val fallbackWidthDp: Int

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
        // goAsync() keeps the broadcast alive until finish() runs off the main thread.
        val result = goAsync()
        val app = context.applicationContext
        // Read the abstract width once here, so the coroutine captures a plain Int rather than the
        // provider.
        val fallbackWidthDp = fallbackWidthDp
        scope.launch {
            try {
                // The deadline starts when the coroutine runs, so time spent queued isn't charged
                // to the render.
                val stopAt = SystemClock.elapsedRealtime() + RENDER_BUDGET_MS
                render(app, ids, fallbackWidthDp, stopAt)
            } finally {
                // A failing finish() must not mask the render outcome.
                runCatching { result.finish() }
            }
        }
    }

    // The widget's options (including its size) changed: re-render just this widget.
    override fun onAppWidgetOptionsChanged(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        val ids = intArrayOf(appWidgetId)
        val result = goAsync()
        val app = context.applicationContext
        val fallbackWidthDp = fallbackWidthDp
        scope.launch {
            try {
                val stopAt = SystemClock.elapsedRealtime() + RENDER_BUDGET_MS
                render(app, ids, fallbackWidthDp, stopAt)
            } finally {
                // A failing finish() must not mask the render outcome.
                runCatching { result.finish() }
            }
        }
    }

    override fun onDeleted(context: Context, ids: IntArray) {
        ids.forEach(lastArt::remove)
    }

    override fun onDisabled(context: Context) {
        // The last widget is gone, so every cached composite and failure record goes too.
        MediaWidgetArt.composites.evictAll()
        MediaWidgetArt.failures.clear()
        lastArt.clear()
    }

    companion object {
        // Each widget provider class with its fallback width in dp.
        internal val PROVIDERS = listOf(
            MediaWidgetSquare::class.java to 110,
            MediaWidgetWide::class.java to 250,
        )

        private const val RENDER_BUDGET_MS = 8_000L

        /**
         * SupervisorJob keeps one failed render from cancelling the shared scope, so later updates
         * still launch. The scope lives in the companion because each broadcast may get a new
         * provider instance.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        /**
         * Renders on Default threads and onDeleted on the main thread touch this map concurrently.
         */
        private val lastArt = ConcurrentHashMap<Int, String?>()

        /** One draw at a time, each reading the snapshot when it starts, so an older draw never lands last. */
        private val renderLock = Mutex()
        private val TRANSPORT = intArrayOf(R.id.widget_previous, R.id.widget_toggle, R.id.widget_next)

        /** Stores [snapshot] as the state every widget draws. */
        fun save(context: Context, snapshot: MediaWidgetSnapshot) = MediaWidgetSnapshot.save(context, snapshot)

        /** Redraws every placed widget from the saved snapshot, off the caller's thread. */
        fun refresh(context: Context) {
            val app = context.applicationContext
            scope.launch { renderAsync(PROVIDERS, app) }
            scope.launch {
                val ids = AppWidgetManager.getInstance(app)
                    .getAppWidgetIds(ComponentName(app, MediaWidgetPill::class.java))
                if (ids.isNotEmpty()) MediaWidgetPill.render(app, ids)
            }
        }

        /** Renders the placed widgets of each selected (provider class, fallback width) pair. */
        suspend fun renderAsync(selected: List<*>, context: Context) {
            val manager = AppWidgetManager.getInstance(context)
            val stopAt = SystemClock.elapsedRealtime() + RENDER_BUDGET_MS
            for (entry in selected) {
                val (provider, width) = entry as kotlin.Pair<*, *>
                val ids = manager.getAppWidgetIds(ComponentName(context, provider as Class<*>))
                if (ids.isNotEmpty()) render(context, ids, width as Int, stopAt)
            }
        }

        /**
         * Draws [ids] from the saved snapshot. Artwork is drawn only while time is left before
         * [stopAt]; past it the widget keeps the buttons and the last art it showed.
         */
        internal suspend fun render(app: Context, ids: IntArray, fallbackWidthDp: Int, stopAt: Long) = renderLock.withLock {
            val manager = AppWidgetManager.getInstance(app)
            val snapshot = MediaWidgetSnapshot.load(app)
            val density = app.resources.displayMetrics.density
            for (id in ids) {
                val options = manager.getAppWidgetOptions(id)
                val widthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).takeIf { it > 0 } ?: fallbackWidthDp
                val heightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT).takeIf { it > 0 } ?: 110
                val views = RemoteViews(app.packageName, R.layout.widget_media)
                val url = snapshot.artworkUrl
                val art = if (url != null && SystemClock.elapsedRealtime() < stopAt) {
                    MediaWidgetArt.composite(app, url, (widthDp * density).toInt(), (heightDp * density).toInt())
                } else null
                when {
                    art != null -> { views.setImageViewBitmap(R.id.widget_art, art); lastArt[id] = url!! }
                    // With no track the last artwork goes too.
                    !snapshot.hasTrack -> { views.setImageViewBitmap(R.id.widget_art, null); lastArt.remove(id) }
                }
                views.setImageViewResource(
                    R.id.widget_toggle,
                    if (snapshot.isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                )
                // The buttons send the pill's actions, which MediaWidgetPill handles.
                TRANSPORT.forEach { button ->
                    views.setOnClickPendingIntent(button, MediaWidgetPill.action(app, button))
                }
                if (art == null && snapshot.hasTrack && lastArt.containsKey(id)) manager.partiallyUpdateAppWidget(id, views)
                else manager.updateAppWidget(id, views)
            }
        }
    }
}

/** The square transport widget. */
class MediaWidgetSquare : MediaWidget() {
    override val fallbackWidthDp = 110
}

/** The wide transport widget. */
class MediaWidgetWide : MediaWidget() {
    override val fallbackWidthDp = 250
}
