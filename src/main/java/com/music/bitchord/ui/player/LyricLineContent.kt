/*
 * Builds one lyric row as a composable: a column holding the lead line, an optional translation,
 * and an optional backing-vocal block with its own optional translation. Every row is drawn by
 * PanelVoice with the same clock and the same active, sung, synced and browsing flags, so all rows
 * of a line change state together. Only the lead row gets the glow progress and the glow room. The
 * other rows pass zero for both and take the glow room as padding instead. Both translation rows
 * are laid out through progressLayout with subReveal.progress, pulled up by SUB_LYRIC_TUCK, and
 * drawn with subBackingLayerBlock.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.music.bitchord.data.lyrics.LyricLine

import kotlin.math.abs

/**
 * Per-line content of the lyric list: the lead voice, its translation and the backing vocals.
 */
class LyricLineContent(
    private val shape: Modifier,
    private val line: LyricLine,
    private val clock: LongState,
    private val style: TextStyle,
    private val alignEnd: Boolean,
    private val duet: Boolean,
    private val isActive: Boolean,
    private val sung: Boolean,
    private val isSynced: Boolean,
    private val browsing: Boolean,
    private val sub: LyricLine?,
    private val glow: State<Float>,
    private val subStyle: TextStyle,
    // Progress of the translation sweep, handed only to rows near the focused line.
    private val translationProgress: State<Float>?,
    private val subReveal: SubLyricsReveal,
    private val index: Int,
    private val focusLine: Int,
    // Backing-vocal open/shut, read only inside the layout lambda; null leaves the
    // backing rows without the open/shut layout.
    private val backingOpen: State<Boolean>?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // This value is read once, so the glow room the lead row reserves and the start, end
            // and bottom padding on the secondary rows are always the same amount.
            val glowRoom = GLOW_ROOM
            // The caller's shape modifier wraps the whole stack. Rows are placed top to bottom in
            // the order they are emitted: lead, translation, then the backing block.
            Column(
                modifier = shape,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This is the only row fed glow.value and a non-zero glow room. Every other row
                // passes 0f, 0.dp and lead = false.
                PanelVoice(
                    line = line,
                    clock = clock,
                    style = style.voiceStyle(line.text, alignEnd, duet),
                    peak = isActive,
                    settle = sung,
                    synced = isSynced,
                    browsing = browsing,
                    gradientProgress = glow.value,
                    glowRoom = glowRoom,
                    alignEnd = alignEnd,
                    duet = duet,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Translation row, hidden when it repeats the lead text.
                sub?.takeIf { differsFrom(it.text, line.text) }?.let { sub ->
                    PanelVoice(
                        line = sub,
                        clock = clock,
                        style = subStyle.voiceStyle(sub.text, alignEnd, duet),
                        peak = isActive,
                        settle = sung,
                        synced = isSynced,
                        browsing = browsing,
                        gradientProgress = 0f,
                        glowRoom = 0.dp,
                        alignEnd = alignEnd,
                        duet = duet,
                        translationProgress =
                            if (if (isSynced) abs(index - focusLine) <= 1 else index < 4)
                                translationProgress
                            else {
                                // The sweep progress is withheld from most rows. When synced, only
                                // rows within one of the focus line get it: with focusLine 10,
                                // that is indexes 9, 10 and 11. When unsynced, only indexes 0 to 3
                                // get it. Every other translation row receives null.
                                null
                            },
                        lead = false,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .layout(progressLayout(subReveal.progress))
                                .padding(start = glowRoom, end = glowRoom, bottom = glowRoom)
                                .offset(y = -SUB_LYRIC_TUCK)
                                .graphicsLayer(remember { subBackingLayerBlock }),
                    )
                }
                // Backing vocals, with an optional open/shut layout.
                line.background?.let { background ->
                    val backingShape =
                        Modifier
                            .fillMaxWidth()
                            .then(backingOpen?.let {
                                // The State object itself is passed rather than its value, so the
                                // open/shut flag is read during layout. With no state, the empty
                                // Modifier leaves only fillMaxWidth.
                                Modifier.layout(backingOpenLayout(it, alignEnd))
                            } ?: Modifier)
                    // The backing row and its translation share this inner column, so the
                    // open/shut layout applies to both as one unit.
                    Column(
                        modifier = backingShape,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The displayed text has bracket punctuation stripped, but voiceStyle is
                        // still computed from the unstripped background.text. The row uses the
                        // smaller BACKING_FONT_SIZE and BACKING_LINE_HEIGHT and its own
                        // backingLayerBlock. Because of remember, the first block is kept across
                        // recompositions.
                        PanelVoice(
                            line = background.withoutBracketPunctuation(),
                            clock = clock,
                            style = style.copy(fontSize = BACKING_FONT_SIZE, lineHeight = BACKING_LINE_HEIGHT)
                                .voiceStyle(background.text, alignEnd, duet),
                            peak = isActive,
                            settle = sung,
                            synced = isSynced,
                            browsing = browsing,
                            gradientProgress = 0f,
                            glowRoom = 0.dp,
                            alignEnd = alignEnd,
                            duet = duet,
                            lead = false,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = glowRoom, end = glowRoom, bottom = glowRoom)
                                    .graphicsLayer(remember { backingLayerBlock }),
                        )
                        // Translation of the backing vocals, hidden when it repeats them.
                        sub?.background?.takeIf { differsFrom(it.text, background.text) }?.let { subBack ->
                            PanelVoice(
                                line = subBack.withoutBracketPunctuation(),
                                clock = clock,
                                style = subStyle.copy(fontSize = SUB_BACKING_FONT_SIZE, lineHeight = SUB_BACKING_LINE_HEIGHT)
                                    .voiceStyle(subBack.text, alignEnd, duet),
                                peak = isActive,
                                settle = sung,
                                synced = isSynced,
                                browsing = browsing,
                                gradientProgress = 0f,
                                glowRoom = 0.dp,
                                alignEnd = alignEnd,
                                duet = duet,
                                lead = false,
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .layout(progressLayout(subReveal.progress))
                                        .padding(start = glowRoom, end = glowRoom, bottom = glowRoom)
                                        .offset(y = -SUB_LYRIC_TUCK)
                                        .graphicsLayer(remember { subBackingLayerBlock }),
                            )
                        }
                    }
                }
            }
    }
}
