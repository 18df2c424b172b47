package com.music.bitchord.ui.screens

import androidx.activity.compose.ManagedActivityResultLauncher
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

// With flags 0 the launcher gets a dated backup file name ("<prefix>-yyyy-MM-dd.json");
// otherwise it is launched without input.
class BackupLauncherLambda(
    private val exportLauncher: ManagedActivityResultLauncher<Any?, *>,
    private val flags: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (flags) {
            // The date uses the device's time zone, so the name follows the local calendar day
            // rather than UTC.
            0 -> exportLauncher.launch(
                "acme-backup-" + DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    .format(Instant.now().atZone(ZoneId.systemDefault())) + ".json"
            )
            else -> exportLauncher.launch(null)
        }
        return Unit
    }
}
