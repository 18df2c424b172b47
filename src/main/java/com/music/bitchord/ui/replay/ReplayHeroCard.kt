/*
 * Immutable data for one replay hero card and its story page.
 */
package com.music.bitchord.ui.replay

data class ReplayHeroCard(
    val label: String,
    val value: String,
    val detail: String?,
    val artworkUrl: String?,
    val page: ReplayStoryPage,
)
