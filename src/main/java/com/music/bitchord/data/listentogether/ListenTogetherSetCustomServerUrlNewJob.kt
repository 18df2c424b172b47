package com.music.bitchord.data.listentogether

/** Job started by setCustomServerUrl: resolves the server connection again for generation [nextGen]. */
private suspend fun setCustomServerUrlNewJob(nextGen: Long) =
    ListenTogether.resolveServerConnectionSerialized(true, nextGen)
