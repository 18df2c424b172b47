/*
 * Implements one three-argument callback whose index field picks a body: indexes 0 to 8 emit
 * Compose UI (onboarding, a sort menu, an alert body, a download header, player credits, a video
 * quality picker, a sign-in banner, a folder grid card and a library grid), and any other index
 * returns a channel element to its undelivered-element handler. The three captured values live in
 * first, second and third and are cast back to the types each branch expects, so whoever builds an
 * instance must store them in the slots that branch reads. In the UI bodies p1 is the ComposerImpl
 * and p2 an Int changed mask. Most of these bodies emit only when shouldExecute agrees and
 * otherwise call skipToGroupEnd, and they cache callbacks in the composer's slot table through
 * rememberedValue and updateRememberedValue. Layout containers are emitted by hand: a node is
 * opened, created or reused, configured through Updater, filled with children and closed with
 * endNode, in that order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, kotlinx.coroutines.InternalCoroutinesApi::class)

package com.music.bitchord

import com.music.bitchord.compat.AnimateAsStateKt
import com.music.bitchord.compat.ArcSplineKt
import com.music.bitchord.compat.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope as BoxWithConstraintsScopeImpl
import com.music.bitchord.compat.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import com.music.bitchord.compat.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import com.music.bitchord.compat.RowKt
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.`PagerStateKt$$ExternalSyntheticLambda1`
import com.music.bitchord.compat.ButtonKt
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.IconKt
import com.music.bitchord.compat.ProgressIndicatorKt
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import com.music.bitchord.compat.AnchorOutline
import com.music.bitchord.MainActivityKt.FrostedMenuRow
import com.music.bitchord.MainActivityLambda45 as MainActivityKtExternalSyntheticLambda45
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambda as ComposableLambdaImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.music.bitchord.compat.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.media3.common.`ColorInfo$$ExternalSyntheticOutline0`
import com.music.bitchord.compat.DrawableUtils
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.compat.UtilsKt
import com.music.bitchord.account.SessionGateLambda13 as SessionGateKtExternalSyntheticLambda13
import com.music.bitchord.auth.DiscordLoginScreenKtExternalSyntheticLambda1
import com.music.bitchord.data.LocalGroup
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.SongSort
import com.music.bitchord.download.DownloadSession
import com.music.bitchord.sharedui.resources.String2_commonMainKt
import com.music.bitchord.ui.components.CommonKt
import com.music.bitchord.ui.components.CommonKtExternalSyntheticLambda9
import com.music.bitchord.ui.components.MiniPlayerKtExternalSyntheticLambda15
import com.music.bitchord.ui.components.QrCodeKt
import com.music.bitchord.ui.components.UpdateAvailableDialogKt
import com.music.bitchord.ui.onboarding.OnboardingScreenKt
import com.music.bitchord.ui.player.ArtistCreditsKt
import com.music.bitchord.ui.player.LyricFocusKt
import com.music.bitchord.ui.player.MusicVideoQualityUi
import com.music.bitchord.ui.player.PlayerChromeKt
import com.music.bitchord.ui.player.PlayerControlsKt
import com.music.bitchord.ui.player.PlayerHostKt
import com.music.bitchord.ui.screens.LocalFolderKt
import com.music.bitchord.ui.screens.LocalFolderLambda20 as LocalFolderKtExternalSyntheticLambda20
import com.music.bitchord.ui.screens.LocalFolderLambda29 as LocalFolderKtExternalSyntheticLambda29
import com.music.bitchord.ui.screens.TopPicksShelfKt
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R
import io.ktor.http.`Url$$ExternalSyntheticLambda0`
import com.music.bitchord.compat.JvmClassMappingKt
import kotlinx.coroutines.channels.BufferedChannel
import com.music.bitchord.compat.BufferedChannelKt
import com.music.bitchord.compat.InlineList
import kotlinx.coroutines.selects.SelectImplementation
import kotlinx.coroutines.selects.SelectInstance
import com.music.bitchord.compat.Headers
import com.music.bitchord.compat.namesAndValues
import com.music.bitchord.compat.spacedBy_0680j_4
import com.music.bitchord.compat.getMaxWidth_D9Ej5fM
import com.music.bitchord.compat.`copy_p1EtxEg$default`
import com.music.bitchord.compat.`copy_wmQWz5c$default`
import com.music.bitchord.`MainActivity$$ExternalSyntheticOutline2` as MainActivityExternalSyntheticOutline2
import org.jetbrains.compose.resources.StringResource

/**
 * Shared three-argument body; [index] selects which captured composable (or channel callback) runs.
 */
class MainActivityKtExternalSyntheticLambda27(
    val index: Int,
    val first: Any?,
    val third: Any?,
    val second: Any?
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Builds the index-0 onboarding body. mutableState goes to first and is read there as a
     * Boolean, mutableState2 goes to third and state goes to second, which is where that branch
     * casts the account State from.
     */
    constructor(mutableState: MutableState<*>, mutableState2: MutableState<*>, state: State<*>) : this(0, mutableState, mutableState2, state)
    /**
     * Builds the index-5 quality picker. mutableState goes to first and is read as the State
     * holding the MusicVideoQualityUi, integer goes to third and function goes to second; both
     * integer and function may be null, and the picker treats a null integer as "no current
     * height".
     */
    constructor(integer: Int?, function: Function0<*>?, mutableState: MutableState<*>) : this(5, mutableState, integer, function)

    /**
     * Static factory for the index-0 body that takes its three states in a different parameter
     * order from the secondary constructor.
     */
    companion object {
        @JvmStatic
        fun create(
            mutableState: MutableState<*>,
            mutableState2: MutableState<*>,
            mutableState3: MutableState<*>
        ): MainActivityKtExternalSyntheticLambda27 {
            // Passes mutableState3 in the constructor's second position, so it lands in third and
            // mutableState2 lands in second. Traced: create(a, b, c) calls the constructor with
            // (a, c, b), which stores first = a, third = c and second = b. The branch then reads b
            // as the account State, so the second argument must hold an Account? value.
            return MainActivityKtExternalSyntheticLambda27(mutableState, mutableState3, mutableState2)
        }
    }

    /**
     * p0 is read only by indexes 7 and 8, where it is the grid item or the constraints scope.
     * Every UI body casts p1 to ComposerImpl, and all of them except index 0 also read p2. The
     * channel body ignores all three arguments.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        val companion = Modifier
        // rememberedValue() returns this sentinel for a slot that has never been written. Each
        // remember block below computes its value only when it sees the sentinel or a changed
        // input, then stores it with updateRememberedValue so that later compositions get the
        // cached object back. The reads must happen in the same order on every pass, because slots
        // are matched by position.
        val empty = Composer.Empty
        when (this.index) {
            0 -> {
                // Onboarding screen, prefilled with the saved nickname or the account name.
                val mutableState = first as MutableState<*>
                val accountState = second as State<*>
                val mutableState3 = third as MutableState<*>
                // This body has no shouldExecute check and never reads p2, so every call composes
                // it in full.
                val startRestartGroup = p1 as ComposerImpl
                val booleanValue = mutableState.value as Boolean
                // Computed once per slot. The value is ListenTogether's stored nickname, or the
                // account name when that is blank, or an empty string when there is no account.
                // The block has no key, so later changes to the account do not refresh the
                // prefilled text.
                var rememberedValue = startRestartGroup.rememberedValue()
                if (rememberedValue === empty) {
                    var nickname = ListenTogether.nickname()
                    if (nickname.isBlank()) {
                        nickname = (accountState.value as Account?)?.name ?: ""
                    }
                    rememberedValue = nickname
                    startRestartGroup.updateRememberedValue(rememberedValue)
                }
                val str = rememberedValue as String
                // The setter reference is rebuilt only when the ListenTogether instance changes,
                // so OnboardingScreen gets the same callback object across recompositions.
                val changedInstance = startRestartGroup.changedInstance(ListenTogether)
                var rememberedValue2 = startRestartGroup.rememberedValue()
                if (changedInstance || rememberedValue2 === empty) {
                    rememberedValue2 = ListenTogether::setNickname
                    startRestartGroup.updateRememberedValue(rememberedValue2)
                }
                var rememberedValue3 = startRestartGroup.rememberedValue()
                if (rememberedValue3 === empty) {
                    // Built once from mutableState3 with selector 8 and kept for the life of the
                    // slot.
                    rememberedValue3 = MainActivityKtExternalSyntheticLambda20(mutableState3, 8)
                    startRestartGroup.updateRememberedValue(rememberedValue3)
                }
                // Same pattern for the completion setter: the reference is rebuilt only when the
                // AppSettings instance changes.
                val changedInstance2 = startRestartGroup.changedInstance(AppSettings)
                var rememberedValue4 = startRestartGroup.rememberedValue()
                if (changedInstance2 || rememberedValue4 === empty) {
                    rememberedValue4 = AppSettings::setOnboardingComplete
                    startRestartGroup.updateRememberedValue(rememberedValue4)
                }
                // Arguments in order: the Boolean from first, the remembered nickname, the
                // nickname setter, the callback built from third and the completion setter. The
                // modifier slot is null.
                OnboardingScreenKt.OnboardingScreen(
                    booleanValue,
                    str,
                    rememberedValue2 as Function1<*, *>,
                    rememberedValue3 as Function0<*>,
                    rememberedValue4 as Function0<*>,
                    null,
                    startRestartGroup,
                    3120
                )
                return
            }
            1 -> {
                // Sort menu: date-added toggle row followed by the remaining sort options.
                val sort = first as SongSort?
                val function0 = third as Function0<*>
                val function1 = second as Function1<*, *>
                val startRestartGroup2 = p1 as ComposerImpl
                val intValue = p2 as Int
                // The first argument to shouldExecute is false only when the 0x11 bits of p2 equal
                // exactly 16. For example, p2 = 16 gives false, while p2 = 0 or 17 gives true.
                // When shouldExecute returns false, skipToGroupEnd keeps the output from the
                // previous composition.
                if (startRestartGroup2.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    val sort2 = SongSort.DATE_ADDED_ASC
                    // z is true when either date-added direction is the current sort; only then is
                    // the arrow icon drawn in the toggle row.
                    val z = sort == sort2 || sort == SongSort.DATE_ADDED_DESC
                    // The target rotation is 180 degrees for DATE_ADDED_ASC and 0 for any other
                    // sort, animated with a 200 ms tween. Switching between the two date-added
                    // directions therefore turns the arrow instead of jumping, and DATE_ADDED_DESC
                    // shows it unrotated.
                    val arrow = AnimateAsStateKt.animateFloatAsState(
                        if (sort == sort2) 180.0f else 0.0f,
                        ArcSplineKt.`tween$default`(200, 0, null, 6),
                        "dateAddedArrow",
                        startRestartGroup2,
                        3120,
                        20
                    )
                    // The row fills the width and is at least 48 tall.
                    val modifier = SizeKt.`heightIn_VpY3zN4$default`(48f, 0.0f, 2, SizeKt.fillMaxWidth(companion, 1.0f))
                    val role = Role.Button
                    val changed = startRestartGroup2.changed(function0)
                    var rememberedValue = startRestartGroup2.rememberedValue()
                    if (changed || rememberedValue === empty) {
                        // The click callback is built from third with selector 5 and rebuilt only
                        // when that function changes, so tapping the row goes to the caller's
                        // toggle handler.
                        rememberedValue = MainActivityKtExternalSyntheticLambda124(function0, 5)
                        startRestartGroup2.updateRememberedValue(rememberedValue)
                    }
                    // Padding is applied after clickable, so the 20 horizontal and 8 vertical
                    // padding lie inside the touch target.
                    val composed = OffsetKt.padding_VpY3zN4(
                        ImageKt.`clickable_oSLSa3U$default`(modifier, false, null, role, rememberedValue as Function0<*>, 11),
                        20f,
                        8f
                    )
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, startRestartGroup2, 48)
                    val hashCode = startRestartGroup2.compositeKeyHashCode.hashCode()
                    val localMap = startRestartGroup2.currentCompositionLocalMap
                    val materializeModifier = ComposeUiFlags.materializeModifier(startRestartGroup2, composed)
                    val constructor = ComposeUiNode.Constructor
                    // Opens the row's layout node. On the first composition (inserting) a new node
                    // is created from the constructor; on later passes the node already at this
                    // position is reused. The Updater calls that follow configure this node and
                    // must come before any children. Everything emitted until the matching endNode
                    // becomes a child of the row.
                    startRestartGroup2.startReusableNode()
                    if (startRestartGroup2.inserting) {
                        startRestartGroup2.createNode(constructor)
                    } else {
                        startRestartGroup2.useNode()
                    }
                    Updater.set_impl(startRestartGroup2, rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(startRestartGroup2, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(startRestartGroup2, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(startRestartGroup2, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(startRestartGroup2, materializeModifier, ComposeUiNode.SetModifier)
                    val stringResource = LifecyclesKt.stringResource(R.string.sort_date_added_toggle, startRestartGroup2)
                    val bodyLarge = (startRestartGroup2.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill set to true gives the label all the width the arrow
                    // leaves free, which pushes the arrow to the end of the row.
                    TextKt.Text__4IGK_g(
                        stringResource, LayoutWeightElement(1.0f, true), 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, bodyLarge, startRestartGroup2, 0, 0, 65532
                    )
                    if (z) {
                        // Each branch of this if opens its own replace group with a distinct key,
                        // including the empty else. When z flips, the composer sees one group
                        // replaced by another instead of slots that no longer match.
                        startRestartGroup2.startReplaceGroup(-1065053837)
                        var vector = DrawableUtils._arrowUpward
                        // The arrow vector is built on first use and cached in
                        // DrawableUtils._arrowUpward, so the path is built only once and later
                        // compositions reuse the same ImageVector.
                        if (vector == null) {
                            val builder = ImageVector.Builder("Rounded.ArrowUpward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val color = SolidColor(Color.Black)
                            val path = Headers.Builder(1, 0.toByte())
                            path.moveTo(13.0f, 19.0f)
                            path.verticalLineTo(7.83f)
                            path.lineToRelative(4.88f, 4.88f)
                            path.curveToRelative(0.39f, 0.39f, 1.03f, 0.39f, 1.42f, 0.0f)
                            path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                            path.lineToRelative(-6.59f, -6.59f)
                            path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            path.lineToRelative(-6.6f, 6.58f)
                            path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                            path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                            path.lineTo(11.0f, 7.83f)
                            path.verticalLineTo(19.0f)
                            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            path.reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            path.close()
                            ImageVector.Builder.`addPath_oIyEayM$default`(
                                builder, path.namesAndValues, 0, "", color, 1.0f, null, 1.0f, 0, 2, 1.0f, 14336
                            )
                            vector = builder.build()
                            DrawableUtils._arrowUpward = vector
                        }
                        val primary = (startRestartGroup2.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
                        // The rotation comes from the animated float, so the arrow turns as the
                        // tween runs. The tint is the theme's primary color, and the icon has no
                        // content description.
                        IconKt.Icon_ww6aTOc(
                            vector, null,
                            BlurKt.rotate(companion, (arrow.value as Number).toFloat()), primary, startRestartGroup2,
                            48, 0
                        )
                        startRestartGroup2.endReplaceGroup()
                    } else {
                        startRestartGroup2.startReplaceGroup(-1064807387)
                        startRestartGroup2.endReplaceGroup()
                    }
                    // Closes the row node opened by startReusableNode above. Every
                    // startReusableNode in this file is paired with one endNode().
                    startRestartGroup2.endNode()
                    // Collects every SongSort except the two date-added directions, in declaration
                    // order. Those two directions appear only as the toggle row above.
                    val otherSorts = ArrayList<SongSort>()
                    for (songSort in SongSort.entries) {
                        if (songSort != SongSort.DATE_ADDED_ASC && songSort != SongSort.DATE_ADDED_DESC) {
                            otherSorts.add(songSort)
                        }
                    }
                    for (songSort2 in otherSorts) {
                        val groupKey: Int
                        val labelRes: Int
                        // The label and group key are chosen by ordinal. For example, an entry
                        // with ordinal 1 gets key 445899773 and sort_title_ascending. An ordinal
                        // above 4 reaches the else branch and throws during composition, so a new
                        // SongSort entry needs a case here.
                        when (songSort2.ordinal) {
                            0 -> {
                                groupKey = 445897717
                                labelRes = R.string.sort_default
                            }
                            1 -> {
                                groupKey = 445899773
                                labelRes = R.string.sort_title_ascending
                            }
                            2 -> {
                                groupKey = 445902110
                                labelRes = R.string.sort_title_descending
                            }
                            3 -> {
                                groupKey = 445904607
                                labelRes = R.string.sort_date_added_oldest
                            }
                            4 -> {
                                groupKey = 445907160
                                labelRes = R.string.sort_date_added
                            }
                            else -> throw MainActivityExternalSyntheticOutline2.m(445896839, startRestartGroup2, false)
                        }
                        // Reads the label through the shared helper, which receives the composer,
                        // the chosen group key and the resource id, so each label is read inside
                        // its own group.
                        val label = MainActivityExternalSyntheticOutline2.m(startRestartGroup2, groupKey, labelRes, startRestartGroup2, false)
                        val selected = songSort2 == sort
                        // The select callback depends on both second and the entry's ordinal, so
                        // it is rebuilt when either changes. Rows are remembered by position, so a
                        // different entry landing in the same slot also triggers a rebuild.
                        val changed2 = startRestartGroup2.changed(function1) or startRestartGroup2.changed(songSort2.ordinal)
                        var rememberedValue2 = startRestartGroup2.rememberedValue()
                        if (changed2 || rememberedValue2 === empty) {
                            rememberedValue2 = MainActivityKtExternalSyntheticLambda45(function1, songSort2, 2)
                            startRestartGroup2.updateRememberedValue(rememberedValue2)
                        }
                        // selected is true only for the row equal to the current sort. When the
                        // sort is null or one of the date-added directions, no row in this list is
                        // marked.
                        FrostedMenuRow(label, selected, rememberedValue2 as Function0<*>, null, startRestartGroup2, 0, 8)
                    }
                } else {
                    startRestartGroup2.skipToGroupEnd()
                }
                return
            }
            2 -> {
                // Alert body: title, message, divider and an OK action.
                val function = first as Function0<*>
                val str = third as String
                val str2 = second as String
                val startRestartGroup3 = p1 as ComposerImpl
                val intValue2 = p2 as Int
                if (startRestartGroup3.shouldExecute((intValue2 and 0x11) != 16, intValue2 and 1)) {
                    // The column fills the width, has 16 horizontal and 19 vertical padding, and
                    // centers its children horizontally.
                    val composed = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 16f, 19f)
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.Top, Alignment.CenterHorizontally, startRestartGroup3, 48
                    )
                    val hashCode = startRestartGroup3.compositeKeyHashCode.hashCode()
                    val localMap = startRestartGroup3.currentCompositionLocalMap
                    val materializeModifier2 = ComposeUiFlags.materializeModifier(startRestartGroup3, composed)
                    val constructor2 = ComposeUiNode.Constructor
                    startRestartGroup3.startReusableNode()
                    if (startRestartGroup3.inserting) {
                        startRestartGroup3.createNode(constructor2)
                    } else {
                        startRestartGroup3.useNode()
                    }
                    Updater.set_impl(startRestartGroup3, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(startRestartGroup3, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(startRestartGroup3, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(startRestartGroup3, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(startRestartGroup3, materializeModifier2, ComposeUiNode.SetModifier)
                    val typography = TypographyKt.LocalTypography
                    // Title style: bodyLarge copied with a 17 sp size and weight 600.
                    val textStyle = TextStyle.`copy_p1EtxEg$default`(
                        (startRestartGroup3.consume(typography) as Typography).bodyLarge,
                        0L, DrawableUtils.getSp(17), FontWeight.W600, null, 0L, null, 0, 0, 0L, null, 16777209
                    )
                    val colorScheme = ColorSchemeKt.LocalColorScheme
                    // third holds the title and second holds the message. Both are centered and
                    // drawn in the onSurface color.
                    TextKt.Text__4IGK_g(
                        str, null, (startRestartGroup3.consume(colorScheme) as ColorScheme).onSurface, 0L, null, 0L, null,
                        TextAlign.Center, 0L, 0, false, 0, 0, null, textStyle, startRestartGroup3, 0, 0, 65018
                    )
                    val messageModifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 4f, 0.0f, 0.0f, 13)
                    // Message style: bodyMedium at 13 sp with a 17 sp line height, separated from
                    // the title by 4 of top padding on its modifier.
                    val textStyle2 = TextStyle.`copy_p1EtxEg$default`(
                        (startRestartGroup3.consume(typography) as Typography).bodyMedium,
                        0L, DrawableUtils.getSp(13), null, null, 0L, null, 0, 0, DrawableUtils.getSp(17), null,
                        16646141
                    )
                    TextKt.Text__4IGK_g(
                        str2, messageModifier, (startRestartGroup3.consume(colorScheme) as ColorScheme).onSurface, 0L, null, 0L,
                        null, TextAlign.Center, 0L, 0, false, 0, 0, null, textStyle2, startRestartGroup3, 48, 0, 65016
                    )
                    // The column is closed here, so the rule and the OK action below are siblings
                    // of the column and do not get its padding or centering.
                    startRestartGroup3.endNode()
                    UpdateAvailableDialogKt.AlertRule(null, startRestartGroup3, 0, 1)
                    // The label is the platform's android.R.string.ok, and first is passed as the
                    // action's callback.
                    UpdateAvailableDialogKt.AlertAction(
                        LifecyclesKt.stringResource(android.R.string.ok, startRestartGroup3),
                        true, function, false, false, startRestartGroup3, 48, 24
                    )
                } else {
                    startRestartGroup3.skipToGroupEnd()
                }
                return
            }
            3 -> {
                // Download queue header: status summary, cancel/close action and progress bar.
                val mutableState = first as MutableState<*>
                val list = third as List<*>
                val function3 = second as Function0<*>
                val startRestartGroup4 = p1 as ComposerImpl
                val intValue3 = p2 as Int
                if (startRestartGroup4.shouldExecute((intValue3 and 0x11) != 16, intValue3 and 1)) {
                    // The outer column fills the width and holds the status row, the optional
                    // progress bar and the divider, in that order.
                    val composed2 = SizeKt.fillMaxWidth(companion, 1.0f)
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, startRestartGroup4, 0)
                    val hashCode = startRestartGroup4.compositeKeyHashCode.hashCode()
                    val localMap = startRestartGroup4.currentCompositionLocalMap
                    val materializeModifier3 = ComposeUiFlags.materializeModifier(startRestartGroup4, composed2)
                    val constructor3 = ComposeUiNode.Constructor
                    startRestartGroup4.startReusableNode()
                    if (startRestartGroup4.inserting) {
                        startRestartGroup4.createNode(constructor3)
                    } else {
                        startRestartGroup4.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(startRestartGroup4, columnMeasurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(startRestartGroup4, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(startRestartGroup4, hashCode, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(startRestartGroup4, deactivatedAssertion)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(startRestartGroup4, materializeModifier3, setModifier)
                    val composed3 = SizeKt.fillMaxWidth(companion, 1.0f)
                    val gutter = 20f
                    val spacing = 8f
                    // Row padding is 20 at the start and 8 at the top, end and bottom. The 20
                    // matches the horizontal inset later given to the progress bar.
                    val composed4 = OffsetKt.padding_qDBjuR0(composed3, gutter, spacing, spacing, spacing)
                    val rowMeasurePolicy4 = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, startRestartGroup4, 48)
                    val hashCode1 = startRestartGroup4.compositeKeyHashCode.hashCode()
                    val localMap1 = startRestartGroup4.currentCompositionLocalMap
                    val materializeModifier4 = ComposeUiFlags.materializeModifier(startRestartGroup4, composed4)
                    // A second node is opened while the column is still open, so the row becomes
                    // the column's first child. It reuses the same node constructor.
                    startRestartGroup4.startReusableNode()
                    if (startRestartGroup4.inserting) {
                        startRestartGroup4.createNode(constructor3)
                    } else {
                        startRestartGroup4.useNode()
                    }
                    Updater.set_impl(startRestartGroup4, rowMeasurePolicy4, setMeasurePolicy)
                    Updater.set_impl(startRestartGroup4, localMap1, setLocals)
                    // Receives the same key hash and deactivated-node setter that the outer column
                    // passed to Updater one at a time.
                    AnchorOutline.m(hashCode1, startRestartGroup4, setKeyHash, startRestartGroup4, deactivatedAssertion)
                    Updater.set_impl(startRestartGroup4, materializeModifier4, setModifier)
                    // One read of the session state drives the three count labels. Each count adds
                    // a plural string only when it is above zero, and each branch has its own
                    // replace-group key, including the empty one.
                    val state = mutableState.value as DownloadSession.State
                    val stringResource4: String?
                    if (state.waiting > 0) {
                        startRestartGroup4.startReplaceGroup(699960313)
                        stringResource4 = LifecyclesKt.pluralStringResource(
                            R.plurals.download_waiting_count, state.waiting, arrayOf<Any?>(state.waiting), startRestartGroup4
                        )
                        startRestartGroup4.endReplaceGroup()
                    } else {
                        startRestartGroup4.startReplaceGroup(700050956)
                        startRestartGroup4.endReplaceGroup()
                        stringResource4 = null
                    }
                    val stringResource5: String?
                    if (state.finished > 0) {
                        startRestartGroup4.startReplaceGroup(700099162)
                        stringResource5 = LifecyclesKt.pluralStringResource(
                            R.plurals.download_done_count, state.finished, arrayOf<Any?>(state.finished), startRestartGroup4
                        )
                        startRestartGroup4.endReplaceGroup()
                    } else {
                        startRestartGroup4.startReplaceGroup(700188844)
                        startRestartGroup4.endReplaceGroup()
                        stringResource5 = null
                    }
                    val stringResource6: String?
                    if (state.failed > 0) {
                        startRestartGroup4.startReplaceGroup(700233020)
                        stringResource6 = LifecyclesKt.pluralStringResource(
                            R.plurals.download_failed_count, state.failed, arrayOf<Any?>(state.failed), startRestartGroup4
                        )
                        startRestartGroup4.endReplaceGroup()
                    } else {
                        startRestartGroup4.startReplaceGroup(700320780)
                        startRestartGroup4.endReplaceGroup()
                        stringResource6 = null
                    }
                    // Keeps the non-null pieces in the order waiting, finished, failed.
                    val parts = arrayOf(stringResource4, stringResource5, stringResource6).filterNotNull()
                    val summary: String
                    // Summary, traced. All three counts zero gives nothing_downloading, even when
                    // busy. Busy gives the pieces joined by a spaced middle dot, so waiting 2 and
                    // finished 3 produce the waiting string, a dot, then the done string. Not busy
                    // with failures gives the same join. Not busy with no failures gives
                    // all_songs_downloaded with the finished count, so finished 5 passes 5, and
                    // waiting 1 with finished 0 passes 0.
                    if (parts.isEmpty()) {
                        summary = MainActivityExternalSyntheticOutline2.m(
                            startRestartGroup4, 161142173, R.string.nothing_downloading, startRestartGroup4, false
                        )
                    } else if (state.busy) {
                        startRestartGroup4.startReplaceGroup(161144292)
                        startRestartGroup4.endReplaceGroup()
                        summary = parts.joinToString(" \u00b7 ")
                    } else if (state.failed > 0) {
                        startRestartGroup4.startReplaceGroup(161145828)
                        startRestartGroup4.endReplaceGroup()
                        summary = parts.joinToString(" \u00b7 ")
                    } else {
                        startRestartGroup4.startReplaceGroup(161147033)
                        summary = LifecyclesKt.pluralStringResource(
                            R.plurals.all_songs_downloaded, state.finished, arrayOf<Any?>(state.finished), startRestartGroup4
                        )
                        startRestartGroup4.endReplaceGroup()
                    }
                    val bodyMedium = (startRestartGroup4.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                    // The error color is used only when there are failures and nothing is running.
                    // While busy, the summary stays onSurfaceVariant even if some items have
                    // failed.
                    val textColor = if ((mutableState.value as DownloadSession.State).failed > 0 &&
                        !(mutableState.value as DownloadSession.State).busy
                    ) {
                        startRestartGroup4.startReplaceGroup(57924561)
                        val error = (startRestartGroup4.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error
                        startRestartGroup4.endReplaceGroup()
                        error
                    } else {
                        startRestartGroup4.startReplaceGroup(58017158)
                        val onSurfaceVariant = (startRestartGroup4.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                        startRestartGroup4.endReplaceGroup()
                        onSurfaceVariant
                    }
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    TextKt.Text__4IGK_g(
                        summary, LayoutWeightElement(1.0f, true), textColor, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, bodyMedium, startRestartGroup4, 0, 0, 65528
                    )
                    // While busy, the button's callback is built from the list in third and
                    // rebuilt when that list instance changes. Otherwise it is built from second
                    // with selector 6 and rebuilt when that function changes. Each state has its
                    // own label lambda.
                    if ((mutableState.value as DownloadSession.State).busy) {
                        startRestartGroup4.startReplaceGroup(58248573)
                        val changedInstance = startRestartGroup4.changedInstance(list)
                        var rememberedValue5 = startRestartGroup4.rememberedValue()
                        if (changedInstance || rememberedValue5 === empty) {
                            rememberedValue5 = `Url$$ExternalSyntheticLambda0`(list, 2)
                            startRestartGroup4.updateRememberedValue(rememberedValue5)
                        }
                        ButtonKt.TextButton(
                            rememberedValue5 as Function0<*>, null, false, null, null, null,
                            QrCodeKt.`lambda$1670056146`, startRestartGroup4, 805306368, 510
                        )
                        startRestartGroup4.endReplaceGroup()
                    } else {
                        startRestartGroup4.startReplaceGroup(58890955)
                        val changed = startRestartGroup4.changed(function3)
                        var rememberedValue6 = startRestartGroup4.rememberedValue()
                        if (changed || rememberedValue6 === empty) {
                            rememberedValue6 = MainActivityKtExternalSyntheticLambda124(function3, 6)
                            startRestartGroup4.updateRememberedValue(rememberedValue6)
                        }
                        ButtonKt.TextButton(
                            rememberedValue6 as Function0<*>, null, false, null, null, null,
                            QrCodeKt.`lambda$1146967835`, startRestartGroup4, 805306368, 510
                        )
                        startRestartGroup4.endReplaceGroup()
                    }
                    // Closes the row, so the progress bar and the divider after it are children of
                    // the outer column.
                    startRestartGroup4.endNode()
                    // The progress bar is drawn only while busy. Its progress is passed as a
                    // lambda built from first, rebuilt when that state object changes.
                    if ((mutableState.value as DownloadSession.State).busy) {
                        startRestartGroup4.startReplaceGroup(1474324835)
                        val changed = startRestartGroup4.changed(mutableState)
                        var rememberedValue7 = startRestartGroup4.rememberedValue()
                        if (changed || rememberedValue7 === empty) {
                            rememberedValue7 = DiscordLoginScreenKtExternalSyntheticLambda1(mutableState, 11)
                            startRestartGroup4.updateRememberedValue(rememberedValue7)
                        }
                        val progress = rememberedValue7 as Function0<*>
                        // The bar fills the width minus the 20 gutter on each side and is 3 tall.
                        val progressModifier = SizeKt.height_3ABfNKs(
                            OffsetKt.`padding_VpY3zN4$default`(gutter, 0.0f, 2, SizeKt.fillMaxWidth(companion, 1.0f)),
                            3f
                        )
                        val colorScheme = ColorSchemeKt.LocalColorScheme
                        val primary = (startRestartGroup4.consume(colorScheme) as ColorScheme).primary
                        // The track is the primary color at 0.18 alpha, drawn under the
                        // primary-colored indicator with a gap of 0.
                        val trackColor = Color.`copy_wmQWz5c$default`(0.18f, (startRestartGroup4.consume(colorScheme) as ColorScheme).primary)
                        val gapSize = 0f
                        var rememberedValue8 = startRestartGroup4.rememberedValue()
                        if (rememberedValue8 === empty) {
                            // Built once with selector 14 and reused on every composition.
                            rememberedValue8 = CommonKtExternalSyntheticLambda9(14)
                            startRestartGroup4.updateRememberedValue(rememberedValue8)
                        }
                        ProgressIndicatorKt.LinearProgressIndicator_GJbTh5U(
                            progress, progressModifier, primary, trackColor, 1, gapSize,
                            rememberedValue8 as Function1<*, *>, startRestartGroup4, 1769520
                        )
                        // Helper call placed after the bar and given the 8 spacing value, before
                        // the replace group is closed.
                        MainActivityExternalSyntheticOutline2.m(companion, spacing, startRestartGroup4, false)
                    } else {
                        startRestartGroup4.startReplaceGroup(1474979276)
                        startRestartGroup4.endReplaceGroup()
                    }
                    val thickness = 0.5f
                    // A 0.5-thick divider in the outline color, emitted in both the busy and the
                    // idle state.
                    ButtonKt.HorizontalDivider_9IZ8Weo(
                        null, thickness,
                        (startRestartGroup4.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).outline, startRestartGroup4, 48, 1
                    )
                    // This endNode() closes the outer column; the row's node was closed earlier at
                    // the matching endNode().
                    startRestartGroup4.endNode()
                } else {
                    startRestartGroup4.skipToGroupEnd()
                }
                return
            }
            4 -> {
                // Player title and artist credits for the current song.
                val song = first as Song
                val openPage = third as Function1<*, *>
                val onArtistClick = second as Function2<*, *, *>
                val startRestartGroup5 = p1 as ComposerImpl
                val intValue4 = p2 as Int
                if (startRestartGroup5.shouldExecute((intValue4 and 0x11) != 16, intValue4 and 1)) {
                    // The column has no modifier of its own, so its size comes entirely from its
                    // content and the caller.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, startRestartGroup5, 0)
                    val hashCode = startRestartGroup5.compositeKeyHashCode.hashCode()
                    val localMap = startRestartGroup5.currentCompositionLocalMap
                    val materializeModifier5 = ComposeUiFlags.materializeModifier(startRestartGroup5, companion)
                    val constructor4 = ComposeUiNode.Constructor
                    startRestartGroup5.startReusableNode()
                    if (startRestartGroup5.inserting) {
                        startRestartGroup5.createNode(constructor4)
                    } else {
                        startRestartGroup5.useNode()
                    }
                    Updater.set_impl(startRestartGroup5, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(startRestartGroup5, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(startRestartGroup5, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(startRestartGroup5, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(startRestartGroup5, materializeModifier5, ComposeUiNode.SetModifier)
                    // A per-slot Boolean that starts false. It is handed to the title marquee
                    // through a callback, and its value decides the value given to the artist
                    // marquee below.
                    var rememberedValue8 = startRestartGroup5.rememberedValue()
                    if (rememberedValue8 === empty) {
                        rememberedValue8 = Updater.`mutableStateOf$default`(java.lang.Boolean.FALSE)
                        startRestartGroup5.updateRememberedValue(rememberedValue8)
                    }
                    val mutableState4 = rememberedValue8 as MutableState<Any?>
                    // chromeWhite at 0.55 is shared by the explicit badge and the artist line. The
                    // title itself uses full white.
                    val chromeWhite = PlayerChromeKt.chromeWhite(0.55f, startRestartGroup5)
                    val title = song.title
                    val artistId = song.artistId
                    val artists = song.artists
                    val typography = TypographyKt.LocalTypography
                    val titleLarge = (startRestartGroup5.consume(typography) as Typography).titleLarge
                    val white = Color.White.value.toLong()
                    val explicitBadge: ComposableLambdaImpl?
                    if (song.isExplicit == true) {
                        startRestartGroup5.startReplaceGroup(1453670978)
                        explicitBadge = Expect_jvmKt.rememberComposableLambda(
                            -1090946416,
                            MiniPlayerKtExternalSyntheticLambda15(chromeWhite, 2, 0.toByte()), startRestartGroup5
                        )
                        startRestartGroup5.endReplaceGroup()
                    } else {
                        startRestartGroup5.startReplaceGroup(1453753500)
                        startRestartGroup5.endReplaceGroup()
                        explicitBadge = null
                    }
                    // The title's action is derived from the song's album id and openPage (third).
                    val opensPage = PlayerControlsKt.opensPage(song.albumId, openPage)
                    var rememberedValue9 = startRestartGroup5.rememberedValue()
                    if (rememberedValue9 === empty) {
                        rememberedValue9 = SessionGateKtExternalSyntheticLambda13(mutableState4, 25)
                        startRestartGroup5.updateRememberedValue(rememberedValue9)
                    }
                    PlayerControlsKt.MarqueeText_IkByU14(
                        title, titleLarge, white, opensPage, false, explicitBadge,
                        rememberedValue9 as Function1<*, *>, startRestartGroup5, 100663680, 176
                    )
                    OffsetKt.Spacer(startRestartGroup5, SizeKt.height_3ABfNKs(companion, 2f))
                    val artist = song.artist
                    // Credits are recomputed only when artist, artists or artistId changes, so
                    // other recompositions reuse the stored list.
                    val changed = startRestartGroup5.changed(artist) or startRestartGroup5.changed(artists) or
                        startRestartGroup5.changed(artistId)
                    var rememberedValue10 = startRestartGroup5.rememberedValue()
                    if (changed || rememberedValue10 === empty) {
                        rememberedValue10 = ArtistCreditsKt.artistCredits(song.artist, artistId, artists)
                        startRestartGroup5.updateRememberedValue(rememberedValue10)
                    }
                    // The artist line is titleMedium at weight 500 in the dimmed chrome white,
                    // with second passed as the artist handler. The value before the composer is
                    // 3000 when the flag above is true and 0 otherwise.
                    PlayerControlsKt.ArtistCreditsMarquee_8r3B23s(
                        artist, rememberedValue10 as List<*>,
                        TextStyle.`copy_p1EtxEg$default`(
                            (startRestartGroup5.consume(typography) as Typography).titleMedium, 0L, 0L,
                            FontWeight.W500, null, 0L, null, 0, 0, 0L, null, 16777211
                        ),
                        chromeWhite, onArtistClick,
                        null, false, if (mutableState4.value as Boolean) 3000L else 0L, startRestartGroup5, 0, 96
                    )
                    // Closes the column. The title, the 2-tall spacer and the artist line are its
                    // three children, in that order.
                    startRestartGroup5.endNode()
                } else {
                    startRestartGroup5.skipToGroupEnd()
                }
                return
            }
            5 -> {
                // Video quality picker: "auto" row followed by one row per available height.
                val integer = third as Int?
                val function = second as Function0<*>?
                val state = first as State<*>
                val startRestartGroup6 = p1 as ComposerImpl
                val intValue5 = p2 as Int
                if (startRestartGroup6.shouldExecute((intValue5 and 0x11) != 16, intValue5 and 1)) {
                    val composed = SizeKt.fillMaxWidth(companion, 1.0f)
                    // A full-width column with 6 of spacing between rows.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.spacedBy_0680j_4(6f), Alignment.Start, startRestartGroup6, 6
                    )
                    val hashCode = startRestartGroup6.compositeKeyHashCode.hashCode()
                    val localMap = startRestartGroup6.currentCompositionLocalMap
                    val materializeModifier6 = ComposeUiFlags.materializeModifier(startRestartGroup6, composed)
                    val constructor5 = ComposeUiNode.Constructor
                    startRestartGroup6.startReusableNode()
                    if (startRestartGroup6.inserting) {
                        startRestartGroup6.createNode(constructor5)
                    } else {
                        startRestartGroup6.useNode()
                    }
                    Updater.set_impl(startRestartGroup6, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(startRestartGroup6, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(startRestartGroup6, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(startRestartGroup6, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(startRestartGroup6, materializeModifier6, ComposeUiNode.SetModifier)
                    val autoLabel = JvmClassMappingKt.stringResource(
                        String2_commonMainKt.`video_quality_auto$delegate`.value as StringResource,
                        startRestartGroup6
                    )
                    // Auto row, traced. With held null and integer 720, the auto row is selected
                    // and shows the label for 720 as its detail. With held null and integer null,
                    // it is selected with no detail. With held non-null, it has no detail and is
                    // not selected.
                    val autoDetail = if ((state.value as MusicVideoQualityUi).held == null && integer != null)
                        PlayerHostKt.videoQualityLabel(integer) else null
                    val autoSelected = (state.value as MusicVideoQualityUi).held == null
                    val changed = startRestartGroup6.changed(function)
                    var rememberedValue10 = startRestartGroup6.rememberedValue()
                    if (changed || rememberedValue10 === empty) {
                        // The auto row's callback is built from second with selector 11 and
                        // rebuilt when that function, which may be null, changes.
                        rememberedValue10 = MainActivityKtExternalSyntheticLambda124(function, 11)
                        startRestartGroup6.updateRememberedValue(rememberedValue10)
                    }
                    LyricFocusKt.QualityRow(autoLabel, autoDetail, autoSelected, rememberedValue10 as Function0<*>, startRestartGroup6, 0)
                    startRestartGroup6.startReplaceGroup(967793834)
                    // One row per entry in heights, all inside group 967793834. The rows are
                    // positional, so their remembered callbacks follow the list order.
                    val iterator = (state.value as MusicVideoQualityUi).heights.iterator()
                    while (iterator.hasNext()) {
                        val height = (iterator.next() as Number).toInt()
                        val label = PlayerHostKt.videoQualityLabel(height)
                        // The detail is built from the height and the suffix "p", while the label
                        // comes from videoQualityLabel.
                        val detail = `ColorInfo$$ExternalSyntheticOutline0`.m(height, "p")
                        // A height row is selected only when a quality is held and integer equals
                        // its height. For example, with held set, integer 720 and heights [1080,
                        // 720], only the second row is selected. The auto row needs held null, so
                        // it and a height row are never selected together.
                        val selected = (state.value as MusicVideoQualityUi).held != null && integer != null &&
                            integer == height
                        val changed2 = startRestartGroup6.changed(height) or startRestartGroup6.changed(function)
                        var rememberedValue11 = startRestartGroup6.rememberedValue()
                        if (changed2 || rememberedValue11 === empty) {
                            // The callback is built from the height and second and rebuilt when
                            // either changes, so a row that moves to a different height gets a
                            // matching callback.
                            rememberedValue11 = `PagerStateKt$$ExternalSyntheticLambda1`(height, 2, function)
                            startRestartGroup6.updateRememberedValue(rememberedValue11)
                        }
                        LyricFocusKt.QualityRow(label, detail, selected, rememberedValue11 as Function0<*>, startRestartGroup6, 0)
                    }
                    startRestartGroup6.endReplaceGroup()
                    startRestartGroup6.endNode()
                } else {
                    startRestartGroup6.skipToGroupEnd()
                }
                return
            }
            6 -> {
                // Sign-in banner; artwork motion pauses while the list scrolls.
                val function = first as Function0<*>
                val lazyListState = third as LazyListState
                val function33 = second as Function0<*>
                val startRestartGroup7 = p1 as ComposerImpl
                val intValue6 = p2 as Int
                if (startRestartGroup7.shouldExecute((intValue6 and 0x11) != 16, intValue6 and 1)) {
                    // first and second become the banner's two callbacks, with 8 of bottom
                    // padding. The motion flag is LocalArtworkMotion and no scroll in progress.
                    // Reading isScrollInProgress during composition makes the banner recompose
                    // when a scroll starts or stops.
                    CommonKt.SignInBanner(
                        function,
                        OffsetKt.`padding_qDBjuR0$default`(Modifier, 0.0f, 0.0f, 0.0f, 8f, 7),
                        function33,
                        (startRestartGroup7.consume(TopPicksShelfKt.LocalArtworkMotion) as Boolean) &&
                            !lazyListState.isScrollInProgress,
                        startRestartGroup7,
                        48
                    )
                } else {
                    startRestartGroup7.skipToGroupEnd()
                }
                return
            }
            7 -> {
                // Artist grid card for a local folder group.
                val palette = first as ArtworkPalette
                val primaryAction = third as LocalFolderKtExternalSyntheticLambda20
                val secondaryAction = second as LocalFolderKtExternalSyntheticLambda20
                // p0 is the group shown by the card. This body has no shouldExecute check, so the
                // card is composed on every call.
                val group = p0 as LocalGroup
                val startRestartGroup8 = p1 as ComposerImpl
                val intValue7 = p2 as Int
                // Each action callback pairs an action with the group and is rebuilt when that
                // action or the group instance changes. The third-slot action uses selector 12,
                // and the second-slot action uses selector 0.
                val changed = startRestartGroup8.changed(primaryAction) or startRestartGroup8.changedInstance(group)
                var rememberedValue12 = startRestartGroup8.rememberedValue()
                if (changed || rememberedValue12 === empty) {
                    rememberedValue12 = LocalFolderKtExternalSyntheticLambda29(primaryAction, group, 12)
                    startRestartGroup8.updateRememberedValue(rememberedValue12)
                }
                val onClick = rememberedValue12 as Function0<*>
                val changed2 = startRestartGroup8.changed(secondaryAction) or startRestartGroup8.changedInstance(group)
                var rememberedValue13 = startRestartGroup8.rememberedValue()
                if (changed2 || rememberedValue13 === empty) {
                    rememberedValue13 = LocalFolderKtExternalSyntheticLambda29(secondaryAction, group, 0)
                    startRestartGroup8.updateRememberedValue(rememberedValue13)
                }
                // Only the 0xe bits of p2 are passed on as the card's changed flags. For example,
                // p2 = 0x1f passes 0xe.
                LocalFolderKt.ArtistGridCard(group, palette, onClick, rememberedValue13 as Function0<*>, startRestartGroup8, intValue7 and 0xe)
                return
            }
            8 -> {
                // Library grid sized from the available width.
                val gridState = first as LazyGridState
                val contentPadding = third as PaddingValuesImpl
                val content = second as Function2<*, *, *>
                val scope = p0 as BoxWithConstraintsScopeImpl
                val startRestartGroup9 = p1 as ComposerImpl
                var intValue8 = p2 as Int
                // When the 6 bits of p2 are clear, the scope's changed state is folded in: 4 if
                // the scope changed and 2 if not. For example, p2 = 0 with an unchanged scope
                // becomes 2.
                if ((intValue8 and 6) == 0) {
                    intValue8 = intValue8 or (if (startRestartGroup9.changed(scope)) 4 else 2)
                }
                // Only a masked value of 18 makes the first argument false. With p2 = 2 the masked
                // value is 2, so the body is forced. With p2 = 18 the 6 bits are already set and
                // the masked value stays 18.
                if (startRestartGroup9.shouldExecute((intValue8 and 0x13) != 18, intValue8 and 1)) {
                    val maxWidth = scope.getMaxWidth_D9Ej5fM()
                    val gutter = CommonKt.PAGE_GUTTER
                    // Columns are sized from the width left after one gutter on each side, which
                    // matches the horizontal padding applied below. For example, a max width of
                    // 400 with a gutter of 16 leaves 368 for libraryGrid.
                    val spec = CommonKt.libraryGrid_0680j_4(maxWidth - 2 * gutter)
                    val cells = GridCells.Fixed(spec.columns)
                    val horizontalArrangement = Arrangement.spacedBy_0680j_4(CommonKt.LIBRARY_GRID_SPACING)
                    // Rows are spaced 20 apart and columns by LIBRARY_GRID_SPACING.
                    val verticalArrangement = Arrangement.spacedBy_0680j_4(20f)
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(gutter, 0.0f, 2, companion)
                    val changed = startRestartGroup9.changed(content)
                    var rememberedValue14 = startRestartGroup9.rememberedValue()
                    if (changed || rememberedValue14 === empty) {
                        // The grid content is built from second with selector 8 and rebuilt only
                        // when that function changes.
                        rememberedValue14 = MainActivityKtExternalSyntheticLambda141(8, content)
                        startRestartGroup9.updateRememberedValue(rememberedValue14)
                    }
                    // first supplies the grid state and third the content padding, so the scroll
                    // position and the insets belong to the caller.
                    UtilsKt.LazyVerticalGrid(
                        cells, modifier, gridState, contentPadding, verticalArrangement, horizontalArrangement, null, false, null,
                        rememberedValue14 as Function1<*, *>, startRestartGroup9, 1769520
                    )
                } else {
                    startRestartGroup9.skipToGroupEnd()
                }
                return
            }
            else -> {
                // Hands an undelivered element back to the channel's handler unless the channel was closed.
                val channel = third as BufferedChannel<*>
                val select = second as SelectInstance<*>
                // The CHANNEL_CLOSED marker is not an element, so it is never handed to the
                // handler. Any other value is passed with the coroutine context of the select,
                // which the call reads after casting second to SelectImplementation.
                if (first !== BufferedChannelKt.CHANNEL_CLOSED) {
                    InlineList.callUndeliveredElement(
                        channel.onUndeliveredElement, first,
                        (select as SelectImplementation<*>).context
                    )
                }
                return
            }
        }
    }
}
