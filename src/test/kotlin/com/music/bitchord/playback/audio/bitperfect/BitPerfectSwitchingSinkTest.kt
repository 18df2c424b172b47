package com.music.bitchord.playback.audio.bitperfect

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.BitPerfectMode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The player's sink as the renderers factory builds it: the normal chain, or the bit-perfect output. */
@RunWith(RobolectricTestRunner::class)
class BitPerfectSwitchingSinkTest {
    private val pcm = Format.Builder().setSampleMimeType(MimeTypes.AUDIO_RAW).setPcmEncoding(C.ENCODING_PCM_16BIT)
        .setChannelCount(2).setSampleRate(44_100).build()

    private fun buffer() = ByteBuffer.allocateDirect(4096).order(ByteOrder.nativeOrder())

    // With the exclusive bit-perfect mode on, a stream goes the bit-perfect way; no exclusive stream
    // can be opened here, so it fails, the route is remembered as failed, and the stream configured
    // next plays through the normal sink.
    @Test
    fun aFailedBitPerfectRouteFallsBackToTheNormalSink() {
        val context = RuntimeEnvironment.getApplication()
        val bitPerfect = BitPerfectAudioSink(BitPerfectOutput.attach(context))
        val sink = BitPerfectSwitchingSink(DefaultAudioSink.Builder(context).build(), bitPerfect)
        AppSettings.bitPerfectMode.value = BitPerfectMode.INTERNAL_MIXER
        try {
            assertTrue(bitPerfect.canAccept(pcm))
            sink.configure(pcm, 0, null)
            sink.play()
            assertThrows(AudioSink.InitializationException::class.java) { sink.handleBuffer(buffer(), 0L, 1) }
            assertFalse(bitPerfect.canAccept(pcm))
            sink.configure(pcm, 0, null)
            sink.handleBuffer(buffer(), 0L, 1)
        } finally {
            AppSettings.bitPerfectMode.value = BitPerfectMode.OFF
            sink.release()
        }
    }
}
