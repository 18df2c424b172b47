package com.music.bitchord.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** One row of a list of choices: its [name], marked while [selected]. */
@Composable
internal fun SourceTab(name: String, selected: Boolean, modifier: Modifier) {
    Text(
        name,
        modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
        color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}
