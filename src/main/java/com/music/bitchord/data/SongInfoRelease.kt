/*
 * Fills album name and release year for a song through two reference holders, taking the album id
 * from the track's links when the song has none, then reading the album page header; a holder that
 * already has a value is kept, and the return is null when no album id is found.
 */
package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.InnertubeParser
import com.music.bitchord.data.model.Song
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

internal suspend fun fillRelease(song: Song, album: Ref.ObjectRef<String?>, year: Ref.ObjectRef<String?>): Unit? {
                                val currentAlbum = if (song.albumId == null) YtMusicRepository.trackLinks(song.videoId).getOrThrow() else song
                                album.element = album.element ?: currentAlbum.albumName
                                // Without an album id, the browse step is skipped and the year
                                // stays unset.
                                val albumId = currentAlbum.albumId ?: return null
                                val browse = InnertubeParser.parseBrowseHeader(Innertube.browse(albumId))
                                // The header title fills the album only if nothing earlier did.
                                album.element = album.element ?: browse?.title
                                year.element = browse?.subtitle?.split(*charArrayOf())?.map { it.trim() }
                                    ?.firstOrNull { Pattern.compile("").matcher(it).matches() }
                                return Unit
                            }
