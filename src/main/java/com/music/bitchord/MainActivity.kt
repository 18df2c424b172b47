@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.music.bitchord.account.ReferralLink
import com.music.bitchord.data.listentogether.JamInviteLink
import com.music.bitchord.playback.MusicLink
import com.music.bitchord.playback.PlayerDeepLink
import com.music.bitchord.ui.components.handleDacVolumeKey

/**
 * Single-activity host whose UI is set with Compose.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Volume keys go to the DAC handler first. Only an event it does not take reaches the default
     * dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        handleDacVolumeKey(event) || super.dispatchKeyEvent(event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draw behind the system bars: transparent auto status bar, default
        // light/dark scrims on the navigation bar.
        enableEdgeToEdge()
        // Capture links from the launching intent before the first
        // composition; later taps are handled by onNewIntent below.
        PlayerDeepLink.consume(intent)
        JamInviteLink.consume(intent)
        MusicLink.consume(intent)
        ReferralLink.consume(intent)

        // The cast is unchecked: the lambda must have the shape of a @Composable () -> Unit, or
        // setContent fails when it invokes it.
        @Suppress("UNCHECKED_CAST")
        val content = ComposableLambdaImpl(360869277, true, MainActivityExternalSyntheticLambda3(this, 0))
            as @Composable () -> Unit
        setContent(content = content)
    }

    /**
     * Later launch intents arrive here. setIntent keeps intent pointing at the newest one, and
     * each link type then gets the same chance to read it as in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        PlayerDeepLink.consume(intent)
        JamInviteLink.consume(intent)
        MusicLink.consume(intent)
        ReferralLink.consume(intent)
    }
}
