package com.music.bitchord.account

import android.content.Intent
import java.net.URI
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * "Programa de afiliados" (indicar amigos) — captura, a partir do link de
 * indicação, o código de quem indicou e o deixa pendente em [pending].
 *
 * Dois formatos de link são aceitos:
 *   1. `turbomusic://cadastro?ref=CODIGO` (esquema próprio do app).
 *   2. Um link `http`/`https` cujo caminho termina em `/instalar`,
 *      com o mesmo parâmetro `ref`.
 *
 * O intent é consumido uma única vez.
 */
object ReferralLink {

    private const val CONSUMED_EXTRA = "turbomusic.referralConsumed"

    val _pending = MutableStateFlow<String?>(null)
    val pending: StateFlow<String?> = _pending.asStateFlow()

    /**
     * Extrai o código do referral de um Intent `ACTION_VIEW`. O código é
     * decodificado, reduzido a letras e dígitos, posto em maiúsculas e só é
     * aceito com 3 a 20 caracteres. Idempotente por intent: uma vez
     * consumido, a flag faz a releitura não ter efeito.
     */
    fun consume(intent: Intent?) {
        if (intent == null || intent.action != Intent.ACTION_VIEW) return
        if (intent.getBooleanExtra(CONSUMED_EXTRA, false)) return
        val uri = (intent.dataString ?: return)
            .let { runCatching { URI(it) }.getOrNull() } ?: return
        val scheme = uri.scheme?.lowercase() ?: return
        val host = uri.host?.lowercase() ?: return
        val ehCadastro = scheme == "turbomusic" && host == "cadastro"
        if (!ehCadastro) {
            if (!scheme.startsWith("http")) return
            val path = uri.path.orEmpty()
            if (!path.trimEnd('/').endsWith("/instalar")) return
        }
        // The raw query is split on '&' and '=' before decoding, so an encoded %26 or %3D inside
        // the code cannot break the pairs apart.
        val rawQuery = uri.rawQuery?.ifBlank { null }
        val codigo = rawQuery
            ?.split('&')
            ?.asSequence()
            ?.map { it.split('=', limit = 2) }
            ?.firstOrNull { it.isNotEmpty() && it[0].equals("ref", ignoreCase = true) }
            ?.getOrNull(1)
            ?.let { enc -> runCatching { URLDecoder.decode(enc, "UTF-8") }.getOrDefault(enc) }
            .orEmpty()
        // Example: "ab-12c" becomes "AB12C". The length limit applies after this filtering.
        val limpo = codigo.filter { it.isLetterOrDigit() }.uppercase()
        if (limpo.length !in 3..20) return
        // The flag is set only when a code is accepted.
        intent.putExtra(CONSUMED_EXTRA, true)
        _pending.value = limpo
    }

}
