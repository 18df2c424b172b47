/*
 * Renders one lyric line as the body of an AnimatedContent transition, choosing between a
 * word-by-word swept rendering and a single line of plain text. The content triple carries an int
 * that only feeds the motion block, the line itself (null for a preview), and the text used by the
 * plain branch. A graphicsLayer block built by PlayerLyricsLambda29 from the playhead values is
 * remembered and applied to whichever branch is drawn.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.music.bitchord.compat.call
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.music.bitchord.data.lyrics.LyricLine

internal class AnimatedLyricLineContentLambda(
    private val lines: List<LyricLine>,
    private val playheadMs: Long,
    private val positionMs: MutableLongState,
    private val style: TextStyle,
    private val voiceText: String
) : Function4<AnimatedContentScope, Triple<Int, LyricLine?, String>, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        content: Triple<Int, LyricLine?, String>,
        composer: Composer,
        changed: Int
    ) = composer.call {
        // This value is never read for layout; it only goes to the layer block and its remember
        // keys.
        val lineParcelFlags = content.first
        val line = content.second
        val contentKey = content.third
        // A null line or a gap line counts as a preview, and previews are drawn in the plain
        // branch at half alpha.
        val isPreview = line == null || line.isGap()
        // Only word-synced, non-gap lines get the swept rendering.
        val layoutLine = if (isPreview || line == null || !line.isWordSynced) null else line
        // Keyed on the same five values passed to the block, so a new block is created only when
        // one of them changes between recompositions.
        val spec: (GraphicsLayerScope) -> Unit = remember(
            isPreview,
            lines,
            lineParcelFlags,
            playheadMs,
            positionMs
        ) {
            PlayerLyricsLambda29(isPreview, lines, lineParcelFlags, playheadMs, positionMs)
        }
        val motionModifier = Modifier.graphicsLayer(spec)
        if (layoutLine != null) {
            SweptLyricLine(
                line = layoutLine,
                positionMs = positionMs,
                style = voiceStyle(style, voiceText, false, false),
                highlightRevealFraction = 0.55f,
                modifier = motionModifier,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )
        } else {
            // The plain branch passes contentKey both as the text and to voiceStyle, while the
            // swept branch uses the constructor's voiceText.
            Text(
                text = contentKey,
                modifier = motionModifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = voiceStyle(
                    style.copy(
                        color = if (isPreview) Color.White.copy(alpha = 0.5f) else Color.White
                    ),
                    contentKey,
                    false,
                    false
                )
            )
        }
    }
}
