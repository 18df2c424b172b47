/*
 * Runs one of four context-bound callbacks chosen by classId: reporting a failed history removal,
 * wiring Cast state once a CastContext is available, saving a picked folder Uri, and starting
 * network discovery for watch pairing inside a disposable effect. The Cast and watch branches
 * write into the shared CastController and WatchInstaller objects, so whatever they store there is
 * seen by everything else that reads those objects.
 */
package com.music.bitchord

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.nsd.NsdManager
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.DisposableEffectScope
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.cast.CastController
import com.music.bitchord.ui.screens.WearOsInstallStepsEffect
import com.music.bitchord.wear.WatchInstaller
import com.music.bitchord.wear.`WatchInstaller$discover$listener$1`
import com.music.bitchord.wear.WatchPairingState
import com.turboflix.music.R
import io.ktor.http.cio.`HttpParserKt$$ExternalSyntheticLambda0`

class MainActivityLambda330(
    private val context: Context,
    private val classId: Int,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (classId) {
            0 -> {
                // The Throwable is only type-checked; the user sees the same short toast whatever
                // failed.
                p1 as Throwable
                Toast.makeText(context, R.string.remove_from_history_failed, Toast.LENGTH_SHORT).show()
                return Unit
            }
            1 -> {
                p1 as CastContext
                val sessionManager = p1.sessionManager
                CastController.castContext = p1
                CastController.router = MediaRouter.getInstance(context)
                CastController.selector = p1.mergedSelector
                // The listener is added before the current session is read, so a session that
                // connects later reaches the listener while one already connected is passed to
                // began here; the session in the state is reset to null first so a stale one is
                // not kept.
                sessionManager.addSessionManagerListener(CastController.sessionListener, CastSession::class.java)
                CastController._state.value = CastController._state.value.copy(session = null)
                val current = sessionManager.currentCastSession?.takeIf { it.isConnected }
                if (current != null) CastController.began(current, true)
                return Unit
            }
            2 -> {
                // A null Uri leaves the saved folder unchanged.
                p1 as Uri?
                if (p1 != null) {
                    try {
                        context.contentResolver.takePersistableUriPermission(p1, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } catch (e: Throwable) {
                        // A grant that cannot be persisted is ignored; the folder is saved either way.
                    }
                    AppSettings.setLocalMusicFolderUri(p1.toString())
                }
                return Unit
            }
            else -> {
                p1 as DisposableEffectScope
                val watchScope = WatchInstaller.scope
                val app = context.applicationContext
                // Below API 30 no discovery is attempted and the pairing state reports
                // unsupported.
                if (Build.VERSION.SDK_INT < 30) {
                    WatchInstaller._pairing.value = WatchPairingState.Failed("unsupported")
                } else {
                    // stopPairing runs before the state becomes Searching; if no NsdManager is
                    // available, the effect is returned with the state left at Searching and no
                    // discovery started.
                    WatchInstaller.stopPairing()
                    WatchInstaller._pairing.value = WatchPairingState.Searching
                    val nsd = app.getSystemService(NsdManager::class.java)
                        ?: return WearOsInstallStepsEffect(0)
                    WatchInstaller.nsd = nsd
                    val pairingCb = `HttpParserKt$$ExternalSyntheticLambda0`(19)
                    val pairingListener = `WatchInstaller$discover$listener$1`(nsd, pairingCb)
                    WatchInstaller.listeners.add(pairingListener)
                    // Pairing and connect services are browsed separately, each with its own
                    // listener kept in WatchInstaller.listeners; runCatching drops any exception
                    // from discoverServices, so a failure in one search does not stop the other.
                    runCatching { nsd.discoverServices("_adb-tls-pairing._tcp", NsdManager.PROTOCOL_DNS_SD, pairingListener) }
                    val cb = `HttpParserKt$$ExternalSyntheticLambda0`(20)
                    val connectListener = `WatchInstaller$discover$listener$1`(nsd, cb)
                    WatchInstaller.listeners.add(connectListener)
                    runCatching { nsd.discoverServices("_adb-tls-connect._tcp", NsdManager.PROTOCOL_DNS_SD, connectListener) }
                }
                return WearOsInstallStepsEffect(0)
            }
        }
    }
}
