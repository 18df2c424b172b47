package com.music.bitchord.data.stats

import android.content.Context

import com.music.bitchord.account.AccountManager
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.spotify.LocalPlaylist
import com.music.bitchord.data.spotify.LocalPlaylistStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

// Sincroniza as playlists com o painel. Sem sessão (token), nada é feito.
object PanelPlaylistSync {

    /** Um único Mutex serializa as sincronizações. */
    private val mutex = Mutex()

    /** Chaves do painel a manter fora da seção `local` do envio. Enquanto null,
     *  as playlists que têm chave do painel não entram na seção `local`. */
    @Volatile var youtubeKeys: (() -> Set<String>)? = null

    /** Fonte das playlists do YouTube para o envio. null = a seção `youtube` não é enviada. */
    @Volatile var youtubeSource: (suspend () -> List<PanelPlaylist>?)? = null

    /** Se há login no YouTube. Quando true, a seção `youtube` do painel não é restaurada. */
    @Volatile var signedInToYoutube: () -> Boolean = { false }

    /** Se as playlists do YouTube já são conhecidas. Sem isso a seção `youtube` não é enviada. */
    @Volatile var youtubeKnown: () -> Boolean = { false }

    /** Troca com o painel (playlists.php); devolve a resposta em JSON (ou null se falhou). */
    private suspend fun call(token: String, action: String, playlists: JsonObject?): kotlinx.serialization.json.JsonObject? =
        withContext(Dispatchers.IO) {
            val fields = buildMap<String, kotlinx.serialization.json.JsonElement> {
                // A pull sends no "playlists" field.
                if (playlists != null) put("playlists", playlists)
            }
            AccountManager.call("playlists.php", mapOf("token" to token, "action" to action), fields)
        }

    /** Lista → JSON. Faixas sem videoId ficam de fora. */
    private fun encode(list: List<PanelPlaylist>): JsonArray = buildJsonArray {
        list.forEach { pl ->
            add(buildJsonObject {
                put("key", pl.key); put("title", pl.title)
                put("tracks", buildJsonArray {
                    pl.songs.forEach { s ->
                        if (s.videoId.isBlank()) return@forEach   // sem id não sincroniza
                        add(buildJsonObject {
                            put("id", s.videoId); put("title", s.title); put("artist", s.artist)
                            s.albumName?.let { put("album", it) }
                            s.thumbnailUrl?.let { put("art", it) }
                            s.durationText?.let { put("duration", it) }
                        })
                    }
                })
            })
        }
    }

    /** JSON do painel → lista local. Playlist sem chave/título ou faixa sem id é pulada. */
    private fun decode(el: JsonElement?): List<LocalPlaylist> {
        val arr = el as? JsonArray ?: return emptyList()
        return arr.mapNotNull { e ->
            val o = e as? kotlinx.serialization.json.JsonObject ?: return@mapNotNull null
            // The panel key becomes both id and panelKey, so the duplicate check in
            // restoreFromPanel compares the same value twice.
            val key = o["key"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            LocalPlaylist(
                id = key,
                title = o["title"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() } ?: return@mapNotNull null,
                panelKey = key,
                songs = (o["tracks"]?.jsonArray ?: JsonArray(emptyList())).mapNotNull { t ->
                    val to = t as? kotlinx.serialization.json.JsonObject ?: return@mapNotNull null
                    val vid = to["id"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    Song(
                        videoId = vid,
                        title = to["title"]?.jsonPrimitive?.contentOrNull ?: "",
                        artist = to["artist"]?.jsonPrimitive?.contentOrNull ?: "",
                        albumName = to["album"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() },
                        thumbnailUrl = to["art"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() },
                        durationText = to["duration"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() },
                    )
                },
            )
        }
    }

    /**
     * ENVIA ao painel (`push`): `local` = playlists deste aparelho, no máximo a cada 30s;
     * `youtube` = as do YouTube, no máximo a cada 24h (até 100 playlists).
     * Enquanto a conta não tem `local_known` e não há playlists locais, a seção `local`
     * não vai. [force] ignora os intervalos.
     */
    private suspend fun pushToPanel(context: Context, force: Boolean, token: String) {
        val sp = context.getSharedPreferences("playlist_sync", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val mine = youtubeKeys?.invoke()
        val local = LocalPlaylistStore.playlists.value
            .filter { it.panelKey == null || (mine != null && it.panelKey !in mine) }
            .map { PanelPlaylist(it.id, it.title, it.songs) }
        // Until the account has seen a local playlist, an empty list is not sent. Once any local
        // playlist exists, the flag stays true, so later empty lists are pushed as well. The flag
        // is set even when the push is not yet due.
        val localWait = !sp.getBoolean("local_known", false) && local.isEmpty()
        if (!localWait && !sp.getBoolean("local_known", false)) {
            sp.edit().putBoolean("local_known", true).apply()
        }
        // 30_000 ms is 30 s. A missing "local_at" reads as 0, so the first push is always due.
        val localDue = force || (now - sp.getLong("local_at", 0L)) >= 30_000L
        val sendLocal = localDue && !localWait
        // 86_400_000 ms is 24 h, which is 24 × 3600 × 1000.
        val ytDue = force || (now - sp.getLong("youtube_at", 0L)) >= 86_400_000L
        // The YouTube section needs both the interval and youtubeKnown. A null from youtubeSource
        // also leaves the section out.
        val youtube = if (ytDue && youtubeKnown())
            youtubeSource?.invoke()?.take(100)   // no máximo 100 playlists
        else null
        val ok = if (!sendLocal && youtube == null) {
            true   // nada a enviar
        } else {
            val fields = buildMap<String, kotlinx.serialization.json.JsonElement> {
                if (sendLocal) put("local", encode(local))
                if (youtube != null) put("youtube", encode(youtube))
            }
            val resp = call(token, "push", kotlinx.serialization.json.JsonObject(fields))
            if (resp != null) {
                // Timestamps advance only after a non-null response, so a failed push is retried
                // on the next sync.
                if (sendLocal) sp.edit().putLong("local_at", now).apply()
                if (youtube != null) sp.edit().putLong("youtube_at", now).apply()
                // Confirma o que o painel gravou.
                val stored = resp["stored"]?.jsonObject
                TrackLog.i("Playlists", "enviado: aparelho=${stored?.get("local")?.jsonPrimitive?.contentOrNull ?: "-"}, " +
                    "youtube=${stored?.get("youtube")?.jsonPrimitive?.contentOrNull ?: "-"}")
            }
            resp != null
        }
        TrackLog.i(
            "Playlists",
            "enviado: ${if (ok) "ok" else "falhou"}, locais=${local.size}, youtube=${youtube?.size ?: "-"}"
        )
    }

    /**
     * RESTAURA do painel o que falta (`pull`): a seção `local` e, se não há login no
     * YouTube, a seção `youtube`. Só ACRESCENTA o que não existe localmente (mesma
     * chave do painel ou mesmo id).
     */
    private suspend fun restoreFromPanel(token: String) {
        // Login is read before the network call, so a login change during the pull does not affect
        // this restore.
        val ytLinked = signedInToYoutube()
        val resp = call(token, "pull", null) ?: run {
            TrackLog.w("Playlists", "pull falhou")
            return
        }
        val fromLocal = decode(resp["local"])
        // With a YouTube login, the panel's YouTube section is ignored.
        val fromYoutube = if (ytLinked) emptyList() else decode(resp["youtube"])
        val fromPanel = fromYoutube + fromLocal
        val sp = LocalPlaylistStore.prefs
        val state = LocalPlaylistStore._playlists
        // If the store has no prefs yet, nothing is added, even when the panel returned playlists.
        val added = if (sp != null && fromPanel.isNotEmpty()) {
            // A panel playlist is skipped if an existing playlist has the same panel key or the
            // same id.
            val existingKeys = state.value.mapNotNullTo(HashSet()) { it.panelKey }
            val existingIds = state.value.mapTo(HashSet()) { it.id }
            val additions = fromPanel.filter {
                it.panelKey !in existingKeys && it.id !in existingIds
            }
            if (additions.isNotEmpty()) {
                // New playlists go ahead of existing ones, YouTube ones first. The state is
                // updated before it is persisted.
                val new = additions + state.value
                state.value = new
                LocalPlaylistStore.persist(new)
                additions.size
            } else 0
        } else 0
        TrackLog.i("Playlists", "restaurado: do painel=${fromPanel.size}, novas=${added}")
    }

    /** Sincroniza sob o [mutex]: com [force], envia e depois restaura; senão restaura e depois envia. */
    suspend fun sync(context: Context, force: Boolean) = mutex.withLock {
        // Without a session this returns before any preference or store is touched.
        val token = AccountManager.sessionToken() ?: return@withLock
        withContext(Dispatchers.IO) {
            // With force, the push reads the store before anything is pulled. Without it,
            // playlists restored in this same sync are already in the store when the push reads
            // it.
            if (force) {
                pushToPanel(context, force = true, token = token)
                restoreFromPanel(token)
            } else {
                restoreFromPanel(token)
                pushToPanel(context, force = false, token = token)
            }
        }
    }
}
