/*
 * Runs one start-up job of the playback service, picked by the numeric id given to the
 * constructor. Some jobs build data. One fills the home feed cache, one turns the home feed into
 * media items, and one chooses the queue a media session resumes with. Most jobs watch AppSettings
 * and other observable state and hand each new value to a collector bound to the service. A few
 * jobs return a value, while several are declared Nothing because their collect never returns
 * normally. One object can therefore run only one job, and each observer keeps suspending until
 * its coroutine is cancelled.
 */
package com.music.bitchord.playback

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.innertube.InnertubeParser
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.artworkAt
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.download.Downloads
import com.music.bitchord.playback.audio.bitperfect.DacVolume
import com.music.bitchord.ui.CombineTransform
import com.music.bitchord.ui.CombinedFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull

final class PlaybackServiceOnCreateLambda(
    private val service: PlaybackService,
    private val classId: Int
) : suspend (CoroutineScope) -> Any? {
    /**
     * Dispatches on classId alone and ignores scope. Any id outside 0 to 28 falls through to the
     * party observer, and loadSessionMediaItems reuses id 4 to run loadHomeMediaItems under a
     * timeout.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (classId) {
            0 -> observeQueueShuffle()
            1 -> service.cachedPlaylistCards()
            2 -> service.cachedSpotifyPlaylists()
            3 -> loadCachedHomeFeed()
            4 -> loadHomeMediaItems()
            5 -> loadSessionMediaItems()
            6 -> observeDiscordPresence()
            7 -> observeDiscordDetails()
            8 -> observeDiscordAudioQuality()
            9 -> observeMeteredConnection()
            10 -> observeLastfm()
            11 -> observeUsbFixedVolume()
            12 -> observeConvertForLimitedDac()
            13 -> observePlaybackSpeed()
            14 -> observeLyricsSettings()
            15 -> observeSpatialAudio()
            16 -> observeLoudnessNormalization()
            17 -> observeLoudnessOffOnSpeaker()
            18 -> observeEqualizer()
            19 -> observeSkipSilence()
            20 -> observePreferMusicOnly()
            21 -> observePreferUsbDac()
            22 -> observeAudioRouting()
            23 -> observeOutputPcmMode()
            24 -> observeDacLevel()
            25 -> observeBitPerfectMode()
            26 -> observeBitPerfectModeDrop()
            27 -> observeEffectiveAudioQuality()
            28 -> observeListenTogetherState()
            else -> observeListenTogetherInParty()
        }
    }

    private suspend fun observeQueueShuffle(): Nothing {
        val enabled = QueueShuffle.enabled
        // The shuffle button of the session and the widget follow the switch.
        enabled.collectLatest { service.refreshLayoutsAndWidget() }
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }

    private suspend fun loadCachedHomeFeed() {
        // Warming the home feed cache is best effort; failures are ignored.
        try {
            service.cachedHomeFeed()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns null only when the repository call fails. Otherwise it flattens every shelf in order
     * into one list.
     */
    private suspend fun loadHomeMediaItems(): List<MediaItem>? {
        val feed = YtMusicRepository.home().getOrNull() ?: return null
        val items = ArrayList<MediaItem>()
        for (shelf in feed.sections) {
            val shelfItems = ArrayList<MediaItem>()
            for (item in shelf.items) {
                val videoId = item.videoId
                val subtitle = item.subtitle
                val mediaItem: MediaItem? = if (videoId != null) {
                    // Each playable entry is stored in the service's songCache under its videoId
                    // before it is converted, so later lookups by that id can find the song.
                    val song = Song(videoId, item.title, InnertubeParser.artistFromSubtitle(subtitle), item.thumbnailUrl)
                    service.songCache.put(videoId, song)
                    song.toMediaItem()
                } else {
                    // An entry with neither a videoId nor a browseId yields null and is left out
                    // of the list.
                    val browseId = item.browseId
                    if (browseId != null) {
                        // Shelf entries without a video are exposed as browsable folders.
                        MediaItem.Builder()
                            .setMediaId("browse:$browseId")
                            .setMediaMetadata(
                                MediaMetadata.Builder()
                                    .setTitle(item.title)
                                    .setSubtitle(subtitle)
                                    .setArtworkUri(artworkAt(544, item.thumbnailUrl)?.let { Uri.parse(it) })
                                    .setIsBrowsable(true)
                                    .setIsPlayable(false)
                                    .setFolderType(MediaMetadata.FOLDER_TYPE_ALBUMS)
                                    .build()
                            )
                            .build()
                    } else {
                        null
                    }
                }
                if (mediaItem != null) {
                    shelfItems.add(mediaItem)
                }
            }
            items.addAll(shelfItems)
        }
        // Duplicates are removed by mediaId and the first one kept, so a song that appears on two
        // shelves appears once, at its first position.
        return items.distinctBy { it.mediaId }
    }

    // Resumption queue: the current player queue, then downloads, local music and finally the home feed.
    private suspend fun loadSessionMediaItems(): MediaSession.MediaItemsWithStartPosition {
        // A blocked session gets an empty queue with index 0 and position 0 before any source is
        // tried.
        if (service.sessionBlocked()) {
            return MediaSession.MediaItemsWithStartPosition(ImmutableList.of(), 0, 0L)
        }
        val player = service.player
        if (player != null && player.mediaItemCount > 0) {
            val items = (0 until player.mediaItemCount).map { player.getMediaItemAt(it) }
            // The list is not empty here, so the upper bound is at least 0. An out-of-range index
            // such as -1 becomes 0, and an index of 5 with three items becomes 2.
            val index = player.currentMediaItemIndex.coerceIn(0, items.size - 1)
            // A negative position is raised to 0, so the session always gets a non-negative start
            // time.
            val position = player.currentPosition.coerceAtLeast(0L)
            return MediaSession.MediaItemsWithStartPosition(ImmutableList.copyOf(items), index, position)
        }
        val downloadedSongs = Downloads.getDownloadedSongs(service)
        if (downloadedSongs.isNotEmpty()) {
            // At most 51 downloaded songs are queued, starting at the first song and time 0.
            val items = downloadedSongs.take(51).map { it.toMediaItem() }
            return MediaSession.MediaItemsWithStartPosition(ImmutableList.copyOf(items), 0, 0L)
        }
        val localMusic = LocalMediaRepository.getLocalMusic(service)
        if (localMusic.isNotEmpty()) {
            // Local music is used only when there are no downloads, and it has the same cap of 51
            // items.
            val items = localMusic.take(51).map { it.toMediaItem() }
            return MediaSession.MediaItemsWithStartPosition(ImmutableList.copyOf(items), 0, 0L)
        }
        var homeItems: List<MediaItem> = emptyList()
        try {
            // Loading the home feed is limited to 2500 ms. A timeout gives null and a thrown
            // exception is swallowed, and either way homeItems stays empty.
            @Suppress("UNCHECKED_CAST")
            val loaded = withTimeoutOrNull(2500L, PlaybackServiceOnCreateLambda(service, 4)) as List<MediaItem>?
            if (loaded != null) {
                homeItems = loaded
            }
        } catch (e: Exception) {
        }
        return if (homeItems.isNotEmpty()) {
            MediaSession.MediaItemsWithStartPosition(ImmutableList.copyOf(homeItems), 0, 0L)
        } else {
            MediaSession.MediaItemsWithStartPosition(ImmutableList.of(), 0, 0L)
        }
    }

    private suspend fun observeDiscordPresence() {
        // Uses collectLatest, so a new token and enabled pair cancels a Discord update that is
        // still running before the next one starts.
        combine(AppSettings.discordToken, AppSettings.discordRpcEnabled, ::observeDiscordText)
            .distinctUntilChanged()
            .collectLatest { PlaybackServiceDiscordUpdate(service, it).execute() }
    }

    // The settings observers below skip the current value and only react to later changes.
    private suspend fun observeDiscordDetails() {
        // playbackSpeed is among these flows, so a speed change also reaches collector 1 together
        // with the Discord text settings.
        val flows = arrayOf<Flow<Any?>>(
            AppSettings.discordUseDetails, AppSettings.discordStatus, AppSettings.discordActivityType,
            AppSettings.discordActivityName, AppSettings.discordButton1Text, AppSettings.discordButton1Visible,
            AppSettings.discordButton2Text, AppSettings.discordButton2Visible, AppSettings.playbackSpeed
        )
        // distinctUntilChanged comes before drop(1), so the first distinct combination is the one
        // that gets skipped.
        CombinedFlow(flows, 2)
            .distinctUntilChanged()
            .drop(1)
            .collect(PlaybackServiceCollector(service, 1))
    }

    private suspend fun observeDiscordAudioQuality() {
        // orEmpty turns a null quality into an empty value, so the change check and the collector
        // never see null.
        combine(NerdStats.current, AppSettings.discordShowAudioQuality) { stats, shown -> observeDiscordQuality(stats, shown).orEmpty() }
            .distinctUntilChanged()
            .drop(1)
            .collect(PlaybackServiceCollector(service, 2))
    }

    private suspend fun observeMeteredConnection() {
        // Only changes made after start-up reach collector 3, and the current metered value is
        // ignored.
        AppSettings.meteredConnection.drop(1).collect(PlaybackServiceCollector(service, 3))
    }

    private suspend fun observeLastfm() {
        val flows = arrayOf<Flow<Any?>>(
            AppSettings.lastfmEnabled, AppSettings.lastfmScrobbleEnabled, AppSettings.lastfmNowPlaying,
            AppSettings.lastfmPrimaryArtistOnly, AppSettings.lastfmSessionKey, AppSettings.lastfmApiKey,
            AppSettings.lastfmSecret, AppSettings.lastfmEndpoint, AppSettings.scrobbleMinDuration,
            AppSettings.scrobbleDelayPercent, AppSettings.scrobbleDelaySeconds
        )
        // Unlike most settings observers here, this one has no drop(1). It uses collectLatest, so
        // a newer set of the eleven Last.fm and scrobble settings cancels handling of an older
        // set.
        CombinedFlow(flows, 3)
            .collectLatest(PlaybackServiceOnCreate13Collector(service, null, 1))
    }

    private suspend fun observeUsbFixedVolume() {
        AppSettings.usbAllowFixedVolume.drop(1).collect(PlaybackServiceCollector(service, 5))
    }

    private suspend fun observeConvertForLimitedDac() {
        AppSettings.convertForLimitedDac.drop(1).collect(PlaybackServiceCollector(service, 6))
    }

    private suspend fun observePlaybackSpeed(): Nothing {
        // There is no drop here, so the current speed is applied at start-up as well as on every
        // later change.
        AppSettings.playbackSpeed.collect(PlaybackServiceCollector(service, 7))
    }

    private suspend fun observeLyricsSettings() {
        // The four values are packed into a Pair holding a Triple so distinctUntilChanged compares
        // them as one value. Collector 8 then sees only real changes, and it also gets the first
        // combination.
        combine(
            AppSettings.syncedLyrics, AppSettings.lyricsSources,
            AppSettings.lyricsSourceOrder, AppSettings.prioritizeSyllableSync,
        ) { synced, sources, order, syllable -> Pair(synced, Triple(sources, order, syllable)) }
            .distinctUntilChanged()
            .collect(PlaybackServiceCollector(service, 8))
    }

    private suspend fun observeSpatialAudio(): Nothing {
        AppSettings.spatialAudio.collect(PlaybackServiceCollector(service, 9))
    }

    private suspend fun observeLoudnessNormalization(): Nothing {
        AppSettings.loudnessNormalization.collect(PlaybackServiceCollector(service, 10))
    }

    private suspend fun observeLoudnessOffOnSpeaker() {
        // combine emits only after every source has emitted, and drop(1) below skips that first
        // combination, so only later changes reach the collector.
        val output = AudioOutputStatus.current
        // Gives true only when the setting is on and the route kind is PHONE. For example, with
        // the setting on and any other route kind the result is false.
        combine(AppSettings.loudnessOffOnSpeaker, output) { offOnSpeaker, out -> offOnSpeaker && out.routeKind == AudioRouting.Kind.PHONE }
            .distinctUntilChanged()
            .drop(1)
            .collect(PlaybackServiceCollector(service, 11))
    }

    private suspend fun observeEqualizer() {
        val flows = arrayOf<Flow<Any?>>(
            AppSettings.equalizerEnabled, AppSettings.equalizerMode, AppSettings.equalizerToneX,
            AppSettings.equalizerToneY, AppSettings.equalizerFocused, AppSettings.equalizerBalance,
            AppSettings.equalizerBands
        )
        // The seven equalizer flows go through combineTransform with CombineTransform(4), and no
        // distinct filter follows. Whatever that transform emits goes straight to collector 12.
        combineTransform(*flows, transform = CombineTransform(4))
            .collect(PlaybackServiceCollector(service, 12))
    }

    private suspend fun observeSkipSilence(): Nothing {
        // The current skip-silence value is applied at start-up, and later changes are applied
        // too.
        AppSettings.skipSilence.collect(PlaybackServiceCollector(service, 4))
    }

    private suspend fun observePreferMusicOnly() {
        AppSettings.preferMusicOnly.drop(1).collect(PlaybackServiceCollector(service, 13))
    }

    private suspend fun observePreferUsbDac() {
        AppSettings.preferUsbDac.drop(1).collect(PlaybackServiceCollector(service, 14))
    }

    private suspend fun observeAudioRouting() {
        // Reacts only to changes in the selected route id after the current one.
        AudioRouting.selectedId.drop(1).collect(PlaybackServiceCollector(service, 15))
    }

    private suspend fun observeOutputPcmMode() {
        AppSettings.outputPcmMode.drop(1).collect(PlaybackServiceCollector(service, 16))
    }

    private suspend fun observeDacLevel(): Nothing {
        // tuned starts false and is shared with the collector for the whole collection, so it
        // keeps its value from one level emission to the next.
        val tuned = Ref.BooleanRef()
        DacVolume.level.collect(OnCreate14VolumeCollector(service, tuned))
    }

    private suspend fun observeBitPerfectMode(): Nothing {
        // Delivers the current bit-perfect value as well as later changes. Job 26 watches the same
        // setting but gets changes only.
        AppSettings.bitPerfectMode.collect(PlaybackServiceCollector(service, 17))
    }

    private suspend fun observeBitPerfectModeDrop() {
        AppSettings.bitPerfectMode.drop(1).collect(PlaybackServiceCollector(service, 18))
    }

    private suspend fun observeEffectiveAudioQuality() {
        // Seeded with the effective quality as it is when the job starts, and passed to the
        // collector with each new value.
        val lastQuality = Ref.ObjectRef<Any?>()
        lastQuality.element = AppSettings.effectiveAudioQuality
        combine(
            AppSettings.audioQualityWifi, AppSettings.audioQualityCellular,
            AppSettings.meteredConnection, AppSettings.streamCeilingOverride,
        ) { _, _, _, _ -> AppSettings.effectiveAudioQuality }
            .distinctUntilChanged()
            .collect(PlaybackServiceAudioQualityCollector(lastQuality, service, 8))
    }

    private suspend fun observeListenTogetherState() {
        // The current state value is skipped; collectLatest cancels handling of a state once
        // a newer one arrives.
        ListenTogether.state.drop(1)
            .distinctUntilChanged()
            .collectLatest(PlaybackServiceOnCreate13Collector(service, null, 0))
    }

    private suspend fun observeListenTogetherInParty() {
        val inParty = Ref.BooleanRef()
        // Seeded with the current party flag so the collector holds the state from before the
        // first change it receives.
        inParty.element = ListenTogether.state.value.inParty
        // The current state value is skipped before changes are handled.
        ListenTogether.state.drop(1).map { it.inParty }
            .distinctUntilChanged()
            .collect(OnCreate14PartyCollector(service, inParty))
    }
}
