package com.music.bitchord.playback

import android.os.SystemClock

import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.BitPerfectMode
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDirectDevices

// Null when there is no crossfade controller.
internal fun PlaybackService.crossfadeTransitioning(): Boolean? = crossfade?.isTransitioning()

internal fun PlaybackService.applyDeferredQueueEdit() {
    applyDeferredBoundedQueueEdit()
}

// In USB direct mode, asks for the device permission and reconfigures the output.
internal fun PlaybackService.requestUsbDirectOutput() {
    // In any other bit-perfect mode this does nothing: no permission request and no output
    // reconfiguration.
    if (AppSettings.bitPerfectMode.value == BitPerfectMode.USB_DIRECT) {
        UsbDirectDevices.requestPermission(this)
        requestOutputReconfiguration(true)
    }
}

// Refreshes the custom layouts and the widget state.
internal fun PlaybackService.refreshLayoutsAndWidget() {
    refreshCustomLayouts()
    publishWidgetState(null)
}

// Tops up the bounded context queue unless a listen-together party is on or a crossfade
// is in progress.
internal fun PlaybackService.applyBoundedTopUpIfIdle() {
    // With no crossfade controller the check sees null, which counts as idle; only an explicit
    // true from isTransitioning holds the top-up back.
    if (!ListenTogether.state.value.inParty && crossfadeTransitioning() != true) {
        applyBoundedContextTopUp()
        boundedEditState = boundedEditState.copy()
    }
}

// Time since the crossfade settled, or null while it has not settled.
internal fun PlaybackService.elapsedSinceCrossfadeSettled(): Long? = crossfade?.settledAt
    ?.takeIf { it != 0L }
    ?.let { SystemClock.elapsedRealtime() - it }
