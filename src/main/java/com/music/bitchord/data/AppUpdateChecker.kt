package com.music.bitchord.data

import android.content.Context
import android.os.Build
import com.music.bitchord.account.PanelConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import java.io.File

/**
 * Update check: reads the published version from the panel's
 * `version.php` first and falls back to the GitHub Releases API.
 */
object AppUpdateChecker {

    data class UpdateInfo(
        val version: String,
        val releaseUrl: String,
        /**
         * Direct APK download URL (null when no fitting asset or
         * apk_url exists).
         */
        val apkUrl: String?,
        /**
         * Release notes (panel changelog or GitHub release body) — null
         * when absent.
         */
        val notes: String?,
        /** Whether the panel marks this update as mandatory. */
        val mandatory: Boolean,
    )

    data class ParsedVersion(val parts: ArrayList<Int>, val isPreRelease: Boolean)

    internal val _available = MutableStateFlow<UpdateInfo?>(null)
    val available: StateFlow<UpdateInfo?> = _available.asStateFlow()

    /**
     * The newest published release, whether or not it is newer than the
     * installed build.
     */
    private val _latest = MutableStateFlow<UpdateInfo?>(null)
    val latest: StateFlow<UpdateInfo?> = _latest.asStateFlow()

    private val _checking = MutableStateFlow(false)
    val checking: StateFlow<Boolean> = _checking.asStateFlow()

    // GitHub repo slug for the release fallback; empty disables it.
    private val latestReleaseUrl = "".trim().ifEmpty { null }
        ?.let { "https://api.github.com/repos/$it/releases/latest" }

    /**
     * Panel version endpoint, under the panel's address that the account manager reaches too: the
     * setting `bitchord.panel.url` (a system property; unset, the panel on this machine). The check
     * reads `{ data: { version, apk_url, mandatory, changelog } }` from it **first**; null when
     * the address is blank, in which case [check] goes straight to GitHub.
     */
    private val panelEndpoint: String?
        get() = (System.getProperty("bitchord.panel.url") ?: "http://localhost:8787").trim().trimEnd('/')
            .ifEmpty { null }?.plus("/version.php")

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Marked volatile so writes from one thread are seen by the download and UI threads.
     */
    @Volatile
    var downloadCancelled = false

    @Volatile
    var downloadedFor: String? = null

    sealed interface DownloadState {
        data object Idle : DownloadState
        data class Downloading(val fraction: Float) : DownloadState
        data class Ready(val file: File) : DownloadState
        data class Failed(val message: String) : DownloadState
    }

    internal val _download = MutableStateFlow<DownloadState>(DownloadState.Idle)
    val download: StateFlow<DownloadState> = _download.asStateFlow()

    /**
     * Parses a version like 2.0.5 / 2.0.5-beta into ints and whether it's
     * a pre-release. Non-numeric segments count as 0, so a malformed tag
     * can never throw and crash the check.
     */
    private fun parseVersion(raw: String): ParsedVersion {
        // Only the first dash splits off the suffix. "2.0.5-beta.1" gives the core "2.0.5", and
        // "2.x" parses to [2,0].
        val dash = raw.indexOf('-')
        val core = if (dash >= 0) raw.substring(0, dash) else raw
        val parts = core.split(".").map { it.toIntOrNull() ?: 0 }
        return ParsedVersion(ArrayList(parts), dash >= 0)
    }

    /** True when [remote] is a higher version than the installed one. */
    internal fun isNewer(remote: String): Boolean {
        val a = parseVersion(remote)
        // Compares against a fixed installed version. Shorter versions are padded with 0, so "2.0"
        // equals "2.0.0". Example: remote "2.1" gives [2,1] against [2,0,6], and at index 1, 1 >
        // 0, so it is newer.
        val b = parseVersion("2.0.6")
        val n = maxOf(a.parts.size, b.parts.size)
        for (i in 0 until n) {
            val x = a.parts.getOrElse(i) { 0 }
            val y = b.parts.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        // Identical core version: a stable build of the same version is
        // newer than a pre-release of it (2.0.5 > 2.0.5-beta), never the
        // reverse.
        return b.isPreRelease && !a.isPreRelease
    }

    suspend fun check(): Result<Unit> = withContext(Dispatchers.IO) {
        // The finally block resets the flag even when the check throws or is cancelled, so the
        // checking state cannot stay stuck at true.
        _checking.value = true
        try {
            runCatching {
                val result = publishedVersion()
                // A null result leaves both latest and available at their previous values rather
                // than clearing them.
                if (result != null) {
                    // Newest published version, newer than the installed
                    // build or not.
                    _latest.value = result
                    val filtered = result.takeIf { isNewer(it.version) }
                    // Drops a downloaded APK only when the offered version changes, including a
                    // change to or from null, so a repeated check keeps a finished download.
                    if (filtered?.version != _available.value?.version) {
                        clearDownloaded()
                    }
                    _available.value = filtered
                }
            }
        } finally {
            _checking.value = false
        }
    }

    private suspend fun publishedVersion(): UpdateInfo? {
        // Every panel failure falls back to GitHub: no endpoint, a network error, a non-2xx reply,
        // bad JSON, a missing data object or a blank version.
        val endpoint = panelEndpoint ?: return githubRelease()
        val body = runCatching {
            Http.client.newCall(
                Request.Builder().url(endpoint).build()
            ).execute().use { r -> if (r.isSuccessful) r.body?.string() else null }
        }.getOrNull() ?: return githubRelease()
        // A valid JSON body that is not an object, such as an array, also counts as a failure.
        val root = runCatching { json.parseToJsonElement(body) as? JsonObject }.getOrNull()
            ?: return githubRelease()
        // { status, message, data: { version, apk_url, mandatory, changelog } }
        val data = root["data"] as? JsonObject ?: return githubRelease()
        val version = data["version"]?.jsonPrimitive?.contentOrNull
            ?.removePrefix("v")?.takeIf { it.isNotBlank() }
            // Fallback: GitHub Releases.
            ?: return githubRelease()
        // apk_url when set, else the brand page serves as the release URL.
        val apkUrl = data["apk_url"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
        return UpdateInfo(
            version,
            releaseUrl = apkUrl ?: PanelConfig.brandUrl,
            apkUrl = apkUrl,
            notes = data["changelog"]?.jsonPrimitive?.contentOrNull,
            mandatory = data["mandatory"]?.jsonPrimitive?.booleanOrNull == true,
        )
    }

    /**
     * The file is deleted only when the state is Ready; a download still in progress is only reset
     * to Idle.
     */
    internal fun clearDownloaded() {
        (_download.value as? DownloadState.Ready)?.file?.delete()
        downloadedFor = null
        _download.value = DownloadState.Idle
    }

    /** Drops every downloaded update APK (see downloadUpdate's `updates` folder) and the state. */
    fun clearDownloads(context: Context) {
        File(context.cacheDir, "updates").listFiles()?.forEach { it.delete() }
        downloadedFor = null
        _download.value = DownloadState.Idle
    }

    /**
     * Picks the release's uploaded APK asset: a universal build (no ABI
     * suffix) first, else the first build matching one of this device's
     * supported ABIs.
     */
    private fun apkAssetUrl(release: JsonObject): String? = runCatching {
        // A missing assets array yields an empty list, so no APK URL.
        val apks = release["assets"]?.jsonArray
            ?.mapNotNull { it as? JsonObject }
            ?.mapNotNull { asset ->
                val name = asset["name"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                val url = asset["browser_download_url"]?.jsonPrimitive?.contentOrNull
                    ?: return@mapNotNull null
                // Only uploaded assets named TurboFlix-*.apk qualify, with the prefix and
                // extension matched case-insensitively.
                if (name.startsWith("TurboFlix-", true) && name.endsWith(".apk", true) &&
                    asset["state"]?.jsonPrimitive?.contentOrNull == "uploaded"
                ) {
                    name.removeSuffix(".apk").removeSuffix(".APK") to url
                } else {
                    null
                }
            } ?: emptyList()
        // A stem without '_' is treated as universal. Otherwise ABIs are tried in the device's
        // preference order, so "TurboFlix-2.0.6_arm64-v8a" wins on a device listing arm64-v8a
        // first.
        apks.firstOrNull { !it.first.contains('_') }?.second
            ?: Build.SUPPORTED_ABIS.firstNotNullOfOrNull { abi ->
                apks.firstOrNull { it.first.endsWith("_$abi") }?.second
            }
    }.getOrNull()

    /** Public GitHub Releases fallback. */
    private suspend fun githubRelease(): UpdateInfo? = withContext(Dispatchers.IO) {
        // With no release URL configured, this returns null and the check leaves its state
        // untouched.
        latestReleaseUrl?.let { url ->
            runCatching {
                val body = Http.client.newCall(
                    Request.Builder()
                        .url(url)
                        .header("Accept", "application/vnd.github+json")
                        .build()
                ).execute().use { resp ->
                    if (!resp.isSuccessful) return@runCatching null
                    resp.body?.string()?.takeIf { it.isNotBlank() }
                } ?: return@runCatching null

                val root = json.parseToJsonElement(body) as? JsonObject
                    ?: return@runCatching null
                val tag = root["tag_name"]?.jsonPrimitive?.contentOrNull
                    ?.removePrefix("v")?.takeIf { it.isNotBlank() }
                    ?: return@runCatching null
                UpdateInfo(
                    tag,
                    releaseUrl = root["html_url"]?.jsonPrimitive?.contentOrNull
                        ?: PanelConfig.brandUrl,
                    apkUrl = apkAssetUrl(root),
                    notes = root["body"]?.jsonPrimitive?.contentOrNull
                        ?.takeIf { it.isNotBlank() },
                    // GitHub fallback has no mandatory flag.
                    mandatory = false,
                )
            }.getOrNull()
        }
    }
}
