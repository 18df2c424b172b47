/*
 * Exercises NowPlayingListener under Robolectric without Play services. A now-playing data item
 * built with PutDataMapRequest is wrapped in the Item and Changed stubs and a GivenEvents buffer,
 * then handed to onDataChanged. The first test checks that a playing track posts notification 1
 * with its title and artist, and that the same item with watch_speaker set removes it. The second
 * checks that binding with the DATA_CHANGED action returns a binder whose descriptor is the
 * wearable listener interface.
 */
package com.music.bitchord.wear.data

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.PutDataMapRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NowPlayingListenerTest {

    /**
     * The URI and serialized bytes come straight from the request. It has no assets, and setData
     * and freeze return the same item unchanged.
     */
    private class Item(private val request: PutDataRequest) : DataItem {
        override fun getUri(): Uri = request.uri
        override fun getData(): ByteArray? = request.data
        override fun getAssets(): Map<String, DataItemAsset> = emptyMap()
        override fun setData(data: ByteArray?): DataItem = this
        override fun freeze(): DataItem = this
        override fun isDataValid() = true
    }

    /**
     * Reports every event as a change, never a deletion, of the wrapped item.
     */
    private class Changed(private val item: DataItem) : DataEvent {
        override fun getType() = DataEvent.TYPE_CHANGED
        override fun getDataItem() = item
        override fun freeze(): DataEvent = this
        override fun isDataValid() = true
    }

    /** One changed "/bitchord/now_playing" item, as the data layer hands it to the listener. */
    private fun changed(playing: Boolean, watchSpeaker: Boolean): DataEventBuffer {
        // Every call uses the same path, title and artist. Only playing and watch_speaker vary.
        val request = PutDataMapRequest.create("/bitchord/now_playing").apply {
            dataMap.putBoolean("has_track", true)
            dataMap.putBoolean("playing", playing)
            dataMap.putBoolean("watch_speaker", watchSpeaker)
            dataMap.putString("title", "Intro")
            dataMap.putString("artist", "Band")
        }.asPutDataRequest()
        // asPutDataRequest has already serialized the data map into the request's bytes, which
        // Item returns as its data.
        return GivenEvents(listOf<DataEvent>(Changed(Item(request))))
    }

    @Test
    fun nowPlayingItemPostsTheOngoingNotificationAndWatchSpeakerClearsIt() {
        val app = RuntimeEnvironment.getApplication()
        // Granted because posting notifications needs this runtime permission from Android 13 on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(NowPlayingListener::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        service.onDataChanged(changed(playing = true, watchSpeaker = false))
        // The test expects the track notification under id 1.
        val posted = notifications.getNotification(1)
        assertEquals("Intro", shadowOf(posted).contentTitle)
        assertEquals("Band", shadowOf(posted).contentText)

        // Audio moved to the watch speaker: the phone's track notification goes away.
        service.onDataChanged(changed(playing = true, watchSpeaker = true))
        // Null means the notification with id 1 is no longer posted.
        assertNull(notifications.getNotification(1))
    }

    // Play services binds the service with its data-change action to hand it the now-playing item:
    // the bind gives the wearable listener Play services calls, not a binder that takes no calls.
    @Test
    fun aDataChangeBindGetsTheWearableListener() {
        val service = Robolectric.buildService(NowPlayingListener::class.java).create().get()
        // Asserted non-null: a bind with this action must return a binder.
        val binder = service.onBind(Intent("com.google.android.gms.wearable.DATA_CHANGED"))!!
        assertEquals("com.google.android.gms.wearable.internal.IWearableListener", binder.interfaceDescriptor)
    }
}
