/*
 * Routes a WebView's resource requests through the resource manager's local server and forwards
 * page-load completion to a caller-supplied callback.
 */
package com.ixlebex.android.bim.resources

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

class BIMWebViewClient(private val resourceManager: ResourceManager, private val onPageFinished: () -> Unit) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        onPageFinished()
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        Timber.d("Loading: ${request?.url}")
        // A null request yields null, which lets the WebView load the resource itself.
        return request?.let(resourceManager.localServer::shouldInterceptRequest)
    }
}
