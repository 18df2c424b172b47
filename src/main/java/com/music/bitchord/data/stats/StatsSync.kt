package com.music.bitchord.data.stats

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.music.bitchord.account.AccountManager
import com.music.bitchord.data.PlayedLog
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.LastPlayed
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.YearMonth
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Sincroniza o histórico de escuta com o painel da conta.
 *
 *  - **retorno** — o servidor devolve os meses guardados, que são juntados pelo maior aos
 *    meses daqui, e as últimas músicas tocadas, que entram na fila local se faltarem.
 *  - **envio** — os meses que mudaram desde o último envio aceito vão comprimidos, junto
 *    de um resumo das últimas músicas tocadas.
 */
@kotlinx.serialization.ExperimentalSerializationApi
object StatsSync {
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    private val mutex = Mutex()

    // Guardado em sync para o retorno e o envio lerem os recentes sem receber contexto.
    @Volatile private var appContext: Context? = null

    /** Já rodou nesta execução do app? A primeira sincronização de cada execução não espera o intervalo. */
    private val syncedThisLaunch = AtomicBoolean(false)

    /** Lê um mês: JSON puro ou gzip em base64. */
    private fun decodeBucket(raw: String): StoredBucket? = runCatching {
        // Base64 text can never start with '{', so a leading brace always means plain JSON.
        val text = if (raw.startsWith("{")) raw else {
            // NO_WRAP matches how push encodes, so the text has no line breaks.
            val gz = Base64.decode(raw, Base64.NO_WRAP)
            GZIPInputStream(ByteArrayInputStream(gz)).use { it.readBytes().toString(Charsets.UTF_8) }
        }
        json.decodeFromString(StoredBucket.serializer(), text)
    }.getOrNull()

    private fun JsonObject.stringOf(key: String): String? =
        this[key]?.jsonPrimitive?.contentOrNull

    /** Só o texto preenchido; vazio vira null. */
    private fun JsonObject.nonBlankStringOf(key: String): String? =
        stringOf(key)?.takeIf { it.isNotBlank() }

    private suspend fun pull(token: String, state: SharedPreferences): Boolean {
        val obj = call(token, "pull") ?: return false
        // With no "months" key the recents are skipped too, and the call still counts as a
        // success.
        val monthsArray = obj["months"]?.jsonArray ?: return true
        // Entries with no string "data", or that fail to decode, are dropped.
        val months = monthsArray.mapNotNull { clear ->
            val raw = (clear as? JsonObject)?.stringOf("data") ?: return@mapNotNull null
            decodeBucket(raw)
        }
        val recents = obj["recents"]?.jsonArray
        if (recents != null) {
            // Junta à fila local os recentes do painel que ainda não estão aqui.
            val fromSite = recents.mapNotNull { el ->
                val obj = el as? JsonObject
                val videoId = obj?.nonBlankStringOf("id") ?: return@mapNotNull null
                Song(
                    videoId = videoId,
                    title = obj.stringOf("title").orEmpty(),
                    artist = obj.stringOf("artist").orEmpty(),
                    thumbnailUrl = obj.nonBlankStringOf("art"),
                    albumName = obj.nonBlankStringOf("album"),
                    durationText = obj.nonBlankStringOf("duration"),
                )
            }
            if (fromSite.isNotEmpty()) {
                var imported = 0
                val ctx = appContext ?: error("StatsSync.sync precisa rodar antes de ler os recentes")
                val log = PlayedLog
                val sharedPrefs = ctx.getSharedPreferences("played_log", Context.MODE_PRIVATE)
                val mine = log.recent(ctx, 50)
                val have = mine.mapTo(HashSet()) { it.videoId }
                // have.add also drops repeats within the site list, so only the first copy of an
                // id is kept.
                val additions = fromSite.filter { it.videoId.isNotBlank() && have.add(it.videoId) }
                if (additions.isNotEmpty()) {
                    // Só o topo da fila entra: a fila guarda no máximo 50.
                    val merged = (additions + mine).take(50).map { LastPlayed.StoredTrack.from(it) }
                    val encoded = runCatching {
                        PlayedLog.json.encodeToString(
                            PlayedLog.Stored.serializer(), PlayedLog.Stored(merged),
                        )
                    }.getOrNull()
                    // If encoding fails, the stored queue is left as it was and imported stays 0.
                    if (encoded != null) {
                        sharedPrefs.edit().putString("songs", encoded).apply()
                        imported = additions.size
                    }
                }
                TrackLog.d("Stats", "recentes do painel: ${fromSite.size}, novos aqui: $imported")
            }
        }
        if (months.isNotEmpty()) {
            // Grava os meses do painel, juntando pelo maior com o que já existe aqui.
            val replaced = if (ListeningStats.ready && months.isNotEmpty()) {
                // The in-memory state is reset and version and revision are bumped under
                // ListeningStats.lock before the month files are overwritten.
                synchronized(ListeningStats.lock) {
                    ListeningStats.open?.let { ListeningStats.write(it) }
                    ListeningStats.open = null
                    ListeningStats.dirty = false
                    ListeningStats.version += 1
                    ListeningStats.cached = null
                    ListeningStats._revision.value = ListeningStats._revision.value + 1
                    ListeningStats.directory.mkdirs()
                    months.mapNotNull { incoming ->
                        val safe = runCatching { YearMonth.parse(incoming.month).toString() }
                            .getOrNull() ?: return@mapNotNull null
                        val mine = ListeningStats.read(safe)
                        val kept = mine?.let { existing -> ListeningStats.combineMax(existing, incoming) } ?: incoming
                        // A month whose write fails is left out and so is not marked as sent.
                        runCatching {
                            File(ListeningStats.directory, "$safe.json")
                                .writeText(ListeningStats.json.encodeToString(StoredBucket.serializer(), kept))
                            incoming
                        }.getOrNull()
                    }
                }
            } else emptyList()
            // Marca os meses gravados como já enviados, para o envio não os repetir.
            val state2 = readSent(state).toMutableMap()
            // The marker is taken from the bucket the server sent, so a merged bucket that differs
            // from it is still pushed.
            replaced.forEach { state2[it.month] = marker(it) }
            writeSent(state, state2)
        }
        return true
    }

    private suspend fun push(token: String, state: SharedPreferences): Boolean {
        val diary = ListeningStats.exportAll()
        TrackLog.d("Stats", "meses no aparelho: ${diary.size} ${diary.map { it.month }}")
        // Só o que mudou desde o envio que o servidor confirmou.
        val sent = readSent(state)
        // A month with no entry, or whose content has changed since it was accepted, is sent
        // again.
        val changed = diary.filter { sent[it.month] != marker(it) }
        TrackLog.d("Stats", "meses a enviar: ${changed.size} ${changed.map { it.month }}")
        val recents = run {
            val ctx = appContext ?: error("StatsSync.sync precisa rodar antes de ler os recentes")
            PlayedLog.recent(ctx, 30)
                .map { song ->
                    buildJsonObject {
                        put("id", song.videoId)
                        put("title", song.title)
                        put("artist", song.artist)
                        song.albumName?.let { put("album", it) }
                        song.thumbnailUrl?.let { put("art", it) }
                        song.durationText?.let { put("duration", it) }
                    }
                }
        }
        val recentsArray = JsonArray(recents)
        // Nada a enviar: nem mês mudado, nem recente.
        if (changed.isEmpty() && recents.isEmpty()) return true
        // O mês vai em JSON comprimido com gzip e codificado em base64.
        val packed = changed.map { bucket ->
            buildJsonObject {
                put("month", bucket.month)
                val text = json.encodeToString(StoredBucket.serializer(), bucket)
                val buffer = ByteArrayOutputStream()
                GZIPOutputStream(buffer).use { it.write(text.toByteArray(Charsets.UTF_8)) }
                put("data", Base64.encodeToString(buffer.toByteArray(), Base64.NO_WRAP))
            }
        }
        val monthsArray = JsonArray(packed)
        // A null reply returns false, and nothing is marked.
        val obj = call(token, "push", month = monthsArray, recents = recentsArray) ?: return false

        // Só os meses que o servidor aceitou ficam marcados como enviados.
        val accepted = obj["accepted"]?.jsonArray?.mapNotNull { it.jsonPrimitive.contentOrNull }?.toSet()
            ?: return true
        if (accepted.isNotEmpty()) TrackLog.i("Stats", "painel aceitou ${accepted.size} mês(es): $accepted")
        if (recentsArray.isNotEmpty()) {
            val stored = obj["recents"]?.jsonPrimitive?.intOrNull ?: 0
            TrackLog.i("Stats", "recentes enviados: ${recentsArray.size}, guardados: $stored")
        }
        if (accepted.isEmpty()) return true
        val state2 = sent.toMutableMap()
        // Only months that were in this batch can be marked, whatever the server lists.
        val accepted2 = changed.filter { it.month in accepted }
        accepted2.forEach { state2[it.month] = marker(it) }
        writeSent(state, state2)
        return true
    }

    private suspend fun call(
        token: String,
        action: String,
        month: JsonArray? = null,
        recents: JsonArray? = null,
    ): JsonObject? {
        val fields = mapOf("token" to token, "action" to action)
        val tables = buildMap {
            if (month != null) put("months", month)
            if (recents != null) put("recents", recents)
        }
        return withContext(Dispatchers.IO) { AccountManager.postJson("stats.php", fields, tables, false) }
    }

    /** Impressão barata de um mês: tamanho e hash do JSON, para saber se mudou desde o último envio. */
    private fun marker(bucket: StoredBucket): String {
        // "0" never matches a real marker, which always contains '-'.
        val text = runCatching { json.encodeToString(StoredBucket.serializer(), bucket) }.getOrElse { return "0" }
        // For example, 120 characters of JSON with hash -42 give "120--42". Equal markers are read
        // as unchanged.
        return "${text.length}-${text.hashCode()}"
    }

    private fun readSent(state: SharedPreferences): Map<String, String> {
        val raw = state.getString("sent", null) ?: return emptyMap()
        // Stored as one "month=marker" per line. A line without '=' has a blank month and is
        // skipped.
        return raw.lines().mapNotNull { line ->
            val month = line.substringBefore('=', missingDelimiterValue = "")
            if (month.isBlank()) null else month to line.substringAfter('=', missingDelimiterValue = "")
        }.toMap()
    }

    private fun writeSent(state: SharedPreferences, values: Map<String, String>) {
        state.edit().putString(
            "sent",
            values.entries.joinToString("\n") { (m, s) -> "$m=$s" },
        ).apply()
    }

    /**
     * Sincroniza o histórico com o painel. Sem sessão não faz nada; sem [force], só a
     * primeira de cada execução ignora o intervalo de 6 horas desde a última sincronização.
     */
    suspend fun sync(context: Context, force: Boolean = false) {
        mutex.withLock {
            val token = AccountManager.sessionToken() ?: return
            val state = context.getSharedPreferences("stats_sync", Context.MODE_PRIVATE)
            val now = System.currentTimeMillis()
            val last = state.getLong("last_at", 0L)
            // The token check above runs first, so a call without a session does not use up this
            // run's one free pass.
            val firstOfRun = syncedThisLaunch.compareAndSet(false, true)
            // Force skips the wait, and so does the first sync of each run; otherwise a sync
            // within 6 hours of the last recorded success is put off.
            val gated = force == false && !firstOfRun && now - last < SYNC_INTERVAL_MS
            if (gated) {
                // Integer division, so this rounds down to whole minutes.
                TrackLog.d("Stats", "adiado: a última sincronização foi há ${(now - last) / (60 * 1000)} min")
                return
            }
            // Set before pull and push, which throw if it is still null.
            appContext = context.applicationContext
            withContext(Dispatchers.IO) {
                // Pull runs before push so that months just written here are already marked as
                // sent and are not sent straight back.
                val goodPulled = pull(token, state)
                val goodPushed = push(token, state)
                TrackLog.i(
                    "Stats",
                    "sincronizou: envio=${if (goodPushed) "ok" else "falhou"}, retorno=${if (goodPulled) "ok" else "falhou"}, forçado=$force",
                )
                // Só marca como feito se retorno e envio voltaram bons juntos.
                if (goodPulled && goodPushed) state.edit().putLong("last_at", now).apply()
            }
        }
    }

    /**
     * 6 hours, which is 21,600,000 ms.
     */
    private const val SYNC_INTERVAL_MS = 6L * 60 * 60 * 1000
}
