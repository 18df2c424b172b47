package com.music.bitchord.data.lyrics

import java.util.Locale

/** A language lyrics can be translated into: its [code] and the name shown when the locale has none. */
data class TranslationLanguage(val code: String, val fallbackName: String)

/** The name of the language [code] in [locale]'s words: "de" in English gives "German". */
fun translationLanguageName(code: String, locale: Locale): String {
    val name = Locale.forLanguageTag(code.trim()).getDisplayName(locale)
    // An unknown code has no name; the code itself is shown.
    if (name.isBlank() || name.equals(code.trim(), ignoreCase = true)) return code.trim()
    return name.replaceFirstChar { it.titlecase(locale) }
}
