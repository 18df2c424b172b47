/*
 * Packs the arguments of three player composables into one class with untyped slots, then unpacks
 * them by classId when invoked. Each secondary constructor fixes classId and chooses which of its
 * parameters goes into which slot. The matching branch of invoke casts each slot back to the type
 * that constructor stored there, so a constructor and its branch have to change together. The
 * flags parameter of the second and third constructors is accepted but not stored.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.music.bitchord.data.lyrics.LyricLine

/**
 * Shared holder for three composable bodies, picked by [classId]:
 * 0 lays out the current lyric line slot, 1 recomposes [CurrentLyricStrip],
 * 2 recomposes [PlayerScrubber].
 */
internal class PlayerLyricsComposableLambda private constructor(
    private val classId: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val flag: Boolean,
    private val millis: Long,
    private val action: () -> Unit,
    private val secondFlag: Boolean,
    private val extra: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Slots for classId 0: lines to primary, idle to secondary, playhead to tertiary, the synced
     * flag to flag, the lead-in to millis, onSeekPlayer to action, lyricsUnavailable to secondFlag
     * and noLyrics to extra.
     */
    constructor(
        lines: List<LyricLine>,
        idle: String,
        playhead: LyricPlayhead,
        lyricsSyncedFromStart: Boolean,
        lyricsLeadInMs: Long,
        onSeekPlayer: () -> Unit,
        lyricsUnavailable: Boolean,
        noLyrics: String
    ) : this(0, lines, idle, playhead, lyricsSyncedFromStart, lyricsLeadInMs, onSeekPlayer, lyricsUnavailable, noLyrics)

    /**
     * Uses the same slot layout as classId 0, except that extra holds the looking-for-synced text.
     */
    constructor(
        lines: List<LyricLine>,
        noLyricsText: String,
        playheadMs: LyricPlayhead,
        lyricsSyncedFromStart: Boolean,
        lyricsLeadInMs: Long,
        lyricsUnavailable: Boolean,
        lyricsLookingForSyncedText: String,
        onSeekPlayer: () -> Unit,
        flags: Int
    ) : this(
        1,
        lines,
        noLyricsText,
        playheadMs,
        lyricsSyncedFromStart,
        lyricsLeadInMs,
        onSeekPlayer,
        lyricsUnavailable,
        lyricsLookingForSyncedText
    )

    /**
     * Slots for classId 2: range to primary, onSeek to secondary, onScrubbingChange to tertiary,
     * first to flag, positionMs to millis, onScrubbingChange2 to action, second to secondFlag and
     * onSeekFinished to extra.
     */
    constructor(
        onScrubbingChange2: () -> Unit,
        positionMs: Long,
        first: Boolean,
        second: Boolean,
        range: ClosedFloatingPointRange<Float>,
        onSeek: (Float) -> Unit,
        onSeekFinished: () -> Unit,
        onScrubbingChange: (Float, Float, Int) -> Unit,
        flags: Int
    ) : this(2, range, onSeek, onScrubbingChange, first, positionMs, onScrubbingChange2, second, onSeekFinished)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Only the three secondary constructors set classId, to 0, 1 or 2, and the private
        // constructor is not called anywhere else in this class.
        when (classId) {
            0 -> {
                val lines = primary as List<LyricLine>
                val idle = secondary as String
                val playhead = tertiary as LyricPlayhead
                val noLyrics = extra as String

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = 0.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Picks one of three states. Lines that are present show the current line. An
                    // empty list with the unavailable flag set shows the unavailable line.
                    // Otherwise, for example an empty list with the flag false, the loading line
                    // is shown with the extra text.
                    if (lines.isNotEmpty()) {
                        CurrentLyricLine(
                            lines = lines,
                            noLyricsText = idle,
                            playheadMs = playhead,
                            lyricsSyncedFromStart = flag,
                            lyricsLeadInMs = millis,
                            onSeekPlayer = action,
                            modifier = Modifier.align(Alignment.CenterStart),
                        )
                    } else if (secondFlag) {
                        // The idle text serves as both the current line's no-lyrics text and the
                        // unavailable message.
                        LyricsUnavailableLine(
                            text = idle,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterStart),
                        )
                    } else {
                        LyricsLoadingLine(
                            text = noLyrics,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterStart),
                        )
                    }
                }
            }
            1 -> {
                val lines = primary as List<LyricLine>
                val noLyricsText = secondary as String
                val playheadMs = tertiary as LyricPlayhead
                val lyricsLookingForSyncedText = extra as String
                val onSeekPlayer = action
                CurrentLyricStrip(
                    lines = lines,
                    noLyricsText = noLyricsText,
                    playheadMs = playheadMs,
                    lyricsSyncedFromStart = flag,
                    lyricsLeadInMs = millis,
                    lyricsUnavailable = secondFlag,
                    lyricsLookingForSyncedText = lyricsLookingForSyncedText,
                    onSeekPlayer = onSeekPlayer
                )
            }
            else -> {
                // These casts only check the raw types, because generic arguments are erased, so
                // storing a value in the wrong slot can fail later than this line.
                val range = primary as ClosedFloatingPointRange<Float>
                val onSeek = secondary as (Float) -> Unit
                val onSeekFinished = extra as () -> Unit
                val onScrubbingChange = tertiary as (Float, Float, Int) -> Unit
                val onScrubbingChange2 = action
                // The arguments are passed by position in the same order as the third
                // constructor's parameters, so each slot is read back to rebuild that order.
                PlayerScrubber(
                    onScrubbingChange2,
                    millis,
                    flag,
                    secondFlag,
                    range,
                    onSeek,
                    onSeekFinished,
                    onScrubbingChange
                )
            }
        }
    }
}
