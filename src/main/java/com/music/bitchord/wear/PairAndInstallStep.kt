package com.music.bitchord.wear

import io.github.muntashirakon.adb.AdbStream

/** Runs the blocking stream action for [variant] so that cancelling the coroutine interrupts it. */
internal suspend fun pairAndInstallStep(stream: AdbStream, variant: Int) =
        kotlinx.coroutines.runInterruptible { pairAndInstallAction(stream, variant) }
