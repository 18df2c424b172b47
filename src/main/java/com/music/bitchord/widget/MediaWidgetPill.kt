package com.music.bitchord.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.turboflix.music.R
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MediaWidgetPill : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
        // goAsync keeps the broadcast alive after onUpdate returns, so rendering can continue on
        // scope; pending is handed on to be finished there.
        val pending = goAsync()
        // Only the application context is captured, since the receiver's context should not
        // outlive this callback.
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
        scope.launch { updateWidgets(appCtx, intArrayOf(appWidgetId), pending) }
    }

    override fun onDeleted(context: Context, ids: IntArray) {
        // Drop cached pill bitmaps of removed widgets so the map does not hold them forever.
        ids.forEach { lastBody.remove(it) }
    }

    companion object {
        private val ACTIONS = listOf(
            R.id.widget_like to "com.music.bitchord.widget.LIKE",
            R.id.widget_previous to "com.music.bitchord.widget.PREVIOUS",
            R.id.widget_toggle to "com.music.bitchord.widget.TOGGLE",
            R.id.widget_next to "com.music.bitchord.widget.NEXT",
            R.id.widget_shuffle to "com.music.bitchord.widget.SHUFFLE",
        )

        /**
         * Lives in the companion because each broadcast may get a new provider instance;
         * SupervisorJob stops one failed update from cancelling the rest.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        // Last pill bitmap per widget id.
        private val lastBody = ConcurrentHashMap<Int, Bitmap>()

        // Last disc image handed to the widget.
        @Volatile private var lastDisc: Bitmap? = null

    }
}
