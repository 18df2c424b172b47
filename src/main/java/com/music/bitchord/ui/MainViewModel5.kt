/*
 * Connects a MainViewModel to app-wide flows and account data. Most load methods collect a store,
 * settings, tracker or cache flow into a MainViewModelCollector. Each collector gets a distinct
 * integer tag, so one collector type can tell the sources apart. Collecting methods suspend until
 * their flow completes or the coroutine is cancelled, so each needs its own coroutine.
 * loadChannels merges account channels into the active session's profiles, and loadAccount starts
 * the account-wide loads.
 */
package com.music.bitchord.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.music.bitchord.auth.YouTubeProfile
import com.music.bitchord.auth.profileId
import com.music.bitchord.data.AppUpdateChecker
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.PlaybackTracker
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.playback.BoundedContextRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MainViewModelOpenSpotifyRequests5(
    private val model: MainViewModel,
) {
    /**
     * drop(1) discards the first emitted value, so the collector only sees later changes.
     */
    suspend fun loadLocalPlaylists() {
        LocalPlaylistStore.playlists
            .drop(1)
            .collect(MainViewModelCollector(model, 0))
    }

    suspend fun loadWebdavUrl() {
        AppSettings.webdavUrl
            .drop(1)
            .collect(MainViewModelCollector(model, 1))
    }
    /**
     * The five values are combined into one list in the order host, share, basePath, username,
     * password. debounce(300) waits for 300 ms without changes, so a host typed letter by letter
     * produces one emission after the last keystroke.
     */
    suspend fun loadSmbSettings() {
        combine(
            AppSettings.smbHost,
            AppSettings.smbShare,
            AppSettings.smbBasePath,
            AppSettings.smbUsername,
            AppSettings.smbPassword,
        ) { host, share, basePath, username, password -> listOf(host, share, basePath, username, password) }
            .drop(1)
            .debounce(300)
            .collect(MainViewModelCollector(model, 2))
    }
    suspend fun checkForUpdates() {
        val application = model.getApplication<Application>()
        // Old downloads are cleared on the IO dispatcher and finished before the check starts.
        withContext(Dispatchers.IO) {
            AppUpdateChecker.clearDownloads(application)
        }
        AppUpdateChecker.check()
    }

    suspend fun loadRegisteredPlays() {
        PlaybackTracker.registeredPlays
            .drop(1)
            .collect(MainViewModelCollector(model, 3))
    }

    suspend fun loadSnapshot() {
        // Without drop(1), the collector also receives the first snapshot value.
        BoundedContextRequests.snapshot.collect(MainViewModelCollector(model, 4))
    }
    suspend fun loadFilterNonMusicAudio() {
        AppSettings.filterNonMusicAudio
            .drop(1)
            .collect(MainViewModelCollector(model, 5))
    }
    suspend fun loadAudioCacheChanges() {
        AudioCache.contentsChanged
            .drop(1)
            .collect(MainViewModelCollector(model, 6))
    }

    /**
     * Suspends until handleHome returns true for an emitted home value, then returns that value.
     */
    suspend fun awaitHome() = model._home.first { home -> model.handleHome(home) }

    suspend fun loadChannels() {
        model._channelsLoading.value = true
        // On failure, only the loading flag below is reset, and channels and sessions stay
        // unchanged.
        YtMusicRepository.accountChannels().onSuccess { channels ->
            model._channels.value = channels
            val authStore = model.authStore
            val activeId = model._activeAccountId.value
            val active = authStore.getSessions().firstOrNull { it.accountId == activeId }
            // Profiles are only merged when a stored session matches the active account id.
            if (active != null) {
                val mergedProfiles = channels.map { channel ->
                    YouTubeProfile(
                        profileId(channel.pageId, channel.dataSyncId, channel.name),
                        channel.name,
                        channel.subtitle,
                        channel.thumbnailUrl,
                        channel.pageId,
                        channel.dataSyncId,
                        isBrandAccount = channel.pageId != null,
                    )
                }
                val channelProfileIds = mergedProfiles.map { it.profileId }.toSet()
                val accountScopedProfiles = active.profiles.filter { profile ->
                    profile.profileId.startsWith("profile:")
                }
                val accountScopedIds = accountScopedProfiles.map { it.profileId }.toSet()
                // Account-scoped profiles are replaced only when channels were returned
                val staleProfiles = if (channelProfileIds.isNotEmpty()) {
                    accountScopedIds
                } else {
                    emptySet()
                }
                // Profiles whose id matches a channel are dropped here, so the fresh channel
                // version replaces them.
                val preservedProfiles = active.profiles.filterNot { profile ->
                    profile.profileId in staleProfiles || profile.profileId in channelProfileIds
                }
                val allProfiles = mergedProfiles + preservedProfiles
                val deletedActive = active.activeProfileId in staleProfiles
                // The current active profile is kept unless it was stale. If it was removed and
                // exactly one channel came back, that channel is chosen. Otherwise the first
                // merged profile is used, which is also the fallback when none was active.
                val activeProfileId = active.activeProfileId
                    ?.takeUnless(staleProfiles::contains)
                    ?: mergedProfiles.singleOrNull()?.profileId.takeIf { deletedActive }
                    ?: allProfiles.firstOrNull()?.profileId
                authStore.upsertSession(
                    session = active.copy(
                        profiles = allProfiles,
                        activeProfileId = activeProfileId,
                    ),
                    selectAccount = false,
                )
                // Sessions are re-read after the upsert so the published list includes the merged
                // profiles.
                model._googleAccounts.value = authStore.getSessions()
            }
        }
        // Reached after both success and failure results.
        model._channelsLoading.value = false
    }

    suspend fun loadExplore() {
        model.fetchExplore()
    }

    suspend fun loadAccount() {
        // The session scope is ensured first, so the home and library loads after it run within
        // it.
        Innertube.ensureSessionScope()
        model.loadHome()
        model.loadLibrary()
        val key = model.listenerKey()
        // Liked tracks and subscriptions load in a separate coroutine, so loadPlaylists does not
        // wait for them. A failed request becomes an empty list.
        model.viewModelScope.launch {
            val liked = YtMusicRepository.likedTracks(key)
                .getOrNull()
                .orEmpty()
                .map { it.copy(likeStatus = "LIKE") }
            val subscriptions = YtMusicRepository.subscriptions()
                .getOrNull()
                .orEmpty()
            model.updateAccountState(liked, subscriptions)
        }
        model.loadPlaylists()
    }

}
