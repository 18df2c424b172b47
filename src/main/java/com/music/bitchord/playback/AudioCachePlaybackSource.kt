/*
 * Routes each opened request to one of two data sources and forwards later reads to the one
 * picked. Local files and content URIs bypass the cache. bitchord watch URIs may first wait on a
 * direct lookup and then read from the cache, like everything else. AudioCacheSmbSource applies
 * the same open-then-delegate pattern to SMB URIs.
 */
package com.music.bitchord.playback

import android.net.Uri

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.cache.CacheDataSource

import com.music.bitchord.data.TrackLog

import java.io.InterruptedIOException

import kotlinx.coroutines.runBlocking

/** Local files and content URIs go straight upstream, everything else through the cache. */
internal class AudioCachePlaybackSource(
    private val cacheDs: CacheDataSource,
    private val upstreamDs: DataSource,
) : DataSource {
    /**
     * Set by every open; read, getUri and close act on it, so they assume open ran first.
     */
    private var activeDs: DataSource = cacheDs

    override fun addTransferListener(transferListener: TransferListener) {
        // Registered on both sources so transfers are reported whichever one open picks.
        cacheDs.addTransferListener(transferListener)
        upstreamDs.addTransferListener(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long {
        activeDs = when {
            dataSpec.uri.scheme == "file" || dataSpec.uri.scheme == "content" -> upstreamDs
            dataSpec.uri.scheme == "bitchord" && dataSpec.uri.authority == "watch" -> {
                // A track held by YouTube gets a direct source lookup before it is read
                val wantedId = dataSpec.uri.getQueryParameter("v")
                // The lookup runs only for a plain request: an id is present, with no upgrade tag,
                // no watch_read, no automix_opus=1, an active gate and no StreamChoice for the id.
                if (wantedId != null &&
                    QualityUpgrade.cacheTag(dataSpec.uri) == null &&
                    dataSpec.uri.getQueryParameter("watch_read") == null &&
                    dataSpec.uri.getQueryParameter("automix_opus") != "1" &&
                    DirectSourceGate.isActive() &&
                    StreamChoice.of(wantedId) == null
                ) {
                    // The key is built from the URI alone, without the request's position or
                    // length.
                    val entry = AudioCache.keyFactory.buildCacheKey(DataSpec(dataSpec.uri))
                    if (AudioCache.heldByYouTube(entry) && !AudioCache.isOffline()) {
                        try {
                            // Blocks the loading thread until parktheline finishes. An interrupt
                            // is rethrown as InterruptedIOException, which is an IOException that
                            // open may throw.
                            runBlocking(TrackLog.about(wantedId)) {
                                parktheline(wantedId, entry, dataSpec.uri)
                            }
                        } catch (e: InterruptedException) {
                            throw InterruptedIOException("direct lookup for $wantedId interrupted")
                        }
                    }
                }
                // The cache is read afterwards whether or not the lookup ran.
                cacheDs
            }
            else -> cacheDs
        }
        return activeDs.open(dataSpec)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int = activeDs.read(buffer, offset, length)

    override fun getUri(): Uri? = activeDs.uri

    override fun close() { activeDs.close() }
}

/** SMB URIs go to an [SmbDataSource], everything else to the wrapped source. */
internal class AudioCacheSmbSource(
    private val baseDs: DataSource,
) : DataSource {
    /**
     * Created once per wrapper and reused for every SMB open.
     */
    private val smbDs = SmbDataSource(true)
    private var upstreamDs: DataSource = baseDs

    override fun addTransferListener(transferListener: TransferListener) {
        baseDs.addTransferListener(transferListener)
        smbDs.addTransferListener(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long {
        upstreamDs = if (dataSpec.uri.scheme == "smb") smbDs else baseDs
        return upstreamDs.open(dataSpec)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int = upstreamDs.read(buffer, offset, length)

    override fun getUri(): Uri? = upstreamDs.uri

    override fun close() { upstreamDs.close() }
}
