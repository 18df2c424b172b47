/*
 * Wraps either an InlineQueueRow or a PlaylistPickerSheet call with its captured arguments so it
 * can run later as a two-argument function taking the composer and a flags value. Each public
 * constructor packs its arguments into shared generic slots and fixes variant. invoke reads
 * variant, casts those slots back to their original types and calls the composable with the same
 * composer. The slot layout in a constructor and the casts in invoke must agree, or invoke fails
 * with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.PlaylistPickerSheet

// One class serves two captured calls; variant picks InlineQueueRow (0) or PlaylistPickerSheet (1).
class PlayerQueueLambda11 private constructor(
    @JvmField val variant: Int,
    @JvmField val song: Song,
    @JvmField val firstFlag: Boolean,
    @JvmField val callback: Function0<Unit>,
    @JvmField val firstValue: Any,
    @JvmField val secondValue: Any,
    @JvmField val secondFlag: Boolean,
    @JvmField val thirdFlag: Boolean,
    @JvmField val fourthFlag: Boolean,
    @JvmField val function: Function<*>,
    @JvmField val listener: Function1<Any?, Unit>,
    @JvmField val thirdValue: Any,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores variant 0: secondCallback goes to firstValue, modifier to secondValue, thirdCallback
     * to function and fourthCallback to thirdValue.
     */
    constructor(
        song: Song,
        firstFlag: Boolean,
        callback: Function0<Unit>,
        secondCallback: Function0<Unit>,
        modifier: Modifier,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        fourthFlag: Boolean,
        thirdCallback: Function0<Unit>,
        listener: Function1<Any?, Unit>,
        fourthCallback: Function0<Unit>,
        changed: Int,
        defaults: Int
    ) : this(
        0, song, firstFlag, callback, secondCallback, modifier, secondFlag, thirdFlag, fourthFlag,
        thirdCallback, listener, fourthCallback, changed, defaults
    )

    /**
     * Stores variant 1: list goes to firstValue, secondListener to secondValue, selection to
     * function and set to thirdValue, so the argument order differs from the slot order.
     */
    constructor(
        list: List<Any?>,
        firstFlag: Boolean,
        listener: Function1<Any?, Unit>,
        selection: Function2<Any?, Any?, Unit>,
        callback: Function0<Unit>,
        song: Song,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        fourthFlag: Boolean,
        set: Set<Any?>,
        secondListener: Function1<Any?, Unit>,
        changed: Int,
        defaults: Int
    ) : this(
        1, song, firstFlag, callback, list, secondListener, secondFlag, thirdFlag, fourthFlag,
        selection, listener, set, changed, defaults
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, flags: Any?): Any? {
        // Any variant other than 0 takes the PlaylistPickerSheet branch.
        when (variant) {
            0 -> {
                val secondCallback = firstValue as Function0<Unit>
                val modifier = secondValue as Modifier
                val thirdCallback = function as Function0<Unit>
                val fourthCallback = thirdValue as Function0<Unit>
                val impl = composer as ComposerImpl
                // Sets the lowest bit of the stored changed mask before converting it, so a stored
                // 0 becomes 1 and a stored 4 becomes 5; defaults passes through as stored.
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                InlineQueueRow(song, firstFlag, callback, secondCallback, modifier, secondFlag, thirdFlag, fourthFlag, thirdCallback, listener, fourthCallback, impl, updateChangedFlags, defaults)
            }
            else -> {
                val list = firstValue as List<Any?>
                val selection = function as Function2<Any?, Any?, Unit>
                val set = thirdValue as Set<Any?>
                val secondListener = secondValue as Function1<Any?, Unit>
                val impl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                PlaylistPickerSheet(list, firstFlag, listener, selection, callback, song, secondFlag, thirdFlag, fourthFlag, set, secondListener, impl, updateChangedFlags, defaults)
            }
        }
        // Both branches end here and return Unit to satisfy the Function2 result type.
        return Unit
    }
}
