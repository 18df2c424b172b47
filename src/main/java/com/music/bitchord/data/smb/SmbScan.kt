package com.music.bitchord.data.smb

/** What a library scan of the share found: audio files and cover images. */
class SmbScan(val audio: List<SmbClient.Entry>, val images: List<SmbClient.Entry>)
