package com.music.bitchord.download

import com.music.bitchord.data.Http
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.sources.module.ModuleManager
import com.music.bitchord.data.sources.module.ModuleManager.LoadedModule
import com.music.bitchord.data.sources.module.QuickJsExecutor
import com.music.bitchord.data.sources.module.SpineModule
import okhttp3.Request

internal class DownloadNowModuleLambda(
    val manager: ModuleManager,
    val module: SpineModule,
    val function: suspend (String) -> String,
) {
    suspend fun run(): Result<LoadedModule> = runCatching {
        // Already loaded in the manager and the engine still holds it?
        // Return the cached entry.
        manager.loadedModules[module.id]?.let { hit ->
            val engineHasIt = synchronized(QuickJsExecutor.engineLock) {
                QuickJsExecutor.pools.containsKey(module.id)
            }
            if (engineHasIt) {
                TrackLog.d("BitChord", "▶ loadModule(${module.id}) — CACHE HIT")
                return@runCatching hit
            }
            // The engine lost the module: reload it from the cached code. If that
            // fails, drop the stale entry and fall through to a fresh download.
            if (QuickJsExecutor.loadModule(module.id, hit.jsCode, hit.baseUrl).isSuccess) {
                return@runCatching hit
            }
            manager.loadedModules.remove(module.id)
        }

        TrackLog.d("BitChord", "▶ loadModule(${module.id}) download=${module.download}")

        // A relative path is resolved by the caller against the index it came from.
        val url = if (module.download.startsWith("http")) module.download else function(module.download)
        TrackLog.d("BitChord", "  Resolved download URL: ${redactModuleUrl(url)}")

        val request = Request.Builder().url(url).build()
        val moduleCode = Http.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw Exception("HTTP ${response.code} downloading module ${module.id}")
            }
            response.body?.string() ?: throw Exception("Empty body for module ${module.id}")
        }

        val baseUrl = url.substringBeforeLast("/")
        QuickJsExecutor.loadModule(module.id, moduleCode, baseUrl).getOrThrow()

        val loaded = LoadedModule(module = module, jsCode = moduleCode, baseUrl = baseUrl)
        manager.loadedModules[module.id] = loaded
        TrackLog.d(
            "BitChord",
            "  ✓ Loaded module ${module.id}: ${moduleCode.length} chars, baseUrl=${redactModuleUrl(baseUrl)}",
        )
        loaded
    }.onFailure { err -> TrackLog.e("  ✗ loadModule FAILED for ${module.id}: ${err.message}", err) }

}
