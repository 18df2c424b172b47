/*
 * Packs the arguments of one of five composable calls into a flag, a number and two untyped slots,
 * so each call can later run as a function of composer and flags. The constructor picks variant,
 * and invoke casts first and second back to the types that variant stored. Variants 0 to 3 forward
 * to QueueClearButton, TextFieldSelectionHandle, Note or PresenceButton. Variant 4 builds a
 * cache-size slider row itself, choosing a subtitle from the unlimited flag and the size.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.ResolvedTextDirection

import coil.util._Lifecycles

import coil3.util.stringResource

import com.music.bitchord.`MainActivity$$ExternalSyntheticOutline2`
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.replay.Note
import com.music.bitchord.ui.screens.`HomeScreenKt$$ExternalSyntheticLambda4`
import com.music.bitchord.ui.screens.PresenceButton
import com.music.bitchord.ui.screens.SliderRow
import com.turboflix.music.R

// One class serves five captured calls; variant selects which one invoke performs.
class PlayerQueueLambda13 private constructor(
    @JvmField val variant: Int,
    @JvmField val flag: Boolean,
    @JvmField val number: Int,
    @JvmField val first: Any,
    @JvmField val second: Any
) : Function2<Any?, Any?, Any?> {

    /**
     * Variant 4 stores unlimited in flag and cacheSize in number.
     */
    constructor(cacheSize: Int, sizeLabel: String, title: String, unlimited: Boolean) :
        this(4, unlimited, cacheSize, sizeLabel, title)

    /**
     * The caller supplies variant and changed lands in number; invoke's casts match this layout
     * for variant 0, where value is a TextStyle, and for variant 3, where value is a String.
     */
    constructor(value: Any, flag: Boolean, action: Function0<Unit>, changed: Int, variant: Int) :
        this(variant, flag, changed, value, action)

    /**
     * Variant 2 keeps defaults in number rather than changed.
     */
    constructor(text: String, flag: Boolean, modifier: Modifier, changed: Int, defaults: Int) :
        this(2, flag, defaults, text, modifier)

    constructor(flag: Boolean, direction: ResolvedTextDirection, manager: TextFieldSelectionManager, changed: Int) :
        this(1, flag, changed, direction, manager)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, flags: Any?): Any? {
        when (variant) {
            0 -> {
                val style = first as TextStyle
                val action = second as Function0<Unit>
                val impl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(number or 1)
                QueueClearButton(style, flag, action, impl, updateChangedFlags)
            }
            1 -> {
                val direction = first as ResolvedTextDirection
                val manager = second as TextFieldSelectionManager
                val impl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(number or 1)
                _Lifecycles.TextFieldSelectionHandle(flag, direction, manager, impl, updateChangedFlags)
            }
            2 -> {
                val text = first as String
                val modifier = second as Modifier
                val impl = composer as ComposerImpl
                // A constant 1 is passed here because number holds defaults for this variant, and
                // those go in as Note's last argument.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                Note(text, flag, modifier, impl, updateChangedFlags, number)
            }
            3 -> {
                val text = first as String
                val action = second as Function0<Unit>
                val impl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(number or 1)
                PresenceButton(text, flag, action, impl, updateChangedFlags)
            }
            else -> {
                val sizeLabel = first as String
                val title = second as String
                val impl = composer as ComposerImpl
                val intValue = flags as Int
                // The body runs when the low two bits of flags are not 2: flags 3 runs it, while
                // flags 2 lets the composer skip to the group end.
                if (impl.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val icon: ImageVector = SfIcons.Storage
                    val unlimited = flag
                    val cacheSize = number
                    val subtitle: String
                    // An unlimited cache takes precedence over the size check. Otherwise a size
                    // over 2048, such as 4096, shows the large subtitle with sizeLabel formatted
                    // in, while 2048 or below shows the limit subtitle.
                    if (unlimited) {
                        subtitle = `MainActivity$$ExternalSyntheticOutline2`.m(impl, -901427837, R.string.song_cache_unlimited_subtitle, impl, false)
                    } else if (cacheSize > 2048) {
                        impl.startReplaceGroup(-901423280)
                        subtitle = stringResource(R.string.song_cache_large_subtitle, arrayOf<Any?>(sizeLabel), impl)
                        impl.endReplaceGroup()
                    } else {
                        subtitle = `MainActivity$$ExternalSyntheticOutline2`.m(impl, -901420097, R.string.song_cache_limit_subtitle, impl, false)
                    }
                    // The slider works in floats, so a cacheSize of 1024 becomes 1024.0f inside
                    // the 512 to 10752 range.
                    val value = cacheSize.toFloat()
                    val range = 512.0f..10752.0f
                    // The change handler is created only when no remembered value exists yet and
                    // is then stored, so later recompositions hand SliderRow the same instance.
                    var onValueChange = impl.rememberedValue()
                    if (onValueChange === Composer.Empty) {
                        onValueChange = `HomeScreenKt$$ExternalSyntheticLambda4`(23)
                        impl.updateRememberedValue(onValueChange)
                    }
                    SliderRow(icon, title, sizeLabel, value, onValueChange as Function1<Float, Unit>, range, 19, subtitle, impl, 1597440)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
        return Unit
    }
}
