@file:JvmName("AppLanguageRows")

package com.music.bitchord.ui.components

import androidx.compose.foundation.clickable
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
import java.util.Locale

/** One language the app's own strings ship in; [tag] is the BCP 47 tag the app locale is set to. */
data class AppLanguage(val tag: String) {
    /** The language's name in itself ("Deutsch", "日本語"), as the language list shows it. */
    val name: String
        get() = Locale.forLanguageTag(tag).let { it.getDisplayName(it) }.replaceFirstChar { it.titlecase(Locale.forLanguageTag(tag)) }
}

/** A row of the app-language list: the language's name, with a check when it is the current one. */
@Composable
fun LanguageRow(language: AppLanguage, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = language.name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
        if (selected) {
            Icon(SfIcons.Check, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        }
    }
}

/** The app-language list as compiled callers reach it (composer and changed passed by hand). */
object AppLanguageDialogKt {
    /** The locales the app's strings ship in: the default (English) and each translated folder. */
    @JvmField
    val SUPPORTED_LANGUAGES: List<AppLanguage> = listOf(
        "en", "de", "es", "fr", "he", "hi", "id", "it", "ja", "ko", "pl", "pt", "ru", "th", "tr", "vi", "zh-CN", "zh-TW", "zh-HK",
    ).map(::AppLanguage)

    @JvmStatic
    fun LanguageRow(language: AppLanguage, selected: Boolean, onClick: Function0<Unit>, composer: Composer, changed: Int) {
        composer.call { LanguageRow(language, selected) { onClick() } }
    }
}
