@file:JvmName("DiscordLoginScreenComposables")

package com.music.bitchord.auth

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.music.bitchord.compat.call
import com.turboflix.music.R

/**
 * Discord's own login page in a web view, for the listening status. Once the page leaves the login
 * form, the session token the page keeps is read and handed to [onLoggedIn]; the page is cleared
 * so the token stays in the app alone.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun DiscordLoginScreen(modifier: Modifier = Modifier, onLoggedIn: (String) -> Unit) {
    Column(modifier.fillMaxSize()) {
        Text(
            stringResource(R.string.discord_token_warning),
            Modifier.fillMaxWidth().padding(16.dp),
            style = MaterialTheme.typography.bodySmall,
        )
        AndroidView(factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.userAgentString = DiscordLoginScreenKt.browserUserAgent(settings.userAgentString)
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        if (url == null || url.contains("/login")) return
                        view.evaluateJavascript(TOKEN_SCRIPT) { value ->
                            val token = value?.trim('"')?.takeIf { it.isNotBlank() && it != "null" } ?: return@evaluateJavascript
                            view.stopLoading()
                            view.evaluateJavascript("window.localStorage.clear();", null)
                            onLoggedIn(token)
                        }
                    }
                }
                loadUrl(LOGIN_URL)
            }
        }, modifier = Modifier.fillMaxSize())
    }
}

private const val LOGIN_URL = "https://discord.com/login"

/** Reads the token the web app keeps in local storage (stored as a JSON string). */
private const val TOKEN_SCRIPT =
    "(function(){var t=window.localStorage.getItem('token');return t?JSON.parse(t):null;})()"

/** The login screen in the compiled form its callers use. */
object DiscordLoginScreenKt {
    /**
     * The web view's user agent without the parts that mark it as an embedded web view ("; wv"
     * and the "Version/4.0" token), so sign-in pages treat it as the phone's browser.
     */
    @JvmStatic
    fun browserUserAgent(userAgent: String): String =
        userAgent.replace("; wv", "").replace(Regex("""\s?Version/\d+(\.\d+)*"""), "").trim()

    @JvmStatic
    fun DiscordLoginScreen(changed: Int, composer: Composer, modifier: Modifier?, onLoggedIn: (String) -> Unit) =
        composer.call { com.music.bitchord.auth.DiscordLoginScreen(modifier ?: Modifier, onLoggedIn) }
}
