package com.music.bitchord.ui.player

import android.media.AudioDeviceInfo
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.shape.RoundedCornerShape
import com.music.bitchord.playback.cast.CastController
import com.music.bitchord.ui.components.CommonKtExternalSyntheticLambda9
import com.turboflix.music.R

/**
 * The player's output picker, a dialog over the player sheet: this phone, then the cast receivers
 * the media router sees (listed by the cast dialog's discovery effect while it is open). A tap
 * selects that route (this phone: the router's default one); the cast
 * framework then starts or ends the session, which [CastController] hands to the service's
 * cast playback.
 */
@Composable
fun AudioOutputSheet(onDismiss: () -> Unit) {
    val cast by CastController.state.collectAsState()
    DisposableEffect(Unit) { CommonKtExternalSyntheticLambda9(6).invoke(this) as DisposableEffectResult }
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(24.dp)) { Column(Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
            Text(stringResource(R.string.audio_output), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(20.dp))
            val phone = AudioOutputDevice("phone", stringResource(R.string.this_phone), AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
            LyricFocusKt.OutputRow(phone, if (cast.casting) null else phone.id, { CastController.router?.let { it.selectRoute(it.defaultRoute) } }, currentComposer, 0)
            cast.devices.forEach { route ->
                LyricFocusKt.CastRow(CastUi(true, cast.connectedName == route.name, route.name), { CastController.router?.selectRoute(route) }, currentComposer, 0)
            }
        } }
    }
}
