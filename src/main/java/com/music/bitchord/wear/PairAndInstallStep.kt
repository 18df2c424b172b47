package com.music.bitchord.wear

import io.github.muntashirakon.adb.AdbStream

/** Runs the blocking stream action for [variant] so that cancelling the coroutine interrupts it. */
internal suspend fun pairAndInstallStep(stream: AdbStream, variant: Int) =
        kotlinx.coroutines.runInterruptible { pairAndInstallAction(stream, variant) }

/** Variant 0 reads the install command's reply; variant 1 reads the launch command's output to its end. */
private fun pairAndInstallAction(stream: AdbStream, variant: Int): String =
    if (variant == 0) WatchInstaller.readInstallResult(stream)
    else stream.openInputStream().readBytes().toString(Charsets.UTF_8)

internal suspend fun AdbStream.awaitInstallReply(): String = pairAndInstallStep(this, 0)

internal suspend fun AdbStream.awaitLaunch(): String = pairAndInstallStep(this, 1)
