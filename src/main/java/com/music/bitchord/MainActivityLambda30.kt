/*
 * Renders one of eight small Compose pieces chosen by classId, all reading one shared MutableState
 * whose value type varies by case: a Boolean for the sign-in and profile labels, an ImageBitmap
 * for artwork, and a String for the no-match message. Each branch casts state.value itself, so a
 * mismatched value throws when that branch composes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import androidx.compose.ui.res.stringResource
import com.music.bitchord.account.registerScreenStep
import com.music.bitchord.auth.DiscordLoginScreenLambda1
import com.music.bitchord.ui.components.MessageState
import com.music.bitchord.ui.components.SelectorAction
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.player.FullArtworkBlurBackdrop
import com.turboflix.music.R

class MainActivityLambda30(val state: MutableState<*>, val classId: Int) {
  @Composable
  operator fun invoke(argument: Any?) {
        when (classId) {
          0 ->
        { val onClose = remember(state) { MainActivityLambda20(state, 14) }
        BackHandler(onBack = onClose)
        DiwaliGreetingScreen(onClose, null) }
  1 ->
        { Text(if (state.value as Boolean) stringResource(R.string.checking) else stringResource(R.string.use_this_profile)) }
  2 ->
        { Text(
            stringResource(if (registerScreenStep(state) == 0) R.string.register_back else R.string.back),
            color = Color(0xFF7FE7FF),
        ) }
  3 ->
        { SelectorAction(
            SfIcons.Close,
            stringResource(R.string.manage_accounts),
            0.dp,
            remember { DiscordLoginScreenLambda1(state, 7) },
        ) }
  4 ->
        { (state.value as ImageBitmap?)?.let { bmp ->
            androidx.compose.foundation
                .Image(bitmap = bmp, contentDescription = null, modifier = Modifier.fillMaxSize())
        } }
  5 ->
        { FullArtworkBlurBackdrop(state.value as ImageBitmap?, argument as Modifier) }
  6 ->
        { MessageState(stringResource(R.string.nothing_matches, state.value as String)) }
  else ->
        { Text(stringResource(if (state.value as Boolean) R.string.signing_in else R.string.sign_in)) }
        }
  }

  companion object {
    /**
     * create always selects case 0, the greeting screen with its back handling.
     */
    fun create(state: MutableState<*>): MainActivityLambda30 = MainActivityLambda30(state, 0)
  }
}
