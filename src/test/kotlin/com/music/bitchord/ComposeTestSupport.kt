/*
 * Helpers shared by the Compose tests. findRoot walks a view tree to its Compose root, and
 * windowViews lists every view the window manager holds. rest builds a neutral value for a
 * reflected parameter type, using raw to first reduce generic types to their class. The last two
 * helpers start the catalogue server process and expose the account's private session flow, so a
 * test can set that flow directly.
 */
package com.music.bitchord

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.SessionState
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.UiState
import com.music.bitchord.playback.PlaybackPosition
import com.music.bitchord.playback.PlayerState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

// What the Compose tests share: the compose root under a view, the windows open (sheets, dialogs,
// popups), and a value at rest for each parameter a reflected constructor takes.

internal fun findRoot(view: View): RootForTest? {
    // The search is depth-first with children in index order, so the first RootForTest met wins; a
    // tree without one gives null.
    if (view is RootForTest) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
    return null
}

@Suppress("UNCHECKED_CAST")
internal fun windowViews(): List<View> {
    // The private mViews list of the WindowManagerGlobal singleton is read by reflection, and
    // toList copies it so windows opened later leave the returned list as it was.
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
    return (views as List<View>).toList()
}

/**
 * Generic types come down to a class, e.g. List<String> gives List and a wildcard `? extends Song`
 * gives Song through its first upper bound; type variables and array types fall to Any.
 */
internal fun raw(type: Type): Class<*> = when (type) {
    is ParameterizedType -> type.rawType as Class<*>
    is WildcardType -> raw(type.upperBounds.first())
    is Class<*> -> type
    else -> Any::class.java
}

/**
 * One shared no-op per arity, handed out for function-typed parameters of zero to three arguments.
 */
private val none0: () -> Unit = {}
private val none1: (Any?) -> Unit = {}
private val none2: (Any?, Any?) -> Unit = { _, _ -> }
private val none3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

/**
 * Gives false, zero, an empty string, an empty collection, a fresh state holder or an enum's first
 * constant by the parameter's raw class; any class not listed gives null. For example, List<Song>
 * reduces to List and yields emptyList().
 */
internal fun rest(type: Type): Any? {
    val kClass = raw(type)
    val inner = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
    return when {
        kClass == java.lang.Boolean.TYPE || kClass == java.lang.Boolean::class.java -> false
        kClass == Integer.TYPE || kClass == Integer::class.java -> 0
        kClass == java.lang.Long.TYPE || kClass == java.lang.Long::class.java -> 0L
        kClass == java.lang.Float.TYPE || kClass == java.lang.Float::class.java -> 0f
        kClass == String::class.java -> ""
        kClass == LazyListState::class.java -> LazyListState()
        kClass == LazyGridState::class.java -> LazyGridState()
        kClass == PullToRefreshState::class.java -> PullToRefreshState()
        kClass == PaddingValues::class.java -> PaddingValues()
        // This exact match must come before the State check below: a MutableIntState is also a
        // State, and that branch would hand back a generic MutableState instead.
        kClass == MutableIntState::class.java -> mutableIntStateOf(0)
        // A state holds the rest value of its first type argument, e.g. State<Boolean> holds
        // false; a State with no type argument holds null.
        State::class.java.isAssignableFrom(kClass) -> mutableStateOf(inner?.let(::rest))
        kClass == android.content.Context::class.java -> RuntimeEnvironment.getApplication()
        kClass == kotlinx.coroutines.CoroutineScope::class.java -> MainScope()
        kClass == PlayerState::class.java -> PlayerState(null, false, PlaybackPosition(), 0, null, false, 0, emptyList(), 0, false, false, false)
        kClass == DetailPage::class.java -> DetailPage("none", "", "", null, BrowseType.ALBUM)
        kClass == HomeShelf::class.java -> HomeShelf("", emptyList())
        kClass == UiState::class.java -> UiState.Loading
        kClass == ArrayList::class.java -> ArrayList<Any?>()
        kClass == List::class.java -> emptyList<Any?>()
        kClass == Set::class.java -> emptySet<Any?>()
        kClass == Map::class.java -> mutableMapOf<Any?, Any?>()
        // The first declared constant is taken, so its meaning depends on the enum's declaration
        // order.
        kClass.isEnum -> kClass.enumConstants.first()
        kClass == Function0::class.java -> none0
        kClass == Function1::class.java -> none1
        kClass == Function2::class.java -> none2
        kClass == Function3::class.java -> none3
        // The media controller, the replay state and the route: none here.
        else -> null
    }
}

/** Starts the InnerTube stand-in (stubs/innertube/server.py) on a free port and points Innertube at it. */
internal fun startInnertubeStandIn(): Process =
    ProcessBuilder("python3", File("stubs/innertube/server.py").absolutePath, "0").redirectErrorStream(true).start()
        .also { Innertube.baseUrl = "http://127.0.0.1:" + it.inputStream.bufferedReader().readLine().trim() }

/** The account's session state, which a test sets to a paid session by reflection; the gate itself is not passed. */
@Suppress("UNCHECKED_CAST")
internal fun accountSession(): MutableStateFlow<SessionState> =
    AccountManager::class.java.getDeclaredField("_state").apply { isAccessible = true }.get(AccountManager) as MutableStateFlow<SessionState>
