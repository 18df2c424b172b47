/*
 * Tests SMB settings by saving them through SmbConfig.update, then opening the share once with an
 * empty block and reporting the outcome as a Result.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.smb.SmbConfig
import com.music.bitchord.data.smb.SmbConnection

internal class SmbShareCheck(
    private val host: String,
    private val share: String,
    private val user: String,
    private val password: String,
    private val path: String,
) {
    fun run(): Result<Unit> = runCatching {
        // Both the server and the share are required.
        require(SmbConfig.isConfigured(host, share)) { "Enter a server and a share" }
        SmbConfig.update(host, share, path, user, password)
        // Any exception from the require check, the update or opening the share becomes a failed
        // Result, and map drops the success value to Unit.
        SmbConnection.withShare { }
    }.map { }
}
