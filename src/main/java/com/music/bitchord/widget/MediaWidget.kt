package com.music.bitchord.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.turboflix.music.R
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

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
        private val TRANSPORT = intArrayOf(R.id.widget_previous, R.id.widget_toggle, R.id.widget_next)
    }
}
