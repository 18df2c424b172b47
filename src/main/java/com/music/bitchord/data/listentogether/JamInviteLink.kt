package com.music.bitchord.data.listentogether

import android.content.Intent
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Listen Together invite links: `turbomusic://jam?code=CODE`, with `&server=URL` when the party
 * runs on a server other than the default. [url] writes one; [consume] reads one from a launch
 * intent and leaves it in [pending] until the party screen answers it.
 */
object JamInviteLink {

    private const val CONSUMED_EXTRA = "turbomusic.jamConsumed"

    internal val _pending = MutableStateFlow<ParsedJamInvite?>(null)
    val pending: StateFlow<ParsedJamInvite?> = _pending.asStateFlow()

    /** The invite link for [code]; [serverUrl] is added only when it is not null or blank. */
    fun url(code: String, serverUrl: String?): String {
        val base = "turbomusic://jam?code=" + URLEncoder.encode(code, "UTF-8")
        return if (serverUrl.isNullOrBlank()) base else base + "&server=" + URLEncoder.encode(serverUrl, "UTF-8")
    }

    /** Reads an invite from an `ACTION_VIEW` intent. Each intent is consumed at most once. */
    fun consume(intent: Intent?) {
        if (intent == null || intent.action != Intent.ACTION_VIEW) return
        if (intent.getBooleanExtra(CONSUMED_EXTRA, false)) return
        val invite = parse(intent.dataString ?: return) ?: return
        intent.putExtra(CONSUMED_EXTRA, true)
        _pending.value = invite
    }

    /** The invite a link holds, or null when it is no invite or its code is not six letters or digits. */
    private fun parse(link: String): ParsedJamInvite? {
        val uri = runCatching { URI(link.trim()) }.getOrNull() ?: return null
        if (uri.scheme?.lowercase() != "turbomusic" || uri.host?.lowercase() != "jam") return null
        val params =
            uri.rawQuery.orEmpty()
                .split('&')
                .map { it.split('=', limit = 2) }
                .filter { it.size == 2 }
                .associate { (k, v) -> k.lowercase() to runCatching { URLDecoder.decode(v, "UTF-8") }.getOrDefault(v) }
        // The same normalisation as a typed code: letters and digits only, upper case.
        val code = params["code"].orEmpty().filter { it.isLetterOrDigit() }.uppercase()
        if (code.length != 6) return null
        return ParsedJamInvite(code, params["server"]?.trim()?.ifBlank { null })
    }
}
