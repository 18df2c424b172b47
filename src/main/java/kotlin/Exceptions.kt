/*
 * Collects top-level helpers for several separate jobs: reading size-prefixed fields from an
 * Android Parcel, pulling embedded cover art out of ID3, FLAC, MP4 and Ogg audio files, parsing
 * USB audio descriptors and picking playable output formats, decoding UTF-8, turning a commonmark
 * tree into a linked AstNode tree, and rendering a RichTextString in Compose. The Parcel readers
 * share one protocol: a header int gives a field size through readSize, each reader consumes its
 * field, and the end offset returned by validateObjectHeader is later checked by ensureAtEnd.
 * Cover art flows from extract, which sniffs the first 12 bytes, into id3, flac, mp4 or ogg, and
 * every successful path ends in picture, which caps the size and settles a MIME type. For USB
 * audio, parse builds a Device from raw descriptors and formats then filters its alternates
 * against a requested rate, channel count and bit depth.
 */
@file:JvmName("AppExceptionsKt")

package kotlin

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.record
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.network.HttpException
import coil.request.RequestService
import coil3.memory.`RealStrongMemoryCache$cache$1`
import com.google.android.gms.internal.wearable.zzbg
import com.google.android.gms.internal.wearable.zzbh
import com.google.android.gms.internal.wearable.zzbk
import com.google.zxing.WriterException
import com.halilibo.richtext.markdown.node.AstBlockQuote
import com.halilibo.richtext.markdown.node.AstBulletList
import com.halilibo.richtext.markdown.node.AstCode
import com.halilibo.richtext.markdown.node.AstDocument
import com.halilibo.richtext.markdown.node.AstEmphasis
import com.halilibo.richtext.markdown.node.AstFencedCodeBlock
import com.halilibo.richtext.markdown.node.AstHardLineBreak
import com.halilibo.richtext.markdown.node.AstHeading
import com.halilibo.richtext.markdown.node.AstHtmlBlock
import com.halilibo.richtext.markdown.node.AstHtmlInline
import com.halilibo.richtext.markdown.node.AstImage
import com.halilibo.richtext.markdown.node.AstIndentedCodeBlock
import com.halilibo.richtext.markdown.node.AstLink
import com.halilibo.richtext.markdown.node.AstLinkReferenceDefinition
import com.halilibo.richtext.markdown.node.AstListItem
import com.halilibo.richtext.markdown.node.AstNode
import com.halilibo.richtext.markdown.node.AstNodeLinks
import com.halilibo.richtext.markdown.node.AstNodeType
import com.halilibo.richtext.markdown.node.AstOrderedList
import com.halilibo.richtext.markdown.node.AstParagraph
import com.halilibo.richtext.markdown.node.AstSoftLineBreak
import com.halilibo.richtext.markdown.node.AstStrikethrough
import com.halilibo.richtext.markdown.node.AstStrongEmphasis
import com.halilibo.richtext.markdown.node.AstTableBody
import com.halilibo.richtext.markdown.node.AstTableCell
import com.halilibo.richtext.markdown.node.AstTableCellAlignment
import com.halilibo.richtext.markdown.node.AstTableHeader
import com.halilibo.richtext.markdown.node.AstTableRoot
import com.halilibo.richtext.markdown.node.AstTableRow
import com.halilibo.richtext.markdown.node.AstText
import com.halilibo.richtext.markdown.node.AstThematicBreak
import com.halilibo.richtext.ui.RichTextScope
import com.halilibo.richtext.ui.currentContentColor
import com.halilibo.richtext.ui.currentRichTextStyle
import com.halilibo.richtext.ui.string.RichTextString
import com.halilibo.richtext.ui.string.RichTextStringStyle
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.remote.EmbeddedArt.Box
import com.music.bitchord.data.remote.EmbeddedArt.Picture
import com.music.bitchord.data.remote.EmbeddedArt.Reader
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDescriptors.Alternate
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDescriptors.Device
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDescriptors.Encoding
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDescriptors.Endpoint
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDescriptors.MalformedDescriptorException
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDescriptors.OutputFormat
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.internal.PlatformImplementations
import kotlin.internal.jdk7.JDK7PlatformImplementations
import kotlin.math.max
import kotlin.math.min
import kotlin.sequences.SequenceBuilderIterator
import kotlin.sequences.SequenceScope
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.CharArrayPoolBatchSize
import kotlinx.serialization.json.internal.ReaderJsonLexer
import kotlinx.serialization.json.internal.StreamingJsonDecoder
import kotlinx.serialization.json.internal.WriteMode
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okio.Buffer
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString
import org.commonmark.ext.gfm.strikethrough.Strikethrough
import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.ext.gfm.tables.TableBody
import org.commonmark.ext.gfm.tables.TableCell
import org.commonmark.ext.gfm.tables.TableCell.Alignment
import org.commonmark.ext.gfm.tables.TableHead
import org.commonmark.ext.gfm.tables.TableRow
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Document
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.HtmlBlock
import org.commonmark.node.HtmlInline
import org.commonmark.node.Image
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.LinkReferenceDefinition
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.node.ThematicBreak
import java.util.Base64
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService

/**
 * Cache for SFTrash, filled on the first read of that property and returned on every later read.
 */
private var _sFTrash: ImageVector? = null

/**
 * U+FFFD, written once for each malformed or disallowed byte sequence in commonToUtf8String.
 */
private const val REPLACEMENT_CHAR = '\ufffd'

/**
 * Renders a RichTextString with BasicText, turning its format annotations into span styles and its
 * inline-content formats into placeholders. The annotated string is rebuilt only when the text,
 * the style sheet or the content color changes, and the inline map only when the text changes.
 */
@Composable
fun RichTextScope.Text(
    text: RichTextString,
    modifier: Modifier = Modifier,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    val formatObjects = text.formatObjects

    // Falls back to RichTextStringStyle.Default when the current style has no string style;
    // resolveDefaults fills unset entries before any style is looked up.
    val styleSheet = currentRichTextStyle.stringStyle
    val contentColor = currentContentColor
    val annotated = remember(text, styleSheet, contentColor) {
        val styleMapping = (styleSheet ?: RichTextStringStyle.Default).resolveDefaults()
        buildAnnotatedString {
            append(text.taggedString)
            // Each annotation under the format scope carries a tag in its item; a tag with no
            // matching format object, or a format that yields no style for this mapping, is
            // skipped instead of failing.
            text.taggedString.getStringAnnotations(
                tag = RichTextString.Format.FormatAnnotationScope,
                start = 0,
                end = text.taggedString.text.length
            ).forEach { range ->
                val format = RichTextString.Format.findTag(range.item, formatObjects) ?: return@forEach
                val style = format.getStyle(styleMapping) ?: return@forEach
                addStyle(style, range.start, range.end)
            }
        }
    }
    // Keeps only entries whose format is InlineContent, keyed by the same tag string BasicText
    // uses to find inline content in the annotated text.
    val inlineContents = remember(text) {
        formatObjects.entries.asSequence()
            .mapNotNull { (tag, format) -> (format as? RichTextString.Format.InlineContent)?.let { tag to it } }
            .toMap()
    }
    BoxWithConstraints(modifier = modifier) {
        // Each inline item gets a 1em by 1em placeholder sitting above the baseline; its content
        // lambda runs with this RichTextScope as receiver and gets the annotation's alternate
        // text.
        val inlineTextContent = inlineContents.mapValues { (_, content) ->
            InlineTextContent(Placeholder(1.em, 1.em, PlaceholderVerticalAlign.AboveBaseline)) { alternateText ->
                content.content(this@Text, alternateText)
            }
        }
        BasicText(
            text = annotated,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            inlineContent = inlineTextContent
        )
    }
}

/**
 * Adds exception to this throwable's suppressed list and does nothing when both are the same
 * object. When the reflected SDK version is unknown or at least 19 it calls
 * java.lang.Throwable.addSuppressed directly; otherwise it invokes the reflected addSuppressed
 * method if one was found, and does nothing if none was.
 */
fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) {
        val sdkVersion = JDK7PlatformImplementations.ReflectSdkVersion.sdkVersion
        if (sdkVersion == null || sdkVersion >= 19) {
            (this as java.lang.Throwable).addSuppressed(exception)
            return
        }
        PlatformImplementations.ReflectThrowable.addSuppressed?.invoke(this, exception)
    }
}

/**
 * For example "_wA=" becomes "/wA=" and decodes to the bytes 0xFF 0x00. Input that okio cannot
 * decode raises WriterException instead of returning null.
 */
fun base64ToByteString(base64: String): ByteArray {
    // Turn the URL-safe alphabet back into the standard one
    val standard = base64.replace('-', '+').replace('_', '/').replace('.', '=')
    return standard.decodeBase64()?.toByteArray() ?: throw WriterException("Cannot base64 decode")
}

/**
 * Decodes bytes[beginIndex, endIndex) as UTF-8 without ever throwing on bad data: each malformed,
 * truncated, overlong or surrogate-encoding sequence becomes one U+FFFD and decoding resumes after
 * the bytes attributed to that sequence. The char buffer is sized to the byte count, which always
 * suffices because no sequence yields more chars than it has bytes.
 */
fun commonToUtf8String(beginIndex: Int, endIndex: Int, bytes: ByteArray): String {
    // Bounds are checked up front so the loop can index freely; an empty range returns an empty
    // string.
    if (beginIndex < 0 || endIndex > bytes.size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException("size=${bytes.size} beginIndex=$beginIndex endIndex=$endIndex")
    }
    val chars = CharArray(endIndex - beginIndex)
    var length = 0
    var index = beginIndex
    while (index < endIndex) {
        // Kotlin bytes are signed, so ASCII bytes are exactly the non-negative ones. The shifts
        // below keep the sign, so b0 shr 5 == -2 means the top bits are 110, b0 shr 4 == -2 means
        // 1110 and b0 shr 3 == -2 means 11110.
        val b0 = bytes[index].toInt()
        if (b0 >= 0) {
            // Run of ASCII bytes
            chars[length++] = b0.toChar()
            index++
            while (index < endIndex && bytes[index] >= 0) {
                chars[length++] = bytes[index++].toInt().toChar()
            }
        } else if (b0 shr 5 == -2) {
            // Two-byte sequence
            if (endIndex <= index + 1) {
                chars[length++] = REPLACEMENT_CHAR
                index += 1
            } else {
                val b1 = bytes[index + 1].toInt()
                // A continuation byte must match 10xxxxxx; when it does not, only the lead is
                // consumed, so the offending byte is decoded again on the next pass as a possible
                // lead.
                if ((b1 and 0xc0) != 0x80) {
                    chars[length++] = REPLACEMENT_CHAR
                    index += 1
                } else {
                    // The xor constant cancels both the sign extension and the marker bits. For C3
                    // A9: b0 shl 6 is 0xFFFFF0C0, b1 xor 0xF80 is 0xFFFFF029, and their xor is
                    // 0xE9, the char é.
                    val codePoint = (b0 shl 6) xor (b1 xor 0xf80)
                    // A result below 0x80 could have been written in one byte, so this overlong
                    // form is replaced.
                    chars[length++] = if (codePoint < 0x80) REPLACEMENT_CHAR else codePoint.toChar()
                    index += 2
                }
            }
        } else if (b0 shr 4 == -2) {
            // Three-byte sequence
            if (endIndex <= index + 2) {
                chars[length++] = REPLACEMENT_CHAR
                // With too few bytes left, the skip covers the lead plus the next byte only when
                // that byte is a valid continuation, so a stray lead never swallows the start of
                // the following character.
                index += if (endIndex <= index + 1 || (bytes[index + 1].toInt() and 0xc0) != 0x80) 1 else 2
            } else {
                val b1 = bytes[index + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    chars[length++] = REPLACEMENT_CHAR
                    index += 1
                } else {
                    val b2 = bytes[index + 2].toInt()
                    if ((b2 and 0xc0) != 0x80) {
                        chars[length++] = REPLACEMENT_CHAR
                        index += 2
                    } else {
                        // Same sign-cancelling trick for three bytes; results below 0x800 are
                        // overlong and 0xD800 to 0xDFFF are lone surrogates, and both are
                        // replaced.
                        val codePoint = (b0 shl 12) xor (b2 xor 0xfffe1f80.toInt() xor (b1 shl 6))
                        chars[length++] = when {
                            codePoint < 0x800 -> REPLACEMENT_CHAR
                            codePoint in 0xd800 until 0xe000 -> REPLACEMENT_CHAR
                            else -> codePoint.toChar()
                        }
                        index += 3
                    }
                }
            }
        } else if (b0 shr 3 == -2) {
            // Four-byte sequence
            if (endIndex <= index + 3) {
                chars[length++] = REPLACEMENT_CHAR
                // For a truncated four-byte sequence the skip covers the lead and then each
                // further byte only while it still looks like a continuation, giving 1, 2 or 3.
                index += if (endIndex <= index + 1 || (bytes[index + 1].toInt() and 0xc0) != 0x80) {
                    1
                } else if (endIndex <= index + 2 || (bytes[index + 2].toInt() and 0xc0) != 0x80) {
                    2
                } else {
                    3
                }
            } else {
                val b1 = bytes[index + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    chars[length++] = REPLACEMENT_CHAR
                    index += 1
                } else {
                    val b2 = bytes[index + 2].toInt()
                    if ((b2 and 0xc0) != 0x80) {
                        chars[length++] = REPLACEMENT_CHAR
                        index += 2
                    } else {
                        val b3 = bytes[index + 3].toInt()
                        if ((b3 and 0xc0) == 0x80) {
                            val codePoint = (b0 shl 18) xor (b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12))
                            // Code points above 0x10FFFF, in the surrogate block or below 0x10000
                            // (overlong) are replaced; the rest become a UTF-16 pair. For U+1F600,
                            // 0x1F600 ushr 10 is 0x7D, plus 0xD7C0 gives 0xD83D, and 0x1F600 and
                            // 0x3FF is 0x200, plus 0xDC00 gives 0xDE00.
                            if (codePoint > 0x10ffff) {
                                chars[length++] = REPLACEMENT_CHAR
                            } else if (codePoint in 0xd800 until 0xe000) {
                                chars[length++] = REPLACEMENT_CHAR
                            } else if (codePoint < 0x10000) {
                                chars[length++] = REPLACEMENT_CHAR
                            } else if (codePoint != 0xfffd) {
                                // Encode as a surrogate pair
                                chars[length++] = ((codePoint ushr 10) + 0xd7c0).toChar()
                                chars[length++] = ((codePoint and 0x3ff) + 0xdc00).toChar()
                            } else {
                                chars[length++] = REPLACEMENT_CHAR
                            }
                            index += 4
                        } else {
                            // The fourth byte is not a continuation, so the three bytes read so
                            // far are replaced together and the fourth is decoded on the next
                            // pass.
                            chars[length++] = REPLACEMENT_CHAR
                            index += 3
                        }
                    }
                }
            }
        } else {
            // Any other byte, a stray continuation 10xxxxxx or a lead of 11111xxx, is replaced on
            // its own.
            chars[length++] = REPLACEMENT_CHAR
            index++
        }
    }
    // Only the filled prefix becomes the string, since replacements and multi-byte sequences leave
    // the tail of the buffer unused.
    return chars.concatToString(0, length)
}

/**
 * Recursively mirrors a commonmark node, its children and its following siblings as AstNodes,
 * wiring parent, previous, first-child, next and last-child links. Nodes of unmapped types yield
 * null; because children and siblings are converted only after a node is created, an unmapped node
 * drops its whole subtree and every sibling after it. Recursion goes one level deeper for each
 * child and for each next sibling, so stack depth grows with the length of a sibling chain.
 */
fun convert(node: Node?, parentNode: AstNode?, previousNode: AstNode?): AstNode? {
    if (node == null) return null

    // firstChild, lastChild and next start as null and are filled in once this node exists,
    // because the children and the next sibling need it as their parent or previous link.
    val nodeLinks = AstNodeLinks(
        parent = parentNode,
        firstChild = null,
        lastChild = null,
        previous = previousNode,
        next = null
    )

    // Fenced code info and literal, link destinations and reference labels are asserted non-null
    // with !!, so a node lacking one throws NullPointerException; an image without a destination
    // maps to null instead, and missing titles become "".
    val newNodeType: AstNodeType? = when (node) {
        is BlockQuote -> AstBlockQuote
        is BulletList -> AstBulletList(node.bulletMarker)
        is Code -> AstCode(node.literal)
        is Document -> AstDocument
        is Emphasis -> AstEmphasis(node.openingDelimiter)
        is FencedCodeBlock -> AstFencedCodeBlock(node.fenceChar, node.fenceLength, node.fenceIndent, node.info!!, node.literal!!)
        is HardLineBreak -> AstHardLineBreak
        is Heading -> AstHeading(node.level)
        is ThematicBreak -> AstThematicBreak
        is HtmlInline -> AstHtmlInline(node.literal)
        is HtmlBlock -> AstHtmlBlock(node.literal)
        is Image -> node.destination?.let { destination -> AstImage(node.title ?: "", destination) }
        is IndentedCodeBlock -> AstIndentedCodeBlock(node.literal)
        is Link -> AstLink(node.destination!!, node.title ?: "")
        is ListItem -> AstListItem
        is OrderedList -> AstOrderedList(node.delimiter, node.startNumber)
        is Paragraph -> AstParagraph
        is SoftLineBreak -> AstSoftLineBreak
        is StrongEmphasis -> AstStrongEmphasis(node.openingDelimiter)
        is Text -> AstText(node.literal)
        is LinkReferenceDefinition -> AstLinkReferenceDefinition(node.label!!, node.destination!!, node.title ?: "")
        is TableBlock -> AstTableRoot
        is TableHead -> AstTableHeader
        is TableBody -> AstTableBody
        is TableRow -> AstTableRow
        is TableCell -> AstTableCell(
            node.isHeader,
            when (node.alignment) {
                // Cells with no alignment, or any other value, default to LEFT.
                Alignment.LEFT -> AstTableCellAlignment.LEFT
                Alignment.CENTER -> AstTableCellAlignment.CENTER
                Alignment.RIGHT -> AstTableCellAlignment.RIGHT
                else -> AstTableCellAlignment.LEFT
            }
        )
        is Strikethrough -> AstStrikethrough()
        else -> null
    }

    val newNode = newNodeType?.let { AstNode(it, nodeLinks) }

    if (newNode != null) {
        // Children are converted with this node as parent; the last of them sets this node's
        // lastChild through the check below.
        newNode.links.firstChild = convert(node.firstChild, newNode, null)
        // The next sibling shares this node's parent and gets this node as its previous link.
        newNode.links.next = convert(node.next, parentNode, newNode)
    }

    // Only the final commonmark sibling sets the parent's lastChild, and it does so even when its
    // own conversion gave null.
    if (node.next == null) {
        parentNode?.links?.lastChild = newNode
    }

    return newNode
}

/**
 * The Parcel readers below share one shape: readSize gives the field's byte length, a size of zero
 * means the field was written as null, and after reading the position is moved to start plus size
 * so the next field is read from the right place even if the value used fewer bytes. The start is
 * taken after readSize, which may itself consume an extra size int.
 */
fun createBundle(parcel: Parcel, header: Int): Bundle? {
    val size = readSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) return null
    val bundle = parcel.readBundle()
    parcel.setDataPosition(position + size)
    return bundle
}

/**
 * Same size-then-seek protocol as createBundle, reading a byte array.
 */
fun createByteArray(parcel: Parcel, header: Int): ByteArray? {
    val size = readSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) return null
    val bytes = parcel.createByteArray()
    parcel.setDataPosition(position + size)
    return bytes
}

/**
 * Same size-then-seek protocol, reading an int array.
 */
fun createIntArray(parcel: Parcel, header: Int): IntArray? {
    val size = readSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) return null
    val ints = parcel.createIntArray()
    parcel.setDataPosition(position + size)
    return ints
}

/**
 * Same size-then-seek protocol, reading a long array.
 */
fun createLongArray(parcel: Parcel, header: Int): LongArray? {
    val size = readSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) return null
    val longs = parcel.createLongArray()
    parcel.setDataPosition(position + size)
    return longs
}

/**
 * Reads a Parcelable through the given creator; whatever the creator leaves unread inside the
 * declared size is skipped by the final seek.
 */
fun <T : Parcelable> createParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? {
    val size = readSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) return null
    val parcelable = creator.createFromParcel(parcel)
    parcel.setDataPosition(position + size)
    return parcelable
}

/**
 * Same size-then-seek protocol, reading a string.
 */
fun createString(parcel: Parcel, header: Int): String? {
    val size = readSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) return null
    val string = parcel.readString()
    parcel.setDataPosition(position + size)
    return string
}

/**
 * Same size-then-seek protocol, reading a string list.
 */
fun createStringList(parcel: Parcel, header: Int): ArrayList<String>? {
    val size = readSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) return null
    val list = parcel.createStringArrayList()
    parcel.setDataPosition(position + size)
    return list
}

/**
 * Same size-then-seek protocol, reading a typed array through creator.
 */
fun <T> createTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
    val size = readSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) return null
    val array = parcel.createTypedArray(creator)
    parcel.setDataPosition(position + size)
    return array
}

/**
 * Same size-then-seek protocol, reading a typed list through creator.
 */
fun <T> createTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
    val size = readSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) return null
    val list = parcel.createTypedArrayList(creator)
    parcel.setDataPosition(position + size)
    return list
}

/**
 * Decodes one value of type T from a kotlinx-io Source by streaming through a ReaderJsonLexer
 * instead of first reading the whole input into a string. The lexer's char buffer comes from
 * CharArrayPoolBatchSize with a 16384-char request and goes back through release in the finally
 * block, whether decoding succeeds or throws.
 */
fun <T> Json.decodeFromSource(deserializer: KSerializer<T>, source: Source): T {
    val c = ReaderJsonLexer(this, RequestService(source), CharArrayPoolBatchSize.take(16384))
    try {
        val value = StreamingJsonDecoder(this, WriteMode.OBJ, c, deserializer.descriptor).decodeSerializableValue(deserializer)
        // expectEof makes trailing content after the value an error instead of being ignored.
        c.expectEof()
        return value
    } finally {
        c.release()
    }
}

/**
 * Checks that reading a parcelled object stopped exactly at the end offset returned by
 * validateObjectHeader; stopping early or late both throw HttpException carrying the parcel.
 */
fun ensureAtEnd(parcel: Parcel, end: Int) {
    if (parcel.dataPosition() != end) {
        throw HttpException("Overread allowed size end=$end", parcel)
    }
}

/**
 * Null-safe equality: true for the same reference, including two nulls, otherwise equals on a
 * non-null a.
 */
fun equal(a: Any?, b: Any?): Boolean {
    return a === b || a != null && a == b
}

/**
 * Dispatches on the container signature in the first 12 bytes: "ID3" or "fLaC" or "OggS" at offset
 * 0, or "ftyp" at offset 4, after the MP4 box size. Any exception from the format readers becomes
 * null through runCatching, as does a file shorter than 12 bytes or with no known signature.
 */
fun extract(reader: Reader): Picture? {
    return runCatching {
        val header = reader.read(12, 0L)
        // This return null is a non-local return out of extract, not just out of the runCatching
        // lambda.
        if (header.size < 12) return null
        when {
            // ID3v2 tag
            header[0] == 'I'.code.toByte() && header[1] == 'D'.code.toByte() && header[2] == '3'.code.toByte() ->
                id3(reader, header)
            // FLAC stream marker
            header[0] == 'f'.code.toByte() && header[1] == 'L'.code.toByte() && header[2] == 'a'.code.toByte() &&
                header[3] == 'C'.code.toByte() -> flac(reader)
            // MP4 "ftyp" box
            header[4] == 'f'.code.toByte() && header[5] == 't'.code.toByte() && header[6] == 'y'.code.toByte() &&
                header[7] == 'p'.code.toByte() -> mp4(reader)
            // Ogg page
            header[0] == 'O'.code.toByte() && header[1] == 'g'.code.toByte() && header[2] == 'g'.code.toByte() &&
                header[3] == 'S'.code.toByte() -> ogg(reader)
            else -> null
        }
    }.getOrNull()
}

/**
 * Scans sibling MP4 boxes between start and end and returns the content range of the first whose
 * four-char type is in types. Each header is a big-endian 32-bit size and a type; a size of 1
 * means a 64-bit size follows, giving a 16-byte header. For bytes 00 00 00 20 'm' 'o' 'o' 'v' at
 * offset 0 the result is Box(8, 32). The cursor's size is assigned each box offset before its
 * header is read.
 */
fun findBox(cursor: `RealStrongMemoryCache$cache$1`, start: Long, end: Long, types: Set<String>, depth: Int): Box? {
    // depth caps nesting at 8 levels, and an empty or inverted range has nothing to scan.
    if (depth > 8 || start >= end) return null
    var offset = start
    var scanned = 0L
    while (offset + 8 <= end) {
        // Stops after 16777216 bytes of skipped boxes, so a long run of tiny boxes cannot keep the
        // scan going indefinitely.
        if (scanned >= 16777216L) return null
        cursor.size = offset
        val header = cursor.bytes(8)
        val box: Triple<String, Long, Long>? = run {
            if (header.size < 8) return@run null
            val size32 = u32(0, header).toLong()
            val type = header.decodeToString(4, 8)
            val boxSize: Long
            val headerSize: Long
            if (size32 == 1L) {
                // 64-bit extended size follows the type
                val extended = cursor.bytes(8)
                if (extended.size < 8) return@run null
                boxSize = if (8 > extended.size) {
                    -1L
                } else {
                    var value = 0L
                    // Assembles the 64-bit size big-endian, masking each byte to avoid sign
                    // extension.
                    for (i in 0 until 8) {
                        value = (value shl 8) or (extended[i].toLong() and 0xff)
                    }
                    value
                }
                headerSize = 16L
                // An extended size smaller than its own 16-byte header cannot be valid, so the
                // scan gives up.
                if (boxSize < 16L) return@run null
            } else {
                // A size of zero means the box runs to the end
                boxSize = if (size32 != 0L) size32 else 16777216L
                headerSize = 8L
            }
            // Boxes must be at least their header size and at most 67108864 bytes; contentStart
            // skips the header and boxEnd is absolute, so the next sibling starts at boxEnd.
            if (boxSize >= headerSize && boxSize <= 67108864L) {
                Triple(type, headerSize + offset, boxSize + offset)
            } else {
                null
            }
        }
        if (box == null) return null
        val (type, contentStart, boxEnd) = box
        if (types.contains(type)) {
            return Box(contentStart, boxEnd)
        }
        scanned += boxEnd - offset
        offset = boxEnd
    }
    return null
}

/**
 * Walks FLAC metadata blocks after the 4-byte marker until one flagged last, returning the image
 * of the first PICTURE block. Each block header is one byte with the last flag in bit 7 and the
 * type in the low 7 bits, then a 24-bit big-endian length.
 */
fun flac(reader: Reader): Picture? {
    val cursor = `RealStrongMemoryCache$cache$1`(reader)
    // Skip the "fLaC" marker
    cursor.size = 4L
    var scanned = 0L
    var last: Boolean
    do {
        val header = cursor.bytes(4)
        if (header.size < 4) return null
        last = (header[0].toInt() and 0x80) != 0
        val type = header[0].toInt() and 0x7f
        val length = u24(1, header).toLong()
        // Lengths above 8389632 are refused, and the scanned counter adds four per header, ending
        // the walk once it passes 16777216.
        if (length < 0L || length > 8389632L) return null
        scanned += 4L
        if (scanned > 16777216L) return null
        if (type == 6) {
            // PICTURE metadata block
            val position = cursor.size
            // Only up to the first 64 bytes of the block are read to locate its fields; the image
            // bytes are read separately from their absolute offset.
            val block = reader.read(min(length.toInt(), 64), position)
            if (block.size < 8) return null
            var index = 0
            // Steps past the first four bytes, the picture type, without using the value.
            if (4 <= block.size) {
                u32(0, block)
                index = 4
            }
            val mimeLength: Int
            if (index + 4 > block.size) {
                mimeLength = -1
            } else {
                mimeLength = u32(index, block)
                index += 4
            }
            if (mimeLength < 0) return null
            // A blank MIME string becomes null so that picture sniffs the type from the data
            // instead.
            val mimeEnd = mimeLength + index
            if (mimeEnd > block.size) return null
            val mime = block.decodeToString(index, mimeEnd).takeUnless { it.isBlank() }
            var descriptionStart = mimeEnd + 4
            val descriptionLength: Int
            if (descriptionStart > block.size) {
                descriptionStart = mimeEnd
                descriptionLength = -1
            } else {
                descriptionLength = u32(mimeEnd, block)
            }
            // The description, plus 20 more bytes for width, height, depth, colour count and data
            // length, must fit inside the bytes read above.
            if (descriptionLength < 0 || descriptionStart + descriptionLength + 20 > block.size) return null
            // Skip the description plus width, height, depth and colour count
            var dataOffset = descriptionLength + 16 + descriptionStart
            var dataLength = -1
            if (dataOffset + 4 <= block.size) {
                dataLength = u32(dataOffset, block)
                dataOffset += 4
            }
            // Image data must be between 1 and 8388608 bytes, the same ceiling picture enforces.
            if (dataLength <= 0 || dataLength > 8388608) return null
            val data = reader.read(dataLength, position + dataOffset)
            // A short read means the file is truncated, so no partial image is returned.
            return if (data.size == dataLength) picture(mime, data) else null
        }
        // Moves past the block body to the next block header.
        cursor.size += length
    } while (!last)
    return null
}

/**
 * Single-element CoroutineContext.fold: applies operation once to initial and this element.
 */
fun <R> fold(element: CoroutineContext.Element, initial: R, operation: (R, CoroutineContext.Element) -> R): R {
    return operation(initial, element)
}

/**
 * Returns the alternates of device that can play PCM at the requested sample rate, channel count
 * and bit depth, each paired with the OutputFormat it would use, sorted by subslot size then
 * alternate-setting number. The format carries the alternate's own bit depth, which may exceed the
 * request: asking for 48000 Hz, 2 channels and 16 bits from a 2-channel alternate with subslot 3
 * and 24 bits gives OutputFormat(48000, 2, 24, 3, PCM).
 */
fun formats(device: Device, sampleRate: Int, channels: Int, bitDepth: Int): List<Pair<Alternate, OutputFormat>> {
    val result = ArrayList<Pair<Alternate, OutputFormat>>()
    for (alternate in device.alternates) {
        val subslot = alternate.subslot
        // Only mono or stereo requests are served, and only subslots of 2 to 4 bytes.
        if (alternate.channels != channels || channels !in 1..2 || subslot !in 2..4) continue
        val setting = alternate.alternate
        // Known DACs that expose DSD on a UAC2 alternate setting
        val encoding = if (alternate.uac2 && subslot == 4) {
            val vendor = device.vendor
            val revision = device.revision
            val product = device.product
            if (vendor == 5840 && product == 1818 && setting == 2 && revision == 409) {
                Encoding.DSD_LE
            } else if (vendor == 5840 && product == 1818 && setting == 2 && (revision == 411 || revision == 515)) {
                Encoding.DSD_BE
            } else if (vendor == 10098 && product == 560 && setting == 2 ||
                vendor == 8369 && product == 12425 && setting == 2
            ) {
                Encoding.DSD_BE
            } else {
                null
            }
        } else {
            null
        }
        // The requested depth must be 16, 24 or 32 and no wider than the alternate's bits.
        if (!alternate.pcm || encoding != null || bitDepth !in listOf(16, 24, 32) || alternate.bits < bitDepth) continue
        // Bits may not exceed the subslot width, so 24 bits in a 2-byte subslot fails; a UAC2
        // alternate also needs a resolved clock source, and parse leaves clock at 0 when none was
        // found.
        if (sampleRate == 0 || alternate.bits > subslot * 8 || alternate.uac2 && alternate.clock == 0) continue
        if (!alternate.uac2) {
            // UAC1 alternates list supported rates as inclusive ranges, discrete rates being
            // one-value ranges; UAC2 rates are not checked here.
            if (!alternate.rates.any { (low, high) -> low <= sampleRate && sampleRate <= high }) continue
        }
        val format = OutputFormat(sampleRate, channels, alternate.bits, alternate.subslot, Encoding.PCM)
        result.add(Pair(alternate, format))
    }
    // Sorting by subslot first prefers the smallest sample container; ties go to the lower
    // alternate setting.
    return result.sortedWith(compareBy({ it.second.subslot }, { it.first.alternate }))
}

/**
 * Single-element get: returns this element only when its key matches.
 */
fun get(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    if (element.key == key) return element
    return null
}

/**
 * Trash icon as an ImageVector, built on first access and cached in _sFTrash. The scale fits the
 * taller side to 24dp: multiplying 24 / 30.0293 by 30.0293 gives a 24dp height and by 24.5703 a
 * width of about 19.64dp, while the viewport keeps the path's own units. The path is filled black
 * at 85 percent alpha.
 */
val SFTrash: ImageVector
    get() {
        if (_sFTrash != null) {
            return _sFTrash!!
        }
        val scale = 24.0f / max(24.5703f, 30.0293f)
        _sFTrash = ImageVector.Builder(
            name = "Monochrome.SFTrash",
            defaultWidth = (scale * 24.5703f).dp,
            defaultHeight = (scale * 30.0293f).dp,
            viewportWidth = 24.5703f,
            viewportHeight = 30.0293f
        ).apply {
            addPath(
                pathData = addPathNodes("M8.34961 23.9355C8.76953 23.9355 9.04297 23.6621 9.0332 23.2812L8.63281 9.50195C8.62305 9.12109 8.33984 8.86719 7.94922 8.86719C7.5293 8.86719 7.25586 9.13086 7.26562 9.52148L7.66602 23.2812C7.67578 23.6719 7.94922 23.9355 8.34961 23.9355ZM12.1094 23.9355C12.5195 23.9355 12.8125 23.6621 12.8125 23.2812L12.8125 9.52148C12.8125 9.13086 12.5195 8.86719 12.1094 8.86719C11.6992 8.86719 11.4062 9.13086 11.4062 9.52148L11.4062 23.2812C11.4062 23.6621 11.6992 23.9355 12.1094 23.9355ZM15.8594 23.9355C16.2598 23.9355 16.5332 23.6816 16.543 23.291L16.9434 9.52148C16.9531 9.13086 16.6797 8.87695 16.2695 8.87695C15.8789 8.87695 15.5957 9.12109 15.5859 9.51172L15.1855 23.2812C15.1758 23.6621 15.4395 23.9355 15.8594 23.9355ZM6.66992 5.58594L8.37891 5.58594L8.37891 2.90039C8.37891 2.11914 8.91602 1.61133 9.75586 1.61133L14.4336 1.61133C15.2734 1.61133 15.8105 2.11914 15.8105 2.90039L15.8105 5.58594L17.5195 5.58594L17.5195 2.80273C17.5195 1.06445 16.3965 0 14.5312 0L9.6582 0C7.80273 0 6.66992 1.06445 6.66992 2.80273ZM0.810547 6.43555L23.3984 6.43555C23.8477 6.43555 24.209 6.06445 24.209 5.625C24.209 5.17578 23.8477 4.80469 23.3984 4.80469L0.810547 4.80469C0.380859 4.80469 0 5.18555 0 5.625C0 6.07422 0.380859 6.43555 0.810547 6.43555ZM6.37695 27.8906L17.8516 27.8906C19.5312 27.8906 20.7129 26.748 20.8008 25.0684L21.7285 6.21094L19.9805 6.21094L19.1016 24.8926C19.0625 25.6836 18.4668 26.2598 17.6855 26.2598L6.51367 26.2598C5.75195 26.2598 5.14648 25.6738 5.10742 24.8926L4.17969 6.2207L2.49023 6.2207L3.41797 25.0781C3.50586 26.7578 4.66797 27.8906 6.37695 27.8906Z"),
                fill = SolidColor(Color.Black),
                fillAlpha = 0.85f
            )
        }.build()
        return _sFTrash!!
    }

/**
 * Blocks on future.get until it returns or throws, retrying after every InterruptedException
 * instead of giving up. The interrupt is remembered and re-asserted on the current thread in
 * finally, so callers still see the thread as interrupted; ExecutionException and
 * CancellationException propagate unchanged.
 */
fun <V> getUninterruptibly(future: Future<V>): V {
    var interrupted = false
    try {
        while (true) {
            try {
                return future.get()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        if (interrupted) Thread.currentThread().interrupt()
    }
}

/**
 * Parses an ID3v2 tag of major version 2 to 4 and returns the image of the first PIC or APIC
 * frame. The tag size in bytes 6 to 9 is syncsafe and excludes the 10-byte header, so the whole
 * tag body is read from offset 10 at once; flags byte 5 carries unsynchronisation in bit 0x80 and
 * an extended header in bit 0x40.
 */
fun id3(reader: Reader, header: ByteArray): Picture? {
    val version = header[3].toInt() and 0xff
    if (version !in 2..4) return null
    val unsynchronised = (header[5].toInt() and 0x80) != 0
    val tagSize = syncsafe(6, header)
    // Tags are limited to 16777216 bytes, and a short read rejects the tag.
    if (tagSize <= 0 || tagSize > 16777216) return null
    val tag = reader.read(tagSize, 10L)
    if (tag.size < tagSize) return null

    var offset: Int
    if ((header[5].toInt() and 0x40) != 0 && tag.size >= 4) {
        // Extended header: its size field is unreliable, so try the usual candidates
        val extendedSize = if (version == 4) syncsafe(0, tag) else u32(0, tag)
        // Tries the declared size, that size minus four, 6 and 10 in turn, keeping the first
        // offset whose next four bytes are all zero padding or begin a frame id of letters and
        // digits; if none passes, the tag is abandoned.
        offset = listOf(extendedSize, extendedSize - 4, 6, 10).firstOrNull { candidate ->
            if (candidate < 0 || candidate > tag.size || candidate + 4 > tag.size) {
                false
            } else {
                val probe = tag.copyOfRange(candidate, min(candidate + 4, tag.size))
                if (probe.all { it == 0.toByte() }) {
                    true
                } else {
                    val idEnd = (if (version == 2) 3 else 4) + candidate
                    idEnd <= tag.size && tag.decodeToString(candidate, idEnd).all { it.isLetterOrDigit() }
                }
            }
        } ?: return null
    } else {
        offset = 0
    }

    // Frame headers are 10 bytes in v3 and v4 (4-char id, 4-byte size, 2 flag bytes) and 6 bytes
    // in v2 (3-char id, 3-byte size); the size is syncsafe in v4, plain big-endian in v3 and
    // 24-bit in v2.
    while (offset + 10 <= tag.size) {
        val idEnd = (if (version == 2) 3 else 4) + offset
        if (idEnd + 3 > tag.size) return null
        val id = tag.decodeToString(offset, idEnd)
        // Padding reached
        if (id.all { it == '\u0000' }) return null
        val isPicture = version == 2 && id == "PIC" || version != 2 && id == "APIC"
        val frameSize = when (version) {
            2 -> u24(offset + 3, tag)
            4 -> syncsafe(offset + 4, tag)
            else -> u32(offset + 4, tag)
        }
        val frameHeaderSize = if (version == 2) 6 else 10
        // Frames need a positive size, an end within the bounds checked here and an id of letters
        // and digits; an invalid non-picture frame ends the scan, while a picture frame is still
        // tried and dropped below if it does not fit.
        val valid = frameSize > 0 && offset + frameHeaderSize + frameSize <= tag.size + 1 &&
            id.all { it.isLetterOrDigit() }
        if (!valid && !isPicture) return null
        if (isPicture && frameSize > 0) {
            val frameStart = offset + frameHeaderSize
            val frameEnd = frameStart + frameSize
            if (frameEnd <= tag.size) {
                var frame = tag.copyOfRange(frameStart, frameEnd)
                if (unsynchronised) {
                    // Drop the zero byte inserted after every 0xFF
                    val output = ByteArray(frame.size)
                    var read = 0
                    var written = 0
                    while (read < frame.size) {
                        output[written++] = frame[read]
                        // For frame bytes FF 00 E0 the 00 is skipped and the output is FF E0; a
                        // trailing FF is kept unchanged.
                        if (frame[read] == (-1).toByte() && read + 1 < frame.size && frame[read + 1] == 0.toByte()) {
                            read++
                        }
                        read++
                    }
                    frame = output.copyOf(written)
                }
                val found: Picture? = if (frame.isEmpty()) {
                    null
                } else if (version != 2) {
                    // APIC: encoding, MIME type, picture type, description, data
                    var mimeEnd = -1
                    // The MIME string runs from index 1 to the first zero byte; the byte after it
                    // is the picture type, so the description starts at mimeEnd + 2.
                    for (i in 1 until frame.size) {
                        if (frame[i] == 0.toByte()) {
                            mimeEnd = i
                            break
                        }
                    }
                    if (mimeEnd >= 0) {
                        val mime = frame.decodeToString(1, mimeEnd).takeUnless { it.isBlank() }
                        if (mimeEnd + 1 < frame.size) {
                            val textEncoding = frame[0].toInt() and 0xff
                            // Text encodings 1 and 2 are UTF-16 and end the description with two
                            // zero bytes, the others with one; dataStart is the first byte after
                            // that terminator.
                            val dataStart = skipNull(mimeEnd + 2, if (textEncoding != 1 && textEncoding != 2) 1 else 2, frame)
                            if (dataStart != null) {
                                picture(mime, frame.copyOfRange(dataStart, frame.size))
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else if (frame.size >= 6) {
                    // PIC: encoding, three-letter image format, picture type, description, data
                    val imageFormat = frame.decodeToString(1, 4).uppercase()
                    val mime = if (imageFormat == "PNG") "image/png" else "image/jpeg"
                    val dataStart = skipNull(5, 1, frame)
                    if (dataStart != null) {
                        picture(mime, frame.copyOfRange(dataStart, frame.size))
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The first picture frame that fits in the tag ends the search, even when its
                // contents fail to parse.
                return found
            }
        }
        // Advances past this frame's header and body to the next frame.
        offset += frameHeaderSize + frameSize
    }
    return null
}

/**
 * Removes duplicate songs by contextEntryKey, keeping the first song for each key in its original
 * order, and returns the result as an unmodifiable list.
 */
fun immutableSongs(songs: Collection<Song>): List<Song> {
    val unique = LinkedHashMap<Any?, Song>(songs.size)
    for (song in songs) {
        unique.putIfAbsent(contextEntryKey(song), song)
    }
    return Collections.unmodifiableList(unique.values.toList())
}

/**
 * Creates a sequence-builder iterator whose coroutine is created but not started; the iterator is
 * both the receiver, so yield calls inside block reach it, and the completion, so it learns when
 * block finishes. Nothing in block runs until the iterator is first advanced.
 */
fun <T> iterator(block: suspend SequenceScope<T>.() -> Unit): SequenceBuilderIterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

/**
 * Single-element minusKey: removing this element's key leaves the empty context, any other key
 * leaves the element as it is.
 */
fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
    return if (element.key == key) EmptyCoroutineContext else element
}

/**
 * Follows the box path moov, udta, meta, ilst, covr, data, each search confined to the parent's
 * content range and one level deeper, and returns the cover image found in the data box.
 */
fun mp4(reader: Reader): Picture? {
    val cursor = `RealStrongMemoryCache$cache$1`(reader)
    val moov = findBox(cursor, 0L, Long.MAX_VALUE, setOf("moov"), 0) ?: return null
    val udta = findBox(cursor, moov.start, moov.end, setOf("udta"), 1) ?: return null
    val meta = findBox(cursor, udta.start, udta.end, setOf("meta"), 2) ?: return null
    // "meta" is a full box: skip its version and flags
    val ilst = findBox(cursor, meta.start + 4, meta.end, setOf("ilst"), 3) ?: return null
    val covr = findBox(cursor, ilst.start, ilst.end, setOf("covr"), 4) ?: return null
    val data = findBox(cursor, covr.start, covr.end, setOf("data"), 5) ?: return null
    // The data box content starts with 8 bytes, the first four a big-endian type code, before the
    // image bytes.
    cursor.size = data.start
    val dataStart = data.start
    val header = cursor.bytes(8)
    if (header.size < 8) return null
    // Well-known data type of the cover atom
    val mime = when (u32(0, header)) {
        13 -> "image/jpeg"
        14 -> "image/png"
        27 -> "image/bmp"
        else -> null
    }
    // Image length is the data content minus those 8 bytes and must be 1 to 8388608 bytes; an
    // unknown type code leaves mime null so picture sniffs the bytes.
    val length = (data.end - dataStart - 8).toInt()
    if (length <= 0 || length > 8388608) return null
    val image = cursor.bytes(length)
    return if (image.size == length) picture(mime, image) else null
}

/**
 * Returns the songs from incoming whose contextEntryKey is not already used by existing, in
 * incoming order. The same seen set also drops repeats within incoming, since add returns false
 * for a key already present.
 */
fun newSongs(incoming: ArrayList<Song>, existing: List<Song>): ArrayList<Song> {
    val seen = HashSet<Any?>()
    for (song in existing.asSequence()) {
        seen.add(contextEntryKey(song))
    }
    val result = ArrayList<Song>()
    for (song in incoming) {
        if (seen.add(contextEntryKey(song))) {
            result.add(song)
        }
    }
    return result
}

/**
 * Renders bytes as a JavaScript Uint8Array literal with unsigned values; bytes FF 00 become "new
 * Uint8Array([255,0])".
 */
fun ByteArray.newUint8Array(): String {
    val numbers = joinToString(",") { it.toUByte().toString() }
    return "new Uint8Array([$numbers])"
}

/**
 * Reads Ogg pages from the start of the file, joining packets that span pages, and returns cover
 * art from the first Vorbis or Opus comment header. Each page has a 27-byte header whose byte 5
 * bit 0 marks a continued packet and byte 26 counts the lacing values; the body size is their sum,
 * so lacing values 255 and 10 mean a 265-byte body.
 */
fun ogg(reader: Reader): Picture? {
    val cursor = `RealStrongMemoryCache$cache$1`(reader)
    var pending = ByteArray(0)
    var position = 0L
    var pageIndex = 0
    while (true) {
        val pageNumber = pageIndex + 1
        if (pageIndex >= 64) return null
        cursor.size = position
        val header = cursor.bytes(27)
        if (header.size < 27 || header[0] != 'O'.code.toByte() || header[1] != 'g'.code.toByte() ||
            header[2] != 'g'.code.toByte() || header[3] != 'S'.code.toByte()
        ) {
            return null
        }
        val continued = (header[5].toInt() and 1) != 0
        val segmentCount = header[26].toInt() and 0xff
        val segments = cursor.bytes(segmentCount)
        if (segments.size < segmentCount) return null
        var bodySize = 0
        for (segment in segments) {
            bodySize += segment.toInt() and 0xff
        }
        // A continued page's body is appended to the bytes kept from the previous page's
        // unfinished packet.
        var packet = cursor.bytes(bodySize)
        if (packet.size < bodySize) return null
        if (continued) {
            packet = pending + packet
        }
        position = cursor.size
        // A final lacing value below 255 ends the packet
        if (segments.isNotEmpty() && (segments.last().toInt() and 0xff) < 255) {
            // A Vorbis comment header starts with packet type 3 followed by "vorbis"; only the
            // first three bytes are compared here.
            if (packet.size > 7 && packet[0] == 3.toByte() && packet[1] == 'v'.code.toByte() && packet[2] == 'o'.code.toByte()) {
                return vorbisPicture(false, packet)
            }
            // An Opus comment header starts with the eight bytes "OpusTags".
            if (packet.size > 8 && packet.copyOfRange(0, 8).decodeToString() == "OpusTags") {
                return vorbisPicture(true, packet)
            }
            // A finished packet that is not a comment header is discarded, and the search stops
            // once the fourth page is past.
            pending = ByteArray(0)
            if (pageNumber > 4) return null
        } else {
            pending = packet
        }
        // Besides the 64-page cap, reading stops once the position passes 16777216 bytes.
        if (cursor.size > 16777216L) break
        pageIndex = pageNumber
    }
    return null
}

/**
 * Builds a Device from a raw USB configuration descriptor dump: vendor, product and revision from
 * the device descriptor, and one Alternate for each audio-streaming alternate setting with a
 * nonzero setting number. Descriptors are visited in order, and endpoint and class-specific
 * descriptors update the most recently opened Alternate, which is stored when the next interface
 * descriptor arrives or at the end. UAC2 clock sources are gathered from input terminals on the
 * control interface and attached afterwards by matching control interface and terminal id.
 */
fun parse(descriptors: ByteArray): Device {
    val alternates = ArrayList<Alternate>()
    val clockSources = HashMap<Pair<Int, Int>, Int>()
    var offset = 0
    var current: Alternate? = null
    var vendor = 0
    var product = 0
    var revision = 0
    var configurations = 0
    var uac2Control = false
    var controlInterface = 0
    while (offset < descriptors.size) {
        // Each descriptor starts with its length and type bytes; a length below 2 or past the
        // buffer throws MalformedDescriptorException, so a zero length cannot stall the loop.
        val length = descriptors[offset].toInt() and 0xff
        val end = offset + length
        if (length < 2 || end > descriptors.size) {
            throw MalformedDescriptorException("malformed USB descriptor")
        }
        val descriptor = descriptors.copyOfRange(offset, end)
        when (descriptor[1].toInt() and 0xff) {
            // Device descriptor
            1 -> if (length >= 18) {
                // Device descriptor fields are little-endian 16-bit values at offsets 8, 10 and
                // 12.
                vendor = u16le(8, descriptor)
                product = u16le(10, descriptor)
                revision = u16le(12, descriptor)
            }
            // Configuration descriptor
            2 -> {
                configurations++
                if (configurations > 1) {
                    throw MalformedDescriptorException("Multiple USB configurations are not supported")
                }
            }
            // Interface descriptor
            4 -> if (length >= 9) {
                current?.let { alternates.add(it) }
                val interfaceClass = descriptor[5].toInt() and 0xff
                val subclass = descriptor[6].toInt() and 0xff
                // Interface class 1 is audio, subclass 1 control and subclass 2 streaming, and
                // protocol 32 marks Audio Class 2. The control interface number is kept so the
                // streaming alternates that follow are tied to it.
                uac2Control = interfaceClass == 1 && subclass == 1 && (descriptor[7].toInt() and 0xff) == 32
                if (interfaceClass == 1 && subclass == 1) {
                    controlInterface = descriptor[2].toInt() and 0xff
                }
                current = if (interfaceClass != 1 || subclass != 2) {
                    null
                } else {
                    val setting = descriptor[3].toInt() and 0xff
                    val protocol = descriptor[7].toInt() and 0xff
                    // Setting 0 and protocols other than 0 and 32 give no Alternate, so their
                    // descriptors are ignored until the next interface.
                    if (setting <= 0 || protocol != 0 && protocol != 32) {
                        null
                    } else {
                        Alternate(
                            controlInterface, descriptor[2].toInt() and 0xff, setting, protocol == 32,
                            0, 0, 0, 0, 0, false, emptyList(), emptyList()
                        )
                    }
                }
            }
            // Endpoint descriptor
            5 -> if (length >= 7) {
                val alternate = current
                if (alternate != null) {
                    // Bits 11 and 12 of wMaxPacketSize count extra transactions per microframe;
                    // 0x1400 yields (2 + 1) * 1024 = 3072 bytes.
                    val maxPacket = u16le(4, descriptor)
                    val endpoint = Endpoint(
                        descriptor[2].toInt() and 0xff,
                        descriptor[3].toInt() and 0xff,
                        ((maxPacket shr 11 and 3) + 1) * (maxPacket and 0x7ff),
                        false,
                        descriptor[6].toInt() and 0xff,
                        if (length > 8) descriptor[8].toInt() and 0xff else 0
                    )
                    // Endpoints are added by copying the Alternate with a longer endpoint list.
                    current = alternate.copy(endpoints = alternate.endpoints + endpoint)
                }
            }
            // Class-specific interface descriptor
            36 -> if (uac2Control && length >= 9 && (descriptor[2].toInt() and 0xff) == 2) {
                // UAC2 input terminal: remember its clock source
                clockSources[Pair(controlInterface, descriptor[3].toInt() and 0xff)] = descriptor[7].toInt() and 0xff
            } else {
                // Other class-specific interface descriptors apply to the current streaming
                // alternate, if there is one.
                var alternate = current
                if (alternate != null) {
                    // AS_GENERAL
                    if (length >= 7 && (descriptor[2].toInt() and 0xff) == 1) {
                        // AS_GENERAL links the alternate to a terminal id, later used to find its
                        // clock. For UAC2 with format type 1, bit 0 of the 32-bit bmFormats at
                        // bytes 6 to 9 means PCM and byte 10 gives the channel count; UAC1 instead
                        // treats a format tag of 1 at bytes 5 and 6 as PCM.
                        alternate = alternate.copy(terminal = descriptor[3].toInt() and 0xff)
                        if (alternate.uac2 && length >= 16 && (descriptor[5].toInt() and 0xff) == 1) {
                            val pcm = ((u16le(6, descriptor) or (u16le(8, descriptor) shl 16)) and 1) != 0
                            alternate = alternate.copy(channels = descriptor[10].toInt() and 0xff, pcm = pcm)
                        } else if (!alternate.uac2) {
                            alternate = alternate.copy(pcm = u16le(5, descriptor) == 1)
                        }
                    }
                    // FORMAT_TYPE I
                    if (length >= 6 && (descriptor[2].toInt() and 0xff) == 2 && (descriptor[3].toInt() and 0xff) == 1) {
                        // UAC2 format descriptors give only subslot size and bit resolution; no
                        // rates are listed here.
                        if (alternate.uac2) {
                            alternate = alternate.copy(
                                bits = descriptor[5].toInt() and 0xff,
                                subslot = descriptor[4].toInt() and 0xff
                            )
                        } else if (length >= 8) {
                            val rateCount = descriptor[7].toInt() and 0xff
                            // A rate count of zero means one continuous range with 24-bit
                            // little-endian bounds at bytes 8 and 11; otherwise each discrete rate
                            // becomes a one-value range, so 44100 and 48000 give (44100, 44100)
                            // and (48000, 48000). A descriptor too short for its count adds no
                            // rates.
                            val rates: List<Pair<Int, Int>> = if (rateCount == 0 && length >= 14) {
                                // Continuous range
                                listOf(Pair(u24le(8, descriptor), u24le(11, descriptor)))
                            } else if (length >= rateCount * 3 + 8) {
                                // Discrete rates
                                (0 until rateCount).map {
                                    val rate = u24le(it * 3 + 8, descriptor)
                                    Pair(rate, rate)
                                }
                            } else {
                                emptyList()
                            }
                            alternate = alternate.copy(
                                channels = descriptor[4].toInt() and 0xff,
                                bits = descriptor[6].toInt() and 0xff,
                                subslot = descriptor[5].toInt() and 0xff,
                                rates = alternate.rates + rates
                            )
                        }
                    }
                    current = alternate
                }
            }
            // Class-specific endpoint descriptor
            37 -> if (length >= 4 && (descriptor[2].toInt() and 0xff) == 1) {
                val alternate = current
                if (alternate != null) {
                    val endpoint = alternate.endpoints.lastOrNull()
                    if (!alternate.uac2 && endpoint != null) {
                        // For UAC1 only, the class-specific endpoint descriptor sets the last
                        // endpoint's boolean flag from bit 0 of byte 3, copying its other fields
                        // unchanged.
                        val updated = Endpoint(
                            endpoint.address,
                            endpoint.attributes,
                            endpoint.maxPacket,
                            (descriptor[3].toInt() and 1) != 0,
                            endpoint.interval,
                            endpoint.syncAddress
                        )
                        current = alternate.copy(endpoints = alternate.endpoints.dropLast(1) + updated)
                    }
                }
            }
        }
        offset = end
    }
    // The last open alternate has no following interface descriptor, so it is stored here.
    current?.let { alternates.add(it) }
    val resolved = alternates.map {
        // Alternates whose control interface and terminal have no recorded clock source get clock
        // 0, which formats rejects for UAC2.
        it.copy(clock = clockSources[Pair(it.control, it.terminal)] ?: 0)
    }
    return Device(vendor, product, revision, resolved)
}

/**
 * Parses a JSON array whose first element is a URL-safe base64 string and second a long, returning
 * the decoded bytes as a Uint8Array literal together with the long. Missing elements or wrong
 * element types throw from the kotlinx.serialization accessors.
 */
fun parseIntegrityTokenData(rawIntegrityTokenData: String): Pair<String, Long> {
    val integrityTokenData = Json.parseToJsonElement(rawIntegrityTokenData).jsonArray
    val bytes = base64ToByteString(integrityTokenData[0].jsonPrimitive.content).newUint8Array()
    val longValue = integrityTokenData[1].jsonPrimitive.long
    return Pair(bytes, longValue)
}

/**
 * Wraps image bytes as a Picture, rejecting empty data and anything over 8388608 bytes. A null or
 * blank MIME is replaced by sniffing the first bytes: FF D8 for JPEG, 89 'P' for PNG, "GI", "BM",
 * and "WE" at offset 8 for WebP; data shorter than four bytes or of no recognised kind is labelled
 * image/jpeg.
 */
fun picture(mime: String?, bytes: ByteArray): Picture? {
    if (bytes.isEmpty() || bytes.size > 8388608) return null
    val type = mime?.takeUnless { it.isBlank() } ?: run {
        // Sniff the type from the magic bytes
        val detected = if (bytes.size >= 4) {
            when {
                bytes[0] == (-1).toByte() && bytes[1] == (-40).toByte() -> "image/jpeg"
                bytes[0] == (-119).toByte() && bytes[1] == 'P'.code.toByte() -> "image/png"
                bytes[0] == 'G'.code.toByte() && bytes[1] == 'I'.code.toByte() -> "image/gif"
                bytes[0] == 'B'.code.toByte() && bytes[1] == 'M'.code.toByte() -> "image/bmp"
                bytes.size >= 12 && bytes[8] == 'W'.code.toByte() && bytes[9] == 'E'.code.toByte() -> "image/webp"
                else -> null
            }
        } else {
            null
        }
        detected ?: "image/jpeg"
    }
    return Picture(bytes, type)
}

/**
 * Single-element plus: adding the empty context returns this element; otherwise each element of
 * context is folded onto this one, removing any element with the same key before adding, so
 * context's elements win on key clashes.
 */
fun plus(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
    if (context === EmptyCoroutineContext) return element
    return context.fold(element as CoroutineContext) { accumulated, added ->
        accumulated.minusKey(added.key) + added
    }
}

/**
 * Fixed-size readers check that the declared size equals the value's width, throwing HttpException
 * otherwise; booleans and bytes are stored as full 4-byte ints.
 */
fun readBoolean(parcel: Parcel, header: Int): Boolean {
    checkFieldSize(parcel, header, 4)
    return parcel.readInt() != 0
}

/**
 * Nullable variant: a declared size of zero means null, and any other size must be exactly 4.
 */
fun readBooleanObject(parcel: Parcel, header: Int): Boolean? {
    val size = readSize(parcel, header)
    if (size == 0) return null
    checkSize(parcel, size, 4)
    return parcel.readInt() != 0
}

/**
 * The int is cut to its low 8 bits, so 0x1FF reads as -1.
 */
fun readByte(parcel: Parcel, header: Int): Byte {
    checkFieldSize(parcel, header, 4)
    return parcel.readInt().toByte()
}

/**
 * Doubles must be declared as exactly 8 bytes.
 */
fun readDouble(parcel: Parcel, header: Int): Double {
    checkFieldSize(parcel, header, 8)
    return parcel.readDouble()
}

/**
 * Same size-then-seek protocol as createBundle, reading a strong binder.
 */
fun readIBinder(parcel: Parcel, header: Int): IBinder? {
    val size = readSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) return null
    val binder = parcel.readStrongBinder()
    parcel.setDataPosition(position + size)
    return binder
}

/**
 * Ints must be declared as exactly 4 bytes.
 */
fun readInt(parcel: Parcel, header: Int): Int {
    checkFieldSize(parcel, header, 4)
    return parcel.readInt()
}

/**
 * Nullable int: zero size means null, otherwise the size must be 4.
 */
fun readIntegerObject(parcel: Parcel, header: Int): Int? {
    val size = readSize(parcel, header)
    if (size == 0) return null
    checkSize(parcel, size, 4)
    return parcel.readInt()
}

/**
 * Longs must be declared as exactly 8 bytes.
 */
fun readLong(parcel: Parcel, header: Int): Long {
    checkFieldSize(parcel, header, 8)
    return parcel.readLong()
}

/**
 * Header 0x00080003 gives size 8. When the upper half is all ones the size is the next int in the
 * parcel, which this call consumes.
 */
fun readSize(parcel: Parcel, header: Int): Int {
    // The size lives in the upper half unless it is 0xFFFF, which means it follows as an int
    if ((header and 0xffff.inv()) != -0x10000) {
        return (header shr 16) and 0xffff
    }
    return parcel.readInt()
}

/**
 * Records block into layer at size with the draw context's density set to that of the node's
 * layout node, so dp values inside block resolve with the node's density.
 */
fun DrawScope.recordLayer(node: DelegatableNode, layer: GraphicsLayer, size: IntSize, block: DrawScope.() -> Unit) {
    val nodeDensity = node.requireLayoutNode().density
    record(layer, size) {
        drawContext.density = nodeDensity
        block()
    }
}

/**
 * Finds the end of a zero-terminated string starting at start, with a terminator of width zero
 * bytes, returning the index just past it or null if none fits. For width 2 the scan steps two
 * bytes after a nonzero first byte and one byte otherwise: for 41 00 00 00 it rejects 41 00 at 0,
 * jumps to 2, finds 00 00 and returns 4.
 */
fun skipNull(start: Int, width: Int, bytes: ByteArray): Int? {
    var offset = start
    while (true) {
        val end = offset + width
        if (end > bytes.size) return null
        var terminator = true
        for (i in 0 until width) {
            if (bytes[offset + i] != 0.toByte()) {
                terminator = false
                break
            }
        }
        if (terminator) return end
        offset += if (width == 2 && bytes[offset] != 0.toByte()) 2 else 1
    }
}

/**
 * Skips a field the caller does not handle by moving past its declared size.
 */
fun skipUnknownField(parcel: Parcel, header: Int) {
    val size = readSize(parcel, header)
    parcel.setDataPosition(parcel.dataPosition() + size)
}

/**
 * Captures what printStackTrace would print, causes included, as a string.
 */
fun Throwable.stackTraceToString(): String {
    val sw = java.io.StringWriter()
    val pw = java.io.PrintWriter(sw)
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
}

/**
 * Reads a 28-bit syncsafe integer where each of four bytes gives its low 7 bits: 00 00 02 01
 * yields 2 * 128 + 1 = 257. Returns -1 when fewer than four bytes remain.
 */
fun syncsafe(offset: Int, bytes: ByteArray): Int {
    if (offset + 4 > bytes.size) return -1
    val high = ((bytes[offset].toInt() and 0x7f) shl 21) or
        ((bytes[offset + 1].toInt() and 0x7f) shl 14) or
        ((bytes[offset + 2].toInt() and 0x7f) shl 7)
    return (bytes[offset + 3].toInt() and 0x7f) or high
}

/**
 * XORs every byte in the cursor's segments with key, repeating the key; keyIndex carries over
 * between segments, so with a 4-byte key and a 6-byte first segment the next segment starts at key
 * byte 2. Applying it twice restores the data. The cursor must already sit on the first segment,
 * since the loop reads before calling next.
 */
fun toggleMask(cursor: Buffer.UnsafeCursor, key: ByteArray) {
    var keyIndex = 0
    val keyLength = key.size
    do {
        val buffer = cursor.data
        var i = cursor.start
        val end = cursor.end
        if (buffer != null) {
            while (i < end) {
                keyIndex %= keyLength
                buffer[i] = (buffer[i].toInt() xor key[keyIndex].toInt()).toByte()
                i++
                keyIndex++
            }
        }
    } while (cursor.next() != -1)
}

/**
 * Little-endian 16-bit read with no bounds check; an offset too near the end throws
 * ArrayIndexOutOfBoundsException.
 */
fun u16le(offset: Int, bytes: ByteArray): Int {
    val low = bytes[offset].toInt() and 0xff
    return ((bytes[offset + 1].toInt() and 0xff) shl 8) or low
}

/**
 * Big-endian 24-bit read, -1 when fewer than three bytes remain.
 */
fun u24(offset: Int, bytes: ByteArray): Int {
    if (offset + 3 > bytes.size) return -1
    val high = ((bytes[offset].toInt() and 0xff) shl 16) or ((bytes[offset + 1].toInt() and 0xff) shl 8)
    return (bytes[offset + 2].toInt() and 0xff) or high
}

/**
 * Little-endian 24-bit read: bytes 44 AC 00 give 0xAC44, which is 44100.
 */
fun u24le(offset: Int, bytes: ByteArray): Int {
    val low = u16le(offset, bytes)
    return ((bytes[offset + 2].toInt() and 0xff) shl 16) or low
}

/**
 * Big-endian unsigned 32-bit read, -1 when fewer than four bytes remain; values above
 * Int.MAX_VALUE are clamped, so 80 00 00 00 gives 2147483647 instead of a negative number.
 */
fun u32(offset: Int, bytes: ByteArray): Int {
    if (offset + 4 > bytes.size) return -1
    val high = ((bytes[offset].toLong() and 0xff) shl 24) or
        ((bytes[offset + 1].toLong() and 0xff) shl 16) or
        ((bytes[offset + 2].toLong() and 0xff) shl 8)
    val value = (bytes[offset + 3].toLong() and 0xff) or high
    return (if (value > 2147483647L) 2147483647L else value).toInt()
}

/**
 * Turns a comma list such as "255,0" into bytes FF 00, standard base64 "/wA=", then URL-safe
 * "_wA="; padding stays as '='. Entries outside 0..255 or with spaces throw NumberFormatException
 * from toUByte.
 */
fun u8ToBase64(u8: String): String {
    val bytes = u8.split(",").map { it.toUByte().toByte() }.toByteArray()
    return bytes.toByteString().base64().replace("+", "-", false).replace("/", "_", false)
}

/**
 * Reads the object header int and its size, requires the low 16 bits to equal 0x4f45, and returns
 * the absolute end offset of the object for a later ensureAtEnd. The size is read before the id
 * check, so an extended size int is consumed even when the header is then rejected.
 */
fun validateObjectHeader(parcel: Parcel): Int {
    val header = parcel.readInt()
    val size = readSize(parcel, header)
    val position = parcel.dataPosition()
    if ((header and 0xffff) != 0x4f45) {
        throw HttpException("Expected object header. Got 0x" + Integer.toHexString(header), parcel)
    }
    val end = size + position
    // end < position catches Int overflow from a huge size; the end must also lie within the
    // parcel's data.
    if (end < position || end > parcel.dataSize()) {
        throw HttpException("Size read is invalid start=$position end=$end", parcel)
    }
    return end
}

/**
 * Reads a Vorbis or Opus comment header and returns the picture from its first
 * METADATA_BLOCK_PICTURE comment. Lengths are little-endian 32-bit values read by u32le, which
 * advances offset and returns -1 when fewer than four bytes remain. The comment value is base64 of
 * a FLAC PICTURE block, parsed with the same layout and limits as in flac.
 */
fun vorbisPicture(opus: Boolean, packet: ByteArray): Picture? {
    // Skip the packet type and codec signature
    var offset = if (opus) 8 else 7

    fun u32le(): Long {
        val next = offset + 4
        if (next > packet.size) return -1L
        val value = (packet[offset].toLong() and 0xff) or
            ((packet[offset + 1].toLong() and 0xff) shl 8) or
            ((packet[offset + 2].toLong() and 0xff) shl 16) or
            ((packet[offset + 3].toLong() and 0xff) shl 24)
        offset = next
        return value
    }

    var found: Picture? = null
    val vendorLength = u32le()
    if (vendorLength < 0L || offset + vendorLength > packet.size) return null
    offset += vendorLength.toInt()
    val commentCount = u32le()
    // At most 10000 comments are read, each bounded by the packet size.
    if (commentCount < 0L || commentCount > 10000L) return null
    for (i in 0 until commentCount.toInt()) {
        val length = u32le()
        if (length < 0L) return null
        val commentEnd = offset + length
        if (commentEnd > packet.size) return null
        val comment = packet.decodeToString(offset, commentEnd.toInt())
        offset += length.toInt()
        if (comment.startsWith("METADATA_BLOCK_PICTURE=", ignoreCase = true)) {
            // The MIME decoder ignores line separators and other characters outside the base64
            // alphabet; a decode failure yields null and the loop moves on to the next comment.
            val block = runCatching { Base64.getMimeDecoder().decode(comment.substringAfter('=')) }.getOrNull()
            if (block != null) {
                // FLAC PICTURE block layout
                if (block.size >= 32) {
                    var index = 0
                    if (4 <= block.size) {
                        u32(0, block)
                        index = 4
                    }
                    val mimeLength: Int
                    if (index + 4 > block.size) {
                        mimeLength = -1
                    } else {
                        mimeLength = u32(index, block)
                        index += 4
                    }
                    if (mimeLength >= 0) {
                        val mimeEnd = mimeLength + index
                        if (mimeEnd <= block.size) {
                            val mime = block.decodeToString(index, mimeEnd).takeUnless { it.isBlank() }
                            var descriptionStart = mimeEnd + 4
                            val descriptionLength: Int
                            if (descriptionStart > block.size) {
                                descriptionStart = mimeEnd
                                descriptionLength = -1
                            } else {
                                descriptionLength = u32(mimeEnd, block)
                            }
                            if (descriptionLength >= 0 && descriptionStart + descriptionLength + 20 <= block.size) {
                                // Skip the description plus width, height, depth and colour count
                                var dataOffset = descriptionLength + 16 + descriptionStart
                                var dataLength = -1
                                if (dataOffset + 4 <= block.size) {
                                    dataLength = u32(dataOffset, block)
                                    dataOffset += 4
                                }
                                if (dataLength > 0 && dataLength <= 8388608) {
                                    val dataEnd = dataLength + dataOffset
                                    if (dataEnd <= block.size) {
                                        found = picture(mime, block.copyOfRange(dataOffset, dataEnd))
                                    }
                                }
                            }
                        }
                    }
                }
                // Returns after the first picture comment that decodes, even when the block inside
                // is malformed and found is still null.
                return found
            }
        }
    }
    return null
}

/**
 * Returns service unchanged when it already is a zzbg, otherwise wraps it in zzbk for a
 * ScheduledExecutorService and in zzbh for any other ExecutorService.
 */
fun wrapExecutor(service: ExecutorService): zzbg {
    if (service is zzbg) return service
    return if (service is ScheduledExecutorService) {
        zzbk(service)
    } else {
        zzbh(service)
    }
}

/**
 * Throws HttpException naming the size in decimal and hex unless it equals expected.
 */
fun checkSize(parcel: Parcel, size: Int, expected: Int) {
    if (size == expected) return
    val hex = Integer.toHexString(size)
    throw HttpException("Expected size $expected got $size (0x$hex)", parcel)
}

/**
 * Same as checkSize, applied to the size readSize takes from header, which may consume an extra
 * int.
 */
fun checkFieldSize(parcel: Parcel, header: Int, expected: Int) {
    val size = readSize(parcel, header)
    if (size == expected) return
    val hex = Integer.toHexString(size)
    throw HttpException("Expected size $expected got $size (0x$hex)", parcel)
}
