/*
 * Draws the trailing action icons of the main top bar as a function object that Compose can call
 * like a compiled composable lambda. Each instance captures the current route, detail page and
 * shared state holders, and invoke hands the caller's composer to a lambda that runs Content.
 * Content checks the route, page, screen mode and flags in a fixed order, and each check can add
 * its own buttons. Most buttons do not act directly: they set shared MutableState flags that other
 * code reads, or they call the navigator or the view model. Server status, notices and account
 * state are read during composition, so changes to them redraw the bar.
 */
package com.music.bitchord

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudOff
import androidx.compose.material.icons.rounded.Feedback
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.OpenInNew
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.music.bitchord.account.PanelNotices
import com.music.bitchord.data.AppUpdateChecker
import com.music.bitchord.data.listentogether.ServerConnectionState
import com.music.bitchord.data.listentogether.ServerConnectionState.Checking
import com.music.bitchord.data.listentogether.ServerConnectionState.CustomFallback
import com.music.bitchord.data.listentogether.ServerConnectionState.CustomOnline
import com.music.bitchord.data.listentogether.ServerConnectionState.DefaultOnline
import com.music.bitchord.data.listentogether.ServerConnectionState.Offline
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState.Success
import com.music.bitchord.data.settings.SongSort
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.TopBarAccountButton
import com.music.bitchord.ui.components.TopBarDownloadButton
import com.music.bitchord.ui.components.menuAnchor
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.navigation.AppRoute.Downloads
import com.music.bitchord.ui.navigation.AppRoute.LibraryShowAll
import com.music.bitchord.ui.navigation.AppRoute.ListenTogether
import com.music.bitchord.ui.navigation.AppRoute.Settings
import com.turboflix.music.R

/**
 * Trailing top-bar actions for the current route or detail page.
 */
class MainTopBarActions(
    val route: AppRoute?,
    val page: DetailPage?,
    val navigator: AppNavigator,
    val updateInfo: AppUpdateChecker.UpdateInfo?,
    val model: MainViewModel,
    val showSongMenu: Boolean,
    val isBrowsing: Boolean,
    val songsMenuOpen: MutableState<Boolean>,
    val sort: SongSort,
    val onSortChange: (SongSort) -> Unit,
    val shelf: HomeShelf?,
    val context: Context,
    val accountMenuExpanded: MutableState<Boolean>,
    val serverStatus: State<ServerConnectionState>,
    val screenMode: MutableIntState,
    val infoMenuOpen: MutableState<Boolean>,
    val libraryMenuOpen: MutableState<Boolean>,
    val libraryMenuItems: State<List<Triple<String, ImageVector?, () -> Unit>>>,
    val refreshState: MutableState<Boolean>,
    val refreshFlag: MutableState<Boolean>,
    val onSongSelected: (Song) -> Unit,
    val accountState: State<Account?>,
    val accountSignOut: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
  /**
   * create takes MutableState holders for serverStatus, libraryMenuItems and accountState and
   * passes them on as read-only State. The constructor only reads these three.
   */
  companion object {
    @JvmStatic
    fun create(
      route: AppRoute?,
      page: DetailPage?,
      navigator: AppNavigator,
      updateInfo: AppUpdateChecker.UpdateInfo?,
      model: MainViewModel,
      showSongMenu: Boolean,
      isBrowsing: Boolean,
      songsMenuOpen: MutableState<Boolean>,
      sort: SongSort,
      onSortChange: (SongSort) -> Unit,
      shelf: HomeShelf?,
      context: Context,
      accountMenuExpanded: MutableState<Boolean>,
      serverStatus: MutableState<ServerConnectionState>,
      screenMode: MutableIntState,
      infoMenuOpen: MutableState<Boolean>,
      libraryMenuOpen: MutableState<Boolean>,
      libraryMenuItems: MutableState<List<Triple<String, ImageVector?, () -> Unit>>>,
      refreshState: MutableState<Boolean>,
      refreshFlag: MutableState<Boolean>,
      onSongSelected: (Song) -> Unit,
      accountState: MutableState<Account?>,
      accountSignOut: MutableState<Boolean>,
    ): MainTopBarActions = MainTopBarActions(
      route,
      page,
      navigator,
      updateInfo,
      model,
      showSongMenu,
      isBrowsing,
      songsMenuOpen,
      sort,
      onSortChange,
      shelf,
      context,
      accountMenuExpanded,
      serverStatus,
      screenMode,
      infoMenuOpen,
      libraryMenuOpen,
      libraryMenuItems,
      refreshState,
      refreshFlag,
      onSongSelected,
      accountState,
      accountSignOut,
    )
  }

  // Compiled by the Compose compiler into a (Composer, Int) -> Unit, which invoke forwards to.
  private val content: @Composable () -> Unit = { Content() }

  /**
   * The composer and the changed flags from the caller are passed on as they are, so an instance
   * fits any slot that expects a composable of this compiled shape.
   */
  override fun invoke(composer: Composer, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
  }

  /**
   * The blocks below are separate ifs, not else-branches, so several of them can add icons on the
   * same screen. The order they run in is the order their icons are emitted.
   */
  @Composable
  private fun Content() {
    // Listen-together screen shows the server connection state and its ping.
    if (route == ListenTogether) {
      // The 8dp horizontal padding separates the status from nearby actions. Vertical centring
      // lines up the 14dp icon with the text in the fallback case.
      Row(
        modifier = Modifier.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Only the three latency cases read latencyMs. Checking and Offline are matched by
        // equality and show fixed text without an icon.
        when (val caught = serverStatus.value) {
          is CustomFallback -> {
            // The ping text is placed inside the fallback description. A screen reader therefore
            // hears the fallback notice with the latency, while the visible text shows only the
            // ping.
            val stringResource2 = stringResource(R.string.listen_together_ping, caught.latencyMs)
            val stringResource3 = stringResource(R.string.listen_together_top_bar_fallback, stringResource2)
            // The icon tint and the text colour both use the error colour, so the fallback looks
            // like Offline and not like the online cases.
            val error = MaterialTheme.colorScheme.error
            Icon(
              imageVector = Icons.Rounded.CloudOff,
              contentDescription = stringResource3,
              modifier = Modifier.size(14.dp),
              tint = error,
            )
            Spacer(Modifier.width(4.dp))
            val stringResource4 = stringResource(R.string.listen_together_ping, caught.latencyMs)
            val labelMedium = MaterialTheme.typography.labelMedium
            Text(
              text = stringResource4,
              color = MaterialTheme.colorScheme.error,
              maxLines = 1,
              style = labelMedium,
            )
          }
          is CustomOnline -> {
            // The custom and default servers look the same here: both show only the ping in the
            // onSurface colour.
            val stringResource = stringResource(R.string.listen_together_ping, caught.latencyMs)
            val labelMedium = MaterialTheme.typography.labelMedium
            Text(
              text = stringResource,
              color = MaterialTheme.colorScheme.onSurface,
              maxLines = 1,
              style = labelMedium,
            )
          }
          is DefaultOnline -> {
            val stringResource = stringResource(R.string.listen_together_ping, caught.latencyMs)
            val labelMedium = MaterialTheme.typography.labelMedium
            Text(
              text = stringResource,
              color = MaterialTheme.colorScheme.onSurface,
              maxLines = 1,
              style = labelMedium,
            )
          }
          // While checking, the muted onSurfaceVariant colour shows a state that is not yet known,
          // with no latency.
          Checking -> {
            val stringResource5 = stringResource(R.string.listen_together_server_checking)
            val labelMedium = MaterialTheme.typography.labelMedium
            Text(
              text = stringResource5,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              maxLines = 1,
              style = labelMedium,
            )
          }
          // Offline has no icon and shows fixed text in the error colour.
          Offline -> {
            val stringResource6 = stringResource(R.string.listen_together_server_offline_dash)
            val labelMedium = MaterialTheme.typography.labelMedium
            Text(
              text = stringResource6,
              color = MaterialTheme.colorScheme.error,
              maxLines = 1,
              style = labelMedium,
            )
          }
        }
      }
    }
    // Notices appear only at the root, when there is no route and no detail page.
    if (route == null && page == null) {
      // Collection follows the lifecycle, so both flows stop being collected while the screen is
      // below the started state.
      val notices = PanelNotices.notices.collectAsStateWithLifecycle()
      val seen = PanelNotices.seen.collectAsStateWithLifecycle()
      // An empty notice list hides the button entirely, not just the badge.
      if (notices.value.isNotEmpty()) {
        // Keying on navigator rebuilds the click lambda if a different navigator instance arrives.
        val openNotices: () -> Unit = remember(navigator) { { navigator.navigate(AppRoute.Notices) } }
        IconButton(onClick = openNotices) {
          // The badge shows while any notice id is missing from seen. For example, ids [a, b] with
          // seen {a} show a badge, and seen {a, b} shows none.
          BadgedBox(badge = { if (notices.value.any { it.id !in seen.value }) Badge() }) {
            Icon(
              imageVector = Icons.Rounded.Feedback,
              contentDescription = stringResource(R.string.notices_center_title),
              tint = MaterialTheme.colorScheme.onPrimary,
            )
          }
        }
      }
    }
    // The update icon needs the root screen, screenMode 0 and a non-null updateInfo. Tapping it
    // only sets infoMenuOpen, and whatever reads that flag opens the info.
    if (route == null && page == null && screenMode.intValue == 0) {
      if (updateInfo != null) {
        val openUpdateInfo: () -> Unit = remember { { infoMenuOpen.value = true } }
        IconButton(onClick = openUpdateInfo) {
          Icon(
            imageVector = Icons.Rounded.SystemUpdate,
            contentDescription = stringResource(R.string.app_info_open_info),
            tint = MaterialTheme.colorScheme.onPrimary,
          )
        }
      }
    }
    // No further actions while the settings screen is on the back stack.
    if (route == null || navigator.stack.none { it.route == Settings }) {
      // Everything from here down runs only when route is null or no back-stack entry has the
      // Settings route. The settings icon itself also needs the root screen and screenMode 2.
      if (route == null && page == null && screenMode.intValue == 2) {
        val openSettings: () -> Unit = remember(navigator, model) {
          {
            // The mode switches to SETTINGS first. Then navigator.back() is called once, and only
            // when the stack has entries.
            model.switchMode(MainScreenMode.SETTINGS)
            if (!navigator.stack.isEmpty()) {
              navigator.back()
            }
          }
        }
        IconButton(onClick = openSettings) {
          Icon(
            imageVector = Icons.Rounded.Settings,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimary,
          )
        }
      }
      // The Box makes the button the anchor, so the DropdownMenu opens next to it.
      if (route is LibraryShowAll) {
        Box {
          val openLibraryMenu: () -> Unit = remember { { libraryMenuOpen.value = true } }
          IconButton(onClick = openLibraryMenu) {
            Icon(
              imageVector = Icons.Rounded.MoreVert,
              contentDescription = null,
              tint = MaterialTheme.colorScheme.onPrimary,
            )
          }
          // The menu's expansion follows libraryMenuOpen, so any code that clears the flag also
          // closes the menu.
          val open = libraryMenuOpen.value
          val closeLibraryMenu: () -> Unit = remember { { libraryMenuOpen.value = false } }
          DropdownMenu(
            expanded = open,
            onDismissRequest = closeLibraryMenu,
          ) {
            // Each Triple is split into a title, an optional icon and an action. A click closes
            // the menu first and then runs the action. A null icon gives a null leadingIcon, so
            // that item has no icon slot.
            libraryMenuItems.value.forEach { (title, icon, onClick) ->
              DropdownMenuItem(
                text = { Text(text = title, style = MaterialTheme.typography.bodyMedium) },
                onClick = {
                  libraryMenuOpen.value = false
                  onClick()
                },
                leadingIcon = icon?.let {
                  {
                    Icon(
                      imageVector = it,
                      contentDescription = null,
                      tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                  }
                },
              )
            }
          }
        }
      }
      // Song-list screens get a sort menu and a refresh button.
      if ((showSongMenu || isBrowsing) && page != null) {
        // Songs count only when page.songs is a Success. Loading or failed states give an empty
        // list, which hides the sort and play buttons while refresh stays visible.
        val songs = (page.songs as? Success)?.data ?: emptyList()
        if (songs.isNotEmpty()) {
          val openSongsMenu: () -> Unit = remember(songsMenuOpen) { { songsMenuOpen.value = true } }
          IconButton(onClick = openSongsMenu) {
            Icon(
              imageVector = Icons.Rounded.FilterList,
              contentDescription = stringResource(R.string.filter_sort_menu),
              tint = MaterialTheme.colorScheme.onPrimary,
            )
          }
        }
        // The lambda is keyed on isBrowsing because that flag decides its target: refreshState
        // when browsing, refreshFlag otherwise. Both are only ever set to true here, and resetting
        // them is left to the code that reads them.
        val refresh: () -> Unit = remember(isBrowsing) {
          {
            if (isBrowsing) {
              refreshState.value = true
            } else {
              refreshFlag.value = true
            }
          }
        }
        IconButton(onClick = refresh) {
          Icon(
            imageVector = Icons.Rounded.Refresh,
            contentDescription = stringResource(R.string.action_refresh),
            tint = MaterialTheme.colorScheme.onPrimary,
          )
        }
        // The third button needs song-menu mode and a non-empty list from the Success state.
        if (showSongMenu && songs.isNotEmpty()) {
          // A tap passes the current sort to onSortChange and then selects the first song of the
          // list captured at composition. Keying on songs refreshes that capture when the list
          // changes.
          val playSorted: () -> Unit = remember(page, songs, sort, onSortChange) {
            {
              onSortChange(sort)
              songs.firstOrNull()?.let(onSongSelected)
            }
          }
          IconButton(onClick = playSorted, modifier = Modifier.menuAnchor()) {
            Icon(
              imageVector = Icons.Rounded.MoreVert,
              contentDescription = null,
              tint = MaterialTheme.colorScheme.onPrimary,
            )
          }
        }
      }
      // Artist pages backed by a channel id can open the channel externally.
      if (page != null && !isBrowsing && page.type == BrowseType.ARTIST && shelf == null && page.browseId.startsWith(
          "UC",
          ignoreCase = false,
        )
      ) {
        // The button is shown only for artist pages outside browsing, with no shelf, whose
        // browseId starts with the exact-case prefix UC. For example, UCabc qualifies and ucabc
        // does not.
        val openChannel: () -> Unit = remember(page, context) {
          {
            // Any exception from building or starting the intent is swallowed, so a failed launch
            // leaves the tap with no visible effect.
            try {
              val intent = Intent(Intent.ACTION_VIEW, "https://www.youtube.com/channel/${page.browseId}".toUri())
              // NEW_TASK lets startActivity work when the context is not an Activity.
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              context.startActivity(intent)
            } catch (_: Exception) {
            }
          }
        }
        IconButton(onClick = openChannel) {
          Icon(
            imageVector = Icons.Rounded.OpenInNew,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimary,
          )
        }
      }
      // The download button is hidden on the Downloads route itself. On every other route it jumps
      // there as a top-level destination.
      if (route != Downloads) {
        val openDownloads: () -> Unit = remember(navigator) { { navigator.navigateTopLevel(AppRoute.Downloads) } }
        TopBarDownloadButton(openDownloads, null)
      }
      // The account button is hidden whenever the song menu mode is on.
      if (!showSongMenu) {
        // The displayed account comes from accountState. The click handler instead checks
        // model.account at tap time.
        val value = accountState.value
        val onAccountClick: () -> Unit = remember(accountMenuExpanded, model, navigator) {
          {
            // With no account, the menu is forced closed and setup opens. Otherwise the account
            // menu is expanded.
            if (model.account.value == null) {
              accountMenuExpanded.value = false
              model.openAccountSetup()
            } else {
              accountMenuExpanded.value = true
            }
          }
        }
        // Menu choices are passed to the model as the plain string the button reports.
        val onMenuSelect: (String) -> Unit = remember(model) { { item -> model.onAccountMenuSelected(item) } }
        TopBarAccountButton(value, onAccountClick, onMenuSelect, null)
      }
    }
  }
}
