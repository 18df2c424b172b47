package com.music.bitchord.account

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.music.bitchord.MainActivityLambda13
import com.music.bitchord.compat.call
import com.turboflix.music.R

/**
 * The panel's own renewal page ([PanelConfig.renewUrl], or its brand page when that is blank) in a
 * full-screen dialog. Back goes back in the page while it can, then [onDismiss].
 */
@Composable
fun RenewWebViewDialog(onDismiss: () -> Unit) {
    val loading = remember { mutableStateOf(true) }
    val failed = remember { mutableStateOf(false) }
    val webView = remember { mutableStateOf<WebView?>(null) }
    Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
        BackHandler(onBack = { webView.value?.takeIf { it.canGoBack() }?.goBack() ?: onDismiss() })
        Box(Modifier.fillMaxSize()) {
            val context = LocalContext.current
            AndroidView(factory = remember(context) { MainActivityLambda13(context, loading, failed, webView) }, modifier = Modifier.fillMaxSize())
            when {
                failed.value -> Text(stringResource(R.string.renew_failed), Modifier.align(Alignment.Center), color = Color.White)
                loading.value -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/** The compiled form [RenewPageKtExternalSyntheticLambda0] calls. */
@JvmName("RenewWebViewDialogCompiled")
fun RenewWebViewDialog(onDismiss: () -> Unit, composer: Composer, changed: Int) =
    composer.call { RenewWebViewDialog(onDismiss) }

/**
 * The renewal page's client: [loading] while a page loads, [failed] when the page itself could not
 * load. Addresses the web view cannot show (a payment app's or chat link) open in their own app
 * through [context].
 */
class RenewPageKtRenewWebViewDialog211121(
    private val context: Context,
    private val loading: MutableState<*>,
    private val failed: MutableState<*>,
) : WebViewClient() {

    @Suppress("UNCHECKED_CAST")
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        (loading as MutableState<Boolean>).value = true
        (failed as MutableState<Boolean>).value = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageFinished(view: WebView, url: String?) {
        (loading as MutableState<Boolean>).value = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only the page itself counts; a missing image or script leaves the page up.
        if (request.isForMainFrame) {
            (loading as MutableState<Boolean>).value = false
            (failed as MutableState<Boolean>).value = true
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri: Uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (_: ActivityNotFoundException) {
        }
        return true
    }
}
