/*
 * Runs one of many composable calls from a single Function2 class, with classId choosing which
 * call invoke makes. Each constructor stores its arguments in the generic slots arg0 to arg2 and
 * the Int arg3, in its own order, and fixes the classId. Each branch of invoke casts those slots
 * back in the same order and reads p1 as the ComposerImpl. Most branches call their composable
 * with updateChangedFlags(arg3 or 1). The else branch draws a settings row inline and is the only
 * one that reads p2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import androidx.compose.foundation.contextmenu.ContextMenuColors
import com.music.bitchord.compat.ContextMenuUiKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import com.music.bitchord.compat.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle

import coil.util._Lifecycles

import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.compat.UtilsKt

import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.ui.components.DownloadManagerSheetKt
import com.music.bitchord.ui.components.FrostedTopBarKt
import com.music.bitchord.ui.components.NoShelfRowChrome
import com.music.bitchord.ui.components.QrCodeKt
import com.music.bitchord.ui.components.SongActionsMenuKt
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.onboarding.OnboardingScreenKt
import com.music.bitchord.ui.player.AndroidPlayerHost
import com.music.bitchord.ui.player.CanvasVideoSpec
import com.music.bitchord.ui.screens.ExploreScreenKt
import com.music.bitchord.ui.screens.SettingsSheetKt
import com.music.bitchord.ui.screens.SettingsSheetLambda118
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R

import dev.chrisbanes.haze.HazeState

// Shared composable-lambda body; classId selects which captured call is run.
internal class MainActivityLambda436 private constructor(
    val classId: Int,
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * classId 21 has no branch of its own, so it reaches else, which reads s as the row title,
     * state as a State<Boolean>, state1 as the MutableState and i as the format argument of the
     * active string.
     */
    constructor(i: Int, state: MutableState<*>, state1: MutableState<*>, s: String) : this(21, s, state, state1, i)

    /**
     * The second Int i1 is dropped: o goes to arg1, o1 to arg2, and i is stored in arg3, which
     * branch 3 passes between arg1 and arg2.
     */
    constructor(provider: LazyLayoutItemProvider, o: Any?, i: Int, o1: Any?, i1: Int) : this(3, provider, o, o1, i)

    /**
     * impl is stored last, in arg2, so branch 9 can invoke it with o and o1 as its first two
     * arguments.
     */
    constructor(impl: ComposableLambdaImpl, o: Any?, o1: Any?, i: Int) : this(9, o, o1, impl, i)

    /**
     * i is dropped and i1 is kept in arg3, which branch 1 passes as the final argument instead of
     * folding it into the changed flags.
     */
    constructor(modifier: Modifier, colors: ContextMenuColors, function: Function1<*, *>, i: Int, i1: Int) : this(1, modifier, colors, function, i1)

    constructor(playlist: UserPlaylist, function: Function0<*>, function1: Function1<*, *>, i: Int) : this(15, playlist, function, function1, i)

    /**
     * i1 is dropped, and i is passed unchanged as the second argument of CustomSleepTimerPage,
     * while branch 16 uses the constant 385 for the flags.
     */
    constructor(palette: ArtworkPalette, i: Int, function: Function0<*>, function1: Function1<*, *>, i1: Int) : this(16, palette, function, function1, i)

    /**
     * The caller passes the classId as i1, so o, o1 and o2 must already be in the order that
     * branch casts arg0, arg1 and arg2 to.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, i: Int, i1: Int) : this(i1, o, o1, o2, i)

    /**
     * function goes to arg1 and o1 to arg2. Branch 11, for example, reads arg1 as the Function0
     * and arg2 as the String label.
     */
    constructor(o: Any?, o1: Any?, function: Function0<*>, i: Int, i1: Int) : this(i1, o, function, o1, i)

    /**
     * classId 12 stores state in arg0, function in arg1 and modifier in arg2, which is the order
     * branch 12 casts them back in.
     */
    constructor(function: Function0<*>, state: HazeState, modifier: Modifier, i: Int) : this(12, state, function, modifier, i)

    /**
     * A cast fails with ClassCastException if a constructor put a different type in a slot than
     * its branch expects.
     */
    override fun invoke(p1: Any?, p2: Any?) {
      when (classId) {
          0 -> {
            val state = arg0 as HazeState
            val function = arg1 as Function0<*>
            val impl = arg2 as ComposableLambdaImpl
            val impl1 = p1 as ComposerImpl
            MainActivityKt.FrostedMenuPanel(state, function, impl, impl1, Updater.updateChangedFlags(arg3 or 1))
          }
          1 -> {
            val modifier = arg0 as Modifier
            val colors = arg1 as ContextMenuColors
            val function = arg2 as Function1<*, *>
            val impl = p1 as ComposerImpl
            // The flags are fixed at updateChangedFlags(1) here, because arg3 carries the trailing
            // Int argument.
            ContextMenuUiKt.ContextMenuColumnBuilder(modifier, colors, function, impl,
              Updater.updateChangedFlags(1), arg3)
          }
          2 -> {
            val colors = arg0 as ContextMenuColors
            val modifier = arg1 as Modifier
            val impl = arg2 as ComposableLambdaImpl
            val impl1 = p1 as ComposerImpl
            ContextMenuUiKt.ContextMenuColumn(colors, modifier, impl, impl1,
              Updater.updateChangedFlags(arg3 or 1))
          }
          3 -> {
            val provider = arg0 as LazyLayoutItemProvider
            val impl = p1 as ComposerImpl
            val updateChangedFlags = Updater.updateChangedFlags(1)
            // The flags are fixed at updateChangedFlags(1), and arg3 is passed as the third
            // argument, between the two stored objects.
            LazyLayoutKt.SkippableItem_JVlU9Rs(provider, arg1, arg3, arg2, impl, updateChangedFlags)
          }
          4 -> {
            val holder = arg0 as LazySaveableStateHolder
            val impl = arg2 as ComposableLambdaImpl
            val impl1 = p1 as ComposerImpl
            val updateChangedFlags = Updater.updateChangedFlags(arg3 or 1)
            holder.SaveableStateProvider(arg1, impl, impl1, updateChangedFlags)
          }
          5 -> {
            val scope = arg0 as TextLinkScope
            val os = arg1 as Array<Any?>
            val function = arg2 as Function1<*, *>
            val impl = p1 as ComposerImpl
            scope.StyleAnnotation(os, function, impl, Updater.updateChangedFlags(arg3 or 1))
          }
          6 -> {
            val session = arg0 as TextContextMenuSession
            val provider = arg2 as TextContextMenuDataProvider
            val function = arg1 as Function0<*>
            val impl = p1 as ComposerImpl
            DefaultTextContextMenuDropdownProvider_androidKt.OpenContextMenu(session, provider, function, impl,
              Updater.updateChangedFlags(arg3 or 1))
          }
          7 -> {
            val modifier = arg0 as Modifier
            val local = arg1 as ProvidableCompositionLocal<*>
            val impl = arg2 as ComposableLambdaImpl
            val impl1 = p1 as ComposerImpl
            _Lifecycles.ProvideBasicTextContextMenu(modifier, local, impl, impl1,
              Updater.updateChangedFlags(arg3 or 1))
          }
          8 -> {
            val provider = arg0 as OffsetProvider
            val alignment = arg1 as Alignment
            val impl = arg2 as ComposableLambdaImpl
            val impl1 = p1 as ComposerImpl
            UtilsKt.HandlePopup(provider, alignment, impl, impl1, Updater.updateChangedFlags(arg3 or 1))
          }
          9 -> {
            val impl = arg2 as ComposableLambdaImpl
            val impl1 = p1 as ComposerImpl
            // This branch applies the OR with 1 after updateChangedFlags, not before it as the
            // other branches do.
            val i = Updater.updateChangedFlags(arg3) or 1
            impl.invoke(arg0, arg1, impl1, i)
          }
          10 -> {
            val impl = arg0 as SaveableStateHolderImpl
            val impl1 = arg2 as ComposableLambdaImpl
            val impl2 = p1 as ComposerImpl
            val updateChangedFlags = Updater.updateChangedFlags(arg3 or 1)
            impl.SaveableStateProvider(arg1, impl1, impl2, updateChangedFlags)
          }
          11 -> {
            val vector = arg0 as ImageVector
            val s = arg2 as String
            val function = arg1 as Function0<*>
            val impl = p1 as ComposerImpl
            DownloadManagerSheetKt.RowAction(vector, s, function, impl, Updater.updateChangedFlags(arg3 or 1))
          }
          12 -> {
            val function = arg1 as Function0<*>
            val state = arg0 as HazeState
            val modifier = arg2 as Modifier
            val impl = p1 as ComposerImpl
            // ArtworkPageBackButton takes the flags and the composer first, followed by modifier,
            // state and function.
            FrostedTopBarKt.ArtworkPageBackButton(Updater.updateChangedFlags(arg3 or 1), impl, modifier, state,
              function)
          }
          13 -> {
            val state = arg0 as HazeState
            val modifier = arg1 as Modifier
            val impl = arg2 as ComposableLambdaImpl
            val impl1 = p1 as ComposerImpl
            FrostedTopBarKt.ArtworkPageActions(state, modifier, impl, impl1,
              Updater.updateChangedFlags(arg3 or 1))
          }
          14 -> {
            val chrome = arg0 as NoShelfRowChrome
            val state = arg1 as LazyListState
            val impl = arg2 as ComposableLambdaImpl
            val impl1 = p1 as ComposerImpl
            chrome.Wrap(state, impl, impl1, Updater.updateChangedFlags(arg3 or 1))
          }
          15 -> {
            val playlist = arg0 as UserPlaylist
            val function = arg1 as Function0<*>
            val function1 = arg2 as Function1<*, *>
            val impl = p1 as ComposerImpl
            QrCodeKt.RenamePlaylistForm(playlist, function, function1, impl,
              Updater.updateChangedFlags(arg3 or 1))
          }
          16 -> {
            val palette = arg0 as ArtworkPalette
            val function = arg1 as Function0<*>
            val function1 = arg2 as Function1<*, *>
            val impl = p1 as ComposerImpl
            // The flags come from the constant 385, because arg3 holds the palette page's Int
            // argument.
            val updateChangedFlags = Updater.updateChangedFlags(385)
            SongActionsMenuKt.CustomSleepTimerPage(palette, arg3, function, function1, impl, updateChangedFlags)
          }
          17 -> {
            val s = arg0 as String
            val s1 = arg2 as String
            val function = arg1 as Function0<*>
            val impl = p1 as ComposerImpl
            SongActionsMenuKt.SleepTimerHeader(s, s1, function, impl, Updater.updateChangedFlags(arg3 or 1))
          }
          18 -> {
            val s = arg0 as String
            val function = arg2 as Function1<*, *>
            val function1 = arg1 as Function0<*>
            val impl = p1 as ComposerImpl
            OnboardingScreenKt.NameField(s, function, function1, impl, Updater.updateChangedFlags(arg3 or 1))
          }
          19 -> {
            val host = arg0 as AndroidPlayerHost
            val spec = arg1 as CanvasVideoSpec
            val modifier = arg2 as Modifier
            val impl = p1 as ComposerImpl
            host.CanvasVideo(spec, modifier, impl, Updater.updateChangedFlags(arg3 or 1))
          }
          20 -> {
            val genre = arg0 as MoodGenre
            val modifier = arg1 as Modifier
            val style = arg2 as TextStyle
            val impl = p1 as ComposerImpl
            ExploreScreenKt.MoodGenreSleeve(genre, modifier, style, impl, Updater.updateChangedFlags(arg3 or 1))
          }
          else -> {
            val s = arg0 as String
            val state = arg1 as State<*>
            val state1 = arg2 as MutableState<*>
            val impl = p1 as ComposerImpl
            // p2 holds the changed flags the caller passes for this composition.
            val intValue = p2 as Int
            // shouldExecute decides whether the body runs. For p2 = 2, (2 and 3) == 2 gives false
            // with bit 1 clear, so the composer may skip. For p2 = 3, the first argument is true
            // and the second is 1.
            if (impl.shouldExecute((intValue and 3) != 2, intValue and 1)) {
              val value = SfIcons.Performance
              val s1: String
              // When the state is true, the string is formatted with arg3 inside replace group
              // 1210751228. Otherwise the subtitle is read under key 1210883226, so each branch
              // keeps its own group.
              if (state.value as Boolean) {
                impl.startReplaceGroup(1210751228)
                s1 = LifecyclesKt.stringResource(R.string.high_performance_active,
                  arrayOf<Any>(arg3), impl)
                impl.endReplaceGroup()
              } else {
                s1 = MainActivityOutline2.stringResourceInGroup(impl, 1210883226,
                  R.string.high_performance_subtitle, impl, false)
              }
              // The click lambda is cached in the composer's slot. It is rebuilt on the first
              // composition, when the slot is Composer.Empty, or when changed reports a different
              // state.
              val changed = impl.changed(state)
              var o2 = impl.rememberedValue()
              if (changed || o2 === Composer.Empty) {
                o2 = SettingsSheetLambda118(state, state1, 0)
                impl.updateRememberedValue(o2)
              }
              // The row gets the icon, the title s, the subtitle s1 and the cached click lambda,
              // plus a remembered composable lambda keyed 1756051259 that captures the same two
              // states. The ints 0, 6 and 504 are passed as they are.
              SettingsSheetKt.SettingsRow(value, s, s1, null, null, null, false, null, null, o2 as Function0<*>,
                Expect_jvmKt.rememberComposableLambda(1756051259,
                  MainActivityLambda317(state, state1, 2), impl), impl, 0, 6,
                504)
            } else {
              // When shouldExecute returns false, the group's stored content is kept instead of
              // being recomposed.
              impl.skipToGroupEnd()
            }
          }
      }
    }
}
