/*
 * Draws the canvas artwork player inside a Compose restart group and skips all work when the
 * caller reports unchanged inputs. It caches the still for the current canvas URL, derives hold,
 * start-position and frame-interval values from the hold flags and visibility, and builds three
 * callbacks that are rebuilt only when their keys change. All of this is passed to
 * CanvasArtworkPlayer. Each rememberedValue call reads the next slot in order, so the remember
 * blocks must keep the same order and count on every run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.music.bitchord.MainActivityStillCheckLambda
import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.ui.replay.ReplayModelStateLambda

class CanvasArtworkPlayerLambda(
    private val artwork: CanvasArtwork,
    private val externalHold: State<Boolean>,
    private val animated: Boolean,
    private val visible: Boolean,
    private val positionOverride: Long?,
    private val controlsEnabled: Boolean,
    private val stillKey: String,
    private val stillShownState: MutableState<Boolean>,
    private val lyricsState: MutableState<Boolean>,
    private val panePresented: Boolean,
    private val onTap: (Offset?, Size?) -> Unit,
    private val onClosed: () -> Unit,
    private val firstHold: MutableState<Boolean>,
    private val secondHold: MutableState<Boolean>,
    private val thirdHold: MutableState<Boolean>,
    private val fourthHold: State<Boolean>,
    private val fifthHold: State<Boolean>,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2, the caller reported no change and the body may
        // be skipped. Any other value runs the body.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // The still for the current canvas URL is remembered without registering snapshot reads.
            val urlChanged = composer.changed(artwork.url)
            var cachedStill = composer.rememberedValue()
            // Composer.Empty marks an empty slot on first composition. The still is refreshed when
            // that happens or when artwork.url changes, even though it is looked up by stillKey.
            if (urlChanged || cachedStill === Composer.Empty) {
                // Reading without observation means later changes behind still() do not trigger
                // recomposition. Only a URL change picks up a new still.
                cachedStill = Snapshot.withoutReadObservation { still(stillKey) }
                composer.updateRememberedValue(cachedStill)
            }
            val canvasStill = cachedStill as CanvasStill?
            val holdStill = firstHold.value || secondHold.value || thirdHold.value ||
                fourthHold.value || fifthHold.value || externalHold.value
            // With no still the position falls back to 0, so hasStill is what tells "no still"
            // apart from "still at 0 ms".
            val stillPositionMs = canvasStill?.positionMs ?: 0L
            val hasStill = canvasStill != null
            // An animated, hidden player gets 128 ms between frames. Every other case passes 0.
            val frameIntervalMs = if (animated && !visible) 128 else 0
            // positionOverride is used only while hidden and with the first, second and fifth
            // holds off. The other holds do not affect it.
            val startPositionMs =
                if (!visible && !firstHold.value && !secondHold.value && !fifthHold.value) positionOverride else null
            val modifier = Modifier.fillMaxSize()

            // The non-short-circuit or makes both changed calls run every time, so each consumes
            // its slot and the slot order stays aligned.
            val takeOverKeysChanged = composer.changed(stillKey) or composer.changed(stillShownState)
            var takeOverCheck = composer.rememberedValue()
            if (takeOverKeysChanged || takeOverCheck === Composer.Empty) {
                takeOverCheck = MainActivityStillCheckLambda(
                    stillKey, fourthHold, fifthHold, firstHold, secondHold, thirdHold, stillShownState,
                )
                composer.updateRememberedValue(takeOverCheck)
            }

            val shownChanged = composer.changed(stillShownState)
            var onStillShownChange = composer.rememberedValue()
            if (shownChanged || onStillShownChange === Composer.Empty) {
                onStillShownChange = ReplayModelStateLambda(stillShownState, 11)
                composer.updateRememberedValue(onStillShownChange)
            }

            val lyricsKeysChanged = composer.changed(visible) or composer.changed(lyricsState)
            var onLyricsChange = composer.rememberedValue()
            if (lyricsKeysChanged || onLyricsChange === Composer.Empty) {
                onLyricsChange = PlayerLyricsUpdateLambda(visible, firstHold, secondHold, lyricsState)
                composer.updateRememberedValue(onLyricsChange)
            }

            // These unchecked casts depend on the remembered slots holding exactly the lambdas
            // created above.
            CanvasArtworkPlayer(
                canvas = artwork,
                active = controlsEnabled,
                modifier = modifier,
                stillTakesOver = takeOverCheck as () -> Boolean,
                onStillShownChange = onStillShownChange as (Boolean) -> Unit,
                onLyricsChange = onLyricsChange as (Boolean) -> Unit,
                startPositionMs = startPositionMs,
                frameIntervalMs = frameIntervalMs,
                holdStill = holdStill,
                stillPositionMs = stillPositionMs,
                hasStill = hasStill,
                panePresented = panePresented,
                onTap = onTap,
                onClosed = onClosed,
            )
        } else {
            // Skipping leaves the content emitted by the previous run in place.
            composer.skipToGroupEnd()
        }
    }
}
