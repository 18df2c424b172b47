/*
 * Draws a shadow layer behind the audio pipeline dialog and lays out its five sections: track
 * info, decoder, resampler, DSP and output device. invoke runs inside a BoxScope. First a Spacer
 * that fills the box paints corner blocks for each shadowLayers entry. Then a Column turns
 * statsState, outputState, bitPerfectState and the EQ, oversampling and loudness states into
 * display strings. The Column writes its LayoutCoordinates into coordinatesState, and each
 * PipelineSection receives that value along with its index and both click callbacks. Because the
 * State values are read during composition and inside drawBehind, changes to them trigger
 * recomposition or a redraw.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.InsertDriveFile
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.rounded.GraphicEq
import androidx.compose.material.icons.rounded.Memory
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

import com.music.bitchord.data.NerdStats
import com.music.bitchord.playback.AudioOutputStatus.Snapshot as AudioOutputSnapshot
import com.music.bitchord.playback.EqualizerPreset
import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput

internal class AudioPipelineDialogLambda2(
    private val shadowVisibleState: androidx.compose.runtime.State<Boolean>,
    private val blurRadius: Float,
    private val shadowLayers: SnapshotStateMap<Any?, Any?>,
    private val progressState: MutableFloatState,
    private val coordinatesState: MutableState<LayoutCoordinates?>,
    private val onPipelineClick: (Int) -> Unit,
    private val onSectionAction: (Int, Float) -> Unit,
    private val statsState: androidx.compose.runtime.State<NerdStats.Snapshot?>,
    private val outputState: androidx.compose.runtime.State<AudioOutputSnapshot>,
    private val bitPerfectState: androidx.compose.runtime.State<BitPerfectOutput.Status>,
    private val eqEnabledState: androidx.compose.runtime.State<Boolean>,
    private val eqPresetState: androidx.compose.runtime.State<EqualizerPreset>,
    private val oversamplingState: androidx.compose.runtime.State<Boolean>,
    private val loudnessEnabledState: androidx.compose.runtime.State<Boolean>,
) {
  /**
   * Takes the enclosing BoxScope so the shadow Spacer can use matchParentSize; the Column is
   * emitted after it, so it draws on top.
   */
  @Composable
  operator fun invoke(scope: BoxScope) {
    with(scope) {
      // The graphicsLayer sets renderEffect to null, so this layer carries no render effect; all
      // shadow painting happens in drawBehind.
      Spacer(
          modifier = Modifier.matchParentSize().graphicsLayer({ renderEffect = null
            }).drawBehind({
            // blurRadius sets how far each corner block extends beyond the radius in both
            // directions.
            val cornerPadding: Float = blurRadius
            // Each entry pairs a color key with a radius value; every entry paints the same four
            // corner blocks.
            shadowLayers.forEach {
              val color: Any? = it.component1()
              val radius: Any? = it.component2()
              // A key that is not a Color, or a value that is not a Float, returns from the whole
              // drawBehind lambda, so any entries after it are not painted in that pass.
              val colorVal = color as? Color ?: return@drawBehind
              val radiusVal = (radius as? Float) ?: return@drawBehind
              // Reading progressState here ties the redraw to that state; it sets the top edge of
              // both the clip and the upper blocks.
              val topY = progressState.floatValue
              // The clip starts at topY minus the radius and extends the other edges by twice the
              // radius, so blocks above that line are cut off while their sides and bottom
              // overflow the Spacer bounds.
              clipRect(
                  left = -radiusVal * 2,
                  top = topY - radiusVal,
                  right = size.width + radiusVal * 2,
                  bottom = size.height + radiusVal * 2,
                  clipOp = ClipOp.Intersect,
              ) {
                // Top-left block, cornerPadding plus 2×radius wide and cornerPadding plus radius
                // tall. BlendMode.Src replaces the pixels beneath, and alpha is 1 or 0 according
                // to shadowVisibleState.
                drawRect(
                    color = colorVal,
                    topLeft = Offset(-radiusVal, topY - radiusVal),
                    size = Size(cornerPadding + radiusVal * 2, cornerPadding + radiusVal),
                    blendMode = BlendMode.Src,
                    alpha = shadowVisibleState.value.let { if (it) 1f else 0f },
                )
                // Top-right block, mirrored so that its right edge sits at size.width.
                drawRect(
                    color = colorVal,
                    topLeft =
                        Offset(size.width - cornerPadding - radiusVal * 2, topY - radiusVal),
                    size = Size(cornerPadding + radiusVal * 2, cornerPadding + radiusVal),
                    blendMode = BlendMode.Src,
                    alpha = shadowVisibleState.value.let { if (it) 1f else 0f },
                )
                // Bottom blocks are cornerPadding plus 2×radius tall and positioned so they end at
                // size.height.
                drawRect(
                    color = colorVal,
                    topLeft =
                        Offset(-radiusVal, size.height - cornerPadding - radiusVal * 2),
                    size = Size(cornerPadding + radiusVal * 2, cornerPadding + radiusVal * 2),
                    blendMode = BlendMode.Src,
                    alpha = shadowVisibleState.value.let { if (it) 1f else 0f },
                )
                drawRect(
                    color = colorVal,
                    topLeft =
                        Offset(
                            size.width - cornerPadding - radiusVal * 2,
                            size.height - cornerPadding - radiusVal * 2,
                        ),
                    size = Size(cornerPadding + radiusVal * 2, cornerPadding + radiusVal * 2),
                    blendMode = BlendMode.Src,
                    alpha = shadowVisibleState.value.let { if (it) 1f else 0f },
                )
              }
            }
          }),
      )
    }
    // The coordinates are stored after layout, but the sections read coordinatesState.value during
    // composition, so they see the previous pass's value, which is null on the first composition.
    Column(
        modifier =
            Modifier.fillMaxWidth().onGloballyPositioned { coords ->
              coordinatesState.value = coords
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      val stats = statsState.value
      val trackName = stats?.sourceName ?: "—"
      // Set only when the mime type starts with audio/dsd; it then holds the source rate, and
      // every later DSD branch keys off its non-null value.
      val decSr =
          statsState.value?.takeIf { it.mimeType?.startsWith("audio/dsd") == true }?.sampleRateHz
      // For DSD, sourceSr is the DSD rate; otherwise it is the plain sample rate or null.
      val sourceSr = decSr ?: statsState.value?.sampleRateHz
      // DSD input is decimated to 176.4 kHz PCM
      val decodedSr = if (decSr != null) 176400 else statsState.value?.sampleRateHz

      val isLossless = statsState.value?.isLossless == true
      val codecName =
          NerdStats.codecLabel(statsState.value?.mimeType) ?: statsState.value?.mimeType ?: "—"
      val codecStr = statsState.value?.container?.let { "$codecName ($it)" } ?: codecName
      // Bit depth is shown only for lossless streams and falls back to the claimed depth; for
      // example 24 gives "24-bit", and a lossy stream gives "—".
      val bits = statsState.value?.takeIf { isLossless }?.let { s ->
          s.bitDepth ?: s.claimed?.bitDepth
      }?.let { "$it-bit" } ?: "—"
      // Prefers the measured rate over the claimed one, and uses "—" when neither exists.
      val satRate = statsState.value?.sampleRateHz?.let { rateText(it) }
          ?: statsState.value?.claimed?.sampleRateHz?.let { rateText(it) }
          ?: "—"
      val lossyBr = statsState.value?.bitrateKbps?.let { "$it kbps" } ?: "—"
      val pcmBr = statsState.value?.pcmDataRateKbps?.let { "$it kbps" } ?: "—"
      // One and two channels use localized strings; any other non-null count, for example 6, shows
      // "6 (Surround)".
      val chDesc =
          when (statsState.value?.channels) {
            1 ->
                androidx.compose.ui.res.stringResource(
                    com.turboflix.music.R.string.mono
                )
            2 ->
                androidx.compose.ui.res.stringResource(
                    com.turboflix.music.R.string.stereo
                )
            null -> "—"
            else -> "${statsState.value?.channels} (Surround)"
          }
      // Each section is preceded by a PipelineRule, and indices 0 to 4 follow the on-screen order.
      PipelineRule()
      PipelineSection(
          index = 0,
          icon = Icons.AutoMirrored.Rounded.InsertDriveFile,
          title =
              androidx.compose.ui.res.stringResource(
                  com.turboflix.music.R.string.pipeline_track_info
              ),
          coordinatesState.value,
          onPipelineClick,
          onSectionAction,
      ) {
        TrackInfoDetail(
            trackName,
            codecStr,
            bits,
            satRate,
            lossyBr,
            pcmBr,
            chDesc,
        )
      }
      // For DSD the decoder label is fixed and the decoder name from outputState is ignored.
      val decoderName =
          if (decSr != null) "DSD to PCM (native FIR decimator)"
          else (outputState.value.decoderName ?: "—")
      PipelineRule()
      PipelineSection(
          index = 1,
          icon = Icons.Rounded.Memory,
          title =
              androidx.compose.ui.res.stringResource(
                  com.turboflix.music.R.string.pipeline_decoder
              ),
          coordinatesState.value,
          onPipelineClick,
          onSectionAction,
      ) {
        DecoderDetail(decoderName, outputState, decSr)
      }
      // The target rate is chosen in order: the fixed 176400 for DSD, then the bit-perfect rate
      // while that output is active, then the actual output rate.
      val targetHz =
          if (decSr != null) 176400
          else if (bitPerfectState.value.active) bitPerfectState.value.sampleRateHz
          else outputState.value.actualSampleRateHz
      // True only when both rates are known and equal; for example 44100 to 44100 makes the engine
      // "None" and the note "Passthrough".
      val isBitPerfect = sourceSr != null && targetHz != null && sourceSr == targetHz
      // A missing side is shown as "—"; for example, with only a 48000 target known, the route
      // reads "— → " followed by rateText(48000).
      val routeStr =
          when {
            sourceSr != null && targetHz != null ->
                "${rateText(sourceSr)} → ${rateText(targetHz)}"
            sourceSr != null -> "${rateText(sourceSr)} → —"
            targetHz != null -> "— → ${rateText(targetHz)}"
            else -> "—"
          }
      val engineStr =
          when {
            decSr != null -> {
              // Integer division: a decSr of 5644800 gives ×32 and 5644800 / 2822400 × 512 = 1024
              // taps, while any decSr below 2822400 gives 0 taps.
              val outputDiv = decSr / 176400
              "FIR decimation ×$outputDiv, ${decSr / 2822400 * 512} taps"
            }
            sourceSr == null || targetHz == null -> "—"
            isBitPerfect -> "None"
            else -> "Resampler"
          }
      // A cutoff value is shown only for DSD; every other path shows "—".
      val cutoffStr = if (decSr != null) rateText(48_000) else "—"
      val kHzWarning =
          when {
            decSr != null -> "DSD to PCM, full band below the cutoff"
            sourceSr == null || targetHz == null -> "—"
            isBitPerfect -> "Passthrough"
            else -> "Resampled"
          }
      PipelineRule()
      PipelineSection(
          index = 2,
          icon = Icons.Rounded.Tune,
          title =
              if (decSr != null) "DSD to PCM"
              else
                  androidx.compose.ui.res.stringResource(
                      com.turboflix.music.R.string.pipeline_resampler
                  ),
          coordinatesState.value,
          onPipelineClick,
          onSectionAction,
      ) {
        ResamplerDetail(routeStr, engineStr, cutoffStr, kHzWarning)
      }
      val dspFormatStr = outputState.value.dspFormat
      // Prefers the actual output rate and falls back to decodedSr, which is 176400 for DSD.
      val analogRateStr = (outputState.value.actualSampleRateHz ?: decodedSr)?.let { rateText(it) }
          ?: "—"
      // The enum-style name is lowercased, underscores become spaces, and the first letter is
      // capitalized, so LATE_NIGHT becomes "Late night"; with EQ off the label is "Flat" whatever
      // preset is stored.
      val activePresetName =
          if (eqEnabledState.value) {
            eqPresetState.value.name
                .lowercase(java.util.Locale.ROOT)
                .replace('_', ' ')
                .replaceFirstChar { it.uppercase() }
          } else {
            "Flat"
          }
      val actualOversampling = if (oversamplingState.value) "250%" else "100%"
      // Converts the output buffer size in bytes to frames and milliseconds. For example, 7056
      // bytes of PCM16 stereo is a 4-byte frame, so 1764 frames at 44100 Hz gives 40 ms.
      val bufMs =
          outputState.value.bufferSize?.let { bytes ->
            val sr = outputState.value.actualSampleRateHz
            // Bytes per sample come from the output encoding; any encoding not listed is counted
            // as 2.
            val enc =
                when (outputState.value.actualEncoding) {
                  android.media.AudioFormat.ENCODING_PCM_16BIT -> 2
                  android.media.AudioFormat.ENCODING_PCM_24BIT_PACKED -> 3
                  android.media.AudioFormat.ENCODING_PCM_32BIT -> 4
                  android.media.AudioFormat.ENCODING_PCM_FLOAT -> 4
                  else -> 2
                }
            // The channel count comes from the source stats, not the output, and defaults to 2.
            val ch = stats?.channels ?: 2
            val frameSize = enc * ch
            val frames = if (frameSize > 0) bytes / frameSize else 0
            // A missing or zero rate, or a buffer smaller than one frame, gives "—" instead of
            // dividing.
            if (sr != null && sr > 0 && frames > 0) {
              // Multiplying by 1000L first keeps the division in Long and rounds the result down
              // to whole milliseconds.
              val ms = (frames * 1000L) / sr
              "2x ($ms" + "ms, $frames frames)"
            } else {
              "—"
            }
          } ?: "—"
      // Off takes priority; when loudness is enabled with no gain yet, "—" is shown, and otherwise
      // the gain is signed with one decimal, for example +3.5.
      val loudnessStr =
          if (!loudnessEnabledState.value)
              androidx.compose.ui.res.stringResource(
                  com.turboflix.music.R.string.off
              )
          else if (outputState.value.loudnessGainDb == null) "—"
          else
              androidx.compose.ui.res.stringResource(
                  com.turboflix.music.R.string.loudness_gain_db,
                  "%+.1f".format(java.util.Locale.ROOT, outputState.value.loudnessGainDb),
              )
      // The LUFS value is formatted the same way with a forced sign, and "—" is shown when the
      // output reports none.
      val lufsStr =
          outputState.value.loudnessLufs?.let { lufs ->
            androidx.compose.ui.res.stringResource(
                com.turboflix.music.R.string.loudness_lufs,
                "%+.1f"
                    .format(
                        java.util.Locale.ROOT,
                        lufs.toFloat(),
                    ),
            )
          }
              ?: "—"
      PipelineRule()
      PipelineSection(
          index = 3,
          icon = Icons.Rounded.GraphicEq,
          title =
              androidx.compose.ui.res.stringResource(
                  com.turboflix.music.R.string.pipeline_dsp
              ),
          coordinatesState.value,
          onPipelineClick,
          onSectionAction,
      ) {
        DSPDetail(
            dspFormatStr,
            analogRateStr,
            loudnessStr,
            lufsStr,
            activePresetName,
            actualOversampling,
            bufMs,
            decSr,
            outputState,
            bitPerfectState,
            loudnessEnabledState,
            eqEnabledState,
            oversamplingState,
        )
      }
      val deviceName = outputState.value.deviceName
      // A blank device name, including an empty one, is shown as "System default".
      val actualDevice = if (deviceName.isBlank()) "System default" else deviceName
      // Encodings not listed here yield null, which leaves only the rate in the format string.
      val actualFormat =
          when (outputState.value.actualEncoding) {
            android.media.AudioFormat.ENCODING_PCM_FLOAT -> "Float32"
            android.media.AudioFormat.ENCODING_PCM_24BIT_PACKED -> "PCM24"
            android.media.AudioFormat.ENCODING_PCM_32BIT -> "PCM32"
            android.media.AudioFormat.ENCODING_PCM_16BIT -> "PCM16"
            else -> null
          }
      val actualRate = outputState.value.actualSampleRateHz
      // Joins format and rate when both are known, for example "PCM16 / " followed by
      // rateText(48000), and otherwise shows whichever exists, or "—".
      val outFormatStr =
          when {
            actualFormat != null && actualRate != null ->
                "$actualFormat / ${rateText(actualRate)}"
            actualFormat != null -> actualFormat
            actualRate != null -> rateText(actualRate)
            else -> "—"
          }
      PipelineRule()
      PipelineSection(
          index = 4,
          icon = Icons.AutoMirrored.Rounded.VolumeUp,
          title =
              androidx.compose.ui.res.stringResource(
                  com.turboflix.music.R.string.pipeline_output_device
              ),
          coordinatesState.value,
          onPipelineClick,
          onSectionAction,
      ) {
        DeviceDetail(actualDevice, outFormatStr, outputState, bitPerfectState)
      }
    }
  }
}
