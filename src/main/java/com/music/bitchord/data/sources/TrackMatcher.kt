package com.music.bitchord.data.sources

import com.music.bitchord.data.model.Song
import java.text.Normalizer
import kotlin.math.abs

/** Tells whether a song from one catalogue is the same recording as a track from another. */
object TrackMatcher {
    /** What is known of the track sought: its title, artist, length, album and flags. */
    data class Target(
        val title: String,
        val artist: String,
        val durationSec: Int?,
        val album: String? = null,
        val explicit: Boolean? = null,
        val isVideo: Boolean = false,
    )

    /** The target [song] describes. */
    fun targetOf(song: Song): Target =
        Target(song.title, song.artist, secondsOf(song.durationText), song.albumName, song.isExplicit, song.isVideo)

    /** "3:05" or "1:02:03" as seconds; null for a missing or unreadable text. */
    fun secondsOf(text: String?): Int? {
        val parts = text?.trim()?.split(':')?.takeIf { it.size in 1..3 } ?: return null
        var total = 0
        for (p in parts) total = total * 60 + (p.toIntOrNull()?.takeIf { it >= 0 } ?: return null)
        return total
    }

    /** Whether two lengths are too far apart to be one recording: over 20 s and over 10 %. */
    fun isSevereMismatch(aSec: Int?, bSec: Int?): Boolean {
        if (aSec == null || bSec == null || aSec <= 0 || bSec <= 0) return false
        val diff = abs(aSec - bSec)
        return diff > 20 && diff > maxOf(aSec, bSec) / 10
    }

    /** Lower-case words of [text], accents, brackets' content and punctuation dropped. */
    fun words(text: String): List<String> =
        Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD)
            .replace(Regex("\\p{M}+"), "")
            .replace(Regex("[(\\[].*?[)\\]]"), " ")
            .split(Regex("[^\\p{L}\\p{N}]+"))
            .filter { it.isNotEmpty() }

    /** How well [song] fits [target], 0 to 1; 0 when the length rules it out. */
    fun score(target: Target, song: Song): Double {
        if (isSevereMismatch(target.durationSec, secondsOf(song.durationText))) return 0.0
        val title = overlap(words(target.title), words(song.title))
        val artist = overlap(words(target.artist), words(song.artist))
        if (title == 0.0 || artist == 0.0) return 0.0
        return 0.6 * title + 0.4 * artist - if (song.isVideo && !target.isVideo) 0.05 else 0.0
    }

    private fun overlap(a: List<String>, b: List<String>): Double {
        if (a.isEmpty() || b.isEmpty()) return 0.0
        val common = a.toSet().intersect(b.toSet()).size
        return common.toDouble() / maxOf(a.toSet().size, b.toSet().size)
    }

    /** The best of [candidates] for [target], if one fits at least half well. */
    fun best(target: Target, candidates: List<Song>): Song? =
        candidates.map { it to score(target, it) }.filter { it.second >= 0.5 }.maxByOrNull { it.second }?.first
}
