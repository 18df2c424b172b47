/*
 * Camelot is one class that serves several unrelated roles, each chosen by the constructor used.
 * The roles are a drag-slop accumulator, a chain of 64-bit bit-set words, a Media3 extractor input
 * and output that hide a starting byte offset, a DASH segment index over a ChunkIndex, a Cast
 * failure listener and a bounded HTTP header reader. Every role keeps its state in the same two
 * fields, the long color and the untyped code. Each method casts code to the type its own role
 * expects, so calling a method that belongs to another role makes that cast fail.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.music.bitchord.ui.player

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.media3.common.C
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.dash.DashSegmentIndex
import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.extractor.ChunkIndex
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ForwardingSeekMap
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.SeekPoint
import androidx.media3.extractor.TrackOutput
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.internal.zzav
import com.google.android.gms.cast.internal.zzd
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import java.io.EOFException
import kotlin.math.abs
import kotlin.math.sign
import okhttp3.Headers
import okio.BufferedSource
import okio.RealBufferedSource

/**
 * A [code] object paired with a [color] value; [kind] selects which of its roles an
 * instance serves.
 */
class Camelot : DashSegmentIndex, ExtractorInput, ExtractorOutput, OnFailureListener {
  /**
   * Set by each constructor but read only by toString, where 6 selects the bit-set rendering.
   */
  @JvmField var kind: Int = 0
  /**
   * Role-dependent: a packed drag offset, a bit word, a start byte offset, a time offset, a Cast
   * request id or the remaining header byte budget.
   */
  @JvmField var color: Long = 0L
  /**
   * The delegate for the role, or the next word of a bit-set chain, or a drag Orientation.
   */
  @JvmField var code: Any? = null

  constructor(color: Long, code: Any?, kind: Int) {
    this.kind = kind
    this.color = color
    this.code = code
  }

  /**
   * Adds the drag delta to the accumulated offset. Once the accumulated distance reaches
   * [touchSlop], returns the part of it beyond the slop; otherwise [Offset.Unspecified].
   */
  fun addPositions(position: Offset, previousPosition: Offset, touchSlop: Float): Offset {
    // Unpacks the running total, adds this event's delta and stores it back, so the slop check
    // sees the whole distance dragged so far.
    val total = color.toOffset() + (position - previousPosition)
    color = total.toPackedOffset()
    // A null orientation means free two-dimensional dragging, measured by Euclidean length.
    val orientation = code as Orientation?
    val distance = if (orientation == null) total.getDistance() else abs(mainAxis(total))
    if (distance >= touchSlop) {
      if (orientation == null) {
        val length = total.getDistance()
        // Removes the slop along the drag direction; a total of (6, 8) with slop 5 has length 10
        // and direction (0.6, 0.8), which returns (3, 4).
        val direction = Offset(total.x / length, total.y / length)
        return total - direction * touchSlop
      }
      // The slop shrinks only the main axis, toward zero; a horizontal total of (-12, 3) with slop
      // 8 gives -12 + 8 = -4 and returns (-4, 3).
      val mainAxis = mainAxis(total) - sign(mainAxis(total)) * touchSlop
      val crossAxis = if (orientation == Orientation.Horizontal) total.y else total.x
      return if (orientation == Orientation.Horizontal) Offset(mainAxis, crossAxis)
      else Offset(crossAxis, mainAxis)
    }
    // Below the slop nothing is returned, but the total stays stored for the next call.
    return Offset.Unspecified
  }

  override fun advancePeekPosition(length: Int) {
    (code as ExtractorInput).advancePeekPosition(length)
  }

  override fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean =
    (code as ExtractorInput).advancePeekPosition(length, allowEndOfInput)

  /** Number of set bits below [index], following the chain of 64-bit words. */
  fun countOnesBefore(index: Int): Int {
    // The next word in the chain holds bits 64 and up, and each later word holds the next 64.
    val next = code as Camelot?
    if (next == null) {
      // Long shl uses only the low six bits of the shift count, so the index >= 64 case must be
      // handled before a mask is built.
      if (index >= 64) return color.countOneBits()
      // The mask keeps bits 0 through index - 1; with index 3 it is 0b111, and with index 0 it is
      // 0.
      return (color and ((1L shl index) - 1L)).countOneBits()
    }
    if (index < 64) return (color and ((1L shl index) - 1L)).countOneBits()
    // With index 70, this counts all 64 bits of this word plus the bits below 6 in the next word.
    val before = next.countOnesBefore(index - 64)
    return color.countOneBits() + before
  }

  override fun endTracks() {
    (code as ExtractorOutput).endTracks()
  }

  fun get(index: Int): Boolean {
    if (index >= 64) {
      // Reading past the chain appends an empty word, so get can lengthen the chain and the new
      // bit reads false.
      if (code as Camelot? == null) {
        code = Camelot()
      }
      return (code as Camelot).get(index - 64)
    }
    return (color and (1L shl index)) != 0L
  }

  override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long =
    (code as ChunkIndex).length.toLong()

  override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long =
    (code as ChunkIndex).durationsUs[segmentNum.toInt()]

  override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 0L

  override fun getFirstSegmentNum(): Long = 0L

  /**
   * Positions are reported relative to the start offset in color; the constructor that takes an
   * ExtractorInput requires position >= color, so they start non-negative.
   */
  override fun getLength(): Long = (code as ExtractorInput).length - color

  override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long =
    C.TIME_UNSET

  override fun getPeekPosition(): Long = (code as ExtractorInput).peekPosition - color

  override fun getPosition(): Long = (code as ExtractorInput).position - color

  override fun getSegmentCount(periodDurationUs: Long): Long = (code as ChunkIndex).length.toLong()

  override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
    val chunkIndex = code as ChunkIndex
    // timesUs is absolute while getTimeUs subtracts color, so color is added back before the
    // search. With times [0, 2000000, 4000000], color 1000000 and timeUs 1500000, the search value
    // 2500000 floors to index 1.
    return Util.binarySearchFloor(chunkIndex.timesUs, timeUs + color, true, true).toLong()
  }

  override fun getSegmentUrl(segmentNum: Long): RangedUri {
    val index = segmentNum.toInt()
    val chunkIndex = code as ChunkIndex
    // Each segment is the byte range given by the chunk's offset and size, with no reference URI.
    return RangedUri(null, chunkIndex.offsets[index], chunkIndex.sizes[index].toLong())
  }

  override fun getTimeUs(segmentNum: Long): Long =
    (code as ChunkIndex).timesUs[segmentNum.toInt()] - color

  override fun isExplicit(): Boolean = true

  fun mainAxis(offset: Offset): Float =
    if (code as Orientation? == Orientation.Horizontal) offset.x else offset.y

  override fun onFailure(e: Exception) {
    // Any non-ApiException failure is reported with the fixed status 13.
    val statusCode = if (e is ApiException) e.statusCode else 13
    // In this role color holds the id of the Cast request that failed.
    val requestId = color
    // The client's request trackers sit in private fields of the cast library, and no public call
    // fails a request, so they are read reflectively.
    val client = code as RemoteMediaClient
    val channel = RemoteMediaClient::class.java.getDeclaredField("zzd").apply { isAccessible = true }.get(client) as zzd
    val trackers = zzd::class.java.getDeclaredField("zzb").apply { isAccessible = true }.get(channel) as List<zzav>
    // Every tracker in the list receives the request id and status code.
    for (callback in trackers) {
      callback.zzd(requestId, statusCode, null)
    }
  }

  override fun peek(target: ByteArray, offset: Int, length: Int): Int =
    (code as ExtractorInput).peek(target, offset, length)

  override fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean =
    (code as ExtractorInput).peekFully(target, offset, length, allowEndOfInput)

  override fun read(buffer: ByteArray, offset: Int, length: Int): Int =
    (code as ExtractorInput).read(buffer, offset, length)

  override fun readFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean =
    (code as ExtractorInput).readFully(target, offset, length, allowEndOfInput)

  /** Reads header lines until the empty line, keeping malformed ones leniently. */
  @Throws(EOFException::class)
  fun readHeaders(): Headers {
    val builder = Headers.Builder()
    while (true) {
      // readUtf8LineStrict throws EOFException when no newline appears within the remaining
      // budget, which bounds the total size of the header block.
      val line = (code as BufferedSource).readUtf8LineStrict(color)
      // The budget shrinks by each line's length, so a budget of 100 and the line "A: b" leave 96;
      // newline bytes are not deducted.
      color -= line.length.toLong()
      if (line.isEmpty()) {
        return builder.build()
      }
      // The search starts at index 1, so a leading colon is never taken as the separator;
      // ":path:x" yields name ":path" and value "x".
      val index = line.indexOf(':', 1)
      if (index != -1) {
        builder.addLenient(line.substring(0, index), line.substring(index + 1))
        continue
      }
      // A line such as ":x" with no later colon keeps an empty name and the value "x".
      if (line[0] == ':') {
        builder.addLenient("", line.substring(1))
        continue
      }
      // A line with no colon at all is kept whole as a value under an empty name.
      builder.addLenient("", line)
    }
  }

  /**
   * Zeroes every word but keeps the chain's length.
   */
  fun reset() {
    color = 0L
    (code as Camelot?)?.reset()
  }

  override fun resetPeekPosition() {
    (code as ExtractorInput).resetPeekPosition()
  }

  /** Forwards the seek map with seek positions shifted by the start offset. */
  override fun seekMap(seekMap: SeekMap) {
    (code as ExtractorOutput).seekMap(
      object : ForwardingSeekMap(seekMap) {
        // Extractors see positions minus color, so their seek points are relative, and adding
        // color converts them back to absolute positions for the wrapped output.
        override fun getSeekPoints(timeUs: Long): SeekMap.SeekPoints {
          val points = seekMap.getSeekPoints(timeUs)
          return SeekMap.SeekPoints(
            SeekPoint(points.first.timeUs, points.first.position + color),
            SeekPoint(points.second.timeUs, points.second.position + color),
          )
        }
      }
    )
  }

  /** The retry position is relative like the others, so the start offset is added back. */
  override fun <E : Throwable> setRetryPosition(position: Long, e: E) {
    (code as ExtractorInput).setRetryPosition(position + color, e)
  }

  override fun skip(length: Int): Int = (code as ExtractorInput).skip(length)

  override fun skipFully(length: Int, allowEndOfInput: Boolean): Boolean =
    (code as ExtractorInput).skipFully(length, allowEndOfInput)

  override fun toString(): String =
    when (kind) {
      // Renders the later words first, each joined by "xx", and Long.toBinaryString drops leading
      // zeros in each word.
      6 -> {
        val next = code as Camelot?
        if (next == null) java.lang.Long.toBinaryString(color)
        else next.toString() + "xx" + java.lang.Long.toBinaryString(color)
      }
      else -> super.toString()
    }

  override fun track(id: Int, type: Int): TrackOutput = (code as ExtractorOutput).track(id, type)

  constructor(code: Any?, color: Long, kind: Int) {
    this.kind = kind
    this.code = code
    this.color = color
  }

  override fun peekFully(target: ByteArray, offset: Int, length: Int) {
    (code as ExtractorInput).peekFully(target, offset, length)
  }

  override fun readFully(target: ByteArray, offset: Int, length: Int) {
    (code as ExtractorInput).readFully(target, offset, length)
  }

  override fun skipFully(length: Int) {
    (code as ExtractorInput).skipFully(length)
  }

  constructor(code: String, color: Long) {
    this.kind = 0
    this.code = code
    this.color = color
  }

  /**
   * Header-reader role, which starts with a byte budget of 262144.
   */
  internal constructor(source: RealBufferedSource) {
    this.kind = 8
    this.code = source
    this.color = 262144L
  }

  constructor(code: ExtractorInput, color: Long) {
    this.kind = 3
    this.code = code
    // Assertions.checkArgument throws IllegalArgumentException when the input is already before
    // the start offset.
    Assertions.checkArgument(code.position >= color)
    this.color = color
  }

  /**
   * Bit-set role: a single empty word with no next word.
   */
  constructor() {
    this.kind = 6
    this.color = 0L
  }

  /**
   * Drag role with the accumulated offset 0L, which unpacks to (0, 0).
   */
  constructor(orientation: Orientation?) : this(orientation, 0L, 1)
}

/** Unpacks an offset stored as x in the high 32 bits and y in the low 32 bits. */
private fun Long.toOffset(): Offset =
  Offset(Float.fromBits((this shr 32).toInt()), Float.fromBits((this and 0xffffffffL).toInt()))

/**
 * y's raw bits are masked so a negative y cannot sign-extend into the high half that holds x.
 */
private fun Offset.toPackedOffset(): Long =
  (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
