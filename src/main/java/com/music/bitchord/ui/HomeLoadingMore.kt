package com.music.bitchord.ui

/** Home is loading more while its loading flag is set or any loads are still active. */
internal val homeLoadingMoreOf: suspend (Boolean, Int) -> Boolean =
    { loading, activeLoads -> loading || activeLoads > 0 }
