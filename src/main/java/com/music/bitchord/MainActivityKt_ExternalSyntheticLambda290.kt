/*
 * Groups many unrelated three-argument callbacks into one class. Each instance holds two captured
 * values and an integer id, and invoke switches on that id to choose which behavior runs. Most ids
 * are composable bodies: they read the composer from the second argument and change flags from the
 * third, then either emit UI (menus, chips, labels, covers, overlays) or skip the group. Ids 1, 4
 * and 5 build and return a Modifier. Ids 3, 6, 7 and 10 are plain functions: they compute a pager
 * snap offset, apply a typeface span, report a playlist-add result, and measure a child. Each
 * branch casts the captured values to the types it expects, so the id and the captured values must
 * be chosen together when an instance is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord

import com.music.bitchord.compat.`copy_p1EtxEg$default`
import com.music.bitchord.compat.`copy_wmQWz5c$default`
import com.music.bitchord.compat.getMaxWidth_D9Ej5fM
import com.music.bitchord.compat.measure_BRTryo0
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import androidx.collection.internal.Lock
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.`FocusableNode$$ExternalSyntheticLambda0`
import com.music.bitchord.compat.ImageKt
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationModifier
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.gestures.Orientation
import com.music.bitchord.compat.SnapFlingBehaviorKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import com.music.bitchord.compat.BoxKt
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.SizeKt
import androidx.compose.foundation.pager.DefaultPagerState
import com.music.bitchord.compat.PagerStateKt
import com.music.bitchord.compat.RoundedCornerShapeKt
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import com.music.bitchord.compat.AndroidMenu_androidKt
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.ProgressIndicatorKt
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.BlurKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.music.bitchord.compat.ColorKt
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.music.bitchord.compat.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.unit.Constraints
import com.music.bitchord.compat.ConstraintsKt
import androidx.compose.ui.unit.Dp
import com.music.bitchord.compat.InlineClassHelperKt
import androidx.compose.ui.unit.LayoutDirection
import coil.ImageLoaders
import coil.`RealImageLoader$execute$2`
import coil.network.HttpException
import coil.size.Dimension
import com.music.bitchord.compat.DrawableUtils
import coil.util._Collections
import coil3.`ComponentRegistry$Builder$$ExternalSyntheticLambda0`
import com.music.bitchord.compat.LifecyclesKt
import com.caverock.androidsvg.SVG
import com.music.bitchord.account.RenewPageKt
import com.music.bitchord.account.SessionState
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.LibrarySort
import com.music.bitchord.playback.smart.`AudioDecoder$$ExternalSyntheticLambda1`
import com.music.bitchord.ui.MainViewModelLambdas
import com.music.bitchord.ui.components.BrowseTarget
import com.music.bitchord.ui.components.CommonKt
import com.music.bitchord.ui.components.OptimizedHazeKt
import com.music.bitchord.ui.components.SpotifyImportAlertKt
import com.music.bitchord.ui.festive.`GoldenLogoKt$$ExternalSyntheticLambda2`
import com.music.bitchord.ui.player.PlayerHostKt
import com.music.bitchord.ui.replay.ReplayStoriesKt
import com.music.bitchord.ui.screens.`DiscordScreenKt$$ExternalSyntheticLambda4`
import com.music.bitchord.ui.screens.LibraryScreenKt
import com.music.bitchord.ui.screens.LocalFolderKt
import com.music.bitchord.ui.screens.LocalFolderState
import com.music.bitchord.ui.screens.LocalFolderTab
import com.music.bitchord.ui.screens.SettingsSheetKt
import com.music.bitchord.ui.screens.TopPicksShelfKt
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R
import com.music.bitchord.compat.HazeKt
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import io.ktor.util.cio.`FileChannelsKt$$ExternalSyntheticLambda1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.InlineList
import kotlin.coroutines.CoroutineContext

/**
 * Holds the two values captured when the callback is created plus the id that picks the branch;
 * the class has no other state, so every call with the same arguments follows the same path.
 */
class `MainActivityKt$$ExternalSyntheticLambda290`(
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?,
    @JvmField val `$r8$classId`: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composable branches return Unit, the modifier branches return the built Modifier, id 3
        // returns the chosen Float offset, and id 10 returns the layout result.
        return when (`$r8$classId`) {
            0 -> {
                // Forwards the captured browse target to the captured composable content, with 56
                // as the content's change flags.
                val content = `f$0` as ComposableLambdaImpl
                val target = `f$1` as BrowseTarget
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                // The masked flags equal 16 only when the caller reports unchanged inputs without
                // forcing recomposition, and shouldExecute then allows skipping; otherwise the
                // content runs.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    content.invoke(target, composer, 56)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val indication = `f$0` as Indication
                val interactionSource = `f$1` as MutableInteractionSourceImpl
                val composer = p2 as ComposerImpl
                composer.startReplaceGroup(-353972293)
                // Asks the indication for an instance that tracks this interaction source; the
                // instance is kept by the indication's own remember calls, so it stays stable
                // until the source or indication changes.
                val instance = indication.rememberUpdatedInstance(interactionSource, composer)
                val changed = composer.changed(instance)
                var remembered = composer.rememberedValue()
                // A new IndicationModifier is built only when the instance changed or nothing is
                // stored yet, so recompositions with the same instance return the same modifier
                // object.
                if (changed || remembered === Composer.Companion.Empty) {
                    remembered = IndicationModifier(instance)
                    composer.updateRememberedValue(remembered)
                }
                val indicationModifier = remembered as IndicationModifier
                composer.endReplaceGroup()
                indicationModifier
            }
            2 -> {
                val builder = `f$0` as Function1<Any?, Any?>
                val colors = `f$1` as ContextMenuColors
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    var remembered = composer.rememberedValue()
                    // The menu scope is created once per call site and reused; it is never
                    // replaced, even when the builder or colors change.
                    if (remembered === Composer.Companion.Empty) {
                        remembered = ContextMenuScope()
                        composer.updateRememberedValue(remembered)
                    }
                    val menuScope = remembered as ContextMenuScope
                    // The items list is emptied before the builder runs again, so each
                    // recomposition holds only the items the builder adds this time instead of
                    // adding them again on every pass.
                    menuScope.composables.clear()
                    builder.invoke(menuScope)
                    menuScope.`Content$foundation`(colors, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                // Picks where a pager fling should land, choosing among the offered lower bound,
                // the upper bound and zero, from the release velocity, how far the drag has moved,
                // and the scroll direction.
                val pagerState = `f$0` as DefaultPagerState
                val layoutDirection = `f$1` as LayoutDirection
                val velocity = p1 as Float
                var lowerBound = p2 as Float
                val upperBound = p3 as Float
                // The direction comes from the pager state and the velocity; it is flipped below
                // for horizontal pagers laid out right to left.
                var scrollingForward = _Collections.isScrollingForward(pagerState, velocity)
                // Horizontal pagers in right-to-left layouts move the other way
                if (pagerState.layoutInfo.orientation != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    scrollingForward = !scrollingForward
                }
                val pageSize = pagerState.layoutInfo.pageSize
                // A zero page size would divide by zero, so the offset is taken as zero then.
                // Example: a 700 px drag on a 1000 px page gives 0.7 pages.
                val offsetInPages = if (pageSize == 0) 0.0f else _Collections.dragGestureDelta(pagerState) / pageSize
                // Keeps only the part past whole pages: 1.7 pages gives 0.7, and -1.3 gives -0.3,
                // because toInt truncates toward zero.
                val pageFraction = offsetInPages - offsetInPages.toInt()
                val density = pagerState.density
                // 0: below fling velocity, 1: forward fling, 2: backward fling
                var fling = 0
                // Any velocity whose magnitude reaches the minimum fling speed, converted from dp
                // to px with the pager's density, counts as a fling; its sign gives the direction.
                if (!(Math.abs(velocity) < density.toPx_0680j_4(SnapFlingBehaviorKt.MinFlingVelocityDp))) {
                    fling = if (velocity > 0.0f) 1 else 2
                }
                if (fling == 0) {
                    // Without a fling, a page more than half dragged snaps the way the pager is
                    // scrolling. Example: a fraction of 0.7 while scrolling forward chooses the
                    // upper bound.
                    val snapToUpper = if (Math.abs(pageFraction) > 0.5f) {
                        scrollingForward
                    } else if (Math.abs(offsetInPages) >= Math.abs(
                            Math.min(
                                pagerState.density.toPx_0680j_4(PagerStateKt.DefaultPositionThreshold),
                                pagerState.`getPageSize$foundation`() / 2.0f
                            ) / pagerState.`getPageSize$foundation`()
                        )
                    ) {
                        !scrollingForward
                    } else {
                        // Past both checks, the bound nearer to zero wins, and the upper bound
                        // wins a tie. Example: a lower bound of -300 and an upper bound of 200
                        // choose the upper bound.
                        !(Math.abs(lowerBound) < Math.abs(upperBound))
                    }
                    if (snapToUpper) {
                        lowerBound = upperBound
                    }
                } else if (fling != 1) {
                    if (fling != 2) {
                        lowerBound = 0.0f
                    }
                } else {
                    // A forward fling always lands on the upper bound; a backward fling keeps the
                    // lower bound unchanged.
                    lowerBound = upperBound
                }
                // The returned value is the chosen bound, carried in the lowerBound variable.
                lowerBound
            }
            4 -> {
                // Builds the modifier that turns presses on a text field into press interactions
                // and tap callbacks, and keeps its pieces in remembered slots.
                val onTap = `f$0` as Function1<Any?, Any?>
                val interactionSource = `f$1` as MutableInteractionSourceImpl
                val composer = p2 as ComposerImpl
                composer.startReplaceGroup(-102778667)
                val empty = Composer.Companion.Empty
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope === empty) {
                    // The coroutine scope is created once and tied to this composition, so jobs
                    // started by the gesture handler end when the composition leaves.
                    rememberedScope = Updater.createCompositionCoroutineScope(composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                var rememberedPress = composer.rememberedValue()
                if (rememberedPress === empty) {
                    // Holds the press interaction in progress, or null when none is active; both
                    // the dispose effect and the gesture handler use it.
                    rememberedPress = Updater.`mutableStateOf$default`(null)
                    composer.updateRememberedValue(rememberedPress)
                }
                val pressInteraction = rememberedPress as MutableState<Any?>
                // Wrapping onTap in updated state lets the handler call the latest lambda without
                // being rebuilt each time the caller passes a new one.
                val currentOnTap = Updater.rememberUpdatedState(onTap, composer)
                val sourceChanged = composer.changed(interactionSource)
                var disposeEffect = composer.rememberedValue()
                // The dispose callback is rebuilt only when the interaction source changes, and
                // DisposableEffect below is keyed on the same source, so cleanup follows a source
                // swap.
                if (sourceChanged || disposeEffect === empty) {
                    disposeEffect = `FocusableNode$$ExternalSyntheticLambda0`(pressInteraction, interactionSource)
                    composer.updateRememberedValue(disposeEffect)
                }
                Updater.DisposableEffect(interactionSource, disposeEffect as Function1<Any?, Any?>, composer)
                // Uses the non-short-circuit or so that each changed call runs and records its
                // slot; with the short-circuit form, slots would be skipped after the first change
                // and shift the remembered values.
                val inputsChanged = composer.changedInstance(coroutineScope) or
                    composer.changed(interactionSource) or
                    composer.changed(currentOnTap)
                var rememberedHandler = composer.rememberedValue()
                if (inputsChanged || rememberedHandler === empty) {
                    rememberedHandler = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`(
                        coroutineScope, pressInteraction, interactionSource, currentOnTap
                    )
                    composer.updateRememberedValue(rememberedHandler)
                }
                val handler = rememberedHandler as PointerInputEventHandler
                // The pointer input is keyed on the interaction source, so the gesture coroutine
                // restarts when the source changes.
                val pointerModifier = SuspendingPointerInputFilterKt.pointerInput(Modifier, interactionSource, handler)
                composer.endReplaceGroup()
                pointerModifier
            }
            5 -> {
                // Drives a magnifier from a target offset that is animated rather than applied at
                // once; the captured lambda receives a function that reads the current animated
                // value.
                val targetCalculation = `f$0` as Function0<Any?>
                val magnifier = `f$1` as Function1<Any?, Any?>
                val composer = p2 as ComposerImpl
                composer.startReplaceGroup(759876635)
                val empty = Composer.Companion.Empty
                var rememberedTarget = composer.rememberedValue()
                if (rememberedTarget === empty) {
                    // The derived state recomputes only when the states read by the target
                    // calculation change, and it is created once per call site.
                    rememberedTarget = Updater.derivedStateOf(targetCalculation)
                    composer.updateRememberedValue(rememberedTarget)
                }
                val targetValue = rememberedTarget as State<*>
                var rememberedAnimatable = composer.rememberedValue()
                if (rememberedAnimatable === empty) {
                    // The Animatable starts at the target value read the first time through; later
                    // target changes reach it through the effect launched below.
                    val packedValue = (targetValue.value as Offset).packedValue
                    rememberedAnimatable = Animatable(
                        Offset(packedValue),
                        SelectionMagnifierKt.UnspecifiedSafeOffsetVectorConverter,
                        Offset(SelectionMagnifierKt.OffsetDisplacementThreshold),
                        8
                    )
                    composer.updateRememberedValue(rememberedAnimatable)
                }
                val animatable = rememberedAnimatable as Animatable<*, *>
                val animatableChanged = composer.changedInstance(animatable)
                var rememberedEffect = composer.rememberedValue()
                if (animatableChanged || rememberedEffect === empty) {
                    rememberedEffect = `RealImageLoader$execute$2`(targetValue, animatable, null, 14)
                    composer.updateRememberedValue(rememberedEffect)
                }
                // Keyed on Unit, so the effect starts once when this call enters the composition
                // and keeps running while it stays.
                Updater.LaunchedEffect(composer, Unit, rememberedEffect as Function2<Any?, Any?, Any?>)
                val internalState = animatable.internalState
                val stateChanged = composer.changed(internalState)
                var animatedValue = composer.rememberedValue()
                // Passes a function rather than a value, so the magnifier can read the latest
                // animated offset without this group recomposing on every frame.
                if (stateChanged || animatedValue === empty) {
                    animatedValue = `DiscordScreenKt$$ExternalSyntheticLambda4`(internalState, 1)
                    composer.updateRememberedValue(animatedValue)
                }
                val magnifierModifier = magnifier.invoke(animatedValue as Function0<Any?>) as Modifier
                composer.endReplaceGroup()
                magnifierModifier
            }
            6 -> {
                // Sets a typeface span over start to end of the captured spannable, resolving the
                // font from the span style's family, weight, style and synthesis.
                val spannable = `f$0` as Spannable
                val resolver = `f$1` as `AudioDecoder$$ExternalSyntheticLambda1`
                val spanStyle = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = spanStyle.fontFamily
                // Missing style fields fall back to defaults: Normal weight, style 0 and synthesis
                // 65535, so a span that sets none of them still resolves a typeface.
                val fontWeight = spanStyle.fontWeight ?: FontWeight.Normal
                val fontStyle = spanStyle.fontStyle?.value ?: 0
                val fontSynthesis = spanStyle.fontSynthesis?.value ?: 65535
                val intrinsics = resolver.`f$0` as AndroidParagraphIntrinsics
                val result = (intrinsics.fontFamilyResolver as FontFamilyResolverImpl)
                    .resolve_DPcqOEQ(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                // Immutable results hold their final typeface; any other result is wrapped
                // together with the previous value of resolvedTypefaces and stored there, and the
                // typeface is read from that wrapper.
                if (result !is TypefaceResult.Immutable) {
                    // Track the still-loading result so the text can be laid out again when it changes
                    val resolved = SVG(result, intrinsics.resolvedTypefaces)
                    intrinsics.resolvedTypefaces = resolved
                    typeface = resolved.idToElementMap as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                // Flag 33 is passed to setSpan with the start and end indices unchanged, so the
                // caller must pass indices that fit inside the spannable.
                spannable.setSpan(TypefaceSpan(typeface, 0), start, end, 33)
                Unit
            }
            7 -> {
                // Turns the counts from adding a song to playlists into one message and passes it
                // to the captured callback.
                val onMessage = `f$0` as Function1<Any?, Any?>
                val context = `f$1` as Context
                val addedCount = p1 as Int
                val existingCount = p2 as Int
                val failedCount = p3 as Int
                // Checks run in order. Added 3 gives the plural notice with 3; added 1 gives the
                // single notice; added 0, existing 2 and failed 0 gives the already-present
                // notice; existing 2 with failed 1 gives the failed message.
                val message: String = if (addedCount > 1) {
                    context.resources.getQuantityString(R.plurals.added_to_playlists_notice, addedCount, addedCount)
                } else if (addedCount == 1) {
                    context.getString(R.string.song_added_to_playlist)
                } else if (existingCount > 0 && failedCount == 0) {
                    context.getString(R.string.song_already_in_playlist)
                } else {
                    context.getString(R.string.failed)
                }
                onMessage.invoke(message)
                Unit
            }
            8 -> {
                // Emits one dropdown item per LibrarySort entry, in the enum's declared order.
                val currentSort = `f$0` as State<*>
                val sortState = `f$1` as MutableState<Any?>
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    for (sort in LibrarySort.entries) {
                        // Only the entry equal to the current sort gets the leading icon; the
                        // others pass null, so no icon is drawn for them.
                        val leadingIcon = if (sort == currentSort.value as LibrarySort) {
                            BitChordApplication.Companion.`lambda$1868954184`
                        } else {
                            null
                        }
                        val text = Expect_jvmKt.rememberComposableLambda(
                            760897082,
                            `MainActivity$$ExternalSyntheticLambda3`(sort, 19),
                            composer
                        )
                        // The click lambda is keyed on the entry's ordinal, so each item keeps its
                        // own handler across recompositions while the sort state is captured as it
                        // was.
                        val changed = composer.changed(sort.ordinal)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === Composer.Companion.Empty) {
                            onClick = `ComponentRegistry$Builder$$ExternalSyntheticLambda0`(sort, sortState, 27)
                            composer.updateRememberedValue(onClick)
                        }
                        AndroidMenu_androidKt.DropdownMenuItem(
                            text, onClick as Function0<Any?>, null, leadingIcon, false, null, null, composer, 6
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val sessionState = `f$0` as SessionState
                val stepState = `f$1` as MutableState<Any?>
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The two branches use different group keys, so switching between the spinner
                    // and the label replaces the group instead of reusing slots.
                    if (sessionState.busy) {
                        composer.startReplaceGroup(2032309962)
                        // The spinner is 22 in size, white, with a stroke of 2.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(
                            SizeKt.size_3ABfNKs(Modifier, 22f), Color.White, 2f, 0L, 0, composer, 438, 24
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(2032628301)
                        val label = LifecyclesKt.stringResource(
                            if (RenewPageKt.`RegisterScreen$lambda$23`(stepState) == 0) {
                                R.string.register_continue
                            } else {
                                R.string.register_button
                            },
                            composer
                        )
                        // The label is drawn at 16 sp in bold; other arguments are defaults
                        // selected by the trailing mask.
                        TextKt.Text__4IGK_g(
                            label, null, 0L, DrawableUtils.getSp(16), FontWeight.Bold, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 199680, 0, 131030
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                // Measures the child at an exact width taken from state and at the full incoming
                // max height, then reports the incoming max size as the layout size.
                val widthState = `f$0` as State<*>
                val layoutState = `f$1` as State<*>
                val measureScope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Rounds the state value and clamps it at zero. Example: 120.6 gives 121, and -4.2
                // becomes 0.
                var width = ImageLoaders.roundToInt((widthState.value as Number).toFloat())
                if (width < 0) {
                    width = 0
                }
                val value = constraints.value
                val maxHeight = Constraints.getMaxHeight_impl(value)
                // Width is already clamped, so only a negative max height can trigger the
                // exception.
                if (!(maxHeight >= 0 && width >= 0)) {
                    InlineClassHelperKt.throwIllegalArgumentException("width and height must be >= 0")
                }
                // Min and max are equal on both axes, so the child must take exactly this width
                // and the max height.
                val placeable = measurable.measure_BRTryo0(
                    ConstraintsKt.createConstraints(width, width, maxHeight, maxHeight)
                )
                // The layout ignores the measured child size and always takes the max width and
                // height of the constraints.
                val layoutWidth = Constraints.getMaxWidth_impl(value)
                val layoutHeight = Constraints.getMaxHeight_impl(value)
                // Placement is deferred to the lambda built from the placeable and the layout
                // state, which runs in the placement pass after measurement.
                val placement = MainViewModelLambdas(placeable, layoutState, 12)
                measureScope.layout(layoutWidth, layoutHeight, emptyMap(), placement)
            }
            11 -> {
                // Emits one clickable chip per import language; clicking a chip stores that
                // language in the captured selected state.
                val selectedLanguage = `f$0` as MutableState<Any?>
                val busyState = `f$1` as MutableState<Any?>
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    for (language in SpotifyImportAlertKt.IMPORT_LANGUAGES as List<String>) {
                        // A chip is marked selected when its string equals the state value, so
                        // exactly one chip, or none, is highlighted.
                        val selected = language == selectedLanguage.value
                        val shape = RoundedCornerShapeKt.RoundedCornerShape(50)
                        val clipped = BlurKt.clip(Modifier, shape)
                        // Each branch reads the color scheme inside its own replace group, so a
                        // change in selection swaps the group instead of reusing the other
                        // branch's slots.
                        val backgroundColor = if (selected) {
                            composer.startReplaceGroup(1457886547)
                            val color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
                            composer.endReplaceGroup()
                            color
                        } else {
                            composer.startReplaceGroup(1457888954)
                            val color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surfaceVariant
                            composer.endReplaceGroup()
                            color
                        }
                        val withBackground = ImageKt.background_bw27NRU(clipped, backgroundColor, ColorKt.RectangleShape)
                        // Chips cannot be clicked while the busy flag from the alert is true.
                        val enabled = !SpotifyImportAlertKt.`SpotifyImportAlert$lambda$13`(busyState)
                        val changed = composer.changed(language)
                        var onClick = composer.rememberedValue()
                        // The click handler is keyed on the language string, so a chip keeps its
                        // handler as long as its language stays the same.
                        if (changed || onClick === Composer.Companion.Empty) {
                            onClick = `MainActivityKt$$ExternalSyntheticLambda45`(language, selectedLanguage, 19)
                            composer.updateRememberedValue(onClick)
                        }
                        // Padding of 10 and 6 is applied after clickable, so it lies inside the
                        // clickable area and the background.
                        val chipModifier = OffsetKt.padding_VpY3zN4(
                            ImageKt.`clickable_oSLSa3U$default`(
                                withBackground, enabled, null, null, onClick as Function0<Any?>, 14
                            ),
                            10f,
                            6f
                        )
                        // The Box node is emitted inline. Its measure policy centers the child and
                        // does not propagate the minimum constraints.
                        val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalScope()
                        val materialized = ComposeUiFlags.materializeModifier(composer, chipModifier)
                        val constructor = ComposeUiNode.Companion.Constructor
                        // A new node is created only while inserting; on recomposition the
                        // existing node at this position is reused and its properties are updated
                        // below.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        // Policy, composition locals, key hash, a deactivation check and the
                        // modifier are set in that order before the child text is emitted.
                        Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        Updater.init_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                        // Copies labelLarge with the font size changed to 11 sp; the final mask
                        // argument marks which fields keep their original values.
                        val textStyle = TextStyle.`copy_p1EtxEg$default`(
                            (composer.consume(TypographyKt.LocalTypography) as Typography).labelLarge,
                            0L, DrawableUtils.getSp(11), null, null, 0L, null, 0, 0, 0L, null, 16777213
                        )
                        val textColor = if (selected) {
                            composer.startReplaceGroup(1090186107)
                            val color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onPrimary
                            composer.endReplaceGroup()
                            color
                        } else {
                            composer.startReplaceGroup(1090188450)
                            val color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                            composer.endReplaceGroup()
                            color
                        }
                        TextKt.Text__4IGK_g(
                            language, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            textStyle, composer, 0, 0, 65530
                        )
                        // Closes the node opened above; skipping this would leave the text
                        // attached to the next chip's node.
                        composer.endNode()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                // Draws a full-size overlay: a live blur through the haze state when allowed,
                // otherwise a vertical dark gradient.
                val useGradient = `f$0` as State<*>
                val hazeState = `f$1` as HazeState
                val composer = p2 as ComposerImpl
                PlayerHostKt.getPlayerSettings()
                // Reads the reduce-blur setting as state tied to the lifecycle, so changing the
                // setting recomposes this overlay.
                val reduceBlur = Dimension.collectAsStateWithLifecycle(AppSettings.reduceDynamicBlur, composer)
                val fillMaxSize = SizeKt.fillMaxSize(Modifier, 1.0f)
                val overlay: Modifier
                // Live blur needs Android 12 (API 31); otherwise a dark gradient is drawn
                if (!(reduceBlur.value as Boolean) && Build.VERSION.SDK_INT >= 31 && !(useGradient.value as Boolean)) {
                    composer.startReplaceGroup(-1952939164)
                    val transparent = Color.Transparent
                    val tint = HazeTint(transparent)
                    // Transparent tint and color with a blur radius of 48, so the effect only
                    // blurs what lies behind it.
                    val hazeStyle = HazeStyle(transparent, emptyList(), 48f, 0.0f, tint)
                    // The lambda passed to the haze effect is created once and never recreated.
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Companion.Empty) {
                        remembered = `GoldenLogoKt$$ExternalSyntheticLambda2`(23)
                        composer.updateRememberedValue(remembered)
                    }
                    overlay = OptimizedHazeKt.optimizedHazeEffect(
                        Modifier, hazeState, hazeStyle, remembered as Function1<Any?, Any?>
                    )
                    composer.endReplaceGroup()
                } else {
                    // The empty group keeps group structure parallel to the blur branch, so
                    // switching branches replaces a group rather than shifting slots.
                    composer.startReplaceGroup(-1953973541)
                    composer.endReplaceGroup()
                    // Transparent at the top, 40% black from 28% of the height down to the bottom.
                    val colorStops = arrayOf(
                        Pair(0.0f, Color(Color.Transparent)),
                        Pair(0.28f, Color(Color.`copy_wmQWz5c$default`(0.4f, Color.Black))),
                        Pair(1.0f, Color(Color.`copy_wmQWz5c$default`(0.4f, Color.Black))),
                    )
                    overlay = ImageKt.`background$default`(
                        Modifier,
                        Lock.`verticalGradient_8A_3gB4$default`(colorStops, 0.0f, 0.0f, 14),
                        null,
                        6
                    )
                }
                // Both branches apply the overlay after the full-size modifier, so the effect
                // covers the entire box.
                BoxKt.Box(fillMaxSize.then(overlay), composer, 0)
                Unit
            }
            13 -> {
                // Passes the captured content a background modifier marked as a haze source, so
                // blur effects elsewhere can read what it draws.
                val content = `f$0` as Function3<Any?, Any?, Any?, Any?>
                val hazeState = `f$1` as HazeState
                val backgroundModifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                var flags = p3 as Int
                // When the caller has not yet decided whether the modifier changed, it is compared
                // here: 4 means changed and 2 means the same.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(backgroundModifier)) 4 else 2
                }
                // Mask 0x13 also covers the modifier's bits, so skipping is allowed only when the
                // modifier is unchanged and recomposition is not forced.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    content.invoke(HazeKt.`hazeSource$default`(backgroundModifier, hazeState), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                // Scatters cover images across a box: square covers rotated at fixed spots and
                // round covers unrotated, with positions scaled to the box's max size.
                val squareCovers = `f$0` as List<String>
                val roundCovers = `f$1` as List<String>
                val boxScope = p1 as BoxWithConstraintsScopeImpl
                val composer = p2 as ComposerImpl
                var flags = p3 as Int
                // Same change check as id 13, applied to the box scope that carries the max size.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(boxScope)) 4 else 2
                }
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val maxWidth = boxScope.getMaxWidth_D9Ej5fM()
                    val maxHeight = boxScope.getMaxHeight_D9Ej5fM()
                    // Position as fractions of the box, size and rotation of each cover
                    val squareLayout = listOf(
                        Triple(Pair(0.26f, 0.34f), Dp(168f), -3.0f),
                        Triple(Pair(0.05f, 0.1f), Dp(88f), -9.0f),
                        Triple(Pair(0.62f, 0.04f), Dp(72f), 7.0f),
                    )
                    val roundLayout = listOf(
                        Triple(Pair(0.02f, 0.62f), Dp(62f), 0.0f),
                        Triple(Pair(0.7f, 0.34f), Dp(76f), 0.0f),
                        Triple(Pair(0.44f, 0.78f), Dp(66f), 0.0f),
                    )
                    composer.startReplaceGroup(-2104967164)
                    // The index into the fixed tables means each list can hold at most three URLs;
                    // a fourth would read past the end of the table.
                    squareCovers.forEachIndexed { index, url ->
                        val placement = squareLayout[index]
                        val position = placement.first
                        val size = placement.second.value
                        val rotation = placement.third
                        // The square covers use corners of 4 and the rotation from the table; the
                        // offset is applied before the rotation.
                        ReplayStoriesKt.Cover_AFY4PWA(
                            url, "", size, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(4f), 480,
                            BlurKt.rotate(
                                OffsetKt.offset_VpY3zN4(
                                    Modifier,
                                    position.first * maxWidth,
                                    position.second * maxHeight
                                ),
                                rotation
                            ),
                            true, composer, 1597488, 0
                        )
                    }
                    composer.endReplaceGroup()
                    roundCovers.forEachIndexed { index, url ->
                        val placement = roundLayout[index]
                        val position = placement.first
                        // Round covers use a circle shape and only an offset, with no rotation.
                        ReplayStoriesKt.Cover_AFY4PWA(
                            url, "", placement.second.value, RoundedCornerShapeKt.CircleShape, 480,
                            OffsetKt.offset_VpY3zN4(
                                Modifier,
                                position.first * maxWidth,
                                position.second * maxHeight
                            ),
                            true, composer, 1597488, 0
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val onMoodClick = `f$0` as Function2<Any?, Any?, Any?>
                val onMore = `f$1` as Function0<Any?>
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Only shows the mood shelf, forwarding both callbacks unchanged when the
                    // group is not skipped.
                    TopPicksShelfKt.FindYourMoodShelf(onMoodClick, onMore, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val links = `f$0` as ArrayList<*>
                val onLinkClick = `f$1` as Function1<Any?, Any?>
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Only shows the link list with the captured links and click handler.
                    LibraryScreenKt.LibraryLinkList(links, onLinkClick, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val palette = `f$0` as ArtworkPalette
                val onNewPlaylist = `f$1` as Function0<Any?>
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // A new-playlist row followed by a divider, both styled with the same palette.
                    LocalFolderKt.NewPlaylistRow(palette, onNewPlaylist, composer, 0)
                    LocalFolderKt.FolderDivider(palette, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                // Shows an empty-state message for the local folder screen, worded for the current
                // search or tab.
                val query = `f$0` as String
                val folderState = `f$1` as LocalFolderState
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val message: String
                    // A non-blank query always wins: the message includes the query even when the
                    // tab has no items of its own.
                    if (!query.isBlank()) {
                        composer.startReplaceGroup(708737541)
                        message = LifecyclesKt.stringResource(R.string.nothing_matches, arrayOf<Any?>(query), composer)
                        composer.endReplaceGroup()
                    } else {
                        val groupKey: Int
                        val emptyText: Int
                        // Each tab's message gets its own group key, so switching tabs replaces
                        // the group. Tabs other than albums and folders share the no-tracks
                        // message.
                        if (folderState.tab == LocalFolderTab.ALBUMS) {
                            groupKey = 708869260
                            emptyText = R.string.no_local_albums
                        } else if (folderState.tab == LocalFolderTab.FOLDERS) {
                            groupKey = 708995275
                            emptyText = R.string.no_local_folders
                        } else {
                            groupKey = 709081517
                            emptyText = R.string.no_tracks_here
                        }
                        composer.startReplaceGroup(groupKey)
                        message = LifecyclesKt.stringResource(emptyText, composer)
                        composer.endReplaceGroup()
                    }
                    CommonKt.MessageState(message, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                // Builds a segmented control over the given tabs with translated labels and the
                // current tab selected.
                val tabs = `f$0` as List<LocalFolderTab>
                val folderState = `f$1` as LocalFolderState
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    composer.startReplaceGroup(1585781990)
                    // Labels are looked up by enum ordinal, 0 through 4; any other ordinal throws,
                    // so new tab values need a label here.
                    val labels = tabs.map { tab ->
                        val label = when (tab.ordinal) {
                            0 -> R.string.songs
                            1 -> R.string.artists
                            2 -> R.string.albums
                            3 -> R.string.playlists
                            4 -> R.string.folders
                            else -> throw HttpException(0)
                        }
                        LifecyclesKt.stringResource(label, composer)
                    }
                    composer.endReplaceGroup()
                    val index = tabs.indexOf(folderState.tab)
                    // A current tab missing from the list falls back to the first segment rather
                    // than passing -1.
                    val selectedIndex = if (index < 0) 0 else index
                    // The select handler is rebuilt when the folder state or the list instance
                    // changes, so it always maps indices into the current list.
                    val changed = composer.changed(folderState) or composer.changedInstance(tabs)
                    var onSelect = composer.rememberedValue()
                    if (changed || onSelect === Composer.Companion.Empty) {
                        onSelect = `FileChannelsKt$$ExternalSyntheticLambda1`(folderState, tabs, 3)
                        composer.updateRememberedValue(onSelect)
                    }
                    val gutter = CommonKt.PAGE_GUTTER
                    // The control gets the gutter on both sides and 14 at the bottom.
                    SettingsSheetKt.SegmentedControl(
                        labels,
                        selectedIndex,
                        onSelect as Function1<Any?, Any?>,
                        OffsetKt.`padding_qDBjuR0$default`(Modifier, gutter, 0.0f, gutter, 14f, 2),
                        false,
                        composer,
                        0,
                        16
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Any unknown id treats f$1 as the undelivered element and p3 as its coroutine
                // context, and passes both with the captured handler; p1 and p2 are ignored.
                val onUndeliveredElement = `f$0` as Function1<Any?, Any?>
                val context = p3 as CoroutineContext
                InlineList.callUndeliveredElement(onUndeliveredElement, `f$1`, context)
                Unit
            }
        }
    }
}
