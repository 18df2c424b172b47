package com.music.bitchord.compat

/**
 * What the decompiled files throw as `coil.network.HttpException(0)`: R8 merged the exhausted
 * `when`'s exception into that class; it is Kotlin's own NoWhenBranchMatchedException.
 */
class HttpException(@Suppress("UNUSED_PARAMETER") code: Int) : NoWhenBranchMatchedException()
