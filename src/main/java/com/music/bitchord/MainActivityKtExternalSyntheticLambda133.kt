/*
 * Packs several one-argument callbacks into a single class that stores six captured values plus
 * `$r8$classId` and switches on that id in invoke. Branch 0 starts playing a chosen song through
 * the media controller unless the player is busy, and branch 1 places a box layout's children.
 * Branch 2 applies the outcome of a web session, and branch 3 advances a registration screen. Any
 * other id validates a signature API URL and launches a check against it. Each constructor writes
 * its values into the slots in its own order, and invoke reads them back in that same layout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import com.music.bitchord.MainActivityKt.`BitChordApp_o3XDK20$lambda$5`
import android.content.Context

import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.layout.placeInBox
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.media3.session.MediaController

import coil.intercept.`EngineInterceptor$transform$3`

import coil3.network.`NetworkFetcher$fetch$fetchResult$1`

import com.music.bitchord.account.`RegisterScreen$goNext`
import com.music.bitchord.auth.WebSessionMode
import com.music.bitchord.data.canvas.ArtistSignatureRepository
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.fromAutoplay
import com.music.bitchord.ui.navigation.AppNavigator

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class MainActivityKtExternalSyntheticLambda133 : Function1<Any?, Any?> {
    /**
     * Ids 2, 3 and 4 are fixed by their constructors, while the positional constructor accepts any
     * id, which is how ids 0 and 1 are reached. Any id other than 0 to 3 runs the URL check.
     */
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: Any?
    @JvmField val `f$5`: Any?
    @JvmField val `f$1`: Any?
    @JvmField val `f$2`: Any?
    @JvmField val `f$3`: Any?
    @JvmField val `f$4`: Any?

    internal constructor(
        focusOwner: FocusOwner,
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
    ) {
        `$r8$classId` = 3
        `f$0` = focusOwner
        `f$5` = state
        `f$1` = state1
        `f$2` = state2
        `f$3` = state3
        `f$4` = state4
    }

    constructor(
        mode: WebSessionMode,
        navigator: AppNavigator,
        busyState: MutableState<*>,
        errorState: MutableState<*>,
        selectedTab: MutableIntState,
        failedState: MutableState<*>,
    ) {
        `$r8$classId` = 2
        `f$0` = mode
        `f$1` = navigator
        `f$5` = busyState
        `f$2` = errorState
        `f$3` = selectedTab
        `f$4` = failedState
    }

    /**
     * Slots f$0 to f$5 take the arguments in order, which is the layout branches 0 and 1 read, so
     * branch 0 finds pendingState in f$5.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, id: Int) {
        `$r8$classId` = id
        `f$0` = first
        `f$1` = second
        `f$2` = third
        `f$3` = fourth
        `f$4` = fifth
        `f$5` = sixth
    }

    constructor(
        sourceKey: String,
        scope: CoroutineScope,
        apiUrlState: MutableState<*>,
        resultState: MutableState<*>,
        checkingState: MutableState<*>,
        token: String,
    ) {
        `$r8$classId` = 4
        `f$0` = sourceKey
        `f$2` = scope
        `f$5` = apiUrlState
        `f$1` = resultState
        `f$3` = checkingState
        `f$4` = token
    }

    /**
     * Depending on the branch, o is the song, the placement scope, the success flag or the success
     * callback. Branch 3 ignores it.
     */
    override fun invoke(o: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val controller = `f$0` as MediaController?
                val isBusy = `f$1` as Function0<*>
                val scope = `f$2` as CoroutineScope
                val playRequestCounter = `f$3` as MutableIntState
                val context = `f$4` as Context
                val pendingState = `f$5` as MutableState<*>
                val song = o as Song
                // A null controller or a busy player drops the request without bumping the
                // counter.
                if (controller != null && !(isBusy.invoke() as Boolean)) {
                    playRequestCounter.intValue = playRequestCounter.intValue + 1
                    // The incremented value becomes this request's id and is handed to the
                    // coroutine together with the live counter state.
                    val requestId = playRequestCounter.intValue
                    // Reads the controller's whole queue before the coroutine starts, and an empty
                    // queue gives an empty id list.
                    val items = (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it) }
                    // Ids of the queue entries that were not added by autoplay.
                    val queueIds = items.filter { !it.fromAutoplay }.map { it.mediaId }
                    scope.launch(
                        block = `EngineInterceptor$transform$3`(song, requestId, context, controller, queueIds, playRequestCounter, pendingState, null)
                            as suspend CoroutineScope.() -> Unit
                    )
                    return Unit
                }
                return Unit
            }

            1 -> {
                // Entries are cast to Placeable without a null check, so every array slot must be
                // filled before placement runs.
                val placeables = `f$0` as Array<Placeable?>
                val measurables = `f$1` as List<*>
                val measureScope = `f$2` as MeasureScope
                val boxWidth = `f$3` as Ref.IntRef
                val boxHeight = `f$4` as Ref.IntRef
                val policy = `f$5` as BoxMeasurePolicy
                val placementScope = o as Placeable.PlacementScope
                // Each placeable is paired with the measurable at the same index and aligned in
                // the box. The IntRef sizes are read when placement runs, not when this callback
                // was built.
                placeables.forEachIndexed { index, placeable ->
                    placementScope.placeInBox(
                        placeable as Placeable,
                        measurables[index] as Measurable,
                        measureScope.layoutDirection,
                        boxWidth.element,
                        boxHeight.element,
                        policy.alignment
                    )
                }
                return Unit
            }

            2 -> {
                val mode = `f$0` as WebSessionMode
                val navigator = `f$1` as AppNavigator
                val busyState = `f$5` as MutableState<Boolean>
                val errorState = `f$2` as MutableState<Any?>
                val selectedTab = `f$3` as MutableIntState
                val failedState = `f$4` as MutableState<Boolean>
                val success = o as Boolean
                // Busy is cleared for both outcomes before the result is examined.
                busyState.value = false
                if (success) {
                    errorState.value = null
                    // Only a successful sign-in clears navigation and passes 2 with the
                    // selected-tab state to the BitChordApp helper. Other modes only clear the
                    // error.
                    if (mode == WebSessionMode.SIGN_IN) {
                        navigator.clear()
                        `BitChordApp_o3XDK20$lambda$5`(selectedTab, 2)
                    }
                } else {
                    // On failure the error state is left as it was, and only the failed flag is
                    // set.
                    failedState.value = true
                }
                return Unit
            }

            3 -> {
                val focusOwner = `f$0` as FocusOwner
                val state = `f$5` as MutableState<*>
                val state1 = `f$1` as MutableState<*>
                val state2 = `f$2` as MutableState<*>
                val state3 = `f$3` as MutableState<*>
                val state4 = `f$4` as MutableState<*>
                // Passes the five states in slot order f$5, f$1 to f$4, which matches how the
                // registration constructor stored them.
                `RegisterScreen$goNext`(focusOwner, state, state1, state2, state3, state4)
                return Unit
            }

            else -> {
                val sourceKey = `f$0` as String
                val scope = `f$2` as CoroutineScope
                val apiUrlState = `f$5` as State<*>
                val resultState = `f$1` as MutableState<Any?>
                val checkingState = `f$3` as MutableState<Boolean>
                val token = `f$4` as String
                val onGood = o as Function0<*>
                // The URL is normalized first, so both validation and the request use the
                // normalized form. The state must hold a String, or the cast throws.
                val baseUrl = AppSettings.normalizeSignatureApiUrl(apiUrlState.value as String)
                if (!ArtistSignatureRepository.isValidBaseUrl(baseUrl)) {
                    // An invalid URL immediately reports failure for this source key, without
                    // setting the checking flag or launching anything.
                    resultState.value = Pair(sourceKey, false)
                } else {
                    // The checking flag is set and the previous result cleared before launch, so
                    // no old result remains while the check runs.
                    checkingState.value = true
                    resultState.value = null
                    scope.launch(
                        block = `NetworkFetcher$fetch$fetchResult$1`(baseUrl, token, sourceKey, onGood, checkingState, resultState, null, 18)
                            as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
        }
    }

    /**
     * Builds the id 0 song-play callback through the positional constructor, in the slot order
     * branch 0 reads.
     */
    companion object {
        @JvmStatic
        fun create(
            controller: MediaController?,
            isBusy: Function0<*>,
            scope: CoroutineScope,
            playRequestCounter: MutableIntState,
            context: Context,
            pendingState: MutableState<*>,
        ): MainActivityKtExternalSyntheticLambda133 =
            MainActivityKtExternalSyntheticLambda133(controller, isBusy, scope, playRequestCounter, context, pendingState, 0)
    }
}
