package com.music.bitchord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One source in a row of source tabs: its [label] in a pill, filled while [selected]. The caller's
 * [modifier] carries the click that selects it.
 */
@Composable
fun SourceTab(label: String, selected: Boolean, modifier: Modifier) {
    val colors = MaterialTheme.colorScheme
    Text(
        label,
        modifier
            .clip(RoundedCornerShape(50))
            .background(if (selected) colors.onSurface else Color.Transparent)
            .padding(horizontal = 14.dp, vertical = 7.dp),
        color = if (selected) colors.surface else colors.onSurfaceVariant,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        style = MaterialTheme.typography.labelLarge,
    )
}
