/*
 * Draws the inside of two buttons in a row, switching on the busy flag of the given SessionState:
 * id 0 is the subscription refresh button and any other id is the login button.
 */
package com.music.bitchord.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.turboflix.music.R

class SessionGateLambda11(
    private val state: SessionState,
    private val classId: Int,
) {
    /** Button content: a spinner while busy, otherwise the button label. */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The two branches differ only in spinner size (20 dp versus 22 dp), label text and font
        // size, where the login label is fixed at 16 sp.
        when (classId) {
            0 -> {
                // While busy, the label is replaced entirely rather than drawn beside the spinner.
                if (state.busy) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        text = stringResource(R.string.subscription_refresh),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            else -> {
                if (state.busy) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        text = stringResource(R.string.login_button),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}
