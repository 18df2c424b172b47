/*
 * Serves a cached track through Android's MediaDataSource, keeping one CacheDataSource open across
 * sequential reads. The two fields track that live stream, and getSize and close both shut it.
 */
package com.music.bitchord.playback

import android.media.MediaDataSource
import android.net.Uri

import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource

import java.io.IOException

/**
 * Exposes a cached track as a [MediaDataSource]. Reads at a position and
 * reopens the cache whenever a read does not continue the previous one.
 */
class AudioCacheMediaDataSource(
    private val dataSource: CacheDataSource,
    private val uri: Uri,
) : MediaDataSource() {

    private var opened = false
    /**
     * The position the open stream returns next, advanced by each read. For example, after opening
     * at 0 and reading 4,096 bytes, readAt(4096) continues while readAt(0) reopens.
     */
    private var dataSourceOpenedAtPosition = -1L

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        if (size == 0) return 0
        if (!opened || position != dataSourceOpenedAtPosition) {
            closeUpstream()
            val spec = DataSpec.Builder()
                .setUri(uri)
                .setPosition(position)
                .setLength(C.LENGTH_UNSET.toLong())
                .build()
            // This local opened shadows the field and holds the resolved length. A length of 0 is
            // reported as end of data.
            val opened = try {
                dataSource.open(spec)
            } catch (e: IOException) {
                runCatching { dataSource.close() }
                return -1
            }
            this.opened = true
            dataSourceOpenedAtPosition = position
            if (opened == 0L) return -1
        }
        val read = try {
            dataSource.read(buffer, offset, size)
        } catch (e: IOException) {
            closeUpstream()
            return -1
        }
        // Errors and end of input both close the stream and return -1, so the next call reopens
        // it.
        if (read == C.RESULT_END_OF_INPUT) {
            closeUpstream()
            return -1
        }
        dataSourceOpenedAtPosition += read
        return read
    }

    override fun getSize(): Long {
        closeUpstream()
        return try {
            // Opens from the start only to learn the length, which may be unknown. The stream is
            // then closed, so the next readAt reopens.
            opened = true
            dataSource.open(DataSpec(uri))
        } catch (e: IOException) {
            -1L
        } finally {
            closeUpstream()
        }
    }

    private fun closeUpstream() {
        if (opened) {
            runCatching { dataSource.close() }
            opened = false
        }
    }

    override fun close() {
        closeUpstream()
    }
}
