/*
 * Runs one of several app-level side effects, chosen by classId, when invoked as a no-argument
 * function. Id 0 installs a downloaded update APK. Id 1 builds a Coil memory cache. Ids 2 to 4
 * open store, companion-app or system-settings screens. Id 5 opens DiscordRPC.PROJECT_URL, id 6
 * clears Coil's caches, and any other id shows a toast. Only id 1 returns a real value; every
 * other path ends with Unit. The install path reads AppUpdateChecker's download state, so it only
 * acts after a download has reached Ready.
 */
package com.music.bitchord

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.FileProvider
import coil3.SingletonImageLoader
import coil3.memory.MemoryCache
import com.music.bitchord.data.discord.DiscordRPC
import com.music.bitchord.ui.screens.open
import com.turboflix.music.R

/**
 * classId fixes the branch for the lifetime of the instance; create() is the shorthand for id 0.
 */
class MainActivityContextAction(
    private val context: Context,
    private val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                val currentDownload = com.music.bitchord.data.AppUpdateChecker.download.value
                // Any download state other than Ready returns Unit without touching files, state
                // or activities.
                if (currentDownload !is com.music.bitchord.data.AppUpdateChecker.DownloadState.Ready) {
                    return Unit
                }
                val file = currentDownload.file
                // Confirma que o arquivo é mesmo uma versão NOVA. Se o servidor
                // serviu o APK antigo, rejeita e marca falha.
                val expectedVersion = com.music.bitchord.data.AppUpdateChecker
                    .downloadedFor
                // Reads the package info from the downloaded archive. The result is null when the
                // file can't be parsed as a package, and then the version check below is skipped
                // and installation goes ahead.
                val apkVersion = context.packageManager
                    .getPackageArchiveInfo(
                        file.absolutePath,
                        android.content.pm.PackageManager.GET_META_DATA
                    )
                    ?.versionName
                // Rejection needs both versions to be known and isNewer to report the archive's
                // version as not newer. The file is cleared and the state set to Failed, so the
                // message is shown instead of reinstalling the same build.
                if (expectedVersion != null && apkVersion != null &&
                    !com.music.bitchord.data.AppUpdateChecker.isNewer(apkVersion)
                ) {
                    com.music.bitchord.data.AppUpdateChecker.clearDownloaded()
                    com.music.bitchord.data.AppUpdateChecker._download.value =
                        com.music.bitchord.data.AppUpdateChecker.DownloadState.Failed(
                            "O arquivo baixado é a versão $apkVersion, não a $expectedVersion. " +
                                "O servidor provavelmente ainda entrega o APK antigo no mesmo " +
                                "endereço — confira o arquivo publicado no painel e tente de novo."
                        )
                    return Unit
                }
                // Without install permission, the settings screen for this package is opened and
                // the method returns. The user has to trigger the action again after granting. If
                // startActivity throws, runCatching absorbs it and the install intent is sent
                // anyway.
                val canInstallFromThisApp = context.packageManager.canRequestPackageInstalls()
                if (!canInstallFromThisApp) {
                    // Só segue para a instalação se a tela de permissão não pôde ser aberta.
                    val opened = runCatching {
                        context.startActivity(
                            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                .setData(Uri.parse("package:${context.packageName}"))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                    if (opened.isSuccess) {
                        return Unit
                    }
                }
                // The authority must match a FileProvider declared as packageName plus
                // ".fileprovider". The read-URI grant flag on the intent below lets the installer
                // open the file through this content URI.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file
                )
                context.startActivity(
                    Intent(Intent.ACTION_INSTALL_PACKAGE)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                        .putExtra(Intent.EXTRA_RETURN_RESULT, true)
                        .addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                )
            }
            1 -> {
                val ctx = context
                // Unlike the other branches, this returns the built cache itself, so the caller of
                // id 1 receives a MemoryCache rather than Unit.
                return MemoryCache.Builder().maxSizePercent(ctx, 0.2).build() // 20% da RAM
            }
            2 -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.projection.gearhead")
                )
                // The Boolean result of open() is not used here; a failed launch is simply
                // ignored.
                open(context, intent)
            }
            3 -> {
                // Candidates are listed in order of preference: three specific activities of the
                // gearhead package, then its launcher intent, and finally its app-details settings
                // page as the last fallback.
                val launchIntents = arrayOf(
                    Intent(Intent.ACTION_MAIN).setComponent(
                        ComponentName(
                            "com.google.android.projection.gearhead",
                            "com.google.android.projection.gearhead.companion.settings.DefaultSettingsActivity"
                        )
                    ),
                    Intent(Intent.ACTION_MAIN).setComponent(
                        ComponentName(
                            "com.google.android.projection.gearhead",
                            "com.google.android.projection.gearhead.phone.CarActivity"
                        )
                    ),
                    Intent(Intent.ACTION_MAIN).setComponent(
                        ComponentName(
                            "com.google.android.projection.gearhead",
                            "com.google.android.projection.gearhead.companion.views.CompanionActivity"
                        )
                    ),
                    context.packageManager.getLaunchIntentForPackage("com.google.android.projection.gearhead"),
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.google.android.projection.gearhead")
                    )
                )

                // Stops at the first intent that open() reports as launched. The launcher intent
                // is null when the package has no launch activity, and null entries are skipped.
                for (intent in launchIntents) {
                    if (intent != null && open(context, intent)) {
                        break
                    }
                }
            }
            4 -> {
                open(context, Intent(Settings.ACTION_SETTINGS))
            }
            5 -> {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DiscordRPC.PROJECT_URL)))
            }
            6 -> {
                val imageLoader = SingletonImageLoader.get(context)
                // Both caches are nullable on the loader, and a missing one is skipped. The toast
                // is shown either way.
                imageLoader.memoryCache?.clear()
                imageLoader.diskCache?.clear()
                Toast.makeText(context, context.getString(R.string.image_cache_cleared), Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(context, context.getString(R.string.song_cache_cleared), Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }

    companion object {
        fun create(context: Context): MainActivityContextAction = MainActivityContextAction(context, 0)
    }
}
