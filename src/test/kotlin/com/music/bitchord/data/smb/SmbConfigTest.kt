package com.music.bitchord.data.smb

import org.junit.Assert.assertEquals
import org.junit.Test

/** A share file's URL, as the library lists it, read back as the path the SMB client opens. */
class SmbConfigTest {
    @Test
    fun aFileWithAPercentSignInItsNameIsOpenedByThatName() {
        SmbConfig.host = "nas"
        SmbConfig.share = "music"
        val url = SmbConfig.urlFor("Live\\100% Live.wav")
        assertEquals("Live\\100% Live.wav", SmbConfig.relativePath(url, "music"))
    }
}
