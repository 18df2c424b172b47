/*
 * Composes the player's optional sheets and dialogs, each shown while its MutableState flag is
 * true and hidden by resetting that flag from its dismiss callback. The flags are owned by the
 * caller, so a sheet can be opened from outside or, as the audio output sheet does, from another
 * sheet. The lyrics offset sheet instead uses a plain Boolean with a caller-supplied dismiss, the
 * share sheet is driven by a nullable request, and the mix view overlay is always composed last.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.music.bitchord.data.lyrics.LyricsSource
import dev.chrisbanes.haze.HazeState

private class NowPlayingSheetsContent(
    private val haze: HazeState,
    private val subtitle: String,
    private val source: LyricsSource,
    private val providers: Map<LyricsSource, Boolean>,
    private val onProviderSelected: (LyricsSource) -> Unit,
    private val pipelineEnabled: Boolean,
    private val onMembersChanged: () -> Unit,
    private val showLyricsOffset: Boolean,
    private val onLyricsOffsetDone: () -> Unit,
    private val showVideoQuality: MutableState<Boolean>,
    private val showAudioOutput: MutableState<Boolean>,
    private val showAudioPipeline: MutableState<Boolean>,
    private val showCast: MutableState<Boolean>,
    private val showLyricsProvider: MutableState<Boolean>,
    private val showListenTogether: MutableState<Boolean>,
    private val shareRequest: MutableState<LyricsShareRequest?>,
) {
    @Composable
    operator fun invoke() {
        // Video quality picker.
        if (showVideoQuality.value) {
            VideoQualitySheet(
                haze = haze,
                onDismiss = { showVideoQuality.value = false },
            )
        }
        // Audio output route picker; it can open the pipeline and cast dialogs.
        if (showAudioOutput.value) {
            // Opening the pipeline or cast dialog does not clear showAudioOutput, so both can be
            // visible at once.
            AudioOutputSheet(
                haze = haze,
                subtitle = subtitle,
                onDismiss = { showAudioOutput.value = false },
                onOpenPipeline = { showAudioPipeline.value = true },
                onOpenCast = { showCast.value = true },
            )
        }
        // Lyrics provider picker.
        if (showLyricsProvider.value) {
            LyricsProviderSheet(
                haze = haze,
                source = source,
                providers = providers,
                onProviderSelected = onProviderSelected,
                onDismiss = { showLyricsProvider.value = false },
            )
        }
        // Audio pipeline dialog.
        if (showAudioPipeline.value) {
            AudioPipelineDialog(
                haze = haze,
                pipelineActive = pipelineEnabled,
                onDismiss = { showAudioPipeline.value = false },
            )
        }
        // Cast route picker.
        if (showCast.value) {
            // Composing this throws when installed is null, so installation must happen before the
            // cast flag is set.
            val host = installed ?: throw IllegalStateException("PlayerPlatform.install() was never called")
            host.CastDialog(haze = haze, onDismiss = { showCast.value = false })
        }
        // Listen-Together member manager.
        // Capture the state object, not its value, so the dismiss lambda stays stable.
        val clearListenTogetherState = onMembersChanged
        val listenTogetherFlag = showListenTogether
        if (listenTogetherFlag.value) {
            // A change of members runs the caller's callback first and then closes the sheet.
            ListenTogetherMembersSheet(
                haze = haze,
                onDismiss = { listenTogetherFlag.value = false },
                onMembersChanged = {
                    clearListenTogetherState()
                    listenTogetherFlag.value = false
                },
            )
        }
        // Lyrics timing offset
        if (showLyricsOffset) {
            // Visibility here comes from the caller's Boolean, so closing depends on
            // onLyricsOffsetDone changing it.
            LyricsOffsetSheet(
                haze = haze,
                onDismiss = onLyricsOffsetDone,
            )
        }

        // A non-null request shows the share sheet and dismissing sets it back to null; like the
        // cast dialog, it requires installed to be set.
        shareRequest.value?.let { request ->
            val host = installed ?: throw IllegalStateException("PlayerPlatform.install() was never called")
            host.LyricsShareSheet(
                haze = haze,
                request = request,
                onDismiss = { shareRequest.value = null },
            )
        }

        // Local mix view, drawn above the sheets.
        MixViewOverlay(haze = haze)
    }
}
