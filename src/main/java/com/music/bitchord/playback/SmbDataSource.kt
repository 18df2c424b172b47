/*
 * Serves a file of the configured SMB share to the player as a byte range. open maps the uri to a
 * share-relative path, opens the file read-only, checks the start against the file's end and sets
 * the range length. read then serves chunks from the file and moves position forward and remaining
 * down until remaining is zero, and close releases the handle. The base class's transfer callbacks
 * are reported in order: initializing, started, bytes transferred, ended.
 */
package com.music.bitchord.playback

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.DataSpec
import com.hierynomus.msdtyp.AccessMask
import com.hierynomus.mssmb2.SMB2CreateDisposition
import com.hierynomus.mssmb2.SMB2ShareAccess
import com.hierynomus.smbj.share.File
import com.music.bitchord.data.smb.SmbConfig
import com.music.bitchord.data.smb.SmbConnection
import java.io.IOException
import java.util.EnumSet

/** Reads an `smb://host/share/…` file of the configured share for playback. */
@OptIn(UnstableApi::class)
class SmbDataSource(isNetwork: Boolean) : BaseDataSource(isNetwork) {
    private var file: File? = null
    private var uri: Uri? = null
    /**
     * position is the file offset of the next read; remaining is how many bytes of the opened
     * range are left.
     */
    private var position = 0L
    private var remaining = 0L

    override fun open(dataSpec: DataSpec): Long {
        transferInitializing(dataSpec)
        val url = dataSpec.uri.toString()
        // A uri outside the configured share gives null here and fails before any connection is
        // used.
        val relative = SmbConfig.relativePath(url, SmbConfig.share) ?: throw IOException("Not an SMB file: $url")
        val opened = try {
            SmbConnection.withShare { share ->
                share.openFile(
                    relative,
                    EnumSet.of(AccessMask.GENERIC_READ),
                    null,
                    SMB2ShareAccess.ALL,
                    SMB2CreateDisposition.FILE_OPEN,
                    null,
                )
            }
        } catch (e: Exception) {
            throw IOException("cannot open $url: ${e.message}", e)
        }
        file = opened
        uri = dataSpec.uri
        val size = opened.fileInformation.standardInformation.endOfFile
        // A start equal to the size passes, giving an empty range whose first read reports end of
        // input.
        if (dataSpec.position > size) throw DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)
        position = dataSpec.position
        // Example: size 1000, position 200, length unset gives remaining 800.
        remaining = if (dataSpec.length != C.LENGTH_UNSET.toLong()) dataSpec.length else size - dataSpec.position
        transferStarted(dataSpec)
        return remaining
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (remaining == 0L) return C.RESULT_END_OF_INPUT
        val f = file ?: throw IOException("not open")
        val want = minOf(length.toLong(), remaining).toInt()
        val read = try {
            f.read(buffer, position, offset, want)
        } catch (e: Exception) {
            throw IOException(e)
        }
        // A short or empty read from the share ends the input, even if remaining is still above
        // zero.
        if (read <= 0) return C.RESULT_END_OF_INPUT
        position += read
        remaining -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        uri = null
        // A second close finds file null and returns, so transferEnded is not reported twice.
        val f = file ?: return
        file = null
        runCatching { f.close() }
        transferEnded()
    }
}
