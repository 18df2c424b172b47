package com.music.bitchord.download

import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.lyrics.LyricsRepository
import com.music.bitchord.data.model.durationMillis
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withTimeoutOrNull

import kotlin.text.Charsets

/** Just enough MP4 to find where the audio samples live. */
internal object Mp4Boxes {

    /**
     * `content` is the first byte after the header and `end` is exclusive, so children of a box
     * lie in content until end.
     */
    data class Box(val offset: Int, val headerSize: Int, val size: Int, val type: String) {
        val content: Int get() = offset + headerSize
        val end: Int get() = offset + size
    }

    fun boxes(start: Int, end: Int, b: ByteArray): ArrayList<Box> {
        val out = ArrayList<Box>()
        var o = start
        while (o + 8 <= end) {
            var size = readU32(o, b)
            var hdr = 8
            // A size of 1 means the real 64-bit size follows the type field and the header grows
            // to 16 bytes.
            if (size == 1L) {                       // 64-bit `largesize`
                if (o + 16 > end) break
                size = readU64(o + 8, b)
                hdr = 16
            } else if (size == 0L) size = (end - o).toLong()    // to end of file
            // Parsing stops at the first malformed or overrunning box and keeps the boxes read so
            // far. A readU64 value with the top bit set comes out negative and is rejected here.
            // Passing this check also keeps size within end, so toInt() cannot overflow.
            if (size < hdr || o + size > end) break
            out += Box(o, hdr, size.toInt(), String(b, o + 4, 4, Charsets.ISO_8859_1))
            o += size.toInt()
        }
        return out
    }

    fun child(b: ByteArray, parent: Box, type: String): Box? =
        boxes(parent.content, parent.end, b).firstOrNull { it.type == type }

    fun find(b: ByteArray, vararg path: String): Box? {
        var cur = boxes(0, b.size, b).firstOrNull { it.type == path.first() } ?: return null
        for (name in path.drop(1)) cur = child(b, cur, name) ?: return null
        return cur
    }

    data class Sample(val offset: Int, val size: Int, val duration: Long)

    /**
     * Walk a fragmented track's `moof` and return every sample as a byte
     * range in the fMP4. Null if the `tfhd` carries an explicit base data
     * offset, no `mdat` follows the `moof`, or a sample has no size or runs
     * past the end of the data.
     */
    fun samples(b: ByteArray, moof: Box, trackId: Long, defDuration: Long, defSize: Long): ArrayList<Sample>? {
        val out = ArrayList<Sample>()
        for (traf in boxes(moof.content, moof.end, b).filter { it.type == "traf" }) {
            val kid = boxes(traf.content, traf.end, b)
            val tfhd = kid.firstOrNull { it.type == "tfhd" } ?: continue
            // The tfhd content begins with version and flags; track_ID is the next 32 bits.
            if (readU32(tfhd.content + 4, b) != trackId) continue   // another track's traf
            val tfFlags = readU32(tfhd.content, b).toInt()
            if ((tfFlags and 0x01) != 0) return null                 // explicit base_data_offset: unsupported
            var p = tfhd.content + 8
            if ((tfFlags and 0x02) != 0) p += 4                      // sample_description_index
            var dDur = defDuration; if ((tfFlags and 0x08) != 0) { dDur = readU32(p, b); p += 4 }
            var dSize = defSize;    if ((tfFlags and 0x10) != 0) { dSize = readU32(p, b); p += 4 }

            // Takes the first mdat after this moof, not one anywhere in the file.
            val mdat = boxes(moof.end, b.size, b).firstOrNull { it.type == "mdat" } ?: return null
            var cursor = mdat.content                                // samples start after the mdat header unless a trun sets data_offset
            // The cursor carries over between truns, so a trun without data_offset continues right
            // after the previous trun's last sample.
            for (trun in kid.filter { it.type == "trun" }) {
                val rf = readU32(trun.content, b).toInt()
                val count = readU32(trun.content + 4, b).toInt()
                p = trun.content + 8
                // With flag 0x001 the trun's data_offset counts from the first byte of the moof,
                // not the mdat; later samples follow on from that point.
                if ((rf and 0x001) != 0) { cursor = moof.offset + readU32(p, b).toInt(); p += 4 }
                if ((rf and 0x004) != 0) p += 4                      // first_sample_flags
                repeat(count) {
                    var dur = dDur
                    if ((rf and 0x100) != 0) { dur = readU32(p, b); p += 4 }
                    var size = dSize
                    if ((rf and 0x200) != 0) { size = readU32(p, b); p += 4 }
                    if ((rf and 0x400) != 0) p += 4                  // sample_flags
                    if ((rf and 0x800) != 0) p += 4                  // composition offset
                    if (size <= 0 || cursor + size > b.size) return null
                    out += Sample(cursor, size.toInt(), dur)
                    cursor += size.toInt()
                }
            }
        }
        return out
    }

    /**
     * Big-endian, returned as Long so values of 2^31 and above stay positive; bytes 00 00 01 00
     * give 256.
     */
    fun readU32(o: Int, b: ByteArray): Long =
        ((b[o].toLong() and 0xFF) shl 24) or ((b[o + 1].toLong() and 0xFF) shl 16) or
        ((b[o + 2].toLong() and 0xFF) shl 8) or (b[o + 3].toLong() and 0xFF)

    /**
     * Writes only the low 32 bits of v, big-endian.
     */
    fun writeU32(v: Long, o: Int, b: ByteArray) {
        for (i in 0..3) b[o + i] = ((v ushr (24 - i * 8)) and 0xFF).toByte()
    }

    fun writeU64(v: Long, o: Int, b: ByteArray) {
        for (i in 0..7) b[o + i] = ((v ushr (56 - i * 8)) and 0xFF).toByte()
    }

    /**
     * A value with the top bit set comes out negative.
     */
    fun readU64(o: Int, b: ByteArray): Long {
        var v = 0L
        for (i in 0..7) v = (v shl 8) or (b[o + i].toLong() and 0xFF)
        return v
    }

    /**
     * The lyrics to embed for [track]: plain [text] plus, when any line has
     * per-word timing, [enhanced] text with word timestamps. Null when synced
     * lyrics are off or no source is set, when the lyrics are empty, blank or
     * oversized, or when the fetch fails or times out.
     */
    suspend fun forTrack(track: Song): LyricsTag.Embeddable? {
        val preferSynced = AppSettings.syncedLyrics.value
        val sources = if (preferSynced) AppSettings.lyricsSources.value else emptySet()
        if (sources.isEmpty()) return null
        // Without a known duration the lookup goes by title and artist.
        val durationMs = track.durationMillis()
        if (durationMs <= 0) "no duration for ${track.videoId}; looking up lyrics by title and artist"
        val found: LyricsRepository.Result = try {
            // Bound the fetch; a timeout just means "no lyrics".
            withTimeoutOrNull(30_000) {
                LyricsRepository.fetch(track, durationMs, true, sources)
            } ?: return null
        } catch (e: Exception) {
            // Cancellation of the caller is rethrown so the coroutine still stops; any other
            // failure just means no lyrics.
            if (e is CancellationException) throw e; "no lyrics for ${track.videoId}: ${e.message}"; return null
        }
        val lines = found.lines
        if (lines.isEmpty() || lines.all { it.text.isBlank() }) return null

        val text = when {
            lines.isEmpty() -> ""
            // If no line has a positive timestamp, the text is left plain with no time tags.
            lines.none { it.timeMs > 0 } -> lines.joinToString("\n") { it.text }
            else -> lines.sortedBy { it.timeMs }.joinToString("\n") { line ->
                "[${Lyrics.wordTimestamp(line.timeMs)}]" + line.text
            }
        }
        if (text.length > 64_000) { "lyrics for ${track.videoId} are ${text.length} chars; not embedding"; return null }
        if (text.isBlank()) return null

        val enhanced = if (lines.any { it.isWordSynced || it.background?.isWordSynced == true }) {
            lines.sortedBy { it.timeMs }.joinToString("\n") { line ->
                fun statement(l: LyricLine) = buildString {
                    append("[${Lyrics.wordTimestamp(l.timeMs)}]")
                    for (w in l.words) append("<${Lyrics.wordTimestamp(w.timeMs)}> ${w.text} ")
                }
                buildString {
                    // trimEnd drops the space after the last word. A background line goes on the
                    // same output line as its main line.
                    append(statement(line).trimEnd())
                    line.background?.let { append(" ").append(statement(it).trimEnd()) }
                }
            }
        } else ""
        // Enhanced text over this limit is dropped, but the plain text is still embedded.
        val enh = enhanced.takeIf { it.isNotBlank() && it.length <= 128_000 }
        "embedding ${found.source.label} lyrics for ${track.videoId}" +
            if (enh != null) " (word-synced)" else ""
        return LyricsTag.Embeddable(text, enh)
    }
}
