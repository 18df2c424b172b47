/*
 * Wraps another bandwidth meter: its estimates pass straight through by delegation, while this
 * object puts itself in as the transfer listener. Each transfer event then reaches these overrides
 * first, which add the byte counts to an atomic total and hand the event on to the inner meter's
 * own listener, so the inner estimates keep updating.
 */
package com.music.bitchord.playback

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.upstream.BandwidthMeter
import java.util.concurrent.atomic.AtomicLong

/** [inner]'s estimates, plus a count of the bytes the player it serves has fetched. */
@UnstableApi
class CountingBandwidthMeter(private val inner: BandwidthMeter) : BandwidthMeter by inner, TransferListener {
    private val counted = AtomicLong()

    /** Bytes fetched so far. */
    val bytes: Long get() = counted.get()

    /**
     * Returning this rather than the inner listener is what puts the counter in the path of every
     * transfer.
     */
    override fun getTransferListener(): TransferListener = this

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        // When the inner meter has no listener, the event is simply not forwarded.
        inner.transferListener?.onTransferInitializing(source, dataSpec, isNetwork)
    }

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        inner.transferListener?.onTransferStart(source, dataSpec, isNetwork)
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        // Bytes are added whether or not isNetwork is set, and addAndGet keeps concurrent reports
        // from losing counts.
        counted.addAndGet(bytesTransferred.toLong())
        inner.transferListener?.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred)
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        inner.transferListener?.onTransferEnd(source, dataSpec, isNetwork)
    }
}
