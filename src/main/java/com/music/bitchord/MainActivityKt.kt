package com.music.bitchord

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call

/** Members of the main composable's file in the compiled form their callers use. */
object MainActivityKt {
    /** Reads a Boolean state that the main composable holds by delegation (the screen check). */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$113`(state: State<*>): Boolean = state.value as Boolean

    /** [FrostedMenuRow] in its compiled form; [default] bit 3 leaves out the icon. */
    @JvmStatic
    fun FrostedMenuRow(label: String, selected: Boolean, onClick: Function0<*>, icon: ImageVector?, composer: Composer, changed: Int, default: Int) =
        composer.call { com.music.bitchord.FrostedMenuRow(label, selected, { onClick() }, if (default and 8 != 0) null else icon) }
    /** Writes a Boolean state that the main composable holds by delegation. */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$9`(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Writes a Boolean state that the main composable holds by delegation. */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$84`(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Reads a Boolean state that the main composable holds by delegation (the volume HUD's hold). */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$8`(state: State<*>): Boolean = state.value as Boolean

    /** Writes a Boolean state that the main composable holds by delegation. */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$33`(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Writes a Boolean state that the main composable holds by delegation. */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$214`(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Selects tab [tab] in the main composable's selected-tab state. */
    @JvmStatic
    fun `BitChordApp_o3XDK20$lambda$5`(selectedTab: MutableIntState, tab: Int) {
        selectedTab.intValue = tab
    }
}

/** Writes a Boolean state that the main composable holds by delegation. */
fun BitChordApp_o3XDK20Lambda33(state: MutableState<in Boolean>, value: Boolean) {
    state.value = value
}

/** One choice of a frosted menu: an optional [icon], the [label], and a check when it is [selected]. */
@Composable
fun FrostedMenuRow(label: String, selected: Boolean, onClick: () -> Unit, icon: ImageVector? = null) {
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Icon(icon, contentDescription = null)
            Spacer(Modifier.width(12.dp))
        }
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }
}
