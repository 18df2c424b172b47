package com.music.bitchord.playback.cast

import android.content.Context
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.turboflix.music.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.Executor

/**
 * The app-wide cast state: the framework's [CastContext] once it is up, the connected session,
 * the receivers the media router sees and the receiver's volume. The service's [CastPlayback]
 * is handed each session as it starts.
 */
object CastController {
    data class State(
        val session: CastSession? = null,
        val devices: List<MediaRouter.RouteInfo> = emptyList(),
    ) {
        val casting: Boolean get() = session != null
        val connectedName: String? get() = session?.castDevice?.friendlyName
    }

    val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    private val _volume = MutableStateFlow(0f)
    /** The receiver's volume, 0..1. */
    val volume: StateFlow<Float> = _volume.asStateFlow()

    @Volatile var castContext: CastContext? = null
    @Volatile var router: MediaRouter? = null
    @Volatile var selector: MediaRouteSelector? = null
    @Volatile var playback: CastPlayback? = null

    val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) = began(session, false)
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = began(session, true)
        override fun onSessionEnded(session: CastSession, error: Int) = ended()
        override fun onSessionSuspended(session: CastSession, reason: Int) = ended()
        override fun onSessionStartFailed(session: CastSession, error: Int) = ended()
        override fun onSessionResumeFailed(session: CastSession, error: Int) = ended()
        override fun onSessionStarting(session: CastSession) = Unit
        override fun onSessionEnding(session: CastSession) = Unit
        override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
    }

    /**
     * Brings the cast framework up once. Without a cast options provider or Play services (as
     * under a test host) it cannot start, and the state keeps saying not casting.
     */
    fun ensureStarted(context: Context) {
        if (castContext != null) return
        val app = context.applicationContext
        try {
            CastContext.getSharedInstance(app, Executor { it.run() })
                .addOnSuccessListener { ctx ->
                    castContext = ctx
                    router = MediaRouter.getInstance(app)
                    selector = ctx.mergedSelector
                    ctx.sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
                    ctx.sessionManager.currentCastSession?.takeIf { it.isConnected }?.let { began(it, true) }
                }
        } catch (_: Throwable) {
            // no cast framework on this device
        }
    }

    /** A session connected: publish it and hand it to the service's playback. */
    fun began(session: CastSession, resume: Boolean) {
        _state.value = _state.value.copy(session = session)
        _volume.value = session.volume.toFloat()
        val target = playback ?: return
        try {
            target.beginSession(session, resume)
        } catch (_: Throwable) {
            target.release()
            target.say(R.string.cast_connect_failed)
        }
    }

    private fun ended() {
        _state.value = _state.value.copy(session = null)
        playback?.release()
    }

    /** Lists the receivers the router currently sees for the cast selector. */
    fun publishDevices() {
        val r = router ?: return
        val s = selector ?: return
        val devices = r.routes.filter { !it.isDefault && it.isEnabled && it.matchesSelector(s) }
        _state.value = _state.value.copy(devices = devices)
    }

    /** Ends the cast session; [stopSession] also stops playback on the receiver. */
    fun disconnect(stopSession: Boolean) {
        castContext?.sessionManager?.endCurrentSession(stopSession)
        ended()
    }

    fun setVolume(level: Float) {
        val session = _state.value.session ?: return
        val v = level.coerceIn(0f, 1f)
        try {
            session.volume = v.toDouble()
            _volume.value = v
        } catch (_: Exception) {
            // the receiver keeps its volume
        }
    }

    /** Called as the receiver reports a new volume. */
    fun onReceiverVolume(level: Float) {
        _volume.value = level
    }
}

/** Re-lists the receivers whenever the media router's routes change. */
class CastControllerDiscoverCallback1 : MediaRouter.Callback() {
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = CastController.publishDevices()
    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = CastController.publishDevices()
    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = CastController.publishDevices()
}
