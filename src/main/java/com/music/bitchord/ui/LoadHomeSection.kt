package com.music.bitchord.ui

import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.model.HomeFeed

/**
 * One section of home load [version]: [index] 0 is the main feed, 1 the signed-in head, which goes
 * before the shelves shown. The feed's continuation is kept for paging; the request counts as
 * settled however it ends.
 */
internal suspend fun loadHomeSection(
    model: MainViewModel,
    identity: String,
    version: Long,
    index: Int,
    load: suspend () -> Result<HomeFeed>,
) {
    try {
        load().onSuccess { feed ->
            if (model.isCurrentHomeLoad(version, identity)) {
                if (index == 0 && feed.continuation != null) model.homeContinuation = feed.continuation
                model.publishHomeShelves(feed.sections, index == 1)
            }
        }
    } finally {
        model.homeShelfRequestSettled(identity, version)
    }
}

/** One supplementary shelf page ([browseId]) of home load [version], added after the others. */
internal suspend fun loadHomeBrowse(browseId: String, model: MainViewModel, identity: String, version: Long) {
    try {
        YtMusicRepository.homeSupplement(browseId).onSuccess { shelves ->
            if (model.isCurrentHomeLoad(version, identity)) model.publishHomeShelves(shelves, false)
        }
    } finally {
        model.homeShelfRequestSettled(identity, version)
    }
}
