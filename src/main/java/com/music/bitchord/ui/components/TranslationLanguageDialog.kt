@file:JvmName("TranslationLanguageRows")

package com.music.bitchord.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import com.music.bitchord.ui.icons.SfIcons

/**
 * A row of a language choice list: the language's name, a second line under it when there is one
 * (its name in the app's language, or what the choice means), and a check when it is selected.
 */
@Composable
fun LanguageChoiceRow(title: String, subtitle: String?, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge,
                color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            )
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                )
            }
        }
        if (selected) {
            Icon(SfIcons.Check, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        }
    }
}

/** The language choice row as compiled callers reach it (composer and changed passed by hand). */
object TranslationLanguageDialogKt {
    @JvmStatic
    fun LanguageChoiceRow(title: String, subtitle: String?, selected: Boolean, onClick: Function0<Unit>, composer: Composer, changed: Int) {
        composer.call { LanguageChoiceRow(title, subtitle, selected) { onClick() } }
    }
}
