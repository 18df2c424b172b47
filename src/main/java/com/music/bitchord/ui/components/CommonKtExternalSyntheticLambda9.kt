/*
 * Bundles many small one-argument functions into one class, with the `$r8$classId` given at
 * construction choosing which one runs on every invoke. Some branches map a value to a key or a
 * derived number, some set properties on a graphics layer, semantics or haze receiver, and one
 * adds items to a lazy list. Branch 6 ignores its argument and reads the shared CastController
 * router and selector to set up device discovery with a matching cleanup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.components

import com.music.bitchord.compat.LazyListIntervalContent
import com.music.bitchord.compat.setCompositingStrategy_aDBOjCE
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.music.bitchord.MainActivityLambda45 as MainActivityKtExternalSyntheticLambda45
import com.music.bitchord.data.model.`TopPick$$ExternalSyntheticLambda0` as TopPickLambda0
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.download.DownloadSession
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDescriptors
import com.music.bitchord.playback.cast.CastController
import com.music.bitchord.playback.cast.CastControllerDiscoverCallback1
import com.music.bitchord.ui.components.backdrop.DrawBackdropNodeEffectScope1
import com.music.bitchord.ui.components.backdrop.effects.ColorFilterKt

import dev.chrisbanes.haze.HazeEffectNode
import dev.chrisbanes.haze.HazeInputScale

import com.music.bitchord.compat.RandomKt

class CommonKtExternalSyntheticLambda9(private val `$r8$classId`: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (`$r8$classId`) {
            // Halves a Float, for example 12f becomes 6f.
            0 -> (p1 as Float) * 0.5f
            1 -> {
                // Only the second element of the pair is read, and it must be a
                // UsbDescriptors.OutputFormat.
                val pair = p1 as Pair<*, *>
                (pair.second as UsbDescriptors.OutputFormat).subslot
            }
            2 -> null
            3 -> (p1 as AppLanguage).tag
            4 -> {
                // Uses the first capture group. If that group parses as an Int it is formatted by
                // rateText, otherwise the whole matched text is returned. A regex with no group
                // makes groupValues[1] throw.
                val match = p1 as MatchResult
                val intOrNull = match.groupValues[1].toIntOrNull()
                if (intOrNull != null) AudioPipelineDialogKt.rateText(intOrNull) else match.value
            }
            5 -> Unit
            6 -> {
                // Registers a discovery callback while the effect is active; disposing hands back the cleanup.
                val router = CastController.router
                val cleanup: Function0<*>
                // If the router or the selector is missing, no callback is registered and the
                // cleanup is TopPickLambda0(23).
                if (router == null) {
                    cleanup = TopPickLambda0(23)
                } else {
                    val selector = CastController.selector
                    if (selector == null) {
                        cleanup = TopPickLambda0(23)
                    } else {
                        val callback = CastControllerDiscoverCallback1()
                        // The callback is added before publishDevices runs. The same router and
                        // callback are then captured in the cleanup object, so disposal works on
                        // exactly the pair that was registered.
                        router.addCallback(selector, callback, 5)
                        CastController.publishDevices()
                        cleanup = MainActivityKtExternalSyntheticLambda45(router, callback, 12)
                    }
                }
                // Returns the dispose handle that wraps whichever cleanup was chosen.
                `CastDialogKt$CastDialog$lambda$4$0$$inlined$onDispose$1`(cleanup, 0)
            }
            7 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.set(SemanticsProperties.LiveRegion, LiveRegionMode.Polite)
                Unit
            }
            8 -> {
                (p1 as ReusableGraphicsLayerScope).alpha = 0.4f
                Unit
            }
            9 -> {
                (p1 as ReusableGraphicsLayerScope).alpha = 0.4f
                Unit
            }
            10 -> {
                (p1 as ReusableGraphicsLayerScope).alpha = 0.4f
                Unit
            }
            11 -> {
                (p1 as ReusableGraphicsLayerScope).alpha = 0.4f
                Unit
            }
            12 -> `DownloadManagerSheetKt$DownloadManagerPage$lambda$2$0$$inlined$onDispose$1`()
            13 -> (p1 as DownloadSession.Item).videoId
            14 -> Unit
            15 -> Unit
            16 -> {
                val gutter = INLINE_GUTTER
                Unit
            }
            17 -> {
                val drawBackdropNodeEffectScope1 = p1 as DrawBackdropNodeEffectScope1
                ColorFilterKt.colorControls(drawBackdropNodeEffectScope1, 1.8f)
                // The blur radius scales with screen density. At density 2 it is MENU_BLUR × 0.5.
                RandomKt.blur(drawBackdropNodeEffectScope1, drawBackdropNodeEffectScope1.density * IosMenuKt.MENU_BLUR * 0.25f)
                Unit
            }
            18 -> {
                (p1 as ReusableGraphicsLayerScope).setCompositingStrategy_aDBOjCE(1)
                Unit
            }
            // Returns the value unchanged, but throws if p1 is not a Long.
            19 -> p1 as Long
            20 -> Unit
            21 -> {
                (p1 as ReusableGraphicsLayerScope).scaleY = 0.85f
                Unit
            }
            22 -> {
                val glyphSlot = MiniPlayerKt.GLYPH_SLOT
                Unit
            }
            23 -> {
                val node = p1 as HazeEffectNode
                node.inputScale = HazeInputScale.Fixed(0.1f)
                Unit
            }
            24 -> (p1 as UserPlaylist).playlistId
            25 -> Unit
            // A null notice gives a null id instead of throwing.
            26 -> (p1 as QueueActionNotice?)?.id
            // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
            27 -> (p1 as Int) / 2
            28 -> (p1 as Int) / 2
            else -> {
                // Every id not matched above, including negative ids, lands here. p1 must then be
                // a LazyListScope.
                val lazyListIntervalContent = p1 as androidx.compose.foundation.lazy.LazyListScope
                LazyListIntervalContent.`items$default`(lazyListIntervalContent, 2, null, QrCodeKt.`_lambda$_179000602`, 6)
                Unit
            }
        }
    }
}
