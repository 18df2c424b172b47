package com.music.bitchord.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import com.turboflix.music.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MediaWidgetTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val shadowManager = shadowOf(AppWidgetManager.getInstance(context))

    private fun snapshot(playing: Boolean, liked: Boolean) = MediaWidgetSnapshot(
        mediaId = "v1", title = "Intro", artist = "Band", artworkUrl = null, isPlaying = playing,
        hasPrevious = true, hasNext = true, isLiked = liked, canLike = true, shuffleEnabled = false,
    )

    /** The resource id the image view was last given, once the background render has applied it. */
    private fun awaitImage(id: Int, viewId: Int, expected: Int): Int {
        var last = 0
        repeat(500) {
            ShadowLooper.idleMainLooper()
            val view: View? = shadowManager.getViewFor(id)
            val drawable = view?.findViewById<ImageView>(viewId)?.drawable
            last = drawable?.let { shadowOf(it).createdFromResId } ?: 0
            if (last == expected) return last
            Thread.sleep(20)
        }
        return last
    }

    @Test
    fun updateDrawsThePillFromTheSavedSnapshot() {
        MediaWidgetSnapshot.save(context, snapshot(playing = true, liked = true))
        // Placing the widget runs the provider's onUpdate, which renders off the main thread.
        val id = shadowManager.createWidget(MediaWidgetPill::class.java, R.layout.widget_pill)
        assertEquals(android.R.drawable.ic_media_pause, awaitImage(id, R.id.widget_toggle, android.R.drawable.ic_media_pause))
        assertEquals(android.R.drawable.star_big_on, awaitImage(id, R.id.widget_like, android.R.drawable.star_big_on))
        assertNotNull(shadowManager.getViewFor(id).findViewById<ImageView>(R.id.widget_body)!!.drawable)
    }

    @Test
    fun refreshRedrawsThePlacedTransportWidget() {
        val id = shadowManager.createWidget(MediaWidgetSquare::class.java, R.layout.widget_media)
        // The first draw (from onUpdate) lands before any change, so it can't overwrite one.
        awaitImage(id, R.id.widget_toggle, android.R.drawable.ic_media_play)
        // What the playback service does when the play state changes: each change is redrawn.
        for (playing in listOf(true, false, true)) {
            MediaWidget.save(context, snapshot(playing = playing, liked = false))
            MediaWidget.refresh(context)
            val expected = if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
            assertEquals(expected, awaitImage(id, R.id.widget_toggle, expected))
        }
    }
}
