package com.music.bitchord.data.smb

import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult

import com.hierynomus.msdtyp.AccessMask
import com.hierynomus.mssmb2.SMB2CreateDisposition
import com.hierynomus.mssmb2.SMB2ShareAccess
import com.hierynomus.smbj.share.File

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.EnumSet

import okio.FileSystem
import okio.buffer
import okio.source

/**
 * Fetches an image stored at an `smb://` URL.
 *
 * Reads the whole image file from the share (refusing anything over 16 MiB) and hands the bytes to
 * Coil, with the MIME type taken from the URL's extension.
 */
class SmbCoverFetcher(val url: String) : Fetcher {

    /** Hands `smb://` image URLs to a [SmbCoverFetcher]; the image loader registers it. */
    class Factory : Fetcher.Factory<coil3.Uri> {
        override fun create(data: coil3.Uri, options: coil3.request.Options, imageLoader: coil3.ImageLoader): Fetcher? =
            if (data.scheme.equals("smb", ignoreCase = true)) SmbCoverFetcher(data.toString()) else null
    }

    override suspend fun fetch(): FetchResult? {
        // A URL outside the configured share throws here instead of returning null.
        val relative = SmbConfig.relativePath(url, SmbConfig.share) ?: throw IOException("Not an SMB file: $url")
        val file: File = SmbConnection.withShare { share ->
            share.openFile(
                relative,
                EnumSet.of(AccessMask.GENERIC_READ),
                null,
                SMB2ShareAccess.ALL,
                SMB2CreateDisposition.FILE_OPEN,
                null,
            )
        }

        val bytes = try {
            // An unknown length (-1) reads until the share returns no more data.
            val size = runCatching { file.fileInformation.standardInformation.endOfFile }.getOrNull() ?: -1L
            // The initial capacity follows the reported size, capped at the 16 MiB limit. An
            // unknown or zero size starts at 8 KiB.
            val out = ByteArrayOutputStream(
                if (size > 0) size.coerceAtMost(16L * 1024 * 1024).toInt() else 8 * 1024
            )
            val buffer = ByteArray(64 * 1024)
            var offset = 0L
            while (size < 0 || offset < size) {
                val read = file.read(buffer, offset, 0, buffer.size)
                if (read <= 0) break
                offset += read
                // This is checked before writing, so a file of exactly 16 MiB loads and one more
                // byte throws.
                if (offset > 16L * 1024 * 1024) throw IOException("File too large for a cover")
                out.write(buffer, 0, read)
            }
            out.toByteArray()
        } finally {
            // A failed close is ignored, so it cannot replace the bytes read or the read's own
            // exception.
            runCatching { file.close() }
        }
        // No extension, or one not listed, gives a null MIME type.
        val mimeType = when (url.substringAfterLast('.', "").lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "webp" -> "image/webp"
            else -> null
        }
        return SourceFetchResult(
            source = ImageSource(
                source = ByteArrayInputStream(bytes).source().buffer(),
                fileSystem = FileSystem.SYSTEM,
            ),
            mimeType = mimeType,
            dataSource = DataSource.NETWORK,
        )
    }
}
