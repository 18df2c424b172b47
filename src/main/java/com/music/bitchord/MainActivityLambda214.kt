/*
 * Routes one two-argument entry point to many UI pieces and callbacks of the music app, chosen by
 * classId. These include artist navigation, a text box with a context menu, an alert frame,
 * audio-pipeline diagnostics, Discord and equalizer settings, listen-together host controls, a
 * party now-playing row, invite-preview loading, and several search, library and watch rows. Each
 * constructor stores up to four captured values in arg0 to arg3, and invoke casts those slots to
 * the types its branch needs. Branches 0 and 16 treat p1 and p2 as plain callback arguments; every
 * other branch treats p1 as the Composer. Inline composable branches depend on Compose's
 * positional remembered slots and replace groups, so the order of calls inside a branch must stay
 * the same between compositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.BoxKt
import com.music.bitchord.compat.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import com.music.bitchord.compat.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import com.music.bitchord.compat.RowKt
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.InlineClassHelperKt
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import com.music.bitchord.compat.ButtonKt
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.TextKt
import com.music.bitchord.compat.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import com.music.bitchord.compat.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogWindowProvider
import coil3.`RealImageLoader$execute$result$1`
import coil3.svg.`SvgDecoder$$ExternalSyntheticLambda0`
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.compat.MimeTypeMap
import com.music.bitchord.data.LocalGroup
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.PartyTrack
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.AudioOutputStatus
import com.music.bitchord.playback.AudioRouting
import com.music.bitchord.playback.audio.FallbackReason
import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.AudioPipelineDialogKt
import com.music.bitchord.ui.components.CommonMatchTransform
import com.music.bitchord.ui.components.FrostedTopBarKt
import com.music.bitchord.ui.components.LyricsSourcesDialogKt
import com.music.bitchord.ui.components.QrCodeKt
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.icons.SfIconsAction
import com.music.bitchord.ui.player.AndroidPlayerHost
import com.music.bitchord.ui.player.LyricFocusKt
import com.music.bitchord.ui.player.LyricsShareRequest
import com.music.bitchord.ui.player.NowPlayingScreenKt
import com.music.bitchord.ui.player.PlayerLyricsContent
import com.music.bitchord.ui.screens.EqualizerScreenKt
import com.music.bitchord.ui.screens.ListenTogetherScreenKt
import com.music.bitchord.ui.screens.ListenTogetherStateAction
import com.music.bitchord.ui.screens.LocalFolder
import com.music.bitchord.ui.screens.LocalFolderKt
import com.music.bitchord.ui.screens.LocalFolderState
import com.music.bitchord.ui.screens.SearchScreenAction
import com.music.bitchord.ui.screens.SearchScreenKt
import com.music.bitchord.ui.screens.SettingsSheetCallbackContent
import com.music.bitchord.ui.screens.SettingsSheetKt
import com.music.bitchord.ui.screens.SettingsSheetStateContent
import com.music.bitchord.ui.screens.TopPicksShelfKt
import com.music.bitchord.ui.theme.ArtworkPalette
import com.music.bitchord.wear.WatchEntry
import com.music.bitchord.wear.WatchUpdateState
import com.turboflix.music.R
import dev.chrisbanes.haze.HazeState
import io.ktor.http.`Url$$ExternalSyntheticLambda1`
import io.ktor.http.cio.`HttpParserKt$$ExternalSyntheticLambda0`
import io.ktor.http.parsing.`ParserDslKt$$ExternalSyntheticLambda0`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared implementation of several two-argument callbacks and composable bodies, selected by classId.
class MainActivityLambda214 : Function2<Any?, Any?, Unit> {
    /**
     * Picks the branch of invoke. The constructors at 97 and 145 fix it to 2 and 16, and the
     * others take it from the caller. Any value not matched by 0 to 25, such as 26 or -1, falls
     * into the final watch-row branch.
     */
    val classId: Int
    /**
     * Captured slots whose meaning depends on classId. Each branch casts them to its own types, so
     * a wrong type for the chosen id fails only when invoke runs, not at construction. A cast to a
     * non-nullable type also rejects null.
     */
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    constructor(hazeState: HazeState, title: String, message: String, onDismiss: Function0<*>) {
        // Branch 2 reads the dismiss callback from arg0 and hazeState, title and message from arg1
        // to arg3, so the values are spread across the slots in that way.
        this.classId = 2
        this.arg1 = hazeState
        this.arg2 = title
        this.arg3 = message
        this.arg0 = onDismiss
    }

    /**
     * Stores values straight into slots in parameter order, so the caller must know which slot the
     * chosen branch reads. For example, branch 0 expects the dismiss callback in arg0 and the
     * coroutine scope in arg3.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, classId: Int) {
        this.classId = classId
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * The extra Int is never read. It only gives this overload a different parameter count from
     * the five-parameter constructor above.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, ignored: Int, classId: Int) {
        this.classId = classId
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * The Function0 is declared last but stored in arg0, so a callback passed fourth still lands
     * where branches such as 2 and 8 read their dismiss callback. Branch 8 reads host, hazeState
     * and request from arg1 to arg3, matching this positional order.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, arg0: Function0<*>, ignored: Int, classId: Int) {
        this.classId = classId
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg0 = arg0
    }

    /**
     * Positional order is arg1, arg2, arg0, arg3. Branch 7 lists its slots in the same order:
     * hazeState, request, the dismiss callback, then the modifier.
     */
    constructor(arg1: Any?, arg2: Any?, arg0: Function0<*>, arg3: Any?, ignored: Int, classId: Int) {
        this.classId = classId
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg0 = arg0
        this.arg3 = arg3
    }

    /**
     * The fourth parameter is typed Modifier and goes to arg3. The positions follow branches 5, 9
     * and 10, each of which reads a value from arg1, a callback from arg0, a third value from arg2
     * and a modifier from arg3.
     */
    constructor(arg1: Any?, arg0: Function0<*>, arg2: Any?, modifier: Modifier, ignored: Int, classId: Int) {
        this.classId = classId
        this.arg1 = arg1
        this.arg0 = arg0
        this.arg2 = arg2
        this.arg3 = modifier
    }

    /**
     * Fixes branch 16. The scope goes to arg3 and the loading, preview and error states go to arg0
     * to arg2, which is exactly where that branch reads them.
     */
    constructor(scope: CoroutineScope, loading: MutableState<*>, preview: MutableState<*>, previewError: MutableState<*>) {
        this.classId = 16
        this.arg3 = scope
        this.arg0 = loading
        this.arg1 = preview
        this.arg2 = previewError
    }

    /**
     * The meaning of p1 and p2 depends on the branch. Branches 0 and 16 receive two strings. Every
     * other branch receives the Composer in p1, and the inline bodies also read their
     * changed-flags Int from p2. The forwarding branches ignore p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (classId) {
            // Artist-tap callback. p1 is a browse id that may be null and p2 is the artist name.
            // The dismiss callback runs before either navigation path, so the sheet closes even
            // when lookup happens later.
            0 -> {
                val onDismiss = arg0 as () -> Unit
                val viewModel = arg1 as MainViewModel
                val context = arg2 as Context
                val scope = arg3 as CoroutineScope
                val browseId = p1 as String?
                val artistName = p2 as String
                onDismiss.invoke()
                // With an id, the detail screen opens synchronously with the localized artist
                // label and BrowseType.ARTIST. With null, the artist is resolved by name in a
                // coroutine on the captured scope, and this callback returns before that work
                // completes.
                if (browseId != null) {
                  viewModel.openDetail(browseId, artistName, context.getString(R.string.artist), null, BrowseType.ARTIST)
                } else {
                  scope.launch {
                    viewModel.artist(artistName, context)
                  }
                }
            }
            // Builds a box layout node around caller content, tracks its global position through a
            // shared state, and shows a text context menu bound to the same state.
            1 -> {
                val modifier = arg0 as Modifier
                val state = arg1 as MutableState<*>
                val content = arg2 as ComposableLambdaImpl
                val contextMenuProvider = arg3 as BasicTextContextMenuProvider
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // Runs the body unless the changed flags report that nothing changed and the
                // composer permits skipping. When skipped, skipToGroupEnd keeps the previously
                // emitted UI. The same gate appears in every inline branch below.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Created on first composition, when the slot holds Composer.Empty, and reused
                    // afterwards. Remembered slots are read by position, so this must stay the
                    // first remembered value in the group.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === Composer.Empty) {
                        onPositioned = MainActivityStateListener(state, 7)
                        composer.updateRememberedValue(onPositioned)
                    }
                    // The positioning listener is added to the caller's modifier. The listener and
                    // the close callback at 204 both wrap the same state object, which links the
                    // two.
                    val positionedModifier = RulerKt.onGloballyPositioned(modifier, onPositioned as (Any?) -> Unit)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ComposeUiFlags.materializeModifier(composer, positionedModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Starts a reusable layout node. A new node is created only while inserting;
                    // on recomposition the existing node is reused. The Updater calls then push
                    // the measure policy, locals, key hash and modifier onto it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Policy, locals and modifier use set_impl because they can change between
                    // compositions. The key hash uses init_impl because it is written when the
                    // node is first set up.
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // Content composes inside the box before the context menu is emitted, so the
                    // menu becomes the last child of the same node.
                    content.invoke(composer, 0)
                    var onCloseMenu = composer.rememberedValue()
                    if (onCloseMenu === Composer.Empty) {
                        onCloseMenu = MainActivityStateAction(state, 8)
                        composer.updateRememberedValue(onCloseMenu)
                    }
                    // The remembered close callback is passed to the provider's menu. Like the
                    // listener, it is created once and not rebuilt when inputs change.
                    contextMenuProvider.ContextMenu(onCloseMenu as () -> Unit, composer, 6)
                    // Closes the node opened at 190. Each startReusableNode needs a matching
                    // endNode, or later emissions would attach to the wrong parent.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Shows an information alert. When it is hosted in a dialog window, it runs a side
            // effect against that window.
            2 -> {
                val hazeState = arg1 as HazeState
                val title = arg2 as String
                val message = arg3 as String
                val onDismiss = arg0 as () -> Unit
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Only a parent view implementing DialogWindowProvider supplies a window. In
                    // every other case, null flows on to the callback.
                    val parent = composer.consume(AndroidCompositionLocals_androidKt.LocalView).parent
                    val provider = if (parent is DialogWindowProvider) parent else null
                    val parentWindow = if (provider != null) provider.window else null
                    // The callback is rebuilt whenever the window instance changes, so the side
                    // effect never acts on a window from an earlier composition.
                    val windowChanged = composer.changedInstance(parentWindow)
                    var applyWindow = composer.rememberedValue()
                    if (windowChanged || applyWindow === Composer.Empty) {
                        applyWindow = `SvgDecoder$$ExternalSyntheticLambda0`(parentWindow, 11)
                        composer.updateRememberedValue(applyWindow)
                    }
                    // SideEffect runs the remembered callback after each composition is applied,
                    // not during composition itself.
                    Updater.SideEffect(applyWindow as () -> Unit, composer)
                    QrCodeKt.InfoAlertFrame(hazeState, title, message, onDismiss, false, composer, 24576)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Four diagnostic rows with localized labels. The io, type, cutoff and quality strings
            // are shown exactly as captured.
            3 -> {
                val io = arg0 as String
                val type = arg1 as String
                val cutoff = arg2 as String
                val quality = arg3 as String
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_io_rate, composer), io, composer, 0)
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_type, composer), type, composer, 0)
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_cutoff, composer), cutoff, composer, 0)
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_quality, composer), quality, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Audio-pipeline diagnostics. It reads two observed states and adds rows according to
            // the bit-perfect status, the direct-playback flags, the USB format, the Bluetooth
            // route and the fallback reason.
            4 -> {
                val deviceName = arg0 as String
                val trackFormat = arg1 as String
                val outputStatus = arg2 as State<AudioOutputStatus.Snapshot>
                val bitPerfectStatus = arg3 as State<BitPerfectOutput.Status>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_device_name, composer), deviceName, composer, 0)
                    // The route is shown as the raw enum constant name, without localization.
                    AudioPipelineDialogKt.PipelineRow("Route", outputStatus.value.routeKind.name, composer, 6)
                    // Transport prefers the bit-perfect driver name, but only while bit-perfect
                    // output is active. For example, an inactive status with a stored driver still
                    // shows outputStatus.transportType.label.
                    var bitPerfectDriver: String? = bitPerfectStatus.value.driver
                    val bitPerfectActive = bitPerfectStatus.value.active
                    var systemNote: String? = null
                    if (!bitPerfectActive) {
                        bitPerfectDriver = null
                    }
                    AudioPipelineDialogKt.PipelineRow("Transport", bitPerfectDriver ?: outputStatus.value.transportType.label, composer, 6)
                    // Takes the first condition that holds, checked in order. For example,
                    // directPlaybackActual false, rejected true and supported true gives
                    // "Rejected", because the rejection check comes before the supported check.
                    AudioPipelineDialogKt.PipelineRow("Direct", when {
                        bitPerfectStatus.value.active -> "Active (${bitPerfectStatus.value.driver}, bypasses mixer)"
                        outputStatus.value.directPlaybackActual -> "Active (Direct AudioTrack, Bypasses Mixer)"
                        outputStatus.value.directPlaybackRejected -> "Rejected"
                        outputStatus.value.directPlaybackSupported -> "Supported (Framework Mixed)"
                        else -> "Not Supported (Mixed Path)"
                    }, composer, 6)
                    // While bit-perfect is active, the label is "Output" and the value is "PCM"
                    // plus outputBits and the formatted rate. For example, 24 bits at 96000 Hz
                    // gives "PCM24 / " followed by rateText(96000). Otherwise, the captured
                    // trackFormat appears under "AudioTrack".
                    AudioPipelineDialogKt.PipelineRow(
                        if (bitPerfectStatus.value.active) "Output" else "AudioTrack",
                        if (bitPerfectStatus.value.active) "PCM${bitPerfectStatus.value.outputBits} / ${AudioPipelineDialogKt.rateText(bitPerfectStatus.value.sampleRateHz)}" else trackFormat,
                        composer,
                        0,
                    )
                    // The system note is chosen by priority: bit-perfect first (with a separate
                    // DAC-limited wording), then the direct path, then the mixer rate. If none
                    // applies, the note stays null and no System row is drawn. With a mixer rate
                    // of 48000 and no HAL format, the note is "AudioFlinger Mixer" followed by
                    // rateText(48000).
                    if (bitPerfectStatus.value.active) {
                        systemNote = if (bitPerfectStatus.value.dacLimited) "Bypassed (DAC max)" else "Bypassed (bit-perfect)"
                    } else if (outputStatus.value.directPlaybackActual) {
                        systemNote = "Direct path active; endpoint format not independently verified"
                    } else if (outputStatus.value.systemMixerRateHz != null) {
                        val halFormat = outputStatus.value.halFormat
                        val systemMixerRateHz = outputStatus.value.systemMixerRateHz
                        if (systemMixerRateHz != null) {
                            systemNote = AudioPipelineDialogKt.rateText(systemMixerRateHz.toInt())
                        }
                        systemNote = if (halFormat != null) {
                            "AudioFlinger Mixer $systemNote, HAL $halFormat"
                        } else {
                            "AudioFlinger Mixer $systemNote"
                        }
                    }
                    // Each branch gets its own replace-group key, so when the note appears or
                    // disappears the slot table replaces the group instead of misreading the
                    // previous contents. The same pattern is used for every optional row below.
                    if (systemNote == null) {
                        composer.startReplaceGroup(877440203)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(877440204)
                        AudioPipelineDialogKt.PipelineRow("System", systemNote, composer, 6)
                        composer.endReplaceGroup()
                    }
                    // USB capability is shown only when an endpoint format is reported. A
                    // PipelineNote follows it inside the same group.
                    val usbEndpointFormat = outputStatus.value.usbEndpointFormat
                    if (usbEndpointFormat == null) {
                        composer.startReplaceGroup(877564606)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(877564607)
                        // The replacements are case-sensitive and expand short tokens. For
                        // example, "PCM24, 96000 Hz" becomes "PCM 24-bit, 96000 Hz". The regex
                        // then finds each number followed by optional spaces and "Hz", and
                        // CommonMatchTransform(4) builds the replacement text.
                        val cleanFormat = usbEndpointFormat
                            .replace("PCM32", "PCM 32-bit", false)
                            .replace("PCM24", "PCM 24-bit", false)
                            .replace("PCM16", "PCM 16-bit", false)
                            .replace("Float32", "Float 32-bit", false)
                        AudioPipelineDialogKt.PipelineRow(
                            "USB Device Capability",
                            Regex("(\\d+)\\s*Hz").replace(cleanFormat, CommonMatchTransform(4)),
                            composer,
                            6,
                        )
                        AudioPipelineDialogKt.PipelineNote(6, composer)
                        composer.endReplaceGroup()
                    }
                    // Bluetooth details appear only on a Bluetooth route. Both the profile row and
                    // the codec rows sit inside this group.
                    if (outputStatus.value.routeKind == AudioRouting.Kind.BLUETOOTH) {
                        composer.startReplaceGroup(877955641)
                        val telemetry = outputStatus.value.bluetoothTelemetry
                        val bluetoothProfile = outputStatus.value.bluetoothProfile
                        // Both the empty group and the filled group are closed by the shared
                        // endReplaceGroup at 336.
                        if (bluetoothProfile == null) {
                            composer.startReplaceGroup(878046284)
                        } else {
                            composer.startReplaceGroup(878046285)
                            AudioPipelineDialogKt.PipelineRow("Bluetooth", bluetoothProfile, composer, 6)
                        }
                        composer.endReplaceGroup()
                        val systemManaged = "System Managed"
                        // Detailed codec rows require telemetry that is present and connected.
                        // Otherwise a single "System Managed" codec row stands in for all of them.
                        if (telemetry != null && telemetry.isConnected) {
                            val codecName = telemetry.codecName
                            composer.startReplaceGroup(878149236)
                            // The codec name is trusted only if it is authoritative, non-blank and
                            // not "Unknown". For example, an authoritative "LDAC" is shown as-is,
                            // while a non-authoritative "LDAC" falls back to "System Managed".
                            AudioPipelineDialogKt.PipelineRow(
                                "Codec",
                                if (telemetry.isAuthoritative && !codecName.isBlank() && codecName != "Unknown") codecName else systemManaged,
                                composer,
                                6,
                            )
                            val bitDepth = telemetry.bitDepth
                            if (bitDepth == null) {
                                composer.startReplaceGroup(878277668)
                            } else {
                                composer.startReplaceGroup(878277669)
                                // The bit depth is converted to Int before formatting, so a value
                                // of 24 prints as "24-bit".
                                AudioPipelineDialogKt.PipelineRow("Codec Bits", "${bitDepth.toInt()}-bit", composer, 6)
                            }
                            composer.endReplaceGroup()
                            val sampleRateHz = telemetry.sampleRateHz
                            if (sampleRateHz == null) {
                                composer.startReplaceGroup(878363290)
                            } else {
                                composer.startReplaceGroup(878363291)
                                AudioPipelineDialogKt.PipelineRow("Codec Sample Rate", AudioPipelineDialogKt.rateText(sampleRateHz.toInt()), composer, 6)
                            }
                            composer.endReplaceGroup()
                            // The bitrate label is shown unconditionally whenever connected
                            // telemetry exists, unlike the optional depth, rate and mode rows.
                            AudioPipelineDialogKt.PipelineRow("Codec Bitrate", telemetry.bitrateLabel, composer, 6)
                            val mode = telemetry.mode
                            if (mode == null) {
                                composer.startReplaceGroup(878519499)
                            } else {
                                composer.startReplaceGroup(878519500)
                                AudioPipelineDialogKt.PipelineRow("Codec Mode", mode, composer, 6)
                            }
                            composer.endReplaceGroup()
                            // Closes the connected-telemetry group opened at 340. The group at 378
                            // then closes the Bluetooth group from 327, so this nesting must stay
                            // balanced.
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(878585499)
                            AudioPipelineDialogKt.PipelineRow("Codec", "System Managed", composer, 54)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(878686001)
                        composer.endReplaceGroup()
                    }
                    // The fallback row appears for any reason other than NONE. The detail text is
                    // preferred, and the reason's label is used only when the detail is null.
                    if (outputStatus.value.fallbackReason != FallbackReason.NONE) {
                        composer.startReplaceGroup(878798748)
                        val fallbackDetail = outputStatus.value.fallbackDetail
                        AudioPipelineDialogKt.PipelineRow("Fallback", fallbackDetail ?: outputStatus.value.fallbackReason.label, composer, 6)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(878972689)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Forwarding branch. It passes the captured values to a named composable along with a
            // constant changed mask from Updater.updateChangedFlags, so p2 is never read. The
            // branches below that skip the shouldExecute gate work the same way.
            5 -> {
                val account = arg1 as Account
                val onClick = arg0 as () -> Unit
                val onOpenAccount = arg2 as (Any?) -> Unit
                val modifier = arg3 as Modifier
                val composer = p1 as ComposerImpl
                FrostedTopBarKt.TopBarAccountButton(account, onClick, onOpenAccount, modifier, composer, Updater.updateChangedFlags(1))
            }
            // Forwards the provider list, the suppressed set and the two callbacks to the
            // reorderable source list unchanged.
            6 -> {
                val providers = arg0 as List<*>
                val suppressed = arg1 as Set<*>
                val onSet = arg2 as (Any?) -> Unit
                val onMove = arg3 as (Any?) -> Unit
                val composer = p1 as ComposerImpl
                LyricsSourcesDialogKt.ReorderableSourceList(providers, suppressed, onSet, onMove, composer, Updater.updateChangedFlags(1))
            }
            // Forwards to the lyrics share sheet with a fixed changed mask. The argument order
            // there differs from the slot order: hazeState, request, dismiss, modifier.
            7 -> {
                val hazeState = arg1 as HazeState
                val request = arg2 as LyricsShareRequest
                val onDismiss = arg0 as () -> Unit
                val modifier = arg3 as Modifier
                val composer = p1 as ComposerImpl
                LyricFocusKt.AndroidLyricsShareSheet(hazeState, request, onDismiss, modifier, composer, Updater.updateChangedFlags(455))
            }
            // Calls the share sheet as a member of the captured player host, not as a top-level
            // function.
            8 -> {
                val host = arg1 as AndroidPlayerHost
                val hazeState = arg2 as HazeState
                val request = arg3 as LyricsShareRequest
                val onDismiss = arg0 as () -> Unit
                val composer = p1 as ComposerImpl
                host.LyricsShareSheet(hazeState, request, onDismiss, composer, Updater.updateChangedFlags(391))
            }
            // Forwards to the members sheet. The dismiss callback comes from arg0 and the action
            // callback from arg2.
            9 -> {
                val hazeState = arg1 as HazeState
                val onDismiss = arg0 as () -> Unit
                val onAction = arg2 as () -> Unit
                val modifier = arg3 as Modifier
                val composer = p1 as ComposerImpl
                LyricFocusKt.ListenTogetherMembersSheet(hazeState, onDismiss, onAction, modifier, composer, Updater.updateChangedFlags(55))
            }
            // Forwards artwork URL, action, fallback key and modifier to the mesh backdrop.
            10 -> {
                val artworkUrl = arg1 as String
                val onAction = arg0 as () -> Unit
                val fallbackKey = arg2 as String
                val modifier = arg3 as Modifier
                val composer = p1 as ComposerImpl
                NowPlayingScreenKt.LegacyMeshBackdrop(artworkUrl, onAction, fallbackKey, modifier, composer, Updater.updateChangedFlags(1))
            }
            // Discord settings row whose subtitle reflects the connection, presence and
            // display-name states.
            11 -> {
                val onClick = arg0 as () -> Unit
                val connectedUser = arg1 as State<String>
                val presenceEnabled = arg2 as State<Boolean>
                val displayName = arg3 as State<String>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = MimeTypeMap.vectorResource(composer)
                    val subtitle: String
                    // Precedence is: no connected user, then presence off, then a non-empty
                    // display name, then the generic sharing text. For example, a connected user
                    // with presence on and an empty display name gets sharing_listens. Each case
                    // has its own replace group because the string lookups are composable calls.
                    if (connectedUser.value.length == 0) {
                        composer.startReplaceGroup(-1140125625)
                        subtitle = LifecyclesKt.stringResource(R.string.tap_to_connect, composer)
                        composer.endReplaceGroup()
                    } else if (!presenceEnabled.value) {
                        composer.startReplaceGroup(-1140122993)
                        subtitle = LifecyclesKt.stringResource(R.string.connected_presence_off, composer)
                        composer.endReplaceGroup()
                    } else if (displayName.value.length > 0) {
                        composer.startReplaceGroup(-1140119788)
                        subtitle = LifecyclesKt.stringResource(R.string.sharing_as, arrayOf<Any?>(displayName.value), composer)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1140117208)
                        subtitle = LifecyclesKt.stringResource(R.string.sharing_listens, composer)
                        composer.endReplaceGroup()
                    }
                    // The title is the literal "Discord". onClick is passed as the row's click
                    // handler, and the remaining optional parameters are null or false.
                    SettingsSheetKt.SettingsRow(icon, "Discord", subtitle, null, null, null, false, null, null, onClick, null, composer, 48, 0, 1528)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Three rows for status, activity and name. Each opens its editor through a separate
            // remembered lambda that wraps the same onSetState callback.
            12 -> {
                val onSetState = arg0 as (Any?) -> Unit
                val status = arg1 as MutableState<String>
                val kind = arg2 as State<String>
                val name = arg3 as State<String>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val statusIcon = SfIcons.RadioButtonChecked
                    val statusTitle = LifecyclesKt.stringResource(R.string.status, composer)
                    // Maps the stored status string through statusOf and takes the first element
                    // of the localized entry for that status.
                    val statusValue = SearchScreenKt.localizedStatusCopy(composer).getValue(SearchScreenKt.statusOf(status.value)).first
                    // The lambda is rebuilt when onSetState changes, so the click never calls an
                    // outdated callback. Rows 498 and 514 follow the same rule.
                    val statusChanged = composer.changed(onSetState)
                    var onStatusClick = composer.rememberedValue()
                    if (statusChanged || onStatusClick === Composer.Empty) {
                        onStatusClick = `ParserDslKt$$ExternalSyntheticLambda0`(14, onSetState)
                        composer.updateRememberedValue(onStatusClick)
                    }
                    SettingsSheetKt.SettingsRow(statusIcon, statusTitle, null, null, statusValue, null, false, null, null, onStatusClick as () -> Unit, null, composer, 0, 0, 1516)
                    SettingsSheetKt.RowDivider(0, composer)
                    val activityIcon = SfIcons.Tune
                    val activityTitle = LifecyclesKt.stringResource(R.string.activity, composer)
                    val activityValue = SearchScreenKt.localizedActivityCopy(composer).getValue(SearchScreenKt.kindOf(kind.value)).first
                    val activityChanged = composer.changed(onSetState)
                    var onActivityClick = composer.rememberedValue()
                    if (activityChanged || onActivityClick === Composer.Empty) {
                        onActivityClick = `ParserDslKt$$ExternalSyntheticLambda0`(15, onSetState)
                        composer.updateRememberedValue(onActivityClick)
                    }
                    SettingsSheetKt.SettingsRow(activityIcon, activityTitle, null, null, activityValue, null, false, null, null, onActivityClick as () -> Unit, null, composer, 0, 0, 1516)
                    SettingsSheetKt.RowDivider(0, composer)
                    val nameIcon = SfIcons.Label
                    val nameTitle = LifecyclesKt.stringResource(R.string.name, composer)
                    // A stored name that is empty falls back to the app name. That composable
                    // lookup runs only in that case, so it is wrapped in a replace group.
                    composer.startReplaceGroup(-1049705872)
                    var nameValue = name.value
                    if (nameValue.length == 0) {
                        nameValue = SearchScreenKt.appName(composer)
                    }
                    composer.endReplaceGroup()
                    val nameChanged = composer.changed(onSetState)
                    var onNameClick = composer.rememberedValue()
                    if (nameChanged || onNameClick === Composer.Empty) {
                        onNameClick = `ParserDslKt$$ExternalSyntheticLambda0`(16, onSetState)
                        composer.updateRememberedValue(onNameClick)
                    }
                    SettingsSheetKt.SettingsRow(nameIcon, nameTitle, nameValue, null, null, null, false, null, null, onNameClick as () -> Unit, null, composer, 0, 0, 1528)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Equalizer tone pad plus two mutually exclusive mode rows, all gated by whether the
            // equalizer is enabled.
            13 -> {
                val toneX = arg0 as State<Number>
                val toneY = arg1 as State<Number>
                val equalizerEnabled = arg2 as MutableState<Boolean>
                val focusedMode = arg3 as MutableState<Boolean>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Both coordinates come from State<Number> and are truncated to Int, so 12.7
                    // becomes 12. The readout below reads the states again and does not reuse x
                    // and y.
                    val x = toneX.value.toInt()
                    val y = toneY.value.toInt()
                    val enabled = equalizerEnabled.value
                    // Created once with no keys, so the same handler object is reused for the
                    // whole life of this group.
                    var onToneChange = composer.rememberedValue()
                    if (onToneChange === Composer.Empty) {
                        onToneChange = `HttpParserKt$$ExternalSyntheticLambda0`(2)
                        composer.updateRememberedValue(onToneChange)
                    }
                    EqualizerScreenKt.TonePad(x, y, enabled, onToneChange as (Any?, Any?) -> Unit, composer, 3072)
                    EqualizerScreenKt.ToneReadout(toneX.value.toInt(), toneY.value.toInt(), 0, composer)
                    SettingsSheetKt.RowDivider(0, composer)
                    val broadTitle = LifecyclesKt.stringResource(R.string.equalizer_broad, composer)
                    // Broad is selected when focusedMode is false, and Focused when it is true, so
                    // exactly one row is marked. Both rows take their enabled flag from
                    // equalizerEnabled.
                    val broadSelected = !focusedMode.value
                    val broadEnabled = equalizerEnabled.value
                    var onBroad = composer.rememberedValue()
                    if (onBroad === Composer.Empty) {
                        onBroad = SfIconsAction(28)
                        composer.updateRememberedValue(onBroad)
                    }
                    EqualizerScreenKt.ChoiceRow(broadTitle, broadSelected, broadEnabled, onBroad as () -> Unit, composer, 3072)
                    SettingsSheetKt.RowDivider(0, composer)
                    val focusedTitle = LifecyclesKt.stringResource(R.string.equalizer_focused, composer)
                    val focusedSelected = focusedMode.value
                    val focusedEnabled = equalizerEnabled.value
                    var onFocused = composer.rememberedValue()
                    if (onFocused === Composer.Empty) {
                        onFocused = SfIconsAction(29)
                        composer.updateRememberedValue(onFocused)
                    }
                    EqualizerScreenKt.ChoiceRow(focusedTitle, focusedSelected, focusedEnabled, onFocused as () -> Unit, composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Listen-together panel. Host-only controls come first, followed by one row per
            // member.
            14 -> {
                val partyState = arg0 as ListenTogether.State
                val onSetLocked = arg1 as (Any?) -> Unit
                val onSetMax = arg2 as (Any?) -> Unit
                val onPromote = arg3 as (Any?) -> Unit
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val you = partyState.you
                    val members = partyState.members
                    val maxMembers = partyState.maxMembers
                    // The host block renders only when the local member exists and is host.
                    // Otherwise an empty group keeps the slot layout consistent.
                    if (you != null && you.isHost) {
                        composer.startReplaceGroup(720679554)
                        // The row fills the width, uses the shared horizontal inset, and has 8 of
                        // vertical padding.
                        val rowModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(Modifier, 1.0f), SettingsSheetKt.ROW_INSET, 8f)
                        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                        val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                        val rowLocals = composer.currentCompositionLocalScope()
                        val rowMaterialized = ComposeUiFlags.materializeModifier(composer, rowModifier)
                        val constructor = ComposeUiNode.Constructor
                        // Opens the row node. The column started at 610 is its first child, and
                        // the buttons and count text that follow are its later children.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater.set_impl(composer, rowLocals, setLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        Updater.init_impl(composer, rowKeyHash, setKeyHash)
                        val applyDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                        Updater.reconcile_impl(composer, applyDeactivated)
                        val setModifier = ComposeUiNode.SetModifier
                        Updater.set_impl(composer, rowMaterialized, setModifier)
                        if (!(1.0f > 0.0)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        // The weighted column fills the width left over after the buttons and
                        // count, pushing those controls to the row's end.
                        val weightModifier = LayoutWeightElement(1.0f, true)
                        val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                        val columnLocals = composer.currentCompositionLocalScope()
                        val columnMaterialized = ComposeUiFlags.materializeModifier(composer, weightModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, columnLocals, setLocals)
                        Updater.init_impl(composer, columnKeyHash, setKeyHash)
                        Updater.reconcile_impl(composer, applyDeactivated)
                        Updater.set_impl(composer, columnMaterialized, setModifier)
                        val partySize = LifecyclesKt.stringResource(R.string.listen_together_party_size, composer)
                        val typography = TypographyKt.LocalTypography
                        val bodyLarge = composer.consume(typography).bodyLarge
                        val colorScheme = ColorSchemeKt.LocalColorScheme
                        TextKt.Text__4IGK_g(partySize, null, composer.consume(colorScheme).onSurface, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, bodyLarge, composer, 0, 0, 65530)
                        val hostControls = LifecyclesKt.stringResource(R.string.listen_together_host_controls, composer)
                        val bodyMedium = composer.consume(typography).bodyMedium
                        TextKt.Text__4IGK_g(hostControls, null, composer.consume(colorScheme).onSurfaceVariant, 0L,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 0, 0, 65530)
                        // Closes the column node only. The decrease button, count and increase
                        // button that follow become siblings of the column inside the row.
                        composer.endNode()
                        // The decrease lambda is rebuilt when onSetMax or partyState changes. The
                        // button is enabled only while maxMembers exceeds both 2 and the current
                        // member count. For example, a maximum of 4 with 3 members is enabled,
                        // while 3 with 3 members is not.
                        val decreaseChanged = composer.changed(onSetMax) or composer.changedInstance(partyState)
                        var onDecrease = composer.rememberedValue()
                        if (decreaseChanged || onDecrease === Composer.Empty) {
                            onDecrease = ListenTogetherStateAction(onSetMax, partyState, 0)
                            composer.updateRememberedValue(onDecrease)
                        }
                        ButtonKt.TextButton(onDecrease as () -> Unit, null, maxMembers > maxOf(2, members.size), null,
                            null, null, SearchScreenKt.decreaseContent, composer, 805306368, 506)
                        // The maximum is shown in a fixed 28-wide, centered text, so the buttons
                        // do not shift as the digit count changes.
                        val maxText = maxMembers.toString()
                        val titleMedium = composer.consume(typography).titleMedium
                        val onSurface = composer.consume(colorScheme).onSurface
                        TextKt.Text__4IGK_g(maxText, SizeKt.width_3ABfNKs(Modifier, 28f), onSurface, 0L, null, 0L, null,
                            TextAlign.Center, 0L, 0, false, 0, 0, null, titleMedium, composer, 48, 0, 65016)
                        // Rebuilt on the same keys as the decrease action. Increase is enabled
                        // only while maxMembers is below 10.
                        val increaseChanged = composer.changed(onSetMax) or composer.changedInstance(partyState)
                        var onIncrease = composer.rememberedValue()
                        if (increaseChanged || onIncrease === Composer.Empty) {
                            onIncrease = ListenTogetherStateAction(onSetMax, partyState, 1)
                            composer.updateRememberedValue(onIncrease)
                        }
                        ButtonKt.TextButton(onIncrease as () -> Unit, null, maxMembers < 10, null, null, null,
                            SearchScreenKt.increaseContent, composer, 805306368, 506)
                        // Closes the row node opened at 586.
                        composer.endNode()
                        SettingsSheetKt.RowDivider(0, composer)
                        val lockIcon = SfIcons.Lock
                        val hostOnlyTitle = LifecyclesKt.stringResource(R.string.listen_together_host_only, composer)
                        val hostOnlySubtitle = LifecyclesKt.stringResource(R.string.listen_together_host_only_subtitle, composer)
                        // The host-only toggle and its trailing content both capture partyState
                        // and onSetLocked, so either one changing rebuilds the click lambda.
                        val lockChanged = composer.changed(onSetLocked) or composer.changedInstance(partyState)
                        var onToggleLock = composer.rememberedValue()
                        if (lockChanged || onToggleLock === Composer.Empty) {
                            onToggleLock = ListenTogetherStateAction(onSetLocked, partyState, 2)
                            composer.updateRememberedValue(onToggleLock)
                        }
                        SettingsSheetKt.SettingsRow(lockIcon, hostOnlyTitle, hostOnlySubtitle, null, null, null, false, null, null,
                            onToggleLock as () -> Unit,
                            Expect_jvmKt.rememberComposableLambda(605627768, PlayerLyricsContent(partyState, onSetLocked, 7), composer),
                            composer, 0, 6, 504)
                        SettingsSheetKt.RowDivider(0, composer)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(722486234)
                        composer.endReplaceGroup()
                    }
                    // A divider precedes every member except the first, and the first member gets
                    // its own empty replace group.
                    members.forEachIndexed { index, member ->
                        if (index > 0) {
                            composer.startReplaceGroup(-1007136581)
                            SettingsSheetKt.RowDivider(0, composer)
                        } else {
                            composer.startReplaceGroup(-1156451405)
                        }
                        composer.endReplaceGroup()
                        // A member is marked as you when its id equals the local member's id.
                        // canManage is true only for a local host viewing a non-host member.
                        val isYou = member.memberId == you?.memberId
                        val canManage = you != null && you.isHost && !member.isHost
                        // The per-member promote action is rebuilt when onPromote or the member
                        // instance changes. Remembered slots are taken in loop order, one per
                        // member.
                        val memberChanged = composer.changed(onPromote) or composer.changedInstance(member)
                        var onMemberAction = composer.rememberedValue()
                        if (memberChanged || onMemberAction === Composer.Empty) {
                            onMemberAction = `Url$$ExternalSyntheticLambda1`(onPromote, member, 9)
                            composer.updateRememberedValue(onMemberAction)
                        }
                        ListenTogetherScreenKt.MemberRow(member, isYou, canManage, onMemberAction as () -> Unit, composer, 0)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Party now-playing row, with an optional track, a fallback title and a live position.
            15 -> {
                val track = arg0 as PartyTrack?
                val fallbackTitle = arg1 as String
                val sub = arg2 as String
                val position = arg3 as MutableLongState
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = SfIcons.MusicNote
                    // A null track or a blank title falls back to fallbackTitle.
                    val title = track?.title?.takeIf { !it.isBlank() } ?: fallbackTitle
                    // Builds "artist · elapsed / duration", then a newline, then sub. The artist
                    // and its separator are omitted when blank, and the duration part is omitted
                    // when durationMs is null. For example, a blank artist with no duration gives
                    // elapsed(position) followed by a newline and sub. A null track gives just
                    // sub.
                    val subtitle = track?.let {
                        buildString {
                            if (!it.artist.isBlank()) append(it.artist).append(" \u00b7 ")
                            append(ListenTogetherScreenKt.elapsed(position.longValue))
                            it.durationMs?.let { duration -> append(" / ").append(ListenTogetherScreenKt.elapsed(duration.toLong())) }
                        } + "\n" + sub
                    } ?: sub
                    SettingsSheetKt.SettingsRow(icon, title, subtitle, null, null, null, false, null, null, null, null, composer,
                        0, 0, 2040)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Invite-preview callback. p1 is the code and p2 an optional display name.
            16 -> {
                val scope = arg3 as CoroutineScope
                val loading = arg0 as MutableState<Boolean>
                val preview = arg1 as MutableState<Any?>
                val previewError = arg2 as MutableState<*>
                val previewCode = p1 as String
                val displayName = p2 as String?
                loading.setValue(true)
                // Loading is set and the old preview cleared before launching, so observers never
                // see a stale preview while the new request runs. The coroutine receives the
                // error, preview and loading states to update.
                preview.setValue(null)
                scope.launch(block = `RealImageLoader$execute$result$1`(previewCode, displayName, previewError, preview, loading, null, 27))
            }
            // Forwards to the invite sheet. The title and URL come first in the call, although the
            // slots hold the dismiss callback in arg0.
            17 -> {
                val onDismiss = arg0 as () -> Unit
                val title = arg1 as String
                val url = arg2 as String
                val onShare = arg3 as () -> Unit
                val composer = p1 as ComposerImpl
                SearchScreenKt.InviteSheet(title, url, onDismiss, onShare, composer, Updater.updateChangedFlags(1))
            }
            // Forwards to the artist row. The group and palette come before the click handlers in
            // the call.
            18 -> {
                val onClick = arg0 as () -> Unit
                val group = arg1 as LocalGroup
                val palette = arg2 as ArtworkPalette
                val onLongClick = arg3 as () -> Unit
                val composer = p1 as ComposerImpl
                LocalFolderKt.ArtistRow(group, palette, onClick, onLongClick, composer, Updater.updateChangedFlags(1))
            }
            // Forwards the folder, its state, the selection list and the modifier to the selection
            // bar.
            19 -> {
                val folder = arg0 as LocalFolder
                val folderState = arg1 as LocalFolderState
                val selection = arg2 as List<*>
                val modifier = arg3 as Modifier
                val composer = p1 as ComposerImpl
                LocalFolderKt.LocalFolderSelectionBar(folder, folderState, selection, modifier, composer, Updater.updateChangedFlags(1))
            }
            // Top search result card with three actions, each wrapping a different callback
            // together with the same topTrack.
            20 -> {
                val topTrack = arg0 as SearchResult.TopTrack
                val onOpenAlbum = arg1 as (Any?) -> Unit
                val onPlayTrack = arg2 as (Any?) -> Unit
                val onMore = arg3 as (Any?) -> Unit
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val song = topTrack.song
                    // Each action is remembered in order: open album, play track, more. Each is
                    // rebuilt when its own callback or topTrack changes.
                    val firstChanged = composer.changed(onOpenAlbum) or composer.changedInstance(topTrack)
                    var firstAction = composer.rememberedValue()
                    if (firstChanged || firstAction === Composer.Empty) {
                        firstAction = SearchScreenAction(onOpenAlbum, topTrack, 1)
                        composer.updateRememberedValue(firstAction)
                    }
                    val secondChanged = composer.changed(onPlayTrack) or composer.changedInstance(topTrack)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === Composer.Empty) {
                        secondAction = SearchScreenAction(onPlayTrack, topTrack, 2)
                        composer.updateRememberedValue(secondAction)
                    }
                    val thirdChanged = composer.changed(onMore) or composer.changedInstance(topTrack)
                    var thirdAction = composer.rememberedValue()
                    if (thirdChanged || thirdAction === Composer.Empty) {
                        thirdAction = SearchScreenAction(onMore, topTrack, 3)
                        composer.updateRememberedValue(thirdAction)
                    }
                    SearchScreenKt.TopResultCard(song, firstAction as () -> Unit, secondAction as () -> Unit, thirdAction as () -> Unit, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Wraps a setting in the bit-perfect bypass container. The flag comes from bypassed,
            // and the inner content is a remembered composable lambda built from reason, action
            // and selected.
            21 -> {
                val bypassed = arg0 as MutableState<Boolean>
                val reason = arg1 as String
                val action = arg2 as (Any?) -> Unit
                val selected = arg3 as State<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    SettingsSheetKt.BypassedByBitPerfect(bypassed.value,
                        Expect_jvmKt.rememberComposableLambda(-401814343, SettingsSheetCallbackContent(reason, action, selected, 0), composer),
                        composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same wrapper as branch 21, but the inner content is built from two observed states
            // instead of a callback.
            22 -> {
                val bypassed = arg0 as MutableState<Boolean>
                val reason = arg1 as String
                val setting = arg2 as State<*>
                val detail = arg3 as State<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    SettingsSheetKt.BypassedByBitPerfect(bypassed.value,
                        Expect_jvmKt.rememberComposableLambda(1413959704, SettingsSheetStateContent(reason, setting, detail, 0), composer),
                        composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Forwards to the library row. The click handler is passed last, after title, subtitle
            // and count.
            23 -> {
                val onClick = arg0 as () -> Unit
                val title = arg1 as String
                val subtitle = arg2 as String
                val count = arg3 as String
                val composer = p1 as ComposerImpl
                SearchScreenKt.LibraryRow(title, subtitle, count, onClick, composer, Updater.updateChangedFlags(1))
            }
            // Forwards the song list, title, two-argument play callback and history-trim callback
            // to the shelf.
            24 -> {
                val songs = arg0 as List<Song>
                val title = arg1 as String
                val onPlay = arg2 as (Any?, Any?) -> Unit
                val onTrimHistory = arg3 as (Any?) -> Unit
                val composer = p1 as ComposerImpl
                TopPicksShelfKt.TopPicksShelf(songs, title, onPlay, onTrimHistory, composer, Updater.updateChangedFlags(1))
            }
            // Forwards the grid state, the mood click handler, the padding and the modifier to the
            // mood grid page.
            25 -> {
                val gridState = arg0 as LazyGridState
                val onMoodClick = arg1 as (Any?, Any?) -> Unit
                val contentPadding = arg2 as PaddingValuesImpl
                val modifier = arg3 as Modifier
                val composer = p1 as ComposerImpl
                TopPicksShelfKt.MoodGridPage(gridState, onMoodClick, contentPadding, modifier, composer, Updater.updateChangedFlags(1))
            }
            else -> {
                // Fallback for every unmatched classId. It forwards the watch entry, its update
                // state and two callbacks to the watch row.
                val onClick = arg0 as () -> Unit
                val entry = arg1 as WatchEntry
                val updateState = arg2 as WatchUpdateState
                val onUpdate = arg3 as () -> Unit
                val composer = p1 as ComposerImpl
                SearchScreenKt.WatchRow(entry, updateState, onClick, onUpdate, composer, Updater.updateChangedFlags(1))
            }
        }
    }
}
