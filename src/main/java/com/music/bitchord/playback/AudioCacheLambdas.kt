/*
 * Packs several small callbacks into one Function1, with the branch fixed by classId at
 * construction. Each branch casts its argument to the type it expects, so the wrong type throws
 * ClassCastException. Branches 2, 4 and 6 configure a JSON builder, and others format, test or map
 * a value. The last branch answers a yes/no question about a MediaItem and remembers its answer in
 * DirectSourceGate.readyCheck.
 */
package com.music.bitchord.playback

import android.os.SystemClock

import androidx.media3.common.MediaItem
import androidx.media3.datasource.cache.CacheSpan

import com.music.bitchord.data.listentogether.PartyMember
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.permits
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.SourceStream

import kotlin.Triple

import kotlinx.serialization.json.JsonBuilder

/**
 * Small single-argument functions used around playback, picked by [classId].
 */
internal class AudioCacheLambdas(private val classId: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                val span = p1 as CacheSpan
                // Renders a half-open byte range; for example, position 100 and length 50 give
                // [100,150).
                val p = span.position
                "[$p,${span.length + p})"
            }
            1 -> {
                val it = p1 as PartyMember
                it.connected
            }
            2 -> {
                val it = p1 as JsonBuilder
                it.ignoreUnknownKeys = true
                it.encodeDefaults = true
                it.explicitNulls = false
                Unit
            }
            3 -> {
                val e = p1 as BoundedContextPersistence.Entry
                e.canonicalIndex != null && e.cycleId != null
            }
            4 -> {
                val it = p1 as JsonBuilder
                it.ignoreUnknownKeys = true
                Unit
            }
            5 -> {
                // Only the cast has any effect, since every string maps to 1f.
                p1 as String
                1f
            }
            6 -> {
                val it = p1 as JsonBuilder
                it.ignoreUnknownKeys = true
                Unit
            }
            7 -> {
                val k = p1 as SourceKind
                k.label
            }
            8 -> {
                val s = p1 as SourceStream
                val quality = AppSettings.effectiveAudioQuality
                // True when the stream has no config id or no registered config. Otherwise the
                // effective quality's permits decides for that source kind.
                s.sourceConfigId?.let { SourceRegistry.config(it)?.kind }?.let { quality.permits(it) } ?: true
            }
            else -> {
                val item = p1 as MediaItem
                // Any classId outside 0–8 lands here. MusicOnlyPlayback.wants gives false first,
                // and an inactive DirectSourceGate then gives true with no cache check.
                if (MusicOnlyPlayback.wants(item)) false
                else !DirectSourceGate.isActive() || run {
                    // Ready once enough of the track is cached; the answer is remembered per item
                    val id = item.mediaId
                    // Items without a bitchord URI answer true.
                    val uri = item.localConfiguration
                        ?.uri
                        ?.takeIf { it.scheme == "bitchord" }
                        ?: return@run true
                    val now = SystemClock.elapsedRealtime()
                    val seen = com.music.bitchord.playback.DirectSourceGate.readyCheck
                    // A remembered true for the same id is final. A remembered false is reused for
                    // up to 1,000 ms, so repeated calls don't rescan the cache.
                    seen?.takeIf { it.first == id }?.let { (_, known, stamp) ->
                        if (known) return@run true
                        if (now - stamp < 1_000) return@run false
                    }
                    val cached = AudioCache.cachedPrefixBytes(uri)
                    // Ready at 524,288 cached prefix bytes. A shorter track is ready when its
                    // known positive length is fully cached; for example, a 200,000-byte track
                    // cached in full.
                    val whole = cached >= 524_288L ||
                        run {
                            val total = AudioCache.contentLengthOf(uri)
                            total > 0 && AudioCache.cachedPrefixBytes(uri) >= total
                        }
                    // Stored after every fresh check, which also restarts the 1,000 ms window.
                    com.music.bitchord.playback.DirectSourceGate.readyCheck = Triple(id, whole, now)
                    whole
                }
            }
        }
    }
}
