/*
 * Runs one of fourteen numbered callbacks, or a fallback for any other classId, each built from
 * the captured values first and second. Most cases take p1 as the Composer. Some re-run a
 * composable with the captured arguments. Others read p2 as changed flags and decide whether to
 * draw a row, switch or button or to skip. Case 1 and the fallback instead read their arguments as
 * numbers. invoke works only by side effect and always returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.playback.audio.bitperfect.usb.UsbVolume
import com.music.bitchord.ui.components.IosSwitch
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.screens.ArtistStatsRow
import com.music.bitchord.ui.screens.DiscordScreenKtLambda38
import com.music.bitchord.ui.screens.FindYourMoodShelf
import com.music.bitchord.ui.screens.HomeScreenKtLambda4
import com.music.bitchord.ui.screens.LibraryLinkList
import com.music.bitchord.ui.screens.NoticesScreen
import com.music.bitchord.ui.screens.PausedWhileScrolling
import com.music.bitchord.ui.screens.SettingsRow
import com.music.bitchord.ui.screens.SliderRow
import com.music.bitchord.ui.screens.confirmButtonContent
import com.music.bitchord.ui.screens.launchButtonContent
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R
import io.ktor.http.`Url$$ExternalSyntheticLambda1`
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * The types of first and second are fixed by classId, and each case casts them, so a constructor
 * call that mismatches classId fails with a ClassCastException on the first invoke.
 */
class PlayerLyricsLambda25(
    private val first: Any?,
    private val second: Any?,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Puts title in first and snapshot in second, which is the order that case 10 casts them back
     * in.
     */
    constructor(snapshot: UsbVolume.Snapshot, title: String) : this(title, snapshot, 10)

    /**
     * The third argument is dropped; only first, second and classId are kept.
     */
    constructor(first: Any?, second: Any?, ignored: Int, classId: Int) : this(first, second, classId)

    /**
     * The meaning of p1 and p2 depends on the case: usually a Composer and an Int of changed
     * flags, but a Float in p2 for case 1 and a Float in p1 for the fallback.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            // Re-invokes the composable with the captured text and modifier; p2 is ignored and the
            // flags are always updateChangedFlags(1).
            0 -> LyricsLoadingLine(
                first as String, second as Modifier, p1 as Composer, updateChangedFlags(1)
            )

            // Each delta is added to the shared Ref, so the total persists across calls, and 35%
            // of the running total is passed on; deltas of 10, 10 and 20 give a total of 40 and a
            // last call of d(14.0). p1 is unused.
            1 -> {
                val ref = first as Ref.FloatRef
                val d = second as (Float) -> Unit
                val dy = p2 as Float
                ref.element += dy
                d(ref.element * 0.35f)
            }

            2 -> MixingLabel(
                first as MixPulse, second as Modifier, p1 as Composer, updateChangedFlags(1)
            )

            3 -> LyricsUnavailableLine(
                first, second as Modifier, p1 as Composer, updateChangedFlags(1)
            )

            4 -> {
                val page = first as DetailPage
                val palette = second as ArtworkPalette
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits of changed equal 2, shouldExecute receives false and the
                // composer may skip this body; otherwise the row is drawn from the page's
                // subscriber text and monthly listener count.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ArtistStatsRow(
                        page.subscriberCountText,
                        page.monthlyListenerCount,
                        palette,
                        composer,
                        0,
                    )
                } else {
                    // A skipped body must jump to the group end so the slot table stays aligned
                    // with the previous composition.
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                val context = first as Context
                val eqLauncher = second as State<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = SfIcons.graphicEq
                    val title = LifecyclesKt.stringResource(R.string.system_equalizer, composer)
                    val subtitle = LifecyclesKt.stringResource(R.string.system_equalizer_subtitle, composer)
                    // The click handler is rebuilt only when the context instance or the launcher
                    // state changes, so an unchanged row keeps the same lambda across
                    // recompositions.
                    val invalid = composer.changedInstance(context) or composer.changed(eqLauncher)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty means nothing is remembered in this slot yet, as on the first
                    // composition.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = `Url$$ExternalSyntheticLambda1`(context, eqLauncher, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    SettingsRow(
                        icon, title, subtitle, null, null, null, false, null, null,
                        onClick as () -> Unit, null, composer, 0, 0, 1528,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> LibraryLinkList(
                first as ArrayList<*>, second as Function1<*, *>, p1 as Composer, updateChangedFlags(1)
            )

            7 -> {
                val state = first as ListenTogether.State
                val onChange = second as (Boolean) -> Unit
                val composer = p1 as Composer
                val changed = p2 as Int
                // The switch shows the session's hostOnlyControl flag and hands toggles to
                // onChange; it does not write the state itself.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    IosSwitch(state.hostOnlyControl, onChange, null, false, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                val kickOut = first as Function0<*>
                val stopDialog = second as MutableState<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Only kickOut is compared. The remembered handler is rebuilt when kickOut
                    // changes or nothing is stored yet, and a different stopDialog alone does not
                    // rebuild it.
                    val kickOutChanged = composer.changed(kickOut)
                    var onClick = composer.rememberedValue()
                    if (kickOutChanged || onClick === Composer.Empty) {
                        onClick = DiscordScreenKtLambda38(kickOut, stopDialog, 7)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton(
                        onClick as () -> Unit, null, false, null, null, null,
                        confirmButtonContent, composer, 805306368, 510,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Passes the empty Modifier companion, so the screen gets no extra layout or styling
            // from this caller.
            9 -> NoticesScreen(
                first as LazyListState,
                second as PaddingValuesImpl,
                Modifier,
                p1 as Composer,
                updateChangedFlags(1),
            )

            10 -> {
                val snap = second as UsbVolume.Snapshot
                // currentDb gives both the label text and the slider position, while minDb and
                // maxDb bound the slider.
                val db = snap.currentDb
                val title = first as String
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = SfIcons.VolumeUp
                    val subtitle = LifecyclesKt.stringResource(R.string.dac_volume_subtitle, composer)
                    // One decimal place, so a level of -12.34 shows as -12.3 dB, with the decimal
                    // mark following the default locale.
                    val valueText = "%.1f dB".format(db)
                    val value = db.toFloat()
                    val minDbF = snap.minDb.toFloat()
                    val maxDbF = snap.maxDb.toFloat()
                    val range = minDbF..maxDbF
                    var onChange = composer.rememberedValue()
                    // Remembered with no keys, so the same change handler is reused for the life
                    // of this slot whatever the snapshot holds.
                    if (onChange === Composer.Empty) {
                        onChange = HomeScreenKtLambda4(20)
                        composer.updateRememberedValue(onChange)
                    }
                    SliderRow(
                        icon, title, valueText, value, onChange as (Float) -> Unit, range, 0, subtitle,
                        composer, 1597440,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            11 -> {
                val launcher = first as ManagedActivityResultLauncher<*, *>
                val stopDialog = second as MutableState<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Only the launcher instance is compared. stopDialog stays as captured when
                    // the handler was last built.
                    val launcherChanged = composer.changedInstance(launcher)
                    var onClick = composer.rememberedValue()
                    if (launcherChanged || onClick === Composer.Empty) {
                        onClick = `Url$$ExternalSyntheticLambda1`(launcher, stopDialog, 14)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton(
                        onClick as () -> Unit, null, false, null, null, null,
                        launchButtonContent, composer, 805306368, 510,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            12 -> FindYourMoodShelf(
                first as Function2<*, *, *>,
                second as Function0<*>,
                p1 as Composer,
                updateChangedFlags(1),
            )

            // Unlike the other pass-through cases, this one passes updateChangedFlags(49).
            13 -> PausedWhileScrolling(
                first as ScrollableState,
                second as ComposableLambdaImpl,
                p1 as Composer,
                updateChangedFlags(49),
            )

            else -> {
                // Any classId outside 0 to 13 lands here; p1 is the new offset and p2 is ignored.
                val job = first as Job?
                val parallaxOffset = second as MutableFloatState
                val px = p1 as Float
                // Values are written while the job is still active or when there is no job; once
                // that job completes or is cancelled, later values are dropped.
                if (job?.isActive == true || job == null) {
                    parallaxOffset.floatValue = px
                }
            }
        }
        return Unit
    }
}
