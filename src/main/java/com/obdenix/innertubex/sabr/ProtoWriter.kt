/*
 * Encodes protobuf fields into one byte buffer: each field is a varint key (field number shifted
 * left three, ORed with the wire type) followed by its value.
 */
package com.obdenix.innertubex.sabr

import java.io.ByteArrayOutputStream

/** Writes protobuf wire format: varint (type 0) and length-delimited (type 2) fields. */
class ProtoWriter {
    private val out = ByteArrayOutputStream()

    private fun rawVarint(value: Long) {
        var v = value
        // Seven bits per byte, low bits first, high bit set on all but the last: 300 gives 0xAC
        // 0x02.
        while (v and 0x7FL.inv() != 0L) {
            out.write(((v and 0x7F) or 0x80).toInt())
            v = v ushr 7
        }
        out.write(v.toInt())
    }

    fun varint(field: Int, value: Long) {
        rawVarint((field shl 3).toLong())
        rawVarint(value)
    }

    fun bytes(field: Int, value: ByteArray) {
        rawVarint(((field shl 3) or 2).toLong())
        rawVarint(value.size.toLong())
        out.write(value)
    }

    fun string(field: Int, value: String) = bytes(field, value.toByteArray())

    /** A nested message written by [body]. */
    fun message(field: Int, body: (ProtoWriter) -> Unit) = bytes(field, ProtoWriter().also(body).toByteArray())

    fun toByteArray(): ByteArray = out.toByteArray()
}
