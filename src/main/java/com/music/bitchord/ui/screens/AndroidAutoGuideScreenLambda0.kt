/*
 * Renders one item of a lazy list in one of two forms chosen by classId, and both forms are driven
 * by the Context passed in. Form 0 draws a full-width, horizontally padded card with rounded
 * corners and a translucent surface-variant tint, and fills it with content built from the
 * context. Any other value draws a padded column with two full-width buttons spaced 10 dp apart,
 * whose click actions are built from the context. The item body is wrapped as a composable lambda
 * and invoked on the composer and change flags that the lazy list supplies.
 */
package com.music.bitchord.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.music.bitchord.`MainActivityKt$$ExternalSyntheticLambda37`
import io.ktor.http.`URLParserKt$$ExternalSyntheticLambda0`

class AndroidAutoGuideScreenLambda0(val context: Context, val classId: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The item body runs as a composable lambda on the composer handed in by the lazy list.
        val content: @Composable LazyItemScope.() -> Unit = {
            when (classId) {
                0 -> {
                    // An alpha of 0.34 keeps the card a faint tint of surfaceVariant rather than
                    // an opaque block.
                    val color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.34f)
                    val shape = RoundedCornerShape(18.dp)
                    Surface(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        shape,
                        color, content = `URLParserKt$$ExternalSyntheticLambda0`(context, 3) as @Composable () -> Unit
                    )
                }

                else -> {
                    // The column has 16 dp of horizontal and 8 dp of vertical padding and aligns
                    // its buttons to the start edge.
                    Column(
                        Modifier.padding(16.dp, 8.dp),
                        Arrangement.spacedBy(10.dp),
                        Alignment.Start
                    ) {
                        // Keyed on context, so the click action is rebuilt only when a different
                        // context arrives, not on every recomposition; the numeric argument 3
                        // tells this action apart from the secondary one built with 4.
                        val primaryClick = remember(context) { `MainActivityKt$$ExternalSyntheticLambda37`(context, 3) as () -> Unit }
                        Button(
                            primaryClick,
                            Modifier.fillMaxWidth(),
                            content = SearchScreenKt.`lambda$1285448266`
                        )
                        val secondaryClick = remember(context) { `MainActivityKt$$ExternalSyntheticLambda37`(context, 4) as () -> Unit }
                        FilledTonalButton(
                            secondaryClick,
                            Modifier.fillMaxWidth(),
                            content = SearchScreenKt.`_lambda$_234848468`
                        )
                    }
                }
            }
        }
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(lazyItemScope, composer, changed)
    }
}
