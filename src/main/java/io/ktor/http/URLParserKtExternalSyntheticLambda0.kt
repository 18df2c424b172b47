/*
 * Runs a composable body chosen by classId through a plain (Composer, Int) function. Only id 3
 * draws anything: a padded column with the Android Auto intro text and a smaller, muted note, both
 * read from the captured context. Any other id composes nothing.
 */
package io.ktor.http

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.turboflix.music.R

/**
 * The app's merged composable body of this name: [classId] 3 is the Android Auto guide's card, its
 * intro and the note on the developer switch, read through [context].
 */
class `URLParserKt$$ExternalSyntheticLambda0`(private val context: Any?, private val classId: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The lambda is cast to (Composer, Int) -> Unit so the incoming composer and change flags
        // pass straight through.
        val body: @Composable () -> Unit = {
            if (classId == 3) {
                val context = context as Context
                Column(Modifier.padding(16.dp), Arrangement.spacedBy(8.dp)) {
                    Text(context.getString(R.string.android_auto_intro), style = MaterialTheme.typography.bodyMedium)
                    Text(context.getString(R.string.android_auto_note), style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
