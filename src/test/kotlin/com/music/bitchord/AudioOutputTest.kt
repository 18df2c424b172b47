/*
 * Robolectric tests for audio output. One drives the app's UI to the player's output sheet and
 * checks that a cast receiver's route can be selected and then given up for the phone. The other
 * checks that volume keys move a USB DAC's hardware level once the USB direct output is active. A
 * UsbDeviceConnection shadow, registered in @Config, serves the DAC's descriptors and records its
 * volume control transfers. Helpers bind the playback service, walk the window's semantics and
 * layout trees, tap nodes and advance the main looper in 50 ms steps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.session.MediaSessionService
import com.music.bitchord.account.SessionState
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.BitPerfectMode
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.audio.bitperfect.BitPerfectAudioSink
import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput
import com.music.bitchord.playback.audio.bitperfect.DacVolume
import com.music.bitchord.playback.cast.CastController
import com.music.bitchord.playback.cast.CastReceiverStand
import com.music.bitchord.playback.toMediaItem
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.turboflix.music.R
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection

/** The player's output picker with a cast receiver stand-in, and a USB DAC's volume keys. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"], shadows = [AudioOutputTest.DacConnection::class])
class AudioOutputTest {
    /**
     * One service controller serves each test; bind creates it and release destroys it.
     */
    private val service = Robolectric.buildService(PlaybackService::class.java)

    @After
    fun release() {
        service.destroy()
        // CastController keeps these beyond a single test, so they are reset to null.
        CastController.router = null
        CastController.selector = null
    }

    // The player's output control opens the output sheet: this phone and the receiver the router
    // sees; a tap on the receiver selects its route, a tap on this phone selects the phone again.
    @Test
    fun theOutputControlListsTheCastReceiverAndSelectsIt() {
        val app = RuntimeEnvironment.getApplication()
        val playback = bind(app)
        // The song's title is what the later tap searches for to open the player.
        playback.player!!.setMediaItem(Song(videoId = "vid1", title = "Lanterns", artist = "Aurora Lane").toMediaItem())
        // The receiver is installed before the UI starts, so the output sheet can list it by name.
        val receiver = CastReceiverStand(app, "Living Room TV").also { it.install(app) }
        val screen = Robolectric.buildActivity(ComponentActivity::class.java)
        try {
            val activity = screen.setup().get()
            activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
            // Ten 50 ms looper steps let the first composition settle before nodes are searched.
            repeat(10) { idle() }
            tap(nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Lanterns" in textsOf(it) })
            // Window views after the first are searched, so the match comes from what the tap
            // opened rather than the main screen.
            val player = windowViews().drop(1).flatMap(::nodes)
            tap(player.first { app.getString(R.string.audio_output) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })

            val sheet = windowViews().drop(2).flatMap(::nodes)
            val rows = sheet.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            val tv = rows.first { "Living Room TV" in textsOf(it) }
            val phone = rows.first { app.getString(R.string.this_phone) in textsOf(it) }
            // The receiver is selected first so that the tap on this phone has a route to switch
            // away from.
            tap(tv)
            assertTrue(receiver.selected)
            tap(phone)
            assertFalse(receiver.selected)
        } finally {
            screen.destroy()
        }
    }

    // No DAC: a volume key is left to the system and no HUD shows. A DAC whose descriptors hold a
    // volume feature unit, opened as the USB direct output: the key steps its level by a sixteenth,
    // the DAC is set to that level and the HUD shows over the main screen.
    @Test
    fun volumeKeysStepTheDacAndShowTheHud() {
        val app = RuntimeEnvironment.getApplication()
        bind(app)
        val state = accountSession()
        val before = state.value
        // The session is forced ACTIVE for MainActivity; the earlier value is put back in finally.
        state.value = SessionState(status = SessionStatus.ACTIVE)
        val screen = Robolectric.buildActivity(MainActivity::class.java)
        val sink = BitPerfectAudioSink(BitPerfectOutput.attach(app))
        try {
            val activity = screen.setup().get()
            repeat(10) { idle() }
            val up = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)
            // The layout node count before the key is the baseline: an unchanged count afterwards
            // means no HUD was added.
            val shown = layoutNodes(activity.window.decorView)
            activity.dispatchKeyEvent(up)
            repeat(5) { idle() }
            assertNull(DacVolume.level.value)
            assertEquals(shown, layoutNodes(activity.window.decorView))

            // The device is added with permission granted (true), and USB direct mode lets the
            // sink use it when it is configured.
            shadowOf(app.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(dac(), true)
            AppSettings.bitPerfectMode.value = BitPerfectMode.USB_DIRECT
            val pcm = Format.Builder().setSampleMimeType(MimeTypes.AUDIO_RAW).setPcmEncoding(C.ENCODING_PCM_16BIT)
                .setChannelCount(2).setSampleRate(44_100).build()
            sink.configure(pcm, 0, null)
            sink.play()
            // Once a buffer reaches the playing sink, the DAC's -20 dB is reported as (-20 + 80) /
            // 80 = 0.75.
            sink.handleBuffer(ByteBuffer.allocateDirect(4096).order(ByteOrder.nativeOrder()), 0L, 1)
            // -20 dB in the DAC's -100..0 dB, counted from the -80 dB floor.
            assertEquals(0.75f, DacVolume.level.value)
            repeat(5) { idle() }
            // Counted again so the final check compares against the screen just before the second
            // press.
            val hidden = layoutNodes(activity.window.decorView)

            // With the DAC open, the key is consumed and dispatchKeyEvent returns true.
            assertTrue(activity.dispatchKeyEvent(up))
            repeat(5) { idle() }
            // One step is a sixteenth: 0.75 + 0.0625 = 0.8125, which maps to -80 + 0.8125 * 80 =
            // -15 dB.
            assertEquals(0.8125f, DacVolume.level.value)
            // The shadow's level is volatile and is polled for up to five seconds until it reads
            // -15 dB in 1/256 dB units (-3840).
            val deadline = System.currentTimeMillis() + 5_000
            while (DacConnection.level != -15 * 256 && System.currentTimeMillis() < deadline) Thread.sleep(10)
            assertEquals(-15 * 256, DacConnection.level)
            assertTrue(layoutNodes(activity.window.decorView) > hidden)
        } finally {
            AppSettings.bitPerfectMode.value = BitPerfectMode.OFF
            sink.release()
            screen.destroy()
            state.value = before
        }
    }

    /**
     * The USB DAC stand-in behind a device connection: descriptors of a UAC1 stereo 16-bit DAC whose
     * feature unit 2 has a master volume control (-100..0 dB in 1 dB steps), and that control.
     */
    @Implements(UsbDeviceConnection::class)
    class DacConnection : ShadowUsbDeviceConnection() {
        companion object {
            /**
             * Volume in 1/256 dB units, starting at -20 dB; SET_CUR requests replace it and
             * GET_CUR reads return it.
             */
            @Volatile var level = -20 * 256
            val descriptors = intArrayOf(
                18, 1, 0, 2, 0, 0, 0, 64, 0x34, 0x12, 0x78, 0x56, 0, 1, 1, 2, 0, 1,
                9, 2, 0, 0, 2, 1, 0, 0x80, 50,
                9, 4, 0, 0, 0, 1, 1, 0, 0,
                12, 0x24, 2, 1, 0x01, 0x01, 0, 2, 3, 0, 0, 0,
                10, 0x24, 6, 2, 1, 1, 0x02, 0, 0, 0,
                9, 0x24, 3, 3, 0x01, 0x03, 0, 2, 0,
                9, 4, 1, 0, 0, 1, 2, 0, 0,
                9, 4, 1, 1, 1, 1, 2, 0, 0,
                7, 0x24, 1, 1, 1, 1, 0,
                11, 0x24, 2, 1, 2, 2, 16, 1, 0x44, 0xac, 0,
                9, 5, 0x01, 0x05, 0x40, 0x02, 1, 0, 0,
                7, 0x25, 1, 1, 0, 0, 0,
            ).let { ints -> ByteArray(ints.size) { ints[it].toByte() } }
        }

        @Implementation
        fun getRawDescriptors(): ByteArray = descriptors

        @Implementation
        override fun controlTransfer(requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, length: Int, timeout: Int): Int {
            val data = buffer!!
            // Request 0x01 with type 0x21 is the USB audio class SET_CUR. The value arrives low
            // byte first and the high byte's sign is kept, so bytes 0x00 and 0xF1 give -3840 (-15
            // dB).
            if (request == 0x01 && requestType == 0x21) level = (data[1].toInt() shl 8) or (data[0].toInt() and 0xff)
            else {
                // Other requests are reads: GET_MIN (0x82) answers -100 dB, GET_MAX (0x83) 0 dB,
                // GET_RES (0x84) 1 dB, and anything else the current level. The answer is written
                // back low byte first.
                val answer = when (request) { 0x82 -> -100 * 256; 0x83 -> 0; 0x84 -> 256; else -> level }
                data[0] = answer.toByte(); data[1] = (answer shr 8).toByte()
            }
            // Returning length reports every requested byte as transferred.
            return length
        }
    }

    private fun dac(): UsbDevice {
        val configuration = UsbConfiguration(1, null, 0x80, 50)
        configuration.setInterfaces(arrayOf(UsbInterface(0, 0, null, 1, 1, 0), UsbInterface(1, 1, null, 1, 2, 0)))
        return UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, "Stand-in", "Stand-in DAC", "1.0",
            arrayOf(configuration), "1", true, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "1" })
    }

    private fun bind(app: Context): PlaybackService {
        val playback = service.create().get()
        // The binder is registered with the shadow application, so bindService calls for
        // PlaybackService reach this service.
        val binder = playback.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        return playback
    }

    private fun tap(node: SemanticsNode) {
        // Invokes the click action directly, without touch input, then idles twenty steps so the
        // UI can react.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(20) { idle() }
    }

    private fun textsOf(node: SemanticsNode): List<String> {
        val out = mutableListOf<String>()
        // Gathers the text of the node and all its descendants, so a row matches on text held by
        // any child.
        fun walk(n: SemanticsNode) { out += n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }; n.children.forEach(::walk) }
        walk(node)
        return out
    }

    /**
     * Each call advances the main looper's clock by 50 ms and runs whatever falls due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // Flattens the semantics tree from the root, each parent before its children.
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(findRoot(view)!!.semanticsOwner.rootSemanticsNode)
        return out
    }

    /** How many layout nodes the window's composition holds (the HUD has no semantics). */
    private fun layoutNodes(view: View): Int {
        // Counts a node plus all of its descendants recursively.
        fun count(n: LayoutNode): Int = 1 + n.children.sumOf(::count)
        return count((findRoot(view) as Owner).root)
    }
}
