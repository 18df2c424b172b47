package com.music.bitchord.playback

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.artworkAt
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.download.Downloads
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Playback service. Holds the helpers that build media items, content-style bundles
 * and metadata, measure audio formats, and read output and loudness settings.
 */
@UnstableApi
class PlaybackService : MediaLibraryService() {

    /** Serializes party autoplay top-ups. */
    private val partyAutoplayLock = Mutex()

    /** Stream parameters read from a FLAC STREAMINFO block. */
    private class FlacStreamInfo(val sampleRate: Int, val channels: Int, val bitsPerSample: Int)

    /** Runs one party autoplay top-up under [partyAutoplayLock]; once started it is not cancelled. */
    private suspend fun topUpPartyAutoplay(partyId: String, songs: List<Song>): Boolean =
        partyAutoplayLock.withLock {
            // Only the work inside the lock is shielded from cancellation. A caller waiting for
            // the lock can still be cancelled.
            withContext(NonCancellable) {
                ListenTogether.topUpAutoplay(partyId, songs)
            }
        }

    fun applySettings(player: ExoPlayer) {
        player.skipSilenceEnabled = AppSettings.skipSilence.value
        player.setPlaybackSpeed(AppSettings.playbackSpeed.value.toFloat())
        QueueShuffle._enabled.value = AppSettings.shuffleEnabled.value
        player.repeatMode = AppSettings.repeatMode.value.toInt()
    }

    /** In a party the party's autoplay switch wins over the local setting. */
    fun autoplayEnabled(party: ListenTogether.State): Boolean {
        val autoplay = AppSettings.autoplay.value
        if (party.inParty) {
            return party.playback.autoplayEnabled
        }
        return autoplay
    }

    /** Canonical index of the current context item, or of the nearest context item before it. */
    fun boundedContextAnchor(player: ExoPlayer): Int? {
        val current = player.currentMediaItem
        if (current?.queueTier == QueueTier.CONTEXT) {
            QueueShuffle.getCanonicalIndex(current, QueueShuffle.ctx)?.let { return it.toInt() }
        }
        // Scans back from the item before the current one. A context item that has no canonical
        // index is skipped.
        for (i in player.currentMediaItemIndex - 1 downTo 0) {
            val item = player.getMediaItemAt(i)
            if (item.queueTier == QueueTier.CONTEXT) {
                QueueShuffle.getCanonicalIndex(item, QueueShuffle.ctx)?.let { return it.toInt() }
            }
        }
        return null
    }

    fun boundedMediaItem(canonicalIndex: Int, contextGeneration: Long, song: Song): MediaItem {
        val tier = QueueTier.CONTEXT
        // A fresh random entry id keeps each inserted copy apart, even when the same song is added
        // twice.
        val entry = song.copy(queueTier = tier, queueEntryId = "window:" + UUID.randomUUID())
        return QueueShuffle.withQueueMetadata(
            entry.toMediaItem(), entry.queueEntryId, canonicalIndex, tier, contextGeneration,
        )
    }

    /** Content-style hints under every key that the different browse clients read. */
    fun buildContentStyleBundle(browsableHint: Int): Bundle {
        val bundle = Bundle()
        bundle.putInt("android.media.browse.extra.CONTENT_STYLE_BROWSABLE_HINT", browsableHint)
        bundle.putInt("android.media.browse.extra.CONTENT_STYLE_PLAYABLE_HINT", 1)
        bundle.putInt("androidx.media.contentstyle.CONTENT_STYLE_BROWSABLE_HINT", browsableHint)
        bundle.putInt("androidx.media.contentstyle.CONTENT_STYLE_PLAYABLE_HINT", 1)
        bundle.putInt("androidx.media.utils.CONTENT_STYLE_BROWSABLE_HINT", browsableHint)
        bundle.putInt("androidx.media.utils.CONTENT_STYLE_PLAYABLE_HINT", 1)
        bundle.putInt("android.media.extras.CONTENT_STYLE_BROWSABLE_HINT", browsableHint)
        bundle.putInt("android.media.extras.CONTENT_STYLE_PLAYABLE_HINT", 1)
        bundle.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", browsableHint)
        bundle.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
        bundle.putBoolean("android.media.browse.extra.CONTENT_STYLE_SUPPORTED", true)
        bundle.putBoolean("androidx.media.contentstyle.CONTENT_STYLE_SUPPORTED", true)
        return bundle
    }

    fun createFolderItem(
        id: String,
        title: String,
        iconRes: Int,
        folderType: Int = 0,
        grid: Boolean = false,
    ): MediaItem {
        val extras = buildContentStyleBundle(if (grid) 4 else 1)
        val metadata = MediaMetadata.Builder()
            .setTitle(title)
            .setSubtitle(null)
            .setIsBrowsable(true)
            .setIsPlayable(false)
            // Grid folders without an explicit type get type 2.
            .setFolderType(if (grid && folderType == 0) 2 else folderType)
            .setArtworkUri(Uri.parse("android.resource://$packageName/$iconRes"))
            .setExtras(extras)
            .build()
        return MediaItem.Builder().setMediaId(id).setMediaMetadata(metadata).build()
    }

    fun createGridPlaylistItem(
        id: String,
        title: String,
        subtitle: String? = null,
        thumbnailUrl: String? = null,
        folderType: Int = 5,
        grid: Boolean = true,
    ): MediaItem {
        val metadata = MediaMetadata.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setArtworkUri(thumbnailUrl?.let { artworkAt(544, it) }?.let { Uri.parse(it) })
            .setIsBrowsable(true)
            .setIsPlayable(false)
            .setFolderType(folderType)
            .setExtras(buildContentStyleBundle(if (grid) 4 else 1))
            .build()
        return MediaItem.Builder().setMediaId(id).setMediaMetadata(metadata).build()
    }

    /** Reads STREAMINFO from FLAC codec-private data, with or without the "fLaC" magic and block header. */
    private fun flacStreamInfo(bytes: ByteArray): FlacStreamInfo? {
        // A STREAMINFO block header: type 0 (last-block flag ignored), length 34.
        fun headerAt(offset: Int): Boolean =
            bytes.size > offset + 3 &&
                (bytes[offset].toInt() and 0x7f) == 0 &&
                (bytes[offset + 1].toInt() and 0xff) == 0 &&
                (bytes[offset + 2].toInt() and 0xff) == 0 &&
                (bytes[offset + 3].toInt() and 0xff) == 34

        // Without the magic or a matching header, the bytes are read as a bare 34-byte STREAMINFO
        // body from offset 0.
        val start = if (bytes.size >= 4 && String(bytes, 0, 4, Charsets.US_ASCII) == "fLaC") {
            if (headerAt(4)) 8 else 4
        } else if (headerAt(0)) {
            4
        } else {
            0
        }
        // Every field read below lies inside the 34-byte body, so shorter data yields null rather
        // than an index error.
        if (bytes.size < start + 34) return null
        val packed = bytes[start + 12].toInt()
        // Sample rate is 20 bits across bytes 10, 11 and the high nibble of 12: 44100 Hz (0xAC44)
        // is stored as 0x0A, 0xC4, 0x4_.
        val sampleRate = ((bytes[start + 10].toInt() and 0xff) shl 12) or
            ((bytes[start + 11].toInt() and 0xff) shl 4) or
            ((packed and 0xff) shr 4)
        // Bits 1 to 3 of byte 12 hold channels minus one, so a stored 1 means stereo.
        val channels = (((packed and 0xff) shr 1) and 7) + 1
        // Bit depth minus one is 5 bits: the low bit of byte 12 plus the high nibble of byte 13.
        // 16-bit is stored as 15 (0b01111).
        val bitsPerSample = (((bytes[start + 13].toInt() and 0xff) shr 4) or ((packed and 1) shl 4)) + 1
        // A stored sample rate of 0 is rejected, so the caller falls back to its other sources.
        if (sampleRate <= 0) return null
        return FlacStreamInfo(sampleRate, channels, bitsPerSample)
    }

    val upgradeLengthSlackMs: Long
        get() = AppSettings.upgradeLengthSlackSeconds.value.toLong() * 1000L

    /**
     * stampMs must come from elapsedRealtime as well. An age exactly equal to maxAgeMs counts as
     * stale.
     */
    fun isFresh(stampMs: Long, maxAgeMs: Long): Boolean =
        SystemClock.elapsedRealtime() - stampMs < maxAgeMs

    /** True when the source, the item's URIs, its local extras or a verified download point to a local file. */
    fun isLocalPlayback(source: String, item: MediaItem?): Boolean {
        if (source.startsWith("content://") || source.startsWith("file://") || source.startsWith("/")) {
            return true
        }
        val uri = item?.localConfiguration?.uri
        if (uri != null && (uri.scheme == "file" || uri.scheme == "content")) return true
        val mediaUri = item?.requestMetadata?.mediaUri
        if (mediaUri != null && (mediaUri.scheme == "file" || mediaUri.scheme == "content")) return true
        val extras = item?.mediaMetadata?.extras
        val localUri = extras?.getString("bitchord.localUri")
        if (localUri != null && localUri.isNotBlank() &&
            (localUri.startsWith("content://") || localUri.startsWith("file://"))
        ) {
            return true
        }
        val localPath = extras?.getString("bitchord.localPath")
        // Any non-blank local path counts, with no scheme check, unlike the local URI above.
        if (localPath != null && localPath.isNotBlank()) return true
        // The download lookup runs last, after all the cheaper checks on the string and the item.
        return Downloads.verifiedSavedUri(source) != null
    }

    fun lastReportedChannelCount(): Int? {
        val status = AudioOutputStatus.current.value
        // NerdStats goes before the negotiated output count. A value of 0 counts as unknown.
        NerdStats.current.value?.channels?.takeIf { it > 0 }?.let { return it }
        return status.negotiationResult?.let { result ->
            result.output.channelCount.takeIf { it > 0 }
        }
    }

    fun lastReportedSampleRateHz(): Int? {
        val status = AudioOutputStatus.current.value
        // Priority: the NerdStats rate, then the actual output rate, then the negotiated rate.
        // Zero or negative values are skipped.
        NerdStats.current.value?.sampleRateHz?.takeIf { it > 0 }?.let { return it }
        status.actualSampleRateHz?.takeIf { it > 0 }?.let { return it }
        return status.negotiationResult?.let { result ->
            result.output.sampleRateHz.takeIf { it > 0 }
        }
    }

    /** Normalization gain in millibels, clamped to -1500..300, or null when it doesn't apply. */
    fun loudnessGainMb(videoId: String?): Int? {
        if (!AppSettings.loudnessNormalization.value) return null
        if (AppSettings.loudnessOffOnSpeaker.value &&
            AudioOutputStatus.current.value.routeKind == AudioRouting.Kind.PHONE
        ) {
            return null
        }
        // A blank id counts as missing and gives no gain.
        val id = videoId?.takeIf { it.isNotBlank() } ?: return null
        val loudnessDb = StreamResolver.loudness[id] ?: return null
        // Louder tracks are turned down: 5.0 dB gives -500 mB, and -4.2 dB would give 420 but is
        // capped at 300.
        return (-loudnessDb * 100.0).roundToInt().coerceIn(-1500, 300)
    }

    /** Sample rate, channel count and bit depth from the format, falling back to FLAC STREAMINFO. */
    fun measure(format: Format): Measured {
        val flac = if (format.sampleMimeType == "audio/flac") {
            (format.initializationData.firstOrNull())?.let { flacStreamInfo(it) }
        } else {
            null
        }
        val pcmBits: Int? = when (format.pcmEncoding) {
            4 -> null // float
            2 -> 16
            3 -> 8
            21 -> 24
            22 -> 32
            0x10000000 -> 16 // 16-bit big endian
            0x50000000 -> 24 // 24-bit big endian
            0x60000000 -> 32 // 32-bit big endian
            else -> null
        }
        // Format fields left unset are not positive, so STREAMINFO fills them in. A value the
        // format does set always wins.
        val sampleRate = format.sampleRate.takeIf { it > 0 } ?: flac?.sampleRate
        val channels = format.channelCount.takeIf { it > 0 } ?: flac?.channels
        // Float and unlisted encodings give no PCM depth, so only FLAC STREAMINFO can supply bits.
        val bits = pcmBits ?: flac?.bitsPerSample
        return Measured(sampleRate, channels, bits)
    }

    fun moodKey(genre: MoodGenre): String {
        val hash = (genre.browseId + "|" + (genre.params ?: "")).hashCode()
        // toUInt prints negative hashes as unsigned hex, so -1 becomes "ffffffff". A null params
        // and an empty one give the same key.
        return "mood:" + hash.toUInt().toString(16)
    }
}
