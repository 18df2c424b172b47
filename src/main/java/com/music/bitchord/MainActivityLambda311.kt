/*
 * Supplies composable content for icons, dialog titles and screen or system-bar effects, plus one
 * list-key builder, all switching on a single captured boolean. Each instance is a two-argument
 * function whose classId, fixed at construction, picks one branch of invoke. The composable
 * branches take the Compose composer and the changed-flags integer as p1 and p2, while the key
 * branch takes an index and a Song. The boolean either chooses between two strings, icons, tints
 * or alpha values, or is handed straight to the called composable, so one class backs many small
 * call sites.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.SizeKt
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.IconKt
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.music.bitchord.compat.RoundedIcons as DrawableUtils
import com.music.bitchord.compat.RoundedIcons as ImageLoaders
import com.music.bitchord.compat.RoundedIcons as _Lifecycles
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.CommonKt
import com.music.bitchord.ui.components.MiniPlayerKt
import com.music.bitchord.ui.components.SkeletonsKt
import com.music.bitchord.ui.icons.BitChordIcons
import com.music.bitchord.ui.player.LyricFocusKt
import com.music.bitchord.ui.theme.ThemeKt
import com.turboflix.music.R
import com.music.bitchord.compat.TextStreamsKt
import com.music.bitchord.compat.`copy_wmQWz5c$default`
import com.music.bitchord.compat.RoundedIcons as Util

// Composable content lambdas (and one list-key builder) that share a single boolean, selected by classId.
class MainActivityLambda311(
    private val flag: Boolean,
    private val classId: Int,
) : Function2<Any, Any, Any> {

    /**
     * Takes classId before flag and forwards both to the primary constructor; the leading Int is
     * not kept.
     */
    constructor(ignored: Int, classId: Int, flag: Boolean) : this(flag, classId)

    /**
     * Every branch casts p1 and p2 to the types it expects, so a composer passed where the key
     * branch wants an Int index, or the reverse, throws ClassCastException. The composable
     * branches return Unit and branch 9 returns the key String.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                // The body runs only when shouldExecute says it must, given whether the low two
                // bits of the changed mask differ from 2 and given bit 0; otherwise skipToGroupEnd
                // keeps what the previous composition emitted.
                if (composer.shouldExecute((p2 as Int) and 3 != 2, p2 and 1)) {
                    val usePrimary = flag
                    // flag true picks the sort_music label and false picks sort_songs; in this
                    // branch the glyph is the same sort icon either way, tinted onSurface.
                    IconKt.Icon_ww6aTOc(_Lifecycles.getSort(), LifecyclesKt.stringResource(
                        if (usePrimary) R.string.sort_music else R.string.sort_songs, composer),
                        null, (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface, composer, 0, 4)
                } else composer.skipToGroupEnd()
                return Unit
            }
            1 -> {
                val composer = p1 as ComposerImpl
                (p2 as Int).javaClass
                // This branch has no skip check of its own, so QueueSwipeLabel is called on every
                // invocation with the flag unchanged.
                CommonKt.QueueSwipeLabel(Updater.updateChangedFlags(1), composer, flag)
                return Unit
            }
            2 -> {
                val composer = p1 as ComposerImpl
                val s = p2 as Int
                if (composer.shouldExecute((s and 3) != 2, s and 1)) {
                    val liked = flag
                    // A liked song shows the filled heart with the remove_from_liked label; an
                    // unliked one shows the outline heart with the like label.
                    val icon = if (liked) BitChordIcons.HeartFilled else BitChordIcons.Heart
                    val desc = LifecyclesKt.stringResource(if (liked) R.string.remove_from_liked else R.string.like, composer)
                    val tint =
                        if (liked) {
                            // Each tint branch opens its own replace group with a distinct key and
                            // closes it right after reading the colour scheme, so flipping flag
                            // swaps one group for the other instead of reusing slots laid out for
                            // the other branch; each start must be paired with its end before the
                            // Icon call.
                            composer.startReplaceGroup(1878938157)
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onBackground.also { composer.endReplaceGroup() }
                        } else {
                            composer.startReplaceGroup(1879045417)
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant.also { composer.endReplaceGroup() }
                        }
                    IconKt.Icon_ww6aTOc(icon, desc, SizeKt.size_3ABfNKs(Modifier, MiniPlayerKt.HEART_SIZE), tint, composer, 384, 0)
                } else composer.skipToGroupEnd()
                return Unit
            }
            3 -> {
                val composer = p1 as ComposerImpl
                val s = p2 as Int
                if (composer.shouldExecute((s and 3) != 2, s and 1)) {
                    val playing = flag
                    // flag means playing: while playing, the pause glyph and pause label are
                    // shown, otherwise the play arrow and play label; both are tinted
                    // onBackground.
                    val icon = if (playing) DrawableUtils.getPause() else ImageLoaders.getPlayArrow()
                    val desc = LifecyclesKt.stringResource(if (playing) R.string.pause else R.string.play, composer)
                    val fg = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onBackground
                    // The play glyph is nudged sideways by PLAY_OPTICAL_SHIFT so it looks centred;
                    // the pause glyph is not shifted.
                    IconKt.Icon_ww6aTOc(icon, desc,
                        OffsetKt.`offset_VpY3zN4$default`(if (playing) 0f else MiniPlayerKt.PLAY_OPTICAL_SHIFT, 0.0f, 2,
                            SizeKt.size_3ABfNKs(Modifier, MiniPlayerKt.GLYPH_SIZE)),
                        fg, composer, 0, 0)
                } else composer.skipToGroupEnd()
                return Unit
            }
            4 -> {
                val composer = p1 as ComposerImpl
                val s = p2 as Int
                if (composer.shouldExecute((s and 3) != 2, s and 1)) {
                    val fg = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onBackground
                    // Dims the next glyph when flag is set: flag true passes 0.3f and false passes
                    // 1.0f, together with onBackground, to the copy helper, and the result tints
                    // MiniPlayerNextGlyph.
                    val tint = Color.`copy_wmQWz5c$default`(if (flag) 0.3f else 1.0f, fg)
                    MiniPlayerKt.MiniPlayerNextGlyph_ek8zF_U(tint, composer, 0)
                } else composer.skipToGroupEnd()
                return Unit
            }
            5 -> {
                val composer = p1 as ComposerImpl
                (p2 as Int).javaClass
                SkeletonsKt.DetailActionsSkeleton(Updater.updateChangedFlags(7), composer, flag)
                return Unit
            }
            6 -> {
                val composer = p1 as ComposerImpl
                (p2 as Int).javaClass
                // KeepScreenOn gets the flag unchanged; like the other pass-through branches it is
                // called without a skip check here.
                LyricFocusKt.KeepScreenOn(Updater.updateChangedFlags(1), composer, flag)
                return Unit
            }
            7 -> {
                val composer = p1 as ComposerImpl
                val s = p2 as Int
                if (composer.shouldExecute((s and 3) != 2, s and 1)) {
                    // flag true gives the title for the official server and false the title for a
                    // custom server, drawn in titleLarge from the current Typography.
                    TextKt.Text__4IGK_g(
                        LifecyclesKt.stringResource(
                            if (flag) R.string.listen_together_official_server_dialog_title
                            else R.string.listen_together_custom_server_dialog_title,
                            composer
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).titleLarge,
                        composer,
                        0,
                        0,
                        65534
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }
            8 -> {
                val composer = p1 as ComposerImpl
                val s = p2 as Int
                if (composer.shouldExecute((s and 3) != 2, s and 1)) {
                    // Check icon at a fixed size of 20: white when flag is set, otherwise the
                    // scheme's primary colour, with each tint read in its own replace group as in
                    // the heart branch.
                    val check = Util.getCheck()
                    val desc = LifecyclesKt.stringResource(R.string.select_all, composer)
                    val tint =
                        if (flag) {
                            composer.startReplaceGroup(-1640678817)
                            Color.White.also { composer.endReplaceGroup() }
                        } else {
                            composer.startReplaceGroup(-1640677631)
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary.also { composer.endReplaceGroup() }
                        }
                    IconKt.Icon_ww6aTOc(check, desc, SizeKt.size_3ABfNKs(Modifier, 20f), tint, composer, 384, 0)
                } else composer.skipToGroupEnd()
                return Unit
            }
            9 -> {
                val index = p1 as Int
                val song = p2 as Song
                // Builds a list key from the source, the videoId and the position, so songs from
                // the two sources never collide and one song listed twice still gets distinct
                // keys; for example, flag true, videoId "abc" and index 3 give "addon_abc_3", and
                // flag false gives "library_abc_3".
                val prefix = if (flag) "addon" else "library"
                return prefix + "_" + song.videoId + "_" + index
            }
            10 -> {
                val composer = p1 as ComposerImpl
                (p2 as Int).javaClass
                // Branches 10, 11 and 12 make the identical HideStatusBar call; instances differ
                // only by the flag they carry.
                TextStreamsKt.HideStatusBar(Updater.updateChangedFlags(1), composer, flag)
                return Unit
            }
            11 -> {
                val composer = p1 as ComposerImpl
                (p2 as Int).javaClass
                TextStreamsKt.HideStatusBar(Updater.updateChangedFlags(1), composer, flag)
                return Unit
            }
            12 -> {
                val composer = p1 as ComposerImpl
                (p2 as Int).javaClass
                TextStreamsKt.HideStatusBar(Updater.updateChangedFlags(1), composer, flag)
                return Unit
            }
            13 -> {
                val composer = p1 as ComposerImpl
                (p2 as Int).javaClass
                // Branches 13 and 14, and any classId outside 0 to 14 including negative ones,
                // make the same SystemBarIcons call with the captured flag.
                ThemeKt.SystemBarIcons(Updater.updateChangedFlags(1), composer, flag)
                return Unit
            }
            14 -> {
                val composer = p1 as ComposerImpl
                (p2 as Int).javaClass
                ThemeKt.SystemBarIcons(Updater.updateChangedFlags(1), composer, flag)
                return Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                (p2 as Int).javaClass
                ThemeKt.SystemBarIcons(Updater.updateChangedFlags(1), composer, flag)
                return Unit
            }
        }
    }
}
