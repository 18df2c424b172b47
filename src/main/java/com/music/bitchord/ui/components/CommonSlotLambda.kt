/*
 * Runs one of ten small composable bodies, chosen by classId, for a slot lambda that receives a
 * receiver, a composer and a change mask. Most branches show the captured label as Text with fixed
 * styling. Others render it as Markdown in a RichTextScope, use it as an Icon's content
 * description, or use it to choose the queue heading in a lazy list item. Each branch first
 * decides from the mask whether its body must run; where the receiver is used, composer.changed
 * also feeds that decision. When the body is not needed, the branch calls skipToGroupEnd so the
 * previous output stays.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.halilibo.richtext.markdown.Markdown
import com.halilibo.richtext.ui.RichTextScope
import com.music.bitchord.sharedui.resources.Res
import com.music.bitchord.sharedui.resources.next_from
import com.music.bitchord.sharedui.resources.queue
import com.music.bitchord.ui.player.QueueHeading
import com.music.bitchord.ui.player.queueMotion
import org.jetbrains.compose.resources.stringResource

// Shared body for several single-text slot lambdas; classId selects which one runs.
class CommonSlotLambda(
    private val label: String?,
    private val classId: Int,
) : Function3<Any, ComposerImpl, Int, Unit> {
    /**
     * Only branches 1 to 4 use the receiver, casting it to RichTextScope, ImageVector or
     * LazyItemScopeImpl; the Text branches ignore it. A receiver of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(receiver: Any, composer: ComposerImpl, changed: Int) {
        when (classId) {
            // Plain Text with every styling argument at its default.
            0 -> {
                // Runs unless the masked bits are exactly 0x10. For example, changed = 0x10 gives
                // 0x10 & 0x11 = 0x10 and allows skipping, while 0x11 (bit 0 set) or 0 give
                // something else and run the body.
                if (composer.shouldExecute(
                        changed.and(other = 0x1),
                        changed
                            .and(other = 0x11) != 0x10,
                    )
                ) {
                    // text takes label!!, so a null label throws NullPointerException when this
                    // branch composes.
                    Text(
                        
                        text = label!!,
                        
                        modifier = Modifier,
                        
                        color = Color.Unspecified,
                        
                        fontSize = TextUnit.Unspecified,
                        
                        fontStyle = null,
                        
                        fontWeight = null,
                        
                        fontFamily = null,
                        
                        letterSpacing = TextUnit.Unspecified,
                        
                        textDecoration = null,
                        
                        textAlign = null,
                        
                        lineHeight = TextUnit.Unspecified,
                        
                        overflow = TextOverflow.Clip,
                        
                        softWrap = true,
                        
                        maxLines = Int.MAX_VALUE,
                        
                        minLines = 1,
                        
                        onTextLayout = null,
                        
                        composer = composer,
                        
                        changedFlags = 0x0,
                        
                        changedFlags1 = 0x0,
                    )
                } else {
                    // Skipping keeps the group's previous content instead of emitting the Text
                    // again.
                    composer.skipToGroupEnd()
                }
            }

            // Renders the label as Markdown inside the received rich-text scope.
            1 -> {
                // The cast comes first, so a receiver that is not a RichTextScope fails before any
                // composition work.
                val scope = receiver as RichTextScope
                var flags = changed
                // When bits 1 and 2 of the mask say nothing about the receiver, composer.changed
                // decides: 0x4 if the scope differs from the last composition, 0x2 if it is the
                // same.
                if (flags.and(other = 0x6) == 0) {
                    flags = flags or (if (composer.changed(scope)) 0x4 else 0x2)
                }

                // Skips only when the masked value is 18 (0x12). For changed = 0x10 with an
                // unchanged scope, flags = 0x12 and 0x12 & 0x13 = 18, so the group is skipped. A
                // changed scope gives 0x14 & 0x13 = 0x10, and the body runs.
                if (composer.shouldExecute(
                        flags.and(other = 0x1),
                        flags
                            .and(other = 0x13) != 18,
                    )
                ) {
                    // Only the receiver's bits (flags & 0xE) are passed to Markdown; label must be
                    // non-null here.
                    scope.Markdown(
                        
                        label!!,
                        
                        null,
                        
                        composer,
                        
                        flags.and(other = 0xE),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Same Markdown body as branch 1, under its own id.
            2 -> {
                val scope = receiver as RichTextScope
                var flags = changed
                if (flags.and(other = 0x6) == 0) {
                    flags = flags or (if (composer.changed(scope)) 0x4 else 0x2)
                }

                // Same skip test as branch 1: 0x12 after masking means neither the scope nor the
                // call needs recomposing.
                if (composer.shouldExecute(
                        flags.and(other = 0x1),
                        flags
                            .and(other = 0x13) != 18,
                    )
                ) {
                    scope.Markdown(
                        
                        label!!,
                        
                        null,
                        
                        composer,
                        
                        flags.and(other = 0xE),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Draws the received vector as a 19 dp white icon; label may be null here and is
            // passed as the content description.
            3 -> {
                // The image is the receiver itself; only the description comes from label.
                val vector = receiver as ImageVector
                var flags = changed
                if (flags.and(other = 0x6) == 0) {
                    // A changed vector sets 0x4, which keeps the value from equalling 18 and so
                    // forces the icon to redraw.
                    flags = flags or (if (composer.changed(vector)) 0x4 else 0x2)
                }

                if (composer.shouldExecute(
                        flags.and(other = 0x1),
                        flags
                            .and(other = 0x13) != 18,
                    )
                ) {
                    // The receiver's change bits (flags & 0xE) are passed on; the remaining bits
                    // come from the constant 0xD80.
                    Icon(
                        
                        imageVector = vector,
                        
                        contentDescription = label,
                        
                        modifier = Modifier.size(19.0.dp),
                        
                        tint = Color.White,
                        
                        composer = composer,
                        
                        changedFlags = flags.and(other = 0xE).or(other = 0xD80),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Emits the heading row of a queue section inside a lazy list item, with the item's
            // scope passed to queueMotion.
            4 -> {
                // queueMotion needs this item scope, so its change is tracked like the other
                // receivers.
                val itemScope = receiver as LazyItemScopeImpl
                var flags = changed
                if (flags.and(other = 0x6) == 0) {
                    flags = flags or (if (composer.changed(itemScope)) 0x4 else 0x2)
                }

                if (composer.shouldExecute(
                        flags.and(other = 0x1),
                        flags
                            .and(other = 0x13) != 18,
                    )
                ) {
                    // A non-null label selects the next_from string formatted with the label; a
                    // null label falls back to the plain queue string.
                    val title = if (label != null) {
                        // Each side of the if opens a replace group with its own key and closes it
                        // in also after the string is read. Switching between a null and a
                        // non-null label therefore swaps whole groups instead of mixing their
                        // state.
                        composer.startReplaceGroup(1704615299)
                        // The argument array substitutes label into the next_from template.
                        stringResource(
                            
                            Res.string.next_from,
                            
                            arrayOf<Any>(label),
                            
                            composer,
                        ).also { composer.endReplaceGroup() }
                    } else {
                        composer.startReplaceGroup(1704733781)
                        stringResource(
                            Res.string.queue,
                            composer,
                        ).also { composer.endReplaceGroup() }
                    }
                    // Only vertical padding is set here, 16 dp above and 6 dp below, and the
                    // motion modifier is appended after it.
                    QueueHeading(
                        
                        title = title,
                        
                        modifier =
                            Modifier
                                .padding(
                                    start = 0.dp,
                                    top = 16.0.dp,
                                    end = 0.dp,
                                    bottom = 6.0.dp,
                                ).then(
                                    other =
                                        queueMotion(scope = itemScope),
                                ),
                        composer = composer,
                        changedFlags = 0x0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Single-line large heading in the displayLarge style and onBackground color, inset by
            // PAGE_GUTTER horizontally and 8 dp vertically, ended with an ellipsis when it is too
            // long.
            5 -> {
                if (composer.shouldExecute(
                        changed.and(other = 0x1),
                        changed
                            .and(other = 0x11) != 0x10,
                    )
                ) {
                    // Color and typography are read from the current Material theme through
                    // composer.consume, so the text follows theme changes.
                    Text(
                        
                        text = label!!,
                        
                        modifier =
                            Modifier.padding(
                                horizontal = PAGE_GUTTER,
                                
                                vertical = 8.0.dp,
                            ),
                        
                        color =
                            composer.consume(LocalColorScheme).onBackground,
                        
                        fontSize = TextUnit.Unspecified,
                        
                        fontStyle = null,
                        
                        fontWeight = null,
                        
                        fontFamily = null,
                        
                        letterSpacing = TextUnit.Unspecified,
                        
                        textDecoration = null,
                        
                        textAlign = null,
                        
                        lineHeight = TextUnit.Unspecified,
                        
                        overflow = TextOverflow.Ellipsis,
                        
                        softWrap = true,
                        
                        maxLines = 1,
                        
                        minLines = 1,
                        
                        onTextLayout = null,
                        
                        style =
                            composer.consume(LocalTypography).displayLarge,
                        
                        composer = composer,
                        
                        changedFlags = 0x30,
                        
                        changedFlags1 = 0xC30,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Title text in the theme's titleLarge style and onSurface color, with no padding and
            // no line limit.
            6 -> {
                if (composer.shouldExecute(
                        changed.and(other = 0x1),
                        changed
                            .and(other = 0x11) != 0x10,
                    )
                ) {
                    Text(
                        
                        text = label!!,
                        
                        modifier = Modifier,
                        
                        color = composer.consume(LocalColorScheme).onSurface,
                        
                        fontSize = TextUnit.Unspecified,
                        
                        fontStyle = null,
                        
                        fontWeight = null,
                        
                        fontFamily = null,
                        
                        letterSpacing = TextUnit.Unspecified,
                        
                        textDecoration = null,
                        
                        textAlign = null,
                        
                        lineHeight = TextUnit.Unspecified,
                        
                        overflow = TextOverflow.Clip,
                        
                        softWrap = true,
                        
                        maxLines = Int.MAX_VALUE,
                        
                        minLines = 1,
                        
                        onTextLayout = null,
                        
                        style =
                            composer.consume(LocalTypography).titleLarge,
                        
                        composer = composer,
                        
                        changedFlags = 0x0,
                        
                        changedFlags1 = 0x0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Section label in the primary color, using titleMedium made bold with 3 sp letter
            // spacing.
            7 -> {
                if (composer.shouldExecute(
                        changed.and(other = 0x1),
                        changed
                            .and(other = 0x11) != 0x10,
                    )
                ) {
                    // copy keeps every other titleMedium property and overrides only the weight
                    // and the spacing.
                    Text(
                        
                        text = label!!,
                        
                        modifier = Modifier,
                        
                        color = composer.consume(LocalColorScheme).primary,
                        
                        fontSize = TextUnit.Unspecified,
                        
                        fontStyle = null,
                        
                        fontWeight = null,
                        
                        fontFamily = null,
                        
                        letterSpacing = TextUnit.Unspecified,
                        
                        textDecoration = null,
                        
                        textAlign = null,
                        
                        lineHeight = TextUnit.Unspecified,
                        
                        overflow = TextOverflow.Clip,
                        
                        softWrap = true,
                        
                        maxLines = Int.MAX_VALUE,
                        
                        minLines = 1,
                        
                        onTextLayout = null,
                        
                        style =
                            composer.consume(LocalTypography).titleMedium.copy(
                                fontWeight = FontWeight.Bold,
                                
                                
                                
                                
                                
                                letterSpacing = 3.0.sp,
                            ),
                        
                        composer = composer,
                        
                        changedFlags = 0x0,
                        
                        changedFlags1 = 0x0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Section header in titleSmall and onSurface, inset by PAGE_GUTTER at start and end,
            // with 16 dp above and 6 dp below.
            8 -> {
                if (composer.shouldExecute(
                        changed.and(other = 0x1),
                        changed
                            .and(other = 0x11) != 0x10,
                    )
                ) {
                    Text(
                        
                        text = label!!,
                        
                        modifier =
                            Modifier.padding(
                                start = PAGE_GUTTER,
                                
                                top = 16.0.dp,
                                end = PAGE_GUTTER,
                                bottom = 6.0.dp,
                            ),
                        
                        color =
                            composer.consume(LocalColorScheme).onSurface,
                        
                        fontSize = TextUnit.Unspecified,
                        
                        fontStyle = null,
                        
                        fontWeight = null,
                        
                        fontFamily = null,
                        
                        letterSpacing = TextUnit.Unspecified,
                        
                        textDecoration = null,
                        
                        textAlign = null,
                        
                        lineHeight = TextUnit.Unspecified,
                        
                        overflow = TextOverflow.Clip,
                        
                        softWrap = true,
                        
                        maxLines = Int.MAX_VALUE,
                        
                        minLines = 1,
                        
                        onTextLayout = null,
                        
                        style =
                            composer.consume(LocalTypography).titleSmall,
                        
                        composer = composer,
                        
                        changedFlags = 0x0,
                        
                        changedFlags1 = 0x0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Reached for classId 9 and any other id not matched above: the label in the
                // theme's error color with the default text style.
                if (composer.shouldExecute(
                        changed.and(other = 0x1),
                        changed
                            .and(other = 0x11) != 0x10,
                    )
                ) {
                    // Unlike branches 5 and 8, the horizontal padding here is a literal 20 dp
                    // rather than PAGE_GUTTER.
                    Text(
                        
                        text = label!!,
                        
                        modifier =
                            Modifier.padding(
                                horizontal = 20.0.dp,
                                
                                vertical = 8.0.dp,
                            ),
                        
                        color = composer.consume(LocalColorScheme).error,
                        
                        fontSize = TextUnit.Unspecified,
                        
                        fontStyle = null,
                        
                        fontWeight = null,
                        
                        fontFamily = null,
                        
                        letterSpacing = TextUnit.Unspecified,
                        
                        textDecoration = null,
                        
                        textAlign = null,
                        
                        lineHeight = TextUnit.Unspecified,
                        
                        overflow = TextOverflow.Clip,
                        
                        softWrap = true,
                        
                        maxLines = Int.MAX_VALUE,
                        
                        minLines = 1,
                        
                        onTextLayout = null,
                        
                        composer = composer,
                        
                        changedFlags = 0x30,
                        
                        changedFlags1 = 0x0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
