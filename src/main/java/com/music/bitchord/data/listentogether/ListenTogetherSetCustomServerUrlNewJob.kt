package com.music.bitchord.data.listentogether

/** Job started by setCustomServerUrl: resolves the server connection again for generation [nextGen]. */
internal suspend fun setCustomServerUrlNewJob(nextGen: Long) =
    ListenTogether.resolveServerConnectionSerialized(true, nextGen)
