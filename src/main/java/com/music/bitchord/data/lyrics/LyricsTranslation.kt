package com.music.bitchord.data.lyrics

import java.io.File
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Translation and romanization of lyric lines. Lines go to the translation provider in batches
 * (one request each); each answer is kept in [cacheDir], so a song's lines are asked for once per
 * language.
 */
object LyricsTranslation {

    /** The app's cache folder, set by BitChordApplication at start; null keeps no cache. */
    @Volatile
    var cacheDir: File? = null

    private const val BASE = "https://translate.example/translate"

    /** The lines sent in one request. */
    data class Batch(val lines: List<String>)

    /** The provider's answer to one [Batch]: one translated line per line sent. */
    data class BatchAnswer(val translations: List<String>)

    /** The provider's form of a language code: "pt_BR" gives "pt-BR", "EN" gives "en". */
    fun canonicalLanguage(lang: String): String {
        val parts = lang.trim().replace('_', '-').split('-').filter { it.isNotEmpty() }
        if (parts.isEmpty()) return ""
        val primary = parts[0].lowercase(Locale.ROOT)
        return when {
            primary == "zh" && parts.drop(1).any { it.equals("Hant", true) || it.equals("TW", true) || it.equals("HK", true) } -> "zh-TW"
            primary == "zh" -> "zh-CN"
            parts.size > 1 && parts[1].length == 2 -> primary + "-" + parts[1].uppercase(Locale.ROOT)
            else -> primary
        }
    }

    /** [batch] translated into [lang]; null when the provider gives no usable answer. */
    suspend fun translateBatch(batch: Batch, lang: String): BatchAnswer? = request("translate", batch, lang)

    /** [batch] written in Latin letters; [lang] is the lyrics' own language. */
    suspend fun romanizeBatch(batch: Batch, lang: String): BatchAnswer? = request("romanize", batch, lang)

    private suspend fun request(mode: String, batch: Batch, lang: String): BatchAnswer? = withContext(Dispatchers.IO) {
        val target = canonicalLanguage(lang)
        if (batch.lines.isEmpty()) return@withContext BatchAnswer(emptyList())
        val text = batch.lines.joinToString("\n")
        val file = cacheDir?.let { File(File(it, "lyrics_translations"), key(mode, target, text)) }
        file?.takeIf { it.isFile }?.let { cached ->
            return@withContext BatchAnswer(cached.readText().split('\n'))
        }
        val body = lyricsGet("$BASE?" + query("mode" to mode, "target" to target, "q" to text)) ?: return@withContext null
        val lines = JSONObject(body).optJSONArray("lines") ?: return@withContext null
        // An answer with another line count cannot be laid against the lyrics, so it is no answer.
        if (lines.length() != batch.lines.size) return@withContext null
        val translations = List(lines.length()) { lines.optString(it) }
        file?.let { runCatching { it.parentFile?.mkdirs(); it.writeText(translations.joinToString("\n")) } }
        BatchAnswer(translations)
    }

    private fun key(mode: String, target: String, text: String): String =
        MessageDigest.getInstance("SHA-256").digest("$mode|$target|$text".toByteArray())
            .joinToString("") { "%02x".format(it) }
}
