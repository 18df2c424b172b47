package com.music.bitchord.data.innertube.potoken

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * WebView clients merged into one class; [classId] selects the behaviour. 1 mirrors page loads
 * into a loading flag: true while a page loads, false once it has finished.
 */
class PoTokenWebViewClient(private val state: Any?, private val classId: Int) : WebViewClient() {

    @Suppress("UNCHECKED_CAST")
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (classId == 1) (state as MutableState<Boolean>).value = true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (classId == 1) (state as MutableState<Boolean>).value = false
    }
}
