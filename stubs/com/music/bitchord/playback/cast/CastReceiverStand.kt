// Stand-in for a cast receiver on the network (a device) and for the start of the cast framework,
// which needs Google Play services and is not on a test host: a media route provider that
// publishes one receiver under the cast control category, and install(), which hands the router
// and that selector to CastController as the framework's start does. The receiver plays nothing;
// it only knows whether the router has selected it.
package com.music.bitchord.playback.cast

import android.content.Context
import android.content.IntentFilter
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent

class CastReceiverStand(context: Context, name: String) : MediaRouteProvider(context) {
    private val category = CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)

    /** Whether the router has this receiver selected. */
    var selected = false
        private set

    init {
        val route = MediaRouteDescriptor.Builder(name, name)
            .addControlFilter(IntentFilter().apply { addCategory(category) })
            .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
            .setEnabled(true)
            .build()
        descriptor = MediaRouteProviderDescriptor.Builder().addRoute(route).build()
    }

    override fun onCreateRouteController(routeId: String): RouteController = object : RouteController() {
        override fun onSelect() { selected = true }
        override fun onUnselect(reason: Int) { selected = false }
    }

    /** Puts the receiver on [context]'s media router and hands the router and selector to [CastController]. */
    fun install(context: Context) {
        val router = MediaRouter.getInstance(context)
        router.addProvider(this)
        CastController.router = router
        CastController.selector = MediaRouteSelector.Builder().addControlCategory(category).build()
    }
}
