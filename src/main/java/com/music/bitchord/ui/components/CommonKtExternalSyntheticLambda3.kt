package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call

/** List items over one captured text; [classId] selects the body. */
class CommonKtExternalSyntheticLambda3(private val text: String, private val classId: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        when (classId) {
            // A page's title above its list, as the mood and genre playlists page shows it.
            5 -> composer.call {
                Text(
                    text, Modifier.padding(horizontal = PAGE_GUTTER, vertical = 12.dp),
                    style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold,
                )
            }
            else -> throw IllegalArgumentException("CommonKtExternalSyntheticLambda3: no body for id $classId")
        }
    }
}
