package com.music.bitchord

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.music.bitchord.account.PanelConfig
import com.music.bitchord.account.RenewPageKtRenewWebViewDialog211121
import com.music.bitchord.auth.DiscordLoginScreenKt

/**
 * The renewal page's web view: the panel's renewal page ([PanelConfig.renewUrl], or its brand page
 * when that is blank) with JavaScript and storage on; its client keeps [loading] and [failed], and
 * the view is handed to [webView] so back can go back in the page.
 */
class MainActivityLambda13(
    private val context: Context,
    private val loading: MutableState<*>,
    private val failed: MutableState<*>,
    private val webView: MutableState<*>,
) : (Context) -> WebView {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(viewContext: Context): WebView = WebView(viewContext).apply {
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.userAgentString = DiscordLoginScreenKt.browserUserAgent(settings.userAgentString)
        webViewClient = RenewPageKtRenewWebViewDialog211121(context, loading, failed)
        loadUrl(PanelConfig.renewUrl.ifBlank { PanelConfig.brandUrl })
        (webView as MutableState<Any?>).value = this
    }
}
