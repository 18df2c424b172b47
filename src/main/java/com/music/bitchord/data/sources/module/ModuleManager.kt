package com.music.bitchord.data.sources.module

import com.music.bitchord.data.TrackLog
import com.music.bitchord.download.DownloadNowModuleLambda
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

class ModuleManager {

    val json = Json { ignoreUnknownKeys = true }

    /** A module held by the engine, with the code it was loaded from and where that came from. */
    data class LoadedModule(
        val module: SpineModule,
        val jsCode: String,
        val baseUrl: String,
    )

    val loadedModules = ConcurrentHashMap<String, LoadedModule>()

    // In-flight dedup: same module update/search/stream fired twice → one call, both waiters share it.
    private val loadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val loads = SharedCalls<String, LoadedModule>(ttlMs = 0L, scope = loadScope, onReuse = ::logReuse)
    /**
     * 600 000 ms keeps a search result for 10 minutes, and 300 000 ms keeps a stream result for 5
     * minutes.
     */
    val searches = SharedCalls<String, ModuleSearchResponse>(ttlMs = 600_000L, scope = loadScope, onReuse = ::logReuse)
    val streams = SharedCalls<String, ModuleStreamResponse>(ttlMs = 300_000L, scope = loadScope, onReuse = ::logReuse)

    // Builds the JS context argument `{settings:{...}}` from the module settings.
    fun contextArg(settings: Map<String, String>): String =
        settings.entries.joinToString(",", "{settings:{", "}}") { (k, v) -> "${JsonPrimitive(k)}:${JsonPrimitive(v)}" }

    /**
     * A plain map that is not safe for concurrent use; read it only while holding indexLock.
     */
    val indexCache = mutableMapOf<String, Pair<List<ModuleIndexEntry>, Long>>()

    val indexLock = Mutex()

    /** Returns the module index held for [indexUrl]. */
    suspend fun fetchIndex(indexUrl: String): Result<List<ModuleIndexEntry>> =
        withContext(Dispatchers.IO) {
            runCatching {
                indexLock.withLock {
                    // A missing URL throws here, and runCatching turns that into Result.failure.
                    indexCache[indexUrl]?.first
                        ?: throw IllegalStateException("Module index not available: $indexUrl")
                }
            }
        }

    companion object {
        private const val TAG = "BitChord"
    }


    /**
     * Loads [module] into QuickJS using the bundle returned by [fetchBundle].
     * Concurrent loads of the same module share one call.
     */
    suspend fun loadModule(
        module: SpineModule,
        fetchBundle: suspend (String) -> String,
    ): Result<LoadedModule> = loads.get(module.id, module::id) { loadModuleNow(module, fetchBundle) }

    /**
     * Loads [module] unless the engine already holds this version of it; [fetchBundle] resolves
     * its bundle's path to the URL it is downloaded from.
     */
    suspend fun loadModuleNow(
        module: SpineModule,
        fetchBundle: suspend (String) -> String,
    ): Result<LoadedModule> = withContext(Dispatchers.IO) {
        // Another version held under the same id is dropped, so the new one is downloaded.
        if (loadedModules.containsKey(module.id) && !isAlreadyLoaded(module)) loadedModules.remove(module.id)
        DownloadNowModuleLambda(this@ModuleManager, module, fetchBundle).run()
    }

    /**
     * Matches on version alone, so a changed download URL with the same version still takes the
     * fast path.
     */
    private fun isAlreadyLoaded(module: SpineModule): Boolean =
        loadedModules[module.id]?.module?.version == module.version

    /**
     * Searches tracks via the __spine module.
     */
    suspend fun searchTracks(
        module: LoadedModule,
        query: String,
        limit: Int,
        moduleSettings: Map<String, String>,
    ): Result<ModuleSearchResponse> {
        // The key covers module id, query, limit and settings, so changing any setting misses the
        // shared entry. A '|' inside a field is escaped so it does not read as a separator.
        val ctx = contextArg(moduleSettings)
        // Cache the parsed response; the blocking JS call runs only when no fresh, matching entry exists.
        val key = arrayOf(module.module.id, query, limit.toString(), ctx).joinToString("|") { it.replace("|", "\\|") }
        return searches.get(key, { "searchTracks ${module.module.id} \"$query\" limit=$limit" }) {
            searchTracksNow(module, query, limit, moduleSettings)
        }
    }

    /** Uncached search used by [searches]. */
    private suspend fun searchTracksNow(
        module: LoadedModule,
        query: String,
        limit: Int,
        moduleSettings: Map<String, String>,
    ): Result<ModuleSearchResponse> {
        return withContext(Dispatchers.IO) {
            // Rebuilt from the same settings, so the argument passed to JS matches the ctx in the
            // cache key. For example, {"q":"hi"} becomes {settings:{"q":"hi"}}, and an empty map
            // becomes {settings:{}}.
            val ctx = contextArg(moduleSettings)
            TrackLog.d(TAG, "▶ searchTracks() module=${module.module.id} query=\"$query\" limit=$limit")
            runCatching {
                // getOrThrow turns a failed JS call into an exception that runCatching catches.
                val raw = QuickJsExecutor.callExport(
                    moduleId = module.module.id,
                    functionName = "searchTracks",
                    // Quoted and escaped as a JS string literal.
                    args = listOf(JsonPrimitive(query).toString(), limit.toString(), ctx),
                ).getOrThrow()
                // ignoreUnknownKeys lets the module return extra fields without breaking parsing.
                json.decodeFromString(ModuleSearchResponse.serializer(), raw)
                    .also { TrackLog.d(TAG, "  ✓ Parsed ${it.tracks.size} tracks (total=${it.total})") }
            }.onFailure { e ->
                if (e is CancellationException) throw e
                // Cancellation is rethrown so the coroutine still cancels instead of returning it
                // as a logged failure.
                TrackLog.e("  ✗ searchTracks FAILED for ${module.module.id} query='$query': ${e.message}", e)
            }
        }
    }

    /** Resolves a stream URL via the __spine module, sharing identical in-flight or recent calls. */
    suspend fun getStreamUrl(
        module: LoadedModule,
        trackId: String,
        quality: String,
        moduleSettings: Map<String, String>,
    ): Result<ModuleStreamResponse> {
        // The key uses the same layout as the search key: module id, track id, quality and
        // settings, with '|' escaped.
        val key = arrayOf(module.module.id, trackId, quality, contextArg(moduleSettings))
            .joinToString("|") { it.replace("|", "\\|") }
        return streams.get(key, { "getStreamUrl ${module.module.id} $trackId/$quality" }) {
            getStreamUrlNow(module, trackId, quality, moduleSettings)
        }
    }

    /** Uncached stream lookup used by [streams]. */
    private suspend fun getStreamUrlNow(
        module: LoadedModule,
        trackId: String,
        quality: String,
        moduleSettings: Map<String, String>,
    ): Result<ModuleStreamResponse> {
        return withContext(Dispatchers.IO) {
            val ctx = contextArg(moduleSettings)
            runCatching {
                val raw = QuickJsExecutor.callExport(
                    moduleId = module.module.id,
                    functionName = "getStreamUrl",
                    args = listOf(JsonPrimitive(trackId).toString(), JsonPrimitive(quality).toString(), ctx),
                ).getOrThrow()
                json.decodeFromString(ModuleStreamResponse.serializer(), raw)
            }.onFailure { e ->
                if (e is CancellationException) throw e
                // Cancellation is rethrown so the coroutine still cancels instead of returning it
                // as a logged failure.
                TrackLog.e("  ✗ getStreamUrl FAILED for ${module.module.id} track='$trackId': ${e.message}", e)
            }
        }
    }

    /**
     * Passed as onReuse to all three SharedCalls.
     */
    private fun logReuse(description: String) {
        TrackLog.d(TAG, "Reusing shared call: $description")
    }

}
