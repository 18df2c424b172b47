/*
 * Collects independent top-level helpers: Compose UI for a full-screen greeting overlay and
 * markdown tables, mutable global settings, and pure functions for byte-string tries, GF(2^128)
 * block doubling, queue move detection, TLS handshake capture, progression bounds, audio codec
 * labels, serializer lookup and song conversion. The functions do not call each other except that
 * the greeting screen uses WhitePill and buildTrieRecursive recurses into itself. The only shared
 * state is the top-level variables, which no function here reads or writes. Each pure helper
 * derives its result from its arguments alone, so they can be called in any order.
 */
@file:JvmName("AppTuplesKt")

package kotlin

import android.graphics.BitmapFactory
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import com.halilibo.richtext.markdown.MarkdownRichText
import com.halilibo.richtext.markdown.filterChildrenType
import com.halilibo.richtext.markdown.node.AstNode
import com.halilibo.richtext.markdown.node.AstTableBody
import com.halilibo.richtext.markdown.node.AstTableCell
import com.halilibo.richtext.markdown.node.AstTableHeader
import com.halilibo.richtext.markdown.node.AstTableRow
import com.halilibo.richtext.ui.RichTextScope
import com.halilibo.richtext.ui.Table
import com.music.bitchord.data.listentogether.PartyTrack
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.smb.SmbConfig
import com.music.bitchord.data.smb.SmbConnection
import com.music.bitchord.data.sources.TrackMatcher
import com.music.bitchord.playback.QueueMoveDelta
import com.turboflix.music.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PARAMETRIZED_SERIALIZERS_CACHE
import kotlinx.serialization.PARAMETRIZED_SERIALIZERS_CACHE_NULLABLE
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SERIALIZERS_CACHE
import kotlinx.serialization.SERIALIZERS_CACHE_NULLABLE
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.toImmutableList
import okio.Buffer
import okio.ByteString
import java.io.IOException
import java.io.Serializable
import java.util.regex.Matcher
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.reflect.KType
import kotlin.text.MatcherMatchResult

@JvmField
var _sFWaveform: ImageVector? = null

@JvmField
@Volatile
var basePath: String = ""

@JvmField
@Volatile
var host: String = ""

@JvmField
@Volatile
var password: String = ""

/**
 * Starts at 445, the standard SMB port, while the string settings start empty.
 */
@JvmField
@Volatile
var port: Int = 445

@JvmField
@Volatile
var share: String = ""

@JvmField
@Volatile
var username: String = ""

/**
 * Tri-state: null means no value has been stored yet, unlike an explicit false.
 */
@JvmField
var cachedFlag: Boolean? = null

@Composable
fun DiwaliGreetingScreen(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, and the opaque background plus the swallowing tap
    // detector make this box a full-screen overlay.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF2A1430), RectangleShape)
            // Keeps touches from reaching the content below.
            .pointerInput(Unit) { detectTapGestures { } }
    ) {
        val context = LocalContext.current
        // The bitmap is decoded on the IO dispatcher so the main thread is not blocked. If
        // decodeResource returns null, art stays null and no image is drawn, but the gradient and
        // text still show.
        val art by produceState<ImageBitmap?>(initialValue = null) {
            value = withContext(Dispatchers.IO) {
                BitmapFactory.decodeResource(context.resources, R.drawable.diwali_art)?.asImageBitmap()
            }
        }
        // While art is null the target is 0, so once the bitmap arrives the alpha animates from 0
        // to 1 over 350 ms instead of popping in.
        val artAlpha by animateFloatAsState(
            targetValue = if (art != null) 1f else 0f,
            animationSpec = tween(durationMillis = 350),
            label = "diwaliArt",
        )
        // The image is drawn only after loading, and Crop fills the screen while keeping the
        // aspect ratio.
        art?.let { bitmap ->
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = artAlpha },
                contentScale = ContentScale.Crop,
            )
        }
        // The scrim darkens the top edge slightly, stays clear from 12% to 48% of the height, then
        // deepens to 96% opacity at the bottom, where the text sits.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Black.copy(alpha = 0.25f),
                        0.12f to Color.Transparent,
                        0.48f to Color.Transparent,
                        0.72f to Color(0xFF1A0A1E).copy(alpha = 0.72f),
                        1f to Color(0xFF12061A).copy(alpha = 0.96f),
                    )
                )
        )
        // systemBarsPadding keeps the bottom-aligned text and button clear of the status and
        // navigation bars, while the art and scrim above still reach the screen edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // On wide screens the content is capped at 520 dp; fillMaxWidth takes the full width
            // below that cap, inside 28 dp side margins.
            Column(
                Modifier
                    .widthIn(max = 520.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp)
            ) {
                Text(
                    text = stringResource(R.string.diwali_title),
                    color = Color.White,
                    style = MaterialTheme.typography.displayLarge.copy(
                        fontSize = 40.sp,
                        letterSpacing = (-1.2).sp,
                        lineHeight = 44.sp,
                    ),
                )
                Spacer(Modifier.height(14.dp))
                Text(
                    text = stringResource(R.string.diwali_subtitle),
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 17.sp,
                    lineHeight = 23.sp,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(Modifier.height(28.dp))
                // The button only calls onDismiss; hiding this screen is left to the caller.
                WhitePill(stringResource(R.string.diwali_cta), onDismiss)
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Builds a Table from a markdown table node, rendering each cell's children through
 * MarkdownRichText.
 */
@Composable
fun RichTextScope.RenderTable(node: AstNode) {
    // remember(node) keeps the same header and body lambdas across recompositions until a
    // different node is passed.
    Table(
        headerRow = remember(node) {
            {
                // Only the first row of the first header section becomes the header. If there is
                // no header, nothing is emitted for it.
                node.filterChildrenType<AstTableHeader>()
                    .firstOrNull()
                    ?.filterChildrenType<AstTableRow>()
                    ?.firstOrNull()
                    ?.filterChildrenType<AstTableCell>()
                    ?.forEach { tableCell -> cell { MarkdownRichText(tableCell) } }
            }
        },
        bodyRows = remember(node) {
            {
                // Every row of the first body section becomes a table row. A table without a body
                // yields no body rows.
                node.filterChildrenType<AstTableBody>()
                    .firstOrNull()
                    ?.filterChildrenType<AstTableRow>()
                    ?.forEach { tableRow ->
                        row {
                            tableRow.filterChildrenType<AstTableCell>()
                                .forEach { tableCell -> cell { MarkdownRichText(tableCell) } }
                        }
                    }
            }
        },
    )
}

/**
 * Full-width capsule button: clipping a 56 dp box to CircleShape gives rounded ends, and the
 * translucent white fill shows the art behind it.
 */
@Composable
fun WhitePill(text: String, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // The pressed state comes from the same interaction source passed to clickable, so it follows
    // the finger on this button.
    val pressed by interactionSource.collectIsPressedAsState()
    // Pressing shrinks the button to 97% with a stiff spring. Because indication is null there is
    // no ripple, so this scale is the only press feedback.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.97f else 1f,
        animationSpec = spring(stiffness = 900f),
        label = "diwaliPill",
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .graphicsLayer {
                // Scaling in graphicsLayer changes only drawing, not layout size, so nearby
                // content does not move while the button is pressed.
                scaleX = scale
                scaleY = scale
            }
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.22f), RectangleShape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * Searches from the given index, resetting the matcher first as Matcher.find(int) does, and wraps
 * the match, or returns null when there is none.
 */
fun findNext(matcher: Matcher, from: Int, input: CharSequence): MatcherMatchResult? =
    if (!matcher.find(from)) null else MatcherMatchResult(matcher, input)

fun isDeviceFile(song: Song): Boolean =
    song.videoId.startsWith("content://") || song.videoId.startsWith("file://")

/**
 * Writes a trie over byteStrings[fromIndex until toIndex], starting at byte byteStringOffset, into
 * node as 32-bit ints. nodeOffset is where node will begin in the final int array, so child
 * pointers are absolute. The strings must be sorted, so strings sharing a byte at each offset form
 * contiguous runs. A node is either a select (several branch bytes) or a scan (a run of shared
 * bytes). Either kind begins with a count and prefixIndex, the index of a string ending exactly
 * here, or -1 if none.
 */
fun buildTrieRecursive(
    nodeOffset: Long,
    node: Buffer,
    byteStringOffset: Int,
    byteStrings: ArrayList<ByteString>,
    fromIndex: Int,
    toIndex: Int,
    indexes: ArrayList<Int>,
) {
    // Fails if the range is empty or any string is shorter than the current offset.
    require(fromIndex < toIndex)
    for (i in fromIndex until toIndex) {
        require(byteStrings[i].size >= byteStringOffset)
    }

    var from = fromIndex
    var fromString = byteStrings[from]
    val toString = byteStrings[toIndex - 1]
    val prefixIndex: Int
    if (byteStringOffset == fromString.size) {
        // The first string is a prefix of all the others and ends here.
        prefixIndex = indexes[from]
        from++
        fromString = byteStrings[from]
    } else {
        prefixIndex = -1
    }

    // If the first and last strings differ at this offset, the sorted range branches here.
    // Otherwise every string shares this byte and a scan node follows.
    if (fromString[byteStringOffset] != toString[byteStringOffset]) {
        // Select node: one branch per distinct byte at this offset.
        var selectChoiceCount = 1
        // Counts distinct bytes at this offset by counting neighbour changes, which is correct
        // only because equal bytes are adjacent.
        for (i in from + 1 until toIndex) {
            if (byteStrings[i - 1][byteStringOffset] != byteStrings[i][byteStringOffset]) {
                selectChoiceCount++
            }
        }

        // Children are placed right after this node: its current int position plus 2 header ints
        // plus selectChoiceCount bytes and selectChoiceCount targets. Example: an empty buffer at
        // nodeOffset 0 with 3 choices puts children at 8.
        val childNodesOffset = node.size / 4 + nodeOffset + 2 + selectChoiceCount * 2

        node.writeInt(selectChoiceCount)
        node.writeInt(prefixIndex)

        for (i in from until toIndex) {
            val rangeByte = byteStrings[i][byteStringOffset]
            if (i == from || rangeByte != byteStrings[i - 1][byteStringOffset]) {
                // Each branch byte is written once, unsigned, in the sorted order the runs appear.
                node.writeInt(rangeByte.toInt() and 0xff)
            }
        }

        // Child nodes are built in a separate buffer and appended after all targets, so this
        // node's layout stays contiguous.
        val childNodes = Buffer()
        var rangeStart = from
        while (rangeStart < toIndex) {
            val rangeByte = byteStrings[rangeStart][byteStringOffset]
            // Finds where the run of strings sharing rangeByte ends; the last run ends at toIndex.
            var rangeEnd = toIndex
            for (i in rangeStart + 1 until toIndex) {
                if (rangeByte != byteStrings[i][byteStringOffset]) {
                    rangeEnd = i
                    break
                }
            }

            // A run of exactly one string that ends right after this byte becomes a leaf, so no
            // child node is needed.
            if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
                // This string ends here: write its index directly.
                node.writeInt(indexes[rangeStart])
            } else {
                // Negative values point to a child node.
                node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                // The child's offset is its int position inside childNodes plus childNodesOffset,
                // matching the negative pointer written just before.
                buildTrieRecursive(
                    childNodesOffset,
                    childNodes,
                    byteStringOffset + 1,
                    byteStrings,
                    rangeStart,
                    rangeEnd,
                    indexes,
                )
            }

            rangeStart = rangeEnd
        }

        node.writeAll(childNodes)
        return
    }

    // Scan node: the bytes shared by every string in the range.
    var scanByteCount = 0
    // Counts bytes shared by the first and last strings from the current offset. In a sorted
    // range, every string between them shares those bytes too. Example: "ab" and "ac" at offset 0
    // share only "a", so scanByteCount is 1.
    val limit = minOf(fromString.size, toString.size)
    var i = byteStringOffset
    while (i < limit && fromString[i] == toString[i]) {
        scanByteCount++
        i++
    }

    // Children follow the 2 header ints, the scanned bytes and one target int. For the "ab"/"ac"
    // example at nodeOffset 0, that is 0 + 2 + 1 + 1 = 4.
    val childNodesOffset = node.size / 4 + nodeOffset + 2 + scanByteCount + 1L

    // The negative count marks this as a scan node, distinguishing it from a select node's
    // positive choice count.
    node.writeInt(-scanByteCount)
    node.writeInt(prefixIndex)

    val scanEnd = byteStringOffset + scanByteCount
    for (j in byteStringOffset until scanEnd) {
        node.writeInt(fromString[j].toInt() and 0xff)
    }

    // A single remaining string must have been consumed entirely by the scan, so its index is the
    // final target.
    if (from + 1 == toIndex) {
        check(scanEnd == byteStrings[from].size)
        node.writeInt(indexes[from])
        return
    }

    val childNodes = Buffer()
    // The scan node has exactly one child, written at childNodesOffset. The recursion resumes at
    // scanEnd, where the strings diverge.
    node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
    buildTrieRecursive(childNodesOffset, childNodes, scanEnd, byteStrings, from, toIndex, indexes)
    node.writeAll(childNodes)
}

/** Doubles a 16-byte block in GF(2^128). */
fun dbl(block: ByteArray): ByteArray {
    // The input must be exactly one 16-byte block; any other size throws IllegalArgumentException.
    require(block.size == 16) { "value must be a block." }
    val result = ByteArray(16)
    for (i in 0 until 16) {
        // Shifts each byte left one bit, dropping its old top bit.
        result[i] = ((block[i].toInt() shl 1) and 0xfe).toByte()
        if (i < 15) {
            // Carries the top bit of the next byte into the low bit, so the 128-bit block shifts
            // left as one big-endian number.
            result[i] = (result[i].toInt() or ((block[i + 1].toInt() shr 7) and 1)).toByte()
        }
    }
    // The signed shift gives all ones when block[0]'s top bit was set and zero otherwise, so
    // masking with 0x87 applies the reduction term only when a bit overflowed out of the block,
    // without a branch.
    result[15] = (result[15].toInt() xor ((block[0].toInt() shr 7) and 0x87)).toByte()
    return result
}

/** Returns the single move that turns [before] into [after], or null if there is none. */
fun detectSingleMove(before: ArrayList<String>, after: List<String>): QueueMoveDelta? {
    // A single move is possible only when the lists differ, are non-empty and hold the same ids
    // with the same counts. Otherwise null is returned without searching.
    if (before.size == after.size && before != after && !before.isEmpty() &&
        before.groupingBy { it }.eachCount() == after.groupingBy { it }.eachCount()
    ) {
        // Tries every removal and reinsertion, O(n^3) list comparisons, returning the first match
        // in from order. The to index refers to the list after removal. Example: [a, b, c] to [b,
        // c, a] matches at from 0, to 2 and returns QueueMoveDelta(0, 2, "a").
        for (from in 0 until before.size) {
            val id = before[from]
            val without = before.toMutableList()
            without.removeAt(from)
            for (to in 0 until before.size) {
                if (from != to) {
                    val candidate = without.toMutableList()
                    candidate.add(to, id)
                    if (candidate == after) {
                        return QueueMoveDelta(from, to, id)
                    }
                }
            }
        }
    }
    return null
}

@Throws(IOException::class)
fun get(session: SSLSession): Handshake {
    val cipherSuiteString = checkNotNull(session.cipherSuite) { "cipherSuite == null" }
    // The null cipher suites and the "NONE" protocol are JSSE's values for a session that never
    // completed a handshake, so they are reported as IOException.
    if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == $cipherSuiteString")
    }
    val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)

    val tlsVersionString = checkNotNull(session.protocol) { "tlsVersion == null" }
    if ("NONE" == tlsVersionString) throw IOException("tlsVersion == NONE")
    val tlsVersion = TlsVersion.forJavaName(tlsVersionString)

    // An unverified peer gives an empty certificate list instead of an exception. The list is
    // copied once here, and the lambda returns that same copy.
    val peerCertificatesCopy = try {
        session.peerCertificates.toImmutableList()
    } catch (_: SSLPeerUnverifiedException) {
        emptyList()
    }

    return Handshake(tlsVersion, cipherSuite, session.localCertificates.toImmutableList()) {
        peerCertificatesCopy
    }
}

/**
 * Returns the last value a progression from start toward end actually reaches, using non-negative
 * modulo for each term. Example: start 0, end 10, step 3 gives endMod 1, startMod 0, difference 1,
 * so 9 is returned. With step -3, start 10 and end 1, difference 0 and 1 is returned.
 */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
    if (step > 0) {
        // If start is not below end, the progression is empty or has one element, and end is
        // returned unchanged.
        if (start < end) {
            val endMod = (end % step).let { if (it < 0) it + step else it }
            val startMod = (start % step).let { if (it < 0) it + step else it }
            val difference = ((endMod - startMod) % step).let { if (it < 0) it + step else it }
            return end - difference
        }
    } else {
        // Reached with step at most zero; only zero is rejected, and negative steps mirror the
        // positive case.
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        if (start > end) {
            val modulus = -step
            val startMod = (start % modulus).let { if (it < 0) it + modulus else it }
            val endMod = (end % modulus).let { if (it < 0) it + modulus else it }
            val difference = ((startMod - endMod) % modulus).let { if (it < 0) it + modulus else it }
            return difference + end
        }
    }
    return end
}

/** Maps a bit depth or a bits-per-sample flag set to bits. */
fun mapBitDepth(value: Int): Int? {
    // Exact bit depths pass through first, so 16, 24 and 32 are never read as flags.
    if (setOf(16, 24, 32).contains(value)) {
        return value
    }
    // Values 1 to 7 are read as flags, and the highest set flag wins. Example: 6 has the 4 flag
    // and gives 32, while 3 gives 24. Other values give null.
    if (value > 0 && value <= 7) {
        if ((value and 4) != 0) return 32
        if ((value and 2) != 0) return 24
        if ((value and 1) != 0) return 16
    }
    return null
}

/**
 * Codes 0 to 6 map to fixed names, codes above 6 are labelled with their number as vendor codecs,
 * and negative codes give "Unknown".
 */
fun mapCodecType(codecType: Int): String = when (codecType) {
    0 -> "SBC"
    1 -> "AAC"
    2 -> "aptX"
    3 -> "aptX HD"
    4 -> "LDAC"
    5 -> "LC3"
    6 -> "Opus"
    else -> if (codecType > 6) "Vendor Codec ($codecType)" else "Unknown"
}

/** Maps a sample rate or a sample-rate flag set to Hz. */
fun mapSampleRate(value: Int): Int? {
    // Exact rates pass through first; all of them are above 63, so they cannot collide with the
    // flag range.
    if (setOf(44100, 48000, 88200, 96000, 176400, 192000).contains(value)) {
        return value
    }
    // Values 1 to 63 are read as flags, and the highest rate flagged wins. Example: 3 gives 48000,
    // and 0x21 gives 192000. Anything else gives null.
    if (value > 0 && value <= 63) {
        if ((value and 0x20) != 0) return 192000
        if ((value and 0x10) != 0) return 176400
        if ((value and 8) != 0) return 96000
        if ((value and 4) != 0) return 88200
        if ((value and 2) != 0) return 48000
        if ((value and 1) != 0) return 44100
    }
    return null
}

/**
 * Returns a supplier that caches the delegate's first result. A delegate that already memoizes is
 * returned as is, so wrappers never nest.
 */
fun <T> memoize(delegate: Supplier<T>): Supplier<T> {
    if (delegate !is Suppliers.NonSerializableMemoizingSupplier<*>) {
        if (delegate is Suppliers.MemoizingSupplier<*>) {
            return delegate
        }
        // The serializable wrapper is used only when the delegate itself is Serializable.
        return if (delegate is Serializable) {
            Suppliers.MemoizingSupplier(delegate)
        } else {
            Suppliers.NonSerializableMemoizingSupplier(delegate)
        }
    }
    return delegate
}

/** Picks the usable part of a "before||after" sync id, preferring the part after the separator. */
fun normalizeDataSyncId(raw: String?): String? {
    // Null or blank input gives null, and an id without the separator is returned unchanged.
    val id = raw?.takeUnless { it.isBlank() } ?: return null
    if (!id.contains("||")) return id
    // Splits at the first separator only. Example: "a||b" gives "b", "a||" falls back to "a", "||"
    // gives null, and "a||b||c" gives "b||c".
    id.substringAfter("||", id).takeUnless { it.isBlank() }?.let { return it }
    return id.substringBefore("||").takeUnless { it.isBlank() }
}

/**
 * Only the four mode codes 1000 to 1003 have labels; any other value gives null.
 */
fun parseLdacQualityMode(mode: Long): String? = when (mode) {
    1000L -> "High Quality (990 kbps nominal)"
    1001L -> "Standard (660 kbps nominal)"
    1002L -> "Connection Priority (330 kbps nominal)"
    1003L -> "Adaptive Bitrate (ABR)"
    else -> null
}

/**
 * Finds a serializer for the full type, including type arguments and nullability, checking shared
 * caches before building one. It returns null when none is found, and the nullable wrapper when
 * the type is marked nullable.
 */
@Suppress("UNCHECKED_CAST")
fun SerializersModule.serializerByKTypeImpl(
    type: KType,
    failOnMissingTypeArgSerializer: Boolean,
): KSerializer<Any?>? {
    val rootClass = type.kclass()
    val isNullable = type.isMarkedNullable
    // A star projection has no type, so requireNotNull throws IllegalArgumentException for it.
    val typeArguments = type.arguments.map { projection ->
        requireNotNull(projection.type) {
            "Star projections in type arguments are not allowed, but had ${projection.type}"
        }
    }

    val cachedSerializer: KSerializer<Any?>? = if (typeArguments.isEmpty()) {
        // The global cache is skipped for an interface with a contextual serializer in this
        // module, so the module's registration takes precedence.
        if (rootClass.isInterface() && getContextual(rootClass) != null) {
            null
        } else if (!isNullable) {
            SERIALIZERS_CACHE.get(rootClass) as KSerializer<Any?>?
        } else {
            SERIALIZERS_CACHE_NULLABLE.get(rootClass) as KSerializer<Any?>?
        }
    } else {
        val result = if (!isNullable) {
            PARAMETRIZED_SERIALIZERS_CACHE.get(rootClass, typeArguments)
        } else {
            PARAMETRIZED_SERIALIZERS_CACHE_NULLABLE.get(rootClass, typeArguments)
        }
        // The parametrized cache returns a Result, and a failed lookup becomes null here, falling
        // through to building the serializer directly.
        result.getOrNull() as KSerializer<Any?>?
    }
    cachedSerializer?.let { return it }

    // Lookup order is the class's own serializer, then a contextual one, then
    // PolymorphicSerializer for interfaces. Concrete classes with neither give null.
    val serializer: KSerializer<Any>? = if (typeArguments.isEmpty()) {
        rootClass.serializerOrNull() ?: run {
            getContextual(rootClass)
                ?: if (rootClass.isInterface()) PolymorphicSerializer(rootClass) else null
        }
    } else {
        // If any type argument lacks a serializer and failures are not requested, this returns
        // null instead of a partial serializer.
        val serializers = serializersForParameters(typeArguments, failOnMissingTypeArgSerializer) ?: return null
        rootClass.parametrizedSerializerOrNull(serializers) { typeArguments[0].classifier }
            ?: if (rootClass.isInterface()) PolymorphicSerializer(rootClass) else null
    }

    if (serializer != null) {
        if (isNullable) {
            return serializer.nullable as KSerializer<Any?>
        }
        return serializer as KSerializer<Any?>
    }
    return null
}

/**
 * The pair puts key first, so to(1, "a") gives ("a", 1).
 */
fun to(value: Any?, key: String): Pair<String, Any?> = Pair(key, value)

fun Song.toPartyTrack(durationMs: Long): PartyTrack {
    // A positive durationMs is used as is. Otherwise the duration text is parsed to seconds and
    // converted to milliseconds, and if that fails too the duration is null.
    val resolvedDurationMs = durationMs.takeIf { it > 0L }
        ?: TrackMatcher.secondsOf(durationText)?.let { it * 1000L }
    return PartyTrack(videoId, title, artist, thumbnailUrl, resolvedDurationMs, fromAutoplay)
}

fun PartyTrack.toSong(): Song {
    // Integer division truncates to whole seconds, and minutes are not wrapped into hours.
    // Example: 205000 ms gives "3:25", and 3725000 ms gives "62:05".
    val durationText = durationMs?.let { ms ->
        val totalSeconds = ms / 1000
        String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
    // Autoplay tracks keep their autoplay tier, and everything else goes to the user queue.
    val tier = if (fromAutoplay) QueueTier.AUTOPLAY else QueueTier.USER_QUEUE
    return Song(
        videoId = videoId,
        title = title,
        artist = artist,
        thumbnailUrl = thumbnailUrl,
        durationText = durationText,
        queueTier = tier,
    )
}
