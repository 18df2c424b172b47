package io.ktor.http.cio

import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.wear.WatchInstaller
import com.music.bitchord.wear.WatchPairingState

/**
 * The merged two-argument callbacks that callers pick by [id]: 2 is the equalizer tone pad's
 * change (X step, Y step), 19 the watch's pairing service found (host, port) and 20 its connect
 * service found (host, port).
 */
class `HttpParserKt$$ExternalSyntheticLambda0`(private val id: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (id) {
            2 -> AppSettings.setEqualizerTone(p1 as Int, p2 as Int)
            19 -> {
                val host = p1 as String
                WatchInstaller.pairingHost = host
                WatchInstaller.pairingPort = p2 as Int
                WatchInstaller._pairing.value = WatchPairingState.Found(host)
            }
            20 -> WatchInstaller.connectPorts[p1 as String] = p2 as Int
            else -> throw IllegalArgumentException("lambda $id")
        }
    }
}
