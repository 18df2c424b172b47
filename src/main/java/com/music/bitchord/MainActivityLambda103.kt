/*
 * Many no-argument function bodies that all act on one MutableState share this class, with classId
 * choosing which body runs. Most bodies reset the state to null or false, some after a side effect
 * such as enabling a source, allowing fixed USB volume or updating VolumeHud.suppressed. Others
 * read the state to build lazy list or grid content, call a provider function it holds, or return
 * its value, some with a null check. The companion's createN factories map to ids in an order that
 * does not follow N.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import androidx.compose.foundation.lazy.LazyListIntervalContent
import com.music.bitchord.MainActivityKt.`BitChordApp_o3XDK20$lambda$214`
import com.music.bitchord.MainActivityKt.`BitChordApp_o3XDK20$lambda$33`
import com.music.bitchord.MainActivityKt.`BitChordApp_o3XDK20$lambda$8`
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.ui.components.VolumeHud

/**
 * state is untyped, and each id casts its value. The state given to a factory must therefore hold
 * the type that id expects, or the call throws.
 */
class MainActivityLambda103(
    val state: MutableState<Any?>,
    val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when(classId){
            0 -> {
                // Ids 0, 9, 12, 15, 16, 19 and 24 to 27 all do nothing but clear the state to
                // null.
                state.value = null
                return Unit
            }
            // A new LazyListIntervalContent is built from the stored LazyListScope builder on each
            // call, and the same applies to the grid version in id 2.
            1 -> return LazyListIntervalContent((state.value as LazyListScope.() -> Unit))
            2 -> return LazyGridIntervalContent((state.value as LazyGridScope.() -> Unit))
            3 -> {
                // The state holds a function rather than a provider. It is called on each invoke,
                // and its null result is passed through unchanged.
                return (state.value as () -> LazyLayoutItemProvider?)()
            }
            // The stored list is returned as is, and a null value passes through without error.
            4 -> return state.value as List<*>?
            5 -> return (state.value as Boolean)
            // Ids 6 to 8 behave the same way: checkNotNull throws IllegalStateException while no
            // LayoutCoordinates are stored.
            6 -> return checkNotNull(state.value as LayoutCoordinates?)
            7 -> return checkNotNull(state.value as LayoutCoordinates?)
            8 -> return checkNotNull(state.value as LayoutCoordinates?)
            9 -> {
                state.value = null
                return Unit
            }
            10 -> {
                // Enable the JioSaavn source if one is configured.
                val jio = SourceRegistry.configs.value.firstOrNull { it.kind == SourceKind.JIOSAAVN }
                // If no configured source has that kind, nothing is enabled but the state is still
                // set to false. If several match, only the first in configs is enabled.
                if (jio != null) SourceRegistry.setEnabled(jio.id, true)
                state.value = false
                return Unit
            }
            11 -> {
                // Ids 11, 14, 22, 23, 28 and every id above 28 only set the state to false.
                state.value = false
                return Unit
            }
            12 -> {
                state.value = null
                return Unit
            }
            13 -> {
                // The setting is written before the state is cleared to false.
                AppSettings.setUsbAllowFixedVolume(true)
                state.value = false
                return Unit
            }
            14 -> {
                state.value = false
                return Unit
            }
            15 -> {
                state.value = null
                return Unit
            }
            16 -> {
                state.value = null
                return Unit
            }
            17 -> {
                // The value that BitChordApp_o3XDK20$lambda$8 reads from this state is copied into
                // the HUD flag; id 18 returns that same value instead of storing it.
                VolumeHud.suppressed = `BitChordApp_o3XDK20$lambda$8`(state)
                return Unit
            }
            18 -> return `BitChordApp_o3XDK20$lambda$8`(state)
            19 -> {
                state.value = null
                return Unit
            }
            20 -> {
                // Ids 20 and 21 pass false through a helper instead of assigning state.value
                // directly.
                `BitChordApp_o3XDK20$lambda$33`(state, false)
                return Unit
            }
            21 -> {
                `BitChordApp_o3XDK20$lambda$214`(state, false)
                return Unit
            }
            22 -> {
                state.value = false
                return Unit
            }
            23 -> {
                state.value = false
                return Unit
            }
            24 -> {
                state.value = null
                return Unit
            }
            25 -> {
                state.value = null
                return Unit
            }
            26 -> {
                state.value = null
                return Unit
            }
            27 -> {
                state.value = null
                return Unit
            }
            28 -> {
                state.value = false
                return Unit
            }
            else -> {
                // Every id above 28 ends up here; the only factory that reaches this branch is
                // create21, which builds id 29.
                state.value = false
                return Unit
            }
        }
    }
    companion object {
        /**
         * create builds id 0, and each createN builds id N+8; for example, create9 gives 17 and
         * create21 gives 29. No factory here builds ids 1 to 8.
         */
        fun create(state: MutableState<Any?>) = MainActivityLambda103(state, 0)
        fun create1(state: MutableState<Any?>) = MainActivityLambda103(state, 9)
        fun create10(state: MutableState<Any?>) = MainActivityLambda103(state, 18)
        fun create11(state: MutableState<Any?>) = MainActivityLambda103(state, 19)
        fun create12(state: MutableState<Any?>) = MainActivityLambda103(state, 20)
        fun create13(state: MutableState<Any?>) = MainActivityLambda103(state, 21)
        fun create14(state: MutableState<Any?>) = MainActivityLambda103(state, 22)
        fun create15(state: MutableState<Any?>) = MainActivityLambda103(state, 23)
        fun create16(state: MutableState<Any?>) = MainActivityLambda103(state, 24)
        fun create17(state: MutableState<Any?>) = MainActivityLambda103(state, 25)
        fun create18(state: MutableState<Any?>) = MainActivityLambda103(state, 26)
        fun create19(state: MutableState<Any?>) = MainActivityLambda103(state, 27)
        fun create2(state: MutableState<Any?>) = MainActivityLambda103(state, 10)
        fun create20(state: MutableState<Any?>) = MainActivityLambda103(state, 28)
        fun create21(state: MutableState<Any?>) = MainActivityLambda103(state, 29)
        fun create3(state: MutableState<Any?>) = MainActivityLambda103(state, 11)
        fun create4(state: MutableState<Any?>) = MainActivityLambda103(state, 12)
        fun create5(state: MutableState<Any?>) = MainActivityLambda103(state, 13)
        fun create6(state: MutableState<Any?>) = MainActivityLambda103(state, 14)
        fun create7(state: MutableState<Any?>) = MainActivityLambda103(state, 15)
        fun create8(state: MutableState<Any?>) = MainActivityLambda103(state, 16)
        fun create9(state: MutableState<Any?>) = MainActivityLambda103(state, 17)
    }
}
