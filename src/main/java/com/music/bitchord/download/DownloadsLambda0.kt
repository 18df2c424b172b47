/*
 * Runs one of many unrelated single-argument bodies, chosen by the integer given at construction.
 * Some set up kotlinx JSON builders or fill JSON arrays. Others format songs, entries, strings and
 * bytes as text, parse and rank DASH renditions, register console functions on a QuickJS binding,
 * or handle a USB detach. Each body casts its argument to the type its id expects, and a mismatch
 * throws ClassCastException.
 */
package com.music.bitchord.download

import com.dokar.quickjs.binding.ObjectBindingScope
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPickLambda
import com.music.bitchord.data.sources.module.ConsoleFunction
import com.music.bitchord.data.sources.module.SharedCalls
import com.music.bitchord.data.webdav.WebDavUploads
import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDescriptors
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDirectTransport
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.add
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Locale

/** Single-argument lambdas merged into one class; [classId] selects the body. */
class DownloadsLambda0(
    val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                return Unit
            }
            1 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.encodeDefaults = true
                return Unit
            }
            2 -> {
                val s = p1 as Song
                // A missing duration prints as a question mark, so the title Blue with no duration
                // gives 'Blue' ?.
                return "'" + s.title + "' " + (s.durationText ?: "?")
            }
            3 -> {
                val builder = p1 as JsonBuilder
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = false
                return Unit
            }
            4 -> {
                val entry = p1 as Map.Entry<*, *>
                // The strings are joined exactly as given, so key k with value v yields
                // "k":{"value":"v"}.
                return "\"" + (entry.key as String) + "\":{\"value\":\"" + (entry.value as String) + "\"}"
            }
            5 -> {
                val s = p1 as String
                // Length-prefixed form: abc becomes 3:abc, and an empty string becomes 0:.
                return s.length.toString() + ":" + s
            }
            6 -> {
                val scope = p1 as ObjectBindingScope
                // The ids 0 to 3 passed to ConsoleFunction match log, error, warn and info in that
                // order.
                scope.function("log", ConsoleFunction(0))
                scope.function("error", ConsoleFunction(1))
                scope.function("warn", ConsoleFunction(2))
                scope.function("info", ConsoleFunction(3))
                return Unit
            }
            7, 8, 9, 10 -> return p1?.toString() ?: "null"
            11 -> {
                val entry = p1 as Map.Entry<*, *>
                return !(entry.value as SharedCalls.Pending).work.isActive
            }
            12, 14 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }
            13 -> {
                val element = (p1 as JsonElement).jsonObject["name"]
                // Returns an empty string when the object has no name key, and jsonObject throws
                // if the element is not an object.
                return element?.jsonPrimitive?.content ?: ""
            }
            15 -> {
                p1 as List<*>
                return Unit
            }
            16 -> {
                val builder = p1 as JsonArrayBuilder
                builder.add("Playlists")
                return Unit
            }
            17 -> {
                val builder = p1 as JsonArrayBuilder
                builder.add("LIKED_SONGS")
                builder.add("YOUR_EPISODES_V2")
                builder.add("PRERELEASES")
                builder.add("EVENTS")
                return Unit
            }
            18 -> {
                p1 as JsonArrayBuilder
                return Unit
            }
            19 -> {
                val source = p1 as WebDavUploads.UploadSource
                return WebDavUploads.Sendable(source, TopPickLambda(21))
            }
            20 -> return p1 as Map<*, *>
            // Keeps non-empty lines that are not comments.
            21, 27 -> {
                val s = p1 as String
                // Example: a blank line and #note are dropped, while key=value is kept. A line
                // with spaces before # is also kept, because only the first character is checked.
                return s.length > 0 && !s.startsWith('#')
            }
            // Byte as two lowercase hex digits.
            22, 23 -> return String.format("%02x", (p1 as Byte).toInt() and 0xff)
            24 -> {
                val result = p1 as MatchResult
                // Group 1 holds the attribute text and group 2 the body. A missing or non-numeric
                // bandwidth becomes 0, and missing codecs become an empty string.
                val attributes = result.groupValues[1]
                val bandwidth = OfflineDash.attr(attributes, "bandwidth")?.toLongOrNull() ?: 0L
                val codecs = (OfflineDash.attr(attributes, "codecs") ?: "").lowercase(Locale.ROOT)
                return OfflineDash.Rendition(bandwidth, codecs, result.groupValues[2])
            }
            25 -> {
                val rendition = p1 as OfflineDash.Rendition
                val codecs = rendition.codecs
                // Codecs were lowercased at parse time, so fLaC passes as flac, while mp4a fails.
                return codecs.startsWith("flac") || codecs.startsWith("alac")
            }
            26 -> {
                val rendition = p1 as OfflineDash.Rendition
                return rendition.bandwidth
            }
            28 -> {
                // Marks the active USB transport as failed when its device is detached.
                val deviceId = p1 as Int
                // The active output is read and compared while holding the BitPerfectOutput lock,
                // and failure is set after the lock is released.
                val transport = synchronized(BitPerfectOutput) {
                    val active = BitPerfectOutput.active
                    val usbTransport = active as? UsbDirectTransport
                    if (usbTransport != null && usbTransport.usbDeviceId == deviceId) usbTransport else null
                }
                if (transport != null) {
                    transport.failure = "USB disconnected"
                }
                return Unit
            }
            else -> {
                val pair = p1 as Pair<*, *>
                // Ranks a pair by its second element: 0 for encodings whose name starts with DSD
                // and 1 for all others, so an ascending sort lists DSD formats first.
                return if ((pair.second as UsbDescriptors.OutputFormat).encoding.name.startsWith("DSD")) 0 else 1
            }
        }
    }
}
