/*
 * Packs eleven small UI and callback bodies into one Function3 whose invoke picks a body by
 * classId, reading up to five captured values from capture0 through capture4. Most bodies are
 * Compose content: they take the ComposerImpl from the second argument and the changed flags from
 * the third, and either emit UI or skip to the group end. The body for classId 1 and the one for
 * classId 2 are plain callbacks that take a playlist id, a title and a fallback flag as their
 * three arguments. Each constructor places its arguments into the capture slots in the order that
 * its matching branch reads them back, so a constructor and its branch must change together. The
 * file-level opt-in and suppressions allow the direct calls into ComposerImpl internals that every
 * composable branch makes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import com.music.bitchord.compat.`copy_p1EtxEg$default`
import com.music.bitchord.compat.getMaxWidth_D9Ej5fM
import android.content.Context
import android.content.SharedPreferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import com.music.bitchord.compat.ColumnKt
import com.music.bitchord.compat.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import com.music.bitchord.compat.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`DerivedSnapshotState$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.music.bitchord.compat.DrawableUtils

import com.music.bitchord.compat.LifecyclesKt

import com.music.bitchord.data.model.Account
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.ModelsKtLambda0
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.AppSettings.SpotifyCopy
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.sharedui.resources.String0_commonMainKt
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.CommonKt
import com.music.bitchord.ui.components.MiniPlayerKtLambda15
import com.music.bitchord.ui.components.UpdateAvailableDialogKt
import com.music.bitchord.ui.player.ArtistCreditsKt
import com.music.bitchord.ui.player.OutputGlyph
import com.music.bitchord.ui.player.PartyBadge
import com.music.bitchord.ui.player.PlayerChromeKt
import com.music.bitchord.ui.player.PlayerControlsKt
import com.music.bitchord.ui.player.ThinSliderKtLambda3
import com.music.bitchord.ui.replay.ReplayModelKt
import com.music.bitchord.ui.replay.ReplayModelKtLambda1
import com.music.bitchord.ui.replay.ReplayState
import com.music.bitchord.ui.replay.ReplayStoryPage
import com.music.bitchord.ui.screens.DetailScreenKt
import com.music.bitchord.ui.screens.ExploreScreenKt
import com.music.bitchord.ui.screens.LibraryScreenKt
import com.music.bitchord.ui.screens.LibraryScreenKtLambda13
import com.music.bitchord.ui.screens.SearchScreenKtLambda16
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R

import java.util.ArrayList

import com.music.bitchord.compat.JvmClassMappingKt

import org.jetbrains.compose.resources.StringResource

// classId selects which of the merged lambda bodies runs in invoke.
class MainActivityLambda10 private constructor(
    val classId: Int,
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    // The fourth argument is stored as capture4 and the fifth as capture3.
    constructor(capture0: Any?, capture1: Any?, capture2: Any?, capture3: Any?, capture4: Any?, classId: Int) : this(
        classId = classId,
        capture0 = capture0,
        capture1 = capture1,
        capture2 = capture2,
        capture3 = capture4,
        capture4 = capture3,
    )

    /**
     * Unlike the Int-last constructor above, this overload stores its arguments without swapping,
     * so the fourth goes to capture3 and the fifth to capture4; Kotlin picks it over that
     * constructor whenever the third and fifth arguments are statically typed as MutableState.
     */
    constructor(
        capture0: Any?,
        capture1: Any?,
        mutableState: MutableState<*>,
        capture3: Any?,
        mutableState2: MutableState<*>,
        classId: Int
    ) : this(classId, capture0, capture1, mutableState, capture3, mutableState2)

    /**
     * Fixes classId at 4 and stores function0 in capture0, song in capture1, mutableState in
     * capture2, function2 in capture3 and function1 in capture4, which is the order the title and
     * artist branch reads them in.
     */
    constructor(
        function0: Function0<*>,
        song: Song,
        function1: Function1<*, *>,
        function2: Function2<*, *, *>,
        mutableState: MutableState<*>
    ) : this(4, function0, song, mutableState, function2, function1)

    /**
     * Fixes classId at 7; the first MutableState becomes capture2 (the query) and the second
     * becomes capture4 (the toggle), while page goes to capture3 and palette to capture1.
     */
    constructor(
        mutableState: MutableState<*>,
        function0: Function0<*>,
        mutableState2: MutableState<*>,
        palette: ArtworkPalette,
        page: DetailPage
    ) : this(7, function0, palette, mutableState, page, mutableState2)

    /**
     * Fixes classId at 6; replayState moves into capture1 and context into capture2, and str ends
     * up in capture4, where the card-row branch reads it as the display name.
     */
    constructor(
        replaySummary: ReplaySummary,
        context: Context,
        str: String,
        replayState: ReplayState,
        function1: Function1<*, *>
    ) : this(6, replaySummary, replayState, context, function1, str)

    /**
     * For the composable branches t2 is the composer and t3 is the changed-flags Int. t1 is read
     * only by branch 8, as the BoxWithConstraints scope, and by branches 1 and 2, as the nullable
     * playlist id. Every branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(t1: Any?, t2: Any?, t3: Any?): Any? {
        // The Modifier companion serves as the empty starting modifier that the layout branches
        // chain size and padding onto.
        val companion = Modifier
        // Composer.Empty is the value rememberedValue returns for a slot that has never been
        // written, so comparing against it detects the first composition.
        val empty = Composer.Empty
        when (this.classId) {
            // Builds the replay share sheet, reading the signed-in account's name, the
            // member-since value and the currently selected story page.
            0 -> {
                val replaySummary = this.capture0 as ReplaySummary
                val replayState = this.capture1 as ReplayState
                val shareState = this.capture2 as MutableState<*>
                val accountState = this.capture3 as State<*>
                val storyPageState = this.capture4 as MutableState<*>
                val composer = t2 as ComposerImpl
                val changedFlags = t3 as Int
                // Runs the body only if shouldExecute allows it; for example flags 16 give 16 and
                // 0x11 = 16, so false is passed, while flags 17 give 17 and true is passed, with
                // the low bit 1.
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // The account may be null, and then the name falls back to an empty string
                    // rather than failing.
                    val account = accountState.value as Account?
                    val name = account?.name ?: ""
                    val memberSince = replayState.memberSince
                    val storyPage = storyPageState.value as ReplayStoryPage?
                    val changed = composer.changed(shareState)
                    // The dismiss callback is cached in the slot table and rebuilt only when
                    // shareState is a different object, so each recomposition does not allocate a
                    // new lambda.
                    var onDismiss = composer.rememberedValue()
                    if (changed || onDismiss === empty) {
                        onDismiss = MainActivityLambda20(shareState, 15)
                        composer.updateRememberedValue(onDismiss)
                    }
                    ReplayModelKt.ReplayShareSheet(replaySummary, name, memberSince, storyPage, onDismiss as Function0<*>, composer, 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A new SpotifyImportDone is built on every call, and capture3 and capture4 are passed
            // in their stored order: the String first, then the second MutableState.
            1 -> {
                // The end of a Spotify import: SpotifyImportDone.
                SpotifyImportDone(
                    this.capture0 as Function1<String, Unit>, this.capture1 as Context, this.capture2 as MutableState<Boolean>,
                    this.capture3 as String, this.capture4 as MutableState<Boolean>,
                )(t1 as String?, t2 as String, t3 as Boolean)
            }
            // A non-composable callback that reports the end of an import and, when a playlist id
            // exists, opens that playlist's detail page.
            2 -> {
                val showMessage = this.capture0 as Function1<String, Unit>
                val context = this.capture1 as Context
                val localFallback = this.capture2 as MutableState<Boolean>
                val viewModel = this.capture4 as MainViewModel
                val songs = this.capture3 as List<*>
                val playlistId = t1 as String?
                val playlistTitle = t2 as String
                val usedFallback = t3 as Boolean
                // The local-fallback text is chosen only when both the import reports a fallback
                // and localFallback is true; for example usedFallback true with localFallback
                // false still shows spotify_import_done.
                val message = context.getString(
                    if (usedFallback && localFallback.value) R.string.spotify_import_local_fallback else R.string.spotify_import_done,
                    playlistTitle
                )
                showMessage(message)
                // A null id only shows the message. Otherwise the subtitle counts the songs, for
                // example three songs give "3 songs". The thumbnail comes from the first song, or
                // is null when the list is empty.
                if (playlistId != null) {
                    val subtitle = "${songs.size} songs"
                    val firstSong = songs.firstOrNull() as Song?
                    viewModel.openDetail(playlistId, playlistTitle, subtitle, firstSong?.thumbnailUrl)
                }
            }
            // The body of a confirmation dialog: a centered column holding the title and the
            // message, followed by a divider and action row for the main action, then a divider
            // and a Cancel row.
            3 -> {
                val actionLabel = this.capture0 as String
                val onAction = this.capture1 as Function0<*>
                val onCancel = this.capture2 as Function0<*>
                val title = this.capture4 as String
                val message = this.capture3 as String
                val composer = t2 as ComposerImpl
                val changedFlags = t3 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // The column fills the width and is padded on each side, so both texts wrap
                    // inside that padding.
                    val modifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 16f, 19f)
                    val horizontal = Alignment.CenterHorizontally
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, horizontal, composer, 48)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // The layout node has to be created on first insertion or reused on
                    // recomposition before the Updater calls below, because they write into the
                    // current node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, composition locals, the key hash and the modifier are
                    // applied in this order, and the key hash is written through init_impl, which
                    // only sets it when the node is new.
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    val typography = TypographyKt.LocalTypography
                    // The title style is bodyLarge from the current theme, overridden to 17 sp at
                    // weight 600.
                    val titleStyle = TextStyle.`copy_p1EtxEg$default`(
                        (composer.consume(typography) as Typography).bodyLarge,
                        0L, DrawableUtils.getSp(17), FontWeight.W600, null, 0L, null, 0, 0, 0L, null, 16777209
                    )
                    val colorScheme = ColorSchemeKt.LocalColorScheme
                    TextKt.Text__4IGK_g(
                        title, null, (composer.consume(colorScheme) as ColorScheme).onSurface, 0L, null, 0L,
                        null, TextAlign(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65018
                    )
                    val messageModifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 4f, 0.0f, 0.0f, 13)
                    // The message style is bodyMedium with a 13 sp font size and one more 17 sp
                    // setting.
                    val messageStyle = TextStyle.`copy_p1EtxEg$default`(
                        (composer.consume(typography) as Typography).bodyMedium,
                        0L, DrawableUtils.getSp(13), null, null, 0L, null, 0, 0, DrawableUtils.getSp(17), null,
                        16646141
                    )
                    TextKt.Text__4IGK_g(
                        message, messageModifier, (composer.consume(colorScheme) as ColorScheme).onSurface, 0L, null, 0L,
                        null, TextAlign(3), 0L, 0, false, 0, 0, null, messageStyle, composer, 48, 0, 65016
                    )
                    // Closes the column node, so the divider and action rows that follow are
                    // siblings of the column and not its children.
                    composer.endNode()
                    UpdateAvailableDialogKt.AlertRule(null, composer, 0, 1)
                    // The main action row gets onAction and the label passed in; the second row
                    // always uses the cancel string resource and calls onCancel.
                    UpdateAvailableDialogKt.AlertAction(actionLabel, true, onAction, false, false, composer, 48, 24)
                    UpdateAvailableDialogKt.AlertRule(null, composer, 0, 1)
                    UpdateAvailableDialogKt.AlertAction(
                        LifecyclesKt.stringResource(R.string.cancel, composer), false,
                        onCancel, false, false, composer, 48, 24
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Renders the now-playing title and artist credits, with both marquees driven by the
            // isActive callback and coloured in a translucent chrome white.
            4 -> {
                val isActive = this.capture0 as Function0<Boolean>
                val song = this.capture1 as Song
                val openPage = this.capture4 as Function1<*, *>
                val onArtistClick = this.capture3 as Function2<*, *, *>
                val titleOverflows = this.capture2 as MutableState<Boolean>
                val composer = t2 as ComposerImpl
                val changedFlags = t3 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // isActive is called during composition, so its result is read again on every
                    // recomposition of this group.
                    val animated = isActive.invoke()
                    val chromeWhite = PlayerChromeKt.chromeWhite(0.55f, composer)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ComposeUiFlags.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    val title = song.title
                    val artistId = song.artistId
                    val artists = song.artists
                    val typography = TypographyKt.LocalTypography
                    val titleStyle = TextStyle.`copy_p1EtxEg$default`(
                        (composer.consume(typography) as Typography).titleLarge,
                        0L, DrawableUtils.getSp(20), null, null, 0L, null, 0, 0, 0L, null, 16777213
                    )
                    val white = Color.White
                    val explicitBadge: ComposableLambdaImpl?
                    if (song.isExplicit == true) {
                        composer.startReplaceGroup(1486895369)
                        explicitBadge = Expect_jvmKt.rememberComposableLambda(
                            -714091279,
                            MiniPlayerKtLambda15(chromeWhite, 3, 0.toByte()), composer
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1487033195)
                        composer.endReplaceGroup()
                        explicitBadge = null
                    }
                    // Clicking the title opens the page for the song's albumId through the
                    // openPage callback.
                    val titleModifier = PlayerControlsKt.opensPage(song.albumId, openPage)
                    // This callback has no key and is built once per slot, because titleOverflows
                    // is the same state object for as long as this instance lives.
                    var onOverflowChange = composer.rememberedValue()
                    if (onOverflowChange === empty) {
                        onOverflowChange = ReplayModelKtLambda1(titleOverflows, 10)
                        composer.updateRememberedValue(onOverflowChange)
                    }
                    PlayerControlsKt.MarqueeText_IkByU14(
                        title, titleStyle, white, titleModifier, animated, explicitBadge,
                        onOverflowChange as Function1<*, *>, composer, 100663680, 160
                    )
                    val artist = song.artist
                    // The credits list is recomputed only when the artist string, the artists list
                    // or artistId changes; otherwise the cached list from the slot table is
                    // reused.
                    val artistChanged = composer.changed(artist) or composer.changed(artists) or composer.changed(artistId)
                    var credits = composer.rememberedValue()
                    if (artistChanged || credits === empty) {
                        credits = ArtistCreditsKt.artistCredits(song.artist, artistId, artists)
                        composer.updateRememberedValue(credits)
                    }
                    val titleLarge = (composer.consume(typography) as Typography).titleLarge
                    val weight = FontWeight.W500
                    // The last timing argument is 3000 when titleOverflows is true and 0
                    // otherwise, so the artist marquee's behaviour depends on whether the title
                    // overflowed.
                    PlayerControlsKt.ArtistCreditsMarquee_8r3B23s(
                        artist, credits as List<*>,
                        TextStyle.`copy_p1EtxEg$default`(
                            titleLarge, 0L, DrawableUtils.getSp(20), weight, null,
                            0L, null, 0, 0, 0L, null, 16777209
                        ), chromeWhite, onArtistClick, null, animated,
                        if (titleOverflows.value) 3000L else 0L, composer, 0, 32
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Draws two pill segments split by a divider: the audio-output segment, using the
            // glyph's icon and size, and the listen-together segment, whose label and action
            // depend on the party badge.
            5 -> {
                val glyph = this.capture0 as OutputGlyph
                val onOutputClick = this.capture1 as Function0<*>
                val badge = this.capture2 as PartyBadge
                val onPartyOpen = this.capture4 as Function0<*>
                val onPartyJoin = this.capture3 as Function0<*>
                val composer = t2 as ComposerImpl
                val changedFlags = t3 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    val icon = glyph.icon
                    val size = glyph.size
                    PlayerControlsKt.PillSegment_T_xyU_w(
                        JvmClassMappingKt.stringResource(
                            String0_commonMainKt.`audio_output$delegate`.value as StringResource,
                            composer
                        ), onOutputClick, icon, size, null, null, false, null, 0L, 0.0f, true, composer, 0, 48, 2032
                    )
                    PlayerControlsKt.PillDivider(0, composer)
                    val person = LifecyclesKt.getPerson()
                    val partySize = PlayerControlsKt.PILL_PARTY_SIZE
                    val inParty = badge.inParty
                    val members = badge.members
                    val label: String
                    // Inside a party the label is formatted with the member count, for example 3
                    // members fill the count placeholder with 3; outside a party the plain open
                    // label is used.
                    if (inParty) {
                        composer.startReplaceGroup(1775459196)
                        label = JvmClassMappingKt.stringResource(
                            String0_commonMainKt.`listen_together_open_count$delegate`.value as StringResource,
                            arrayOf<Any>(members), composer
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1775563697)
                        label = JvmClassMappingKt.stringResource(
                            String0_commonMainKt.`listen_together_open$delegate`.value as StringResource,
                            composer
                        )
                        composer.endReplaceGroup()
                    }
                    val inPartyNow = badge.inParty
                    // The same badge decides the click target: open the party when already in one,
                    // join it otherwise.
                    val onPartyClick = if (inPartyNow) onPartyOpen else onPartyJoin
                    // The count text is shown only while in a party; outside one memberCount
                    // becomes null, so the segment gets no count string.
                    var memberCount: Int? = members
                    if (!badge.inParty) {
                        memberCount = null
                    }
                    PlayerControlsKt.PillSegment_T_xyU_w(
                        label, onPartyClick, person, partySize, null,
                        memberCount?.toString(), inPartyNow, null, 0L, 0.0f,
                        false, composer, 3072, 0, 3984
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Shows the row of replay cards with the display name and member-since value,
            // forwarding card clicks to onCardClick.
            6 -> {
                val replaySummary = this.capture0 as ReplaySummary
                val context = this.capture2 as Context
                val displayName = this.capture4 as String
                val replayState = this.capture1 as ReplayState
                val onCardClick = this.capture3 as Function1<*, *>
                val composer = t2 as ComposerImpl
                val changedFlags = t3 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // cards is rebuilt from the summary and context on every run of this body,
                    // because it is not cached in the slot table.
                    ReplayModelKt.ReplayCardRow(
                        ReplayModelKt.cards(replaySummary, context), displayName, replayState.memberSince,
                        onCardClick, null, null, composer, 0, 48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Hosts the detail-page search field, tinted by the artwork palette and given the page
            // type.
            7 -> {
                val queryState = this.capture2 as MutableState<String>
                val onClose = this.capture0 as Function0<*>
                val toggleState = this.capture4 as MutableState<Boolean>
                val palette = this.capture1 as ArtworkPalette
                val page = this.capture3 as DetailPage
                val composer = t2 as ComposerImpl
                val changedFlags = t3 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    val query = queryState.value
                    // Both callbacks are cached and rebuilt only when their backing MutableState
                    // object changes, while the query and toggle values are read fresh on each
                    // run.
                    val queryChanged = composer.changed(queryState)
                    var onQueryChange = composer.rememberedValue()
                    if (queryChanged || onQueryChange === empty) {
                        onQueryChange = ReplayModelKtLambda1(queryState, 16)
                        composer.updateRememberedValue(onQueryChange)
                    }
                    val toggled = toggleState.value
                    val toggleChanged = composer.changed(toggleState)
                    var onToggle = composer.rememberedValue()
                    if (toggleChanged || onToggle === empty) {
                        onToggle = ThinSliderKtLambda3(toggleState, 2)
                        composer.updateRememberedValue(onToggle)
                    }
                    DetailScreenKt.DetailSearchField(
                        query, onQueryChange as Function1<*, *>, onClose, toggled, onToggle as Function0<*>,
                        palette, page.type, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The content of a BoxWithConstraints: it picks a column count for the mood grid from
            // the width available and shows the explore content in a LazyColumn.
            8 -> {
                val listState = this.capture0 as LazyListState
                val contentPadding = this.capture1 as PaddingValuesImpl
                val uiState = this.capture2 as UiState
                val onAction = this.capture4 as Function0<*>
                val onItemClick = this.capture3 as Function1<*, *>
                val scope = t1 as BoxWithConstraintsScopeImpl
                val composer = t2 as ComposerImpl
                var changedFlags = t3 as Int
                // When the caller left the scope's changed bits unset, this sets them itself by
                // asking the composer: 4 if the scope changed, 2 if not. For example flags 0 with
                // an unchanged scope become 2, and 2 and 0x13 = 2, which is not 18, so the body
                // runs.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    // The columns fit into the width after removing a gutter on each side. A ratio
                    // of 3.7 truncates to 3. A ratio of 1.4 becomes 1 and is raised to 2, and a
                    // ratio of 7.9 becomes 7 and is capped at 6.
                    val availableWidth = scope.getMaxWidth_D9Ej5fM() - CommonKt.PAGE_GUTTER * 2
                    val spacing = ExploreScreenKt.MOOD_SPACING
                    val columns = ((availableWidth + spacing) / (ExploreScreenKt.MOOD_MIN_CARD_WIDTH + spacing)).toInt()
                        .coerceIn(2, 6)
                    val modifier = SizeKt.fillMaxSize(companion, 1.0f)
                    // The item-building lambda is cached and rebuilt when the uiState instance,
                    // the column count or either callback changes.
                    val changed = composer.changed(true) or composer.changedInstance(uiState) or composer.changed(columns) or
                        composer.changed(onAction) or composer.changed(onItemClick)
                    var content = composer.rememberedValue()
                    if (changed || content === empty) {
                        content = `DerivedSnapshotState$$ExternalSyntheticLambda0`(uiState, columns, onAction, onItemClick, 5)
                        composer.updateRememberedValue(content)
                    }
                    DrawableUtils.LazyColumn(
                        modifier, listState, contentPadding, null, null, null, false, null, content as Function1<*, *>,
                        composer, 6, 504
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Renders one library grid shelf from a title and an item list, with a more action
            // that opens the full shelf.
            9 -> {
                val title = this.capture0 as String
                val items = this.capture1 as ArrayList<*>
                val onItemClick = this.capture2 as Function1<*, *>
                val onItemMenu = this.capture4 as Function1<*, *>
                val onShelfOpen = this.capture3 as Function1<*, *>
                val composer = t2 as ComposerImpl
                val changedFlags = t3 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // A new HomeShelf is built from title and items each time this body runs, and
                    // it is one of the keys of the remembered onMore callback.
                    val shelf = HomeShelf(title, items)
                    val changed = composer.changed(onShelfOpen) or composer.changedInstance(shelf)
                    var onMore = composer.rememberedValue()
                    if (changed || onMore === empty) {
                        onMore = LibraryScreenKtLambda13(onShelfOpen, shelf, 4)
                        composer.updateRememberedValue(onMore)
                    }
                    LibraryScreenKt.LibraryGridShelf_V_95POc(
                        shelf, onItemClick, onItemMenu, onMore as Function0<*>, null, 0,
                        0.0f, null, 0, composer, 0, 496
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any classId outside 0 to 9, this one included, lands in this branch and reads
                // its captures as a top search track row.
                val onQueue = this.capture0 as Function1<*, *>
                val track = this.capture1 as SearchResult.TopTrack
                val onTrackClick = this.capture2 as Function1<*, *>
                val onTrackMenu = this.capture4 as Function1<*, *>
                val onTrackArtist = this.capture3 as Function1<*, *>
                val composer = t2 as ComposerImpl
                val changedFlags = t3 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // The swipe callback is cached and rebuilt when onQueue changes or a different
                    // track instance is passed.
                    val changed = composer.changed(onQueue) or composer.changedInstance(track)
                    var onSwipe = composer.rememberedValue()
                    if (changed || onSwipe === empty) {
                        onSwipe = SearchScreenKtLambda16(onQueue, track, 0)
                        composer.updateRememberedValue(onSwipe)
                    }
                    // The row fills the width inside a swipe-to-queue box, and the track content
                    // is a remembered composable lambda that carries the click, menu and artist
                    // callbacks.
                    CommonKt.SwipeToQueueBox(
                        onSwipe as Function0<*>, SizeKt.fillMaxWidth(companion, 1.0f),
                        Expect_jvmKt.rememberComposableLambda(
                            -893167501,
                            MainActivityLambda214(track, onTrackClick, onTrackMenu, onTrackArtist, 20), composer
                        ), composer, 432
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Function3 requires a return value, and every branch yields Unit.
        return Unit
    }

    /**
     * create builds the replay share-sheet body (classId 0); because all three of its state
     * arguments are MutableState, the non-swapping overload is used, so they become the share,
     * account and story-page states in that order.
     */
    companion object {
        @JvmStatic
        fun create(
            replaySummary: ReplaySummary,
            replayState: ReplayState,
            mutableState: MutableState<*>,
            mutableState2: MutableState<*>,
            mutableState3: MutableState<*>
        ): MainActivityLambda10 = MainActivityLambda10(replaySummary, replayState, mutableState, mutableState2, mutableState3, 0)
    }
}
