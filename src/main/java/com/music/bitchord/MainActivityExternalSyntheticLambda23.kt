/*
 * Builds the browse actions menu for one BrowseTarget inside a Compose composition. invoke
 * receives the target, the ComposerImpl and change flags, then either skips the group or builds
 * the menu's callbacks and passes them to BrowseActionsMenu. Each callback is cached with
 * rememberedValue and updateRememberedValue, and it is rebuilt when one of its inputs reports a
 * change or when the slot still holds Composer.Empty. Which actions appear depends on the browseId
 * prefix, the target type, fromCard, ownership, pinned ids, the offline and local playlist stores,
 * and downloadId. Most of the cached callbacks capture the shared menuState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater

import coil.size.Dimension

import com.dokar.quickjs.`QuickJs$$ExternalSyntheticLambda0`
import com.music.bitchord.data.OfflinePlaylist
import com.music.bitchord.data.OfflinePlaylists
import com.music.bitchord.data.TrackLogForTrack2
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.spotify.LocalPlaylist
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.BrowseActionsMenu
import com.music.bitchord.ui.components.BrowseTarget

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the handlers and states that invoke reads. As a Function3 it must be called with a
 * BrowseTarget, a ComposerImpl and an Int, or the casts at the top of invoke throw
 * ClassCastException.
 */
class MainActivityExternalSyntheticLambda23(
    val actionHandler: Function2<*, *, *>,
    val viewModel: MainViewModel,
    val primaryAction: Function1<*, *>,
    val secondaryAction: Function1<*, *>,
    val cardActionFactory: Function2<*, *, *>,
    val targetAction: Function2<*, *, *>,
    val menuState: MutableState<*>,
    val ownershipEnabled: MutableState<*>,
    val userPlaylists: MutableState<*>,
    val optionEnabled: MutableState<*>,
    val spotifyPlaylistAction: Function3<*, *, *, *>,
    val spotifyCopies: State<*>,
    val context: Context,
    val detailPage: DetailPage,
    val editState: MutableState<*>,
    val editTitleState: MutableState<*>,
    val editExtraState: MutableState<*>,
    val editOpenState: MutableState<*>,
    val scope: CoroutineScope,
    val optionTarget: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        // The three untyped arguments are cast up front, so a wrong argument type fails here
        // before the composer is touched.
        val target = obj as BrowseTarget
        val impl = obj2 as ComposerImpl
        val changedFlags = obj3 as Int
        val fromCard = target.fromCard
        val type = target.type
        val browseId = target.browseId
        // Marks whether the target argument changed since the last composition
        val dirty = if ((changedFlags and 6) == 0) {
            // Worked example: with changedFlags = 0, bit 8 is clear, so impl.changed(target) is
            // asked. A reported change gives dirty = 4, and no change gives dirty = 2. If either
            // bit in mask 6 is already set, the caller's flags are kept unchanged.
            changedFlags or (if (if ((changedFlags and 8) == 0) impl.changed(target) else impl.changedInstance(target)) 4 else 2)
        } else {
            changedFlags
        }
        // The first argument is false only when dirty masked by 0x13 equals 18, that is when bits
        // 2 and 16 are set and bit 1 is clear. A fresh call with flags 0 yields dirty 2 or 4, so
        // the first argument is true.
        if (impl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val wrapHandler = actionHandler
            // targetBits is 4 when the check above found the target changed. The expression
            // targetBits == 4 || (bit 8 set and changedInstance(target)) is repeated below as the
            // target-changed test for each cached callback.
            val targetBits = dirty and 0xe
            val wrapChanged = impl.changed(wrapHandler) or (targetBits == 4 || (dirty and 8) != 0 && impl.changedInstance(target))
            // rememberedValue reads the next slot in order. The remember blocks must therefore run
            // in the same sequence on every composition, and inserting or skipping one shifts
            // every later cached value.
            var wrapValue = impl.rememberedValue()
            val empty = Composer.Empty
            if (wrapChanged || wrapValue === empty) {
                // wrap is rebuilt when actionHandler or the target changes. It is applied below to
                // primaryAction, secondaryAction, both card callbacks and targetValue, and each
                // result is cast to the zero-argument action the menu receives.
                wrapValue = MainActivityExternalSyntheticLambda18(21, wrapHandler, target, menuState)
                impl.updateRememberedValue(wrapValue)
            }
            val wrap = wrapValue as Function1<Any?, Any?>
            val model = viewModel
            val effectChanged = impl.changedInstance(model) or (targetBits == 4 || (dirty and 8) != 0 && impl.changedInstance(target))
            var effect = impl.rememberedValue()
            if (effectChanged || effect === empty) {
                // The effect is rebuilt when the model instance or the target changes.
                effect = TrackLogForTrack2(model, target, null, 7)
                impl.updateRememberedValue(effect)
            }
            // browseId is passed as the effect key together with the remembered effect.
            Updater.LaunchedEffect(impl, browseId, effect as Function2<*, *, *>)
            // owned is a lifecycle-aware state over model.playlistOwned, read below as a map from
            // browseId to Boolean. A missing key or false counts as not owned.
            val owned = Dimension.collectAsStateWithLifecycle(model.playlistOwned, impl)
            // ownedPlaylist is non-null only when browseId is set, ownershipEnabled is true, the
            // owned map holds true for that id, and userPlaylists contains a playlist with the
            // same browseId.
            val ownedPlaylist: UserPlaylist? = if (browseId != null) {
                val ownedId = if ((ownershipEnabled.value as Boolean) && (owned.value as Map<String, Boolean>)[browseId] == true) browseId else null
                if (ownedId != null) {
                    (userPlaylists.value as List<UserPlaylist>).firstOrNull { it.browseId == ownedId }
                } else {
                    null
                }
            } else {
                null
            }
            // Example: "local:offline:x" is neither remote nor shareable.
            // "local:playlist:sp_local_x" is not remote but is shareable. Any id without the
            // "local:" prefix is both remote and shareable.
            val remote = browseId != null && !browseId.startsWith("local:")
            val shareable = remote || browseId != null && browseId.startsWith("local:playlist:sp_local_")
            // pinned is collected the same way from AppSettings.pinnedPlaylists and read below as
            // a list of ids.
            val pinned = Dimension.collectAsStateWithLifecycle(AppSettings.pinnedPlaylists, impl)
            // pinId is set only for playlist targets whose id does not start with "local:offline:"
            // or "local:group:". For example, "local:playlist:a" qualifies while "local:group:a"
            // does not.
            val pinId = if (browseId != null && type == BrowseType.PLAYLIST &&
                !browseId.startsWith("local:offline:") && !browseId.startsWith("local:group:")
            ) browseId else null
            // Offline playlists for which isLiked() is true are dropped here, so they give neither
            // a menu playlist nor offline callbacks.
            val offline: OfflinePlaylist? = OfflinePlaylists.get(browseId)?.takeUnless { it.isLiked() }
            val local: LocalPlaylist? = if (browseId != null) LocalPlaylistStore.getPlaylist(browseId) else null
            // The first non-null value wins. Offline and local entries are adapted into a
            // UserPlaylist with an empty third field and a null fourth field.
            val menuPlaylist: UserPlaylist? = ownedPlaylist
                ?: offline?.let { UserPlaylist(it.id, it.title, "", null) }
                ?: local?.let { UserPlaylist(it.id, it.title, "", null) }
            // menuTarget copies every field of the target except the playlist slot, which receives
            // the resolved menuPlaylist.
            val menuTarget = BrowseTarget(
                target.browseId,
                target.title,
                target.subtitle,
                target.thumbnailUrl,
                type,
                target.songs,
                menuPlaylist,
                target.fromCard,
                target.downloadId
            )
            val flagState = optionEnabled
            // The flag is read once per composition and handed to the menu. The toggle built near
            // the end captures the state object itself instead.
            val flag = flagState.value as Boolean
            // The wrap results are cast straight to nullable actions, with no remembered cache of
            // their own.
            val primary = wrap.invoke(primaryAction) as Function0<Unit>?
            val secondary = wrap.invoke(secondaryAction) as Function0<Unit>?
            val cardFactory = cardActionFactory
            val firstCardChanged = impl.changed(cardFactory)
            var firstCardValue = impl.rememberedValue()
            if (firstCardChanged || firstCardValue === empty) {
                // Both card callbacks are keyed only on cardFactory and are built and wrapped even
                // when fromCard is false. They are then discarded, which keeps the remembered slot
                // order the same in both cases.
                firstCardValue = MainActivityExternalSyntheticLambda141(6, cardFactory)
                impl.updateRememberedValue(firstCardValue)
            }
            val firstWrapped = wrap.invoke(firstCardValue as Function1<*, *>)
            val firstCardAction = (if (!fromCard) null else firstWrapped) as Function0<Unit>?
            val secondCardChanged = impl.changed(cardFactory)
            var secondCardValue = impl.rememberedValue()
            if (secondCardChanged || secondCardValue === empty) {
                secondCardValue = MainActivityExternalSyntheticLambda141(7, cardFactory)
                impl.updateRememberedValue(secondCardValue)
            }
            val secondWrapped = wrap.invoke(secondCardValue as Function1<*, *>)
            val secondCardAction = (if (!fromCard) null else secondWrapped) as Function0<Unit>?
            val spotifyId = if (browseId != null && browseId.startsWith("spotify:playlist:")) browseId else null
            val spotifyAction: Function0<Unit>?
            if (spotifyId == null) {
                impl.startReplaceGroup(-237955012)
                impl.endReplaceGroup()
                spotifyAction = null
            } else {
                impl.startReplaceGroup(-237955011)
                val spotifyHandler = spotifyPlaylistAction
                val spotifyChanged = impl.changed(spotifyHandler) or impl.changed(spotifyId) or
                    (targetBits == 4 || (dirty and 8) != 0 && impl.changedInstance(target))
                var spotifyValue = impl.rememberedValue()
                if (spotifyChanged || spotifyValue === empty) {
                    // The Spotify callback is rebuilt when the handler, the id or the target
                    // changes, and it also captures menuState.
                    spotifyValue = MainActivityExternalSyntheticLambda34(spotifyHandler, spotifyId, target, menuState, 12)
                    impl.updateRememberedValue(spotifyValue)
                }
                spotifyAction = spotifyValue as Function0<Unit>
                impl.endReplaceGroup()
            }
            // copyTitle is the title recorded in spotifyCopies for the same Spotify id. It stays
            // null when no copy is stored or the id has another prefix.
            val copyTitle: String? = if (browseId != null) {
                val copyId = if (browseId.startsWith("spotify:playlist:")) browseId else null
                if (copyId != null) {
                    (spotifyCopies.value as Map<String, AppSettings.SpotifyCopy>)[copyId]?.title
                } else {
                    null
                }
            } else {
                null
            }
            // cardOpenAction exists only when the target came from a card and has a browseId. It
            // is rebuilt when the model, the id or the target changes.
            val cardId = if (browseId != null && fromCard) browseId else null
            val cardOpenAction: Function0<Unit>?
            if (cardId == null) {
                impl.startReplaceGroup(-237435855)
                impl.endReplaceGroup()
                cardOpenAction = null
            } else {
                impl.startReplaceGroup(-237435854)
                val cardChanged = impl.changedInstance(model) or impl.changed(cardId) or
                    (targetBits == 4 || (dirty and 8) != 0 && impl.changedInstance(target))
                var cardValue = impl.rememberedValue()
                if (cardChanged || cardValue === empty) {
                    cardValue = MainActivityExternalSyntheticLambda34(model, cardId, target, menuState, 13)
                    impl.updateRememberedValue(cardValue)
                }
                cardOpenAction = cardValue as Function0<Unit>
                impl.endReplaceGroup()
            }
            val targetHandler = targetAction
            val targetChanged = impl.changed(targetHandler) or (targetBits == 4 || (dirty and 8) != 0 && impl.changedInstance(target))
            var targetValue = impl.rememberedValue()
            if (targetChanged || targetValue === empty) {
                // The target callback is remembered even when the target is not shareable. In that
                // case its wrapped form is discarded on the next line.
                targetValue = `QuickJs$$ExternalSyntheticLambda0`(targetHandler, target, 16)
                impl.updateRememberedValue(targetValue)
            }
            val targetWrapped = wrap.invoke(targetValue as Function1<*, *>)
            val shareAction = (if (!shareable) null else targetWrapped) as Function0<Unit>?
            // Only remote albums and playlists get a link action
            val linkId = if (browseId != null && remote && (type == BrowseType.ALBUM || type == BrowseType.PLAYLIST)) browseId else null
            val linkAction: Function0<Unit>?
            if (linkId == null) {
                impl.startReplaceGroup(-235086024)
                impl.endReplaceGroup()
                linkAction = null
            } else {
                impl.startReplaceGroup(-235086023)
                val targetDirty = targetBits == 4 || (dirty and 8) != 0 && impl.changedInstance(target)
                // Unlike the callbacks above, the link callback also depends on the context
                // instance.
                val linkChanged = impl.changed(linkId) or targetDirty or impl.changedInstance(context)
                var linkValue = impl.rememberedValue()
                if (linkChanged || linkValue === empty) {
                    linkValue = MainActivityExternalSyntheticLambda34(target, linkId, context, menuState, 14)
                    impl.updateRememberedValue(linkValue)
                }
                linkAction = linkValue as Function0<Unit>
                impl.endReplaceGroup()
            }
            // isPinned is true only when pinId is set and appears in the collected pinned list.
            val isPinned = pinId != null && (pinned.value as List<String>).contains(pinId)
            val pinAction: Function0<Unit>?
            if (pinId == null) {
                impl.startReplaceGroup(-234195983)
                impl.endReplaceGroup()
                pinAction = null
            } else {
                impl.startReplaceGroup(-234195982)
                // The pin callback captures the pinned state, context and menuState. It is rebuilt
                // when the id, the pinned state or the context changes.
                val pinChanged = impl.changed(pinId) or impl.changed(pinned) or impl.changedInstance(context)
                var pinValue = impl.rememberedValue()
                if (pinChanged || pinValue === empty) {
                    pinValue = MainActivityExternalSyntheticLambda34(pinId, context, pinned, menuState, 15)
                    impl.updateRememberedValue(pinValue)
                }
                pinAction = pinValue as Function0<Unit>
                impl.endReplaceGroup()
            }
            // Owned playlist first, then offline, then local
            var playlistCallback: Function1<*, *>?
            if (ownedPlaylist == null) {
                impl.startReplaceGroup(-233491167)
                impl.endReplaceGroup()
                playlistCallback = null
            } else {
                impl.startReplaceGroup(-233491166)
                // The owned-playlist callback is rebuilt when the model or the owned playlist
                // instance changes.
                val callbackChanged = impl.changedInstance(model) or impl.changedInstance(ownedPlaylist)
                var callbackValue = impl.rememberedValue()
                if (callbackChanged || callbackValue === empty) {
                    callbackValue = MainActivityExternalSyntheticLambda18(23, model, ownedPlaylist, menuState)
                    impl.updateRememberedValue(callbackValue)
                }
                playlistCallback = callbackValue as Function1<*, *>
                impl.endReplaceGroup()
            }
            // This branch runs only when no owned callback was built. The outer and inner groups
            // are opened and closed in strictly nested pairs.
            if (playlistCallback == null) {
                impl.startReplaceGroup(-233278351)
                if (offline == null) {
                    impl.startReplaceGroup(-233278352)
                    impl.endReplaceGroup()
                    playlistCallback = null
                } else {
                    impl.startReplaceGroup(-233278351)
                    val callbackChanged = impl.changedInstance(offline) or impl.changedInstance(model)
                    var callbackValue = impl.rememberedValue()
                    if (callbackChanged || callbackValue === empty) {
                        callbackValue = MainActivityExternalSyntheticLambda18(24, offline, model, menuState)
                        impl.updateRememberedValue(callbackValue)
                    }
                    playlistCallback = callbackValue as Function1<*, *>
                    impl.endReplaceGroup()
                }
                impl.endReplaceGroup()
            } else {
                impl.startReplaceGroup(1239393999)
                impl.endReplaceGroup()
            }
            // The local step runs only after both the owned and offline steps left the callback
            // null. If none of the three sources exist, null reaches the menu.
            if (playlistCallback == null) {
                impl.startReplaceGroup(-232988346)
                if (local == null) {
                    impl.startReplaceGroup(-232988347)
                    impl.endReplaceGroup()
                    playlistCallback = null
                } else {
                    impl.startReplaceGroup(-232988346)
                    val callbackChanged = impl.changedInstance(local) or impl.changedInstance(model)
                    var callbackValue = impl.rememberedValue()
                    if (callbackChanged || callbackValue === empty) {
                        callbackValue = MainActivityExternalSyntheticLambda18(22, local, model, menuState)
                        impl.updateRememberedValue(callbackValue)
                    }
                    playlistCallback = callbackValue as Function1<*, *>
                    impl.endReplaceGroup()
                }
                impl.endReplaceGroup()
            } else {
                impl.startReplaceGroup(1239394333)
                impl.endReplaceGroup()
            }
            val page = detailPage
            val playlistEditAction: Function0<Unit>?
            if (ownedPlaylist == null) {
                impl.startReplaceGroup(-232604350)
                impl.endReplaceGroup()
                playlistEditAction = null
            } else {
                impl.startReplaceGroup(-232604349)
                // The edit action exists only for owned playlists. It captures the page, the
                // model, menuState, the four edit states and the context, so a change to any of
                // the keyed instances rebuilds it.
                val editChanged = impl.changedInstance(page) or impl.changedInstance(ownedPlaylist) or impl.changedInstance(model)
                val edit = editState
                val allChanged = editChanged or impl.changed(edit) or impl.changedInstance(context)
                var editValue = impl.rememberedValue()
                if (allChanged || editValue === empty) {
                    editValue = MainActivityExternalSyntheticLambda267(
                        page, ownedPlaylist, model, menuState, edit, editTitleState, editExtraState, editOpenState, context
                    )
                    impl.updateRememberedValue(editValue)
                }
                playlistEditAction = editValue as Function0<Unit>
                impl.endReplaceGroup()
            }
            // playlistAction is resolved in the same owned, offline, local order as the callback
            // above. The offline and local variants additionally depend on the detail page.
            var playlistAction: Function0<Unit>?
            if (ownedPlaylist == null) {
                impl.startReplaceGroup(-231270761)
                impl.endReplaceGroup()
                playlistAction = null
            } else {
                impl.startReplaceGroup(-231270760)
                val actionChanged = impl.changedInstance(model) or impl.changedInstance(ownedPlaylist)
                var actionValue = impl.rememberedValue()
                if (actionChanged || actionValue === empty) {
                    actionValue = MainActivityExternalSyntheticLambda38(12, model, ownedPlaylist, menuState)
                    impl.updateRememberedValue(actionValue)
                }
                playlistAction = actionValue as Function0<Unit>
                impl.endReplaceGroup()
            }
            if (playlistAction == null) {
                impl.startReplaceGroup(-231070221)
                if (offline == null) {
                    impl.startReplaceGroup(-231070222)
                    impl.endReplaceGroup()
                    playlistAction = null
                } else {
                    impl.startReplaceGroup(-231070221)
                    val actionChanged = impl.changedInstance(page) or impl.changedInstance(offline) or impl.changedInstance(model)
                    var actionValue = impl.rememberedValue()
                    if (actionChanged || actionValue === empty) {
                        actionValue = MainActivityExternalSyntheticLambda34(page, offline, model, menuState, 9)
                        impl.updateRememberedValue(actionValue)
                    }
                    playlistAction = actionValue as Function0<Unit>
                    impl.endReplaceGroup()
                }
                impl.endReplaceGroup()
            } else {
                impl.startReplaceGroup(1239465911)
                impl.endReplaceGroup()
            }
            if (playlistAction == null) {
                impl.startReplaceGroup(-230498984)
                if (local == null) {
                    impl.startReplaceGroup(-230498985)
                    impl.endReplaceGroup()
                    playlistAction = null
                } else {
                    impl.startReplaceGroup(-230498984)
                    val actionChanged = impl.changedInstance(page) or impl.changedInstance(local) or impl.changedInstance(model)
                    var actionValue = impl.rememberedValue()
                    if (actionChanged || actionValue === empty) {
                        actionValue = MainActivityExternalSyntheticLambda34(page, local, model, menuState, 10)
                        impl.updateRememberedValue(actionValue)
                    }
                    playlistAction = actionValue as Function0<Unit>
                    impl.endReplaceGroup()
                }
                impl.endReplaceGroup()
            } else {
                impl.startReplaceGroup(1239466451)
                impl.endReplaceGroup()
            }
            // downloadAction stays null unless the target carries a downloadId. Its callback is
            // keyed on the scope, the context and the id, and it captures menuState without being
            // keyed on it.
            var downloadAction: Function0<Unit>? = null
            val downloadId = target.downloadId
            if (downloadId == null) {
                impl.startReplaceGroup(-229936583)
                impl.endReplaceGroup()
            } else {
                impl.startReplaceGroup(-229936582)
                val downloadChanged = impl.changedInstance(scope) or impl.changedInstance(context) or impl.changed(downloadId)
                var downloadValue = impl.rememberedValue()
                if (downloadChanged || downloadValue === empty) {
                    downloadValue = MainActivityExternalSyntheticLambda34(scope, menuState, context, downloadId, 11)
                    impl.updateRememberedValue(downloadValue)
                }
                downloadAction = downloadValue as Function0<Unit>
                impl.endReplaceGroup()
            }
            // The toggle has no keys. It is built on the first composition and reused afterwards,
            // capturing the optionEnabled and optionTarget state objects rather than their values.
            var toggleValue = impl.rememberedValue()
            if (toggleValue === empty) {
                toggleValue = MainActivityExternalSyntheticLambda17(flagState, optionTarget, 2)
                impl.updateRememberedValue(toggleValue)
            }
            // Actions whose conditions failed are passed as null. The fourth argument is always
            // null here, and the composer and a fixed flags value follow the menu arguments.
            BrowseActionsMenu(
                menuTarget,
                primary,
                secondary,
                null,
                firstCardAction,
                secondCardAction,
                cardOpenAction,
                shareAction,
                linkAction,
                isPinned,
                pinAction,
                playlistCallback,
                playlistEditAction,
                playlistAction,
                downloadAction,
                toggleValue as Function0<Unit>,
                flag,
                spotifyAction,
                copyTitle,
                impl,
                8
            )
        } else {
            // Reached when shouldExecute returns false. The group's previous output is kept
            // without re-running any of the remember blocks.
            impl.skipToGroupEnd()
        }
        return Unit
    }

    companion object {
        @JvmStatic
        fun create(
            actionHandler: Function2<*, *, *>,
            viewModel: MainViewModel,
            primaryAction: Function1<*, *>,
            secondaryAction: Function1<*, *>,
            cardActionFactory: Function2<*, *, *>,
            targetAction: Function2<*, *, *>,
            menuState: MutableState<*>,
            ownershipEnabled: MutableState<*>,
            userPlaylists: MutableState<*>,
            optionEnabled: MutableState<*>,
            spotifyPlaylistAction: Function3<*, *, *, *>,
            spotifyCopies: MutableState<*>,
            context: Context,
            detailPage: DetailPage,
            editState: MutableState<*>,
            editTitleState: MutableState<*>,
            editExtraState: MutableState<*>,
            editOpenState: MutableState<*>,
            scope: CoroutineScope,
            optionTarget: MutableState<*>
        ): MainActivityExternalSyntheticLambda23 {
            // Forwards all twenty arguments unchanged and in the same order. spotifyCopies is
            // accepted as a MutableState but stored as the read-only State field.
            return MainActivityExternalSyntheticLambda23(
                actionHandler, viewModel, primaryAction, secondaryAction, cardActionFactory, targetAction,
                menuState, ownershipEnabled, userPlaylists, optionEnabled, spotifyPlaylistAction, spotifyCopies,
                context, detailPage, editState, editTitleState, editExtraState, editOpenState, scope, optionTarget
            )
        }
    }
}
