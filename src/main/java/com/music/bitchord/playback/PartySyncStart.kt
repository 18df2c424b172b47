/*
 * Holds suspend routines that drive party sync through the shared ListenTogether state and the
 * given PartySync: forwarding state changes to a StartStateCollector, starting a paused player
 * after 1.8 s if a start is still awaited, and publishing after 120 ms.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.listentogether.ListenTogether
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

class PartySyncStart(private val sync: PartySync) {
    suspend fun watchState() {
        ListenTogether.state
            .drop(2)
            .distinctUntilChanged()
            .collect(StartStateCollector(sync))
    }

    suspend fun deferredPlay() {
        delay(1_800)
        if (ListenTogether.awaitingStart.value) {
            val sync = this.sync
            // The pending flag is cleared before play is called, and only when awaitingStart is
            // still true after the delay.
            PartySync.setDeferredPlayPending(false)
            val player = sync.player()
            if (player != null && !player.playWhenReady) player.play()
        }
    }

    suspend fun publishLater() {
        delay(120)
        this.sync.publish()
    }

    // Runs until cancelled: reconnects while in a party and reconciles every 700 ms.
    suspend fun reconcileLoop() {
        while (true) {
            delay(700)
            if (ListenTogether.state.value.inParty) ListenTogether.ensureConnected()
            this.sync.reconcile()
        }
    }
}
