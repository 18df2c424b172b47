/*
 * Bundles several unrelated main-screen callbacks into one two-argument function object whose
 * invoke dispatches on classId. The callbacks open a top pick, queue song downloads, draw audio
 * pipeline rows, forward to two screen composables, and draw a confirm text button. Each branch
 * reads its inputs from the seven captured slots by position, so a constructor or create call must
 * place values in exactly the slots that branch casts. The composable branches receive a composer
 * and change flags as their two arguments, while the others receive domain values. Work that must
 * not block the caller is handed to coroutines launched on a captured scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import com.music.bitchord.compat.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.music.bitchord.compat.Updater
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.media3.session.MediaController
import coil.size.Dimension
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.data.`TrackLog$forTrack$2`
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.TopPickKind
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.SourceRegistry.DownloadExclusion
import com.music.bitchord.download.DownloadTarget
import com.music.bitchord.download.Downloads
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.AudioPipelineDialogKt
import com.music.bitchord.ui.screens.ExploreScreenKt
import com.music.bitchord.ui.screens.LibraryScreenKt
import com.turboflix.music.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared holder for several two-argument callbacks of the main screen; [classId] selects the callback.
 */
internal class MainActivityLambda134(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    private val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Fills the slots for branch 1 and reorders the arguments so that captured0 to captured6 hold,
     * in this order, the notification launcher, the storage launcher, pendingDownloadTo, the
     * scope, downloadBlockHint, the context and pendingRestriction, which is the order that branch
     * casts them in.
     */
    constructor(
        context: Context?,
        notificationPermissionLauncher: ManagedActivityResultLauncher<*, *>?,
        storagePermissionLauncher: ManagedActivityResultLauncher<*, *>?,
        mainScope: CoroutineScope?,
        pendingRestriction: MutableState<*>?,
        pendingDownloadTo: MutableState<*>?,
        downloadBlockHint: MutableState<*>?
    ) : this(
        notificationPermissionLauncher,
        storagePermissionLauncher,
        pendingDownloadTo,
        mainScope,
        downloadBlockHint,
        context,
        pendingRestriction,
        1
    )

    /**
     * Fills the slots for the default branch with classId 5, which any classId outside 0 to 4 also
     * reaches; the slot order is leadingState, firstInput, secondInput, scope, trailingState,
     * context, inProgress, matching that branch's casts.
     */
    constructor(
        context: Context?,
        inProgress: MutableState<*>?,
        leadingState: MutableState<*>?,
        firstInput: MutableState<*>?,
        secondInput: MutableState<*>?,
        trailingState: MutableState<*>?,
        scope: CoroutineScope?
    ) : this(leadingState, firstInput, secondInput, scope, trailingState, context, inProgress, 5)

    /**
     * Builds branch 4 and moves onPlay into captured2, ahead of the two function callbacks; the
     * trailing int is ignored because classId is always 4.
     */
    constructor(
        shelf: HomeShelf?,
        gridState: LazyGridState?,
        libraryView: Function1<*, *>?,
        onFavoriteFilterClick: Function1<*, *>?,
        paddingValues: PaddingValuesImpl?,
        modifier: Modifier?,
        onPlay: Function0<*>?,
        @Suppress("UNUSED_PARAMETER") variant: Int
    ) : this(shelf, gridState, onPlay, libraryView, onFavoriteFilterClick, paddingValues, modifier, 4)

    /**
     * Builds branch 3 with onViewAll stored in captured2; the trailing int is ignored and classId
     * is always 3.
     */
    constructor(
        title: String?,
        songs: UiState<*>?,
        listState: LazyListState?,
        onPlayTrack: Function1<*, *>?,
        onViewAll: Function0<*>?,
        bottomPad: PaddingValuesImpl?,
        modifier: Modifier?,
        @Suppress("UNUSED_PARAMETER") variant: Int
    ) : this(title, songs, onViewAll, listState, onPlayTrack, bottomPad, modifier, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Each branch casts only the slots it uses, so a slot holding the wrong type fails here
        // with a ClassCastException rather than when the object is constructed.
        when (classId) {
            0 -> {
                val vm = captured0 as MainViewModel
                val controller = captured1 as MediaController?
                val isPlayingExternal = captured2 as Function0<*>
                val mainScope = captured3 as CoroutineScope
                val openRequestCounter = captured4 as MutableIntState
                val context = captured5 as Context
                val setPlayError = captured6 as MutableState<*>
                val pick = first as TopPick
                val label = second as String
                val browseId = pick.browseId
                // A latest-release pick that has a browse id opens its detail view instead of
                // playing; a missing artist becomes an empty string and a pick without images
                // passes null.
                if (pick.kind == TopPickKind.LATEST_RELEASE && browseId != null) {
                    vm.openDetail(browseId, pick.title, pick.artistName ?: "", pick.images.firstOrNull())
                } else if (controller != null && !(isPlayingExternal.invoke() as Boolean)) {
                    // Each request gets a new id so that older requests can tell they were superseded.
                    openRequestCounter.intValue = openRequestCounter.intValue + 1
                    // The id is read back after the increment, so with the counter at 4 this
                    // request carries 5.
                    val requestId = openRequestCounter.intValue
                    // Playback starts in a coroutine on mainScope; nothing happens at all when
                    // there is no controller or isPlayingExternal returns true.
                    mainScope.launch(
                        block = `MainActivityKt$BitChordApp$openTopPick$1$1$1`(
                            pick, requestId, controller, context, openRequestCounter, label, setPlayError, null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            1 -> {
                val notificationPermissionLauncher = captured0 as ManagedActivityResultLauncher<String, *>
                val storagePermissionLauncher = captured1 as ManagedActivityResultLauncher<String, *>
                val pendingDownloadTo = captured2 as MutableState<DownloadTarget?>
                val mainScope = captured3 as CoroutineScope
                val downloadBlockHint = captured4 as MutableState<Pair<String, DownloadExclusion>?>
                val context = captured5 as Context
                val pendingRestriction = captured6 as MutableState<List<Song>?>
                val songs = first as List<Song>
                // A null destination means no collection is remembered, marked or used for artwork
                // or titles below.
                val destination = second as DownloadTarget?

                // Skip songs that are already saved; songs without artwork take the collection's.
                val saved = Downloads.saved.value as Map<*, *>
                val missing = songs.filter { !saved.containsKey(it.videoId) }.map { song ->
                    val collectionThumbnail = destination?.thumbnailUrl
                    // For example, a song with a blank thumbnailUrl and a destination whose
                    // thumbnailUrl is set is copied with that URL; a song with its own URL, or any
                    // song when the destination has none, is kept unchanged.
                    if (!song.thumbnailUrl.isNullOrBlank() || collectionThumbnail.isNullOrBlank()) {
                        song
                    } else {
                        song.copy(thumbnailUrl = collectionThumbnail)
                    }
                }

                // Downloads are refused only when none of the songs can be served from the cache.
                val refused = missing.isNotEmpty() &&
                    !AppSettings.downloadsAllowedNow &&
                    missing.none { Downloads.servableFromCache(it.videoId) }

                // No permission is requested and nothing is queued when every song is already
                // saved or the request was refused.
                if (missing.isNotEmpty() && !refused) {
                    // External storage permission is needed only when exporting is on, the device
                    // runs below API 29 and the permission is not yet granted.
                    val needsStoragePermission = (AppSettings.exportDownloads.value as Boolean) &&
                        Build.VERSION.SDK_INT < 29 &&
                        Dimension.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    // On API 33 and up the notification permission request is fired but does not
                    // hold back the download; queuing continues whatever the answer is.
                    if (Build.VERSION.SDK_INT >= 33 &&
                        Dimension.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
                    ) {
                        notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    }
                    if (needsStoragePermission) {
                        // Without storage permission, the filtered songs and the destination are
                        // parked in state so they outlast the permission request; nothing is
                        // enqueued in this call.
                        pendingRestriction.value = missing
                        pendingDownloadTo.value = destination
                        storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                    } else {
                        for (song in missing) {
                            // Each song is queued with the collection title, or with null when
                            // there is no destination.
                            Downloads.enqueue(context, song, destination?.title)
                        }
                        if (destination != null) {
                            // Records the requested video ids under the collection id, covering
                            // only the songs queued in this call.
                            Downloads.markRequested(destination.id, missing.map { it.videoId })
                        }
                    }
                    // Explain once per source and reason why an add-on source won't take part in the download.
                    if (missing.any { !Downloads.servableFromCache(it.videoId) }) {
                        // Gives each enabled add-on source a reason: downloads not being allowed
                        // takes precedence over awaiting lossless output, and a source with
                        // neither condition gives no entry.
                        val exclusions = SourceRegistry.enabledConfigs(SourceRegistry.configs.value)
                            .filter { it.kind == SourceKind.ADDON }
                            .mapNotNull { config ->
                                if (!config.allowDownloads) {
                                    Pair(config, DownloadExclusion.DOWNLOADS_NOT_ALLOWED)
                                } else if (config.awaitsLosslessOutput) {
                                    Pair(config, DownloadExclusion.NEEDS_LOSSLESS_OUTPUT)
                                } else {
                                    null
                                }
                            }
                        // firstOrNull stops at the first pair whose add call returns true, so at
                        // most one key is recorded and one hint set per call; the remaining pairs
                        // wait for a later call.
                        val unexplained = exclusions.firstOrNull { (config, reason) ->
                            MainActivityKt.explainedDownloadExclusions.add(config.id + ":" + reason)
                        }
                        if (unexplained != null) {
                            // The hint carries the source's display name together with the reason.
                            downloadBlockHint.value = Pair(unexplained.first.displayName, unexplained.second)
                        }
                    }
                }
                // The collection is remembered with the full song list, not only the missing
                // songs, and this also runs when everything was already saved or the storage
                // permission is still pending.
                if (destination != null && !refused) {
                    Downloads.rememberCollection(destination, songs)
                    val thumbnailUrl = destination.thumbnailUrl
                    if (thumbnailUrl != null && !thumbnailUrl.isBlank()) {
                        // Work on the collection thumbnail runs on Dispatchers.IO so the caller
                        // does not wait; a null or blank URL skips it.
                        mainScope.launch(
                            Dispatchers.IO,
                            block = `TrackLog$forTrack$2`(context, destination, null, 10) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                // A refusal gets a long toast regardless of how many songs were passed.
                if (refused) {
                    Toast.makeText(context, context.getString(R.string.wifi_only_download_refusal), Toast.LENGTH_LONG).show()
                } else if (songs.size > 1) {
                    // Toasts appear only for multi-song requests. With 5 songs of which 2 are
                    // saved, missing has 3, and the plural string gets 3 as both quantity and
                    // argument; a single song shows no toast.
                    val message = if (missing.isEmpty()) {
                        context.getString(R.string.already_downloaded)
                    } else {
                        context.resources.getQuantityString(R.plurals.downloading_song_count, missing.size, missing.size)
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            2 -> {
                val source = captured0 as String
                val codec = captured1 as String
                val bitDepth = captured2 as String
                val sampleRate = captured3 as String
                val bitrate = captured4 as String
                val dataRate = captured5 as String
                val channels = captured6 as String
                val composer = first as ComposerImpl
                val changed = second as Int
                // The composer decides from the low bits of changed whether this body must run;
                // when it may skip, skipToGroupEnd keeps the rows drawn before.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Seven rows are drawn in a fixed order, each pairing a localized label with
                    // its captured value; the values are shown as given, so the caller must format
                    // them.
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_source, composer), source, composer, 0)
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_format, composer), codec, composer, 0)
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_bit_depth, composer), bitDepth, composer, 0)
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_sample_rate, composer), sampleRate, composer, 0)
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_bitrate, composer), bitrate, composer, 0)
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_pcm_data_rate, composer), dataRate, composer, 0)
                    AudioPipelineDialogKt.PipelineRow(LifecyclesKt.stringResource(R.string.pipeline_channels, composer), channels, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val title = captured0 as String
                val songs = captured1 as UiState<*>
                val onViewAll = captured2 as Function0<Unit>
                val listState = captured3 as LazyListState
                val onPlayTrack = captured4 as Function1<Any?, Unit>
                val bottomPad = captured5 as PaddingValuesImpl
                val modifier = captured6 as Modifier
                val composer = first as ComposerImpl
                second as Int
                // The arguments follow the screen's parameter order, not the slot order: listState
                // and onPlayTrack come before onViewAll, and updateChangedFlags(1) replaces the
                // caller's flags.
                ExploreScreenKt.MoodGenrePlaylistsScreen(title, songs, listState, onPlayTrack, onViewAll, bottomPad, modifier, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val shelf = captured0 as HomeShelf
                val gridState = captured1 as LazyGridState
                val onPlay = captured2 as Function0<Unit>
                val libraryView = captured3 as Function1<Any?, Unit>
                val onFavoriteFilterClick = captured4 as Function1<Any?, Unit>
                val paddingValues = captured5 as PaddingValuesImpl
                val modifier = captured6 as Modifier
                val composer = first as ComposerImpl
                second as Int
                // onPlay, held in captured2, is passed last after modifier, and
                // updateChangedFlags(1) is passed in place of the caller's flags.
                LibraryScreenKt.LibraryGridPage(shelf, gridState, libraryView, onFavoriteFilterClick, paddingValues, modifier, onPlay, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            else -> {
                val leadingState = captured0 as MutableState<*>
                val firstInput = captured1 as MutableState<*>
                val secondInput = captured2 as MutableState<*>
                val mainScope = captured3 as CoroutineScope
                val trailingState = captured4 as MutableState<*>
                val context = captured5 as Context
                val inProgress = captured6 as MutableState<*>
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The non-short-circuit or makes both changedInstance checks run on every
                    // pass; the remembered click handler is rebuilt only when mainScope or context
                    // is a different instance, or when nothing has been remembered yet.
                    val invalid = composer.changedInstance(mainScope) or composer.changedInstance(context)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        val lambda = MainActivityLambda68(mainScope, inProgress, leadingState, context, firstInput, secondInput, trailingState, 1)
                        composer.updateRememberedValue(lambda)
                        onClick = lambda
                    }
                    // The button is enabled only when nothing is in progress and both inputs are
                    // non-blank, so firstInput "a" with secondInput "  " keeps it disabled.
                    ButtonKt.TextButton(
                        onClick as Function0<Unit>,
                        null,
                        !(inProgress.value as Boolean) && !(firstInput.value as String).isBlank() && !(secondInput.value as String).isBlank(),
                        null,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(2146109459, MainActivityLambda30(inProgress, 7), composer),
                        composer,
                        805306368,
                        506
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    companion object {
        /**
         * Builds branch 1 through the matching secondary constructor, which reorders the slots.
         */
        @JvmStatic
        fun create(
            context: Context?,
            notificationPermissionLauncher: ManagedActivityResultLauncher<*, *>?,
            storagePermissionLauncher: ManagedActivityResultLauncher<*, *>?,
            mainScope: CoroutineScope?,
            pendingRestriction: MutableState<*>?,
            pendingDownloadTo: MutableState<*>?,
            downloadBlockHint: MutableState<*>?
        ): MainActivityLambda134 = MainActivityLambda134(
            context,
            notificationPermissionLauncher,
            storagePermissionLauncher,
            mainScope,
            pendingRestriction,
            pendingDownloadTo,
            downloadBlockHint
        )

        /**
         * Builds branch 0 with the slots already in the order that branch casts them.
         */
        @JvmStatic
        fun create(
            vm: MainViewModel?,
            controller: MediaController?,
            isPlayingExternal: Function0<*>?,
            mainScope: CoroutineScope?,
            openRequestCounter: MutableIntState?,
            context: Context?,
            setPlayError: MutableState<*>?
        ): MainActivityLambda134 =
            MainActivityLambda134(vm, controller, isPlayingExternal, mainScope, openRequestCounter, context, setPlayError, 0)
    }
}
