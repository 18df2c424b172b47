/*
 * Walks the share from basePath, using an ArrayDeque as a FIFO queue so directories are listed
 * level by level. Matching files are appended to the caller's lists, with paths relative to the
 * share and joined with '/'. The audio limit is checked only before each directory is listed, so a
 * limit of 3 with 2 files found and 5 in the next directory ends with 7.
 */
package com.music.bitchord.data.smb

import com.hierynomus.msfscc.FileAttributes
import com.hierynomus.smbj.share.DiskShare
import com.music.bitchord.data.smb.SmbClient.Entry
import com.music.bitchord.data.smb.SmbConfig.basePath

/** Breadth-first walk from [basePath], collecting audio and image files until the audio limit is reached. */
class SmbDirectoryScan : (DiskShare) -> Unit {
    private val audioFiles: ArrayList<SmbClient.Entry>
    private val maxAudioFiles: Int
    private val imageFiles: ArrayList<SmbClient.Entry>
    constructor(
        audioFiles: ArrayList<SmbClient.Entry>,
        maxAudioFiles: Int,
        imageFiles: ArrayList<SmbClient.Entry>,
    ) {
        this.audioFiles = audioFiles
        this.maxAudioFiles = maxAudioFiles
        this.imageFiles = imageFiles
    }

    override fun invoke(share: DiskShare) {
        val stack = ArrayDeque<String>().apply { addLast(basePath) }
        val seen = HashSet<String>()
        while (stack.isNotEmpty() && audioFiles.size < maxAudioFiles) {
            val dir = stack.removeFirst()
            // Paths are compared lowercased, so two spellings that differ only in case are listed
            // once.
            if (!seen.add(dir.lowercase())) continue
            // This converts the path for share.list: "/Music/A/" becomes "Music\A", and a blank
            // path becomes "" for the share root.
            val smbDir = dir.replace('/', '\\').trim('\\').ifBlank { "" }
            val children = share.list(smbDir).mapNotNull { info ->
                val n = info.fileName
                if (n == "." || n == "..") return@mapNotNull null
                Entry(n, info.endOfFile, info.fileAttributes and FileAttributes.FILE_ATTRIBUTE_DIRECTORY.value != 0L)
            }
            for (child in children) {
                val rel = if (dir.isBlank()) child.path else "$dir/${child.path}"
                if (child.isDirectory) {
                    if (rel.lowercase() !in seen) stack.addLast(rel)
                } else {
                    val namePart = child.path.substringAfterLast('\\').substringAfterLast('/')
                    // A name without a dot gives an empty extension. Audio is checked first, so an
                    // extension that appears in both lists counts as audio.
                    val ext = namePart.substringAfterLast('.', "").lowercase()
                    when {
                        ext in SmbConfig.audioExtensions -> audioFiles.add(Entry(rel, child.size, false))
                        ext in SmbConfig.imageExtensions -> imageFiles.add(Entry(rel, child.size, false))
                    }
                }
            }
        }
    }
}
