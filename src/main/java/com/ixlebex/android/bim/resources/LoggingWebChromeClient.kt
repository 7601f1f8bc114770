/*
 * Copies each non-null WebView console message, with source and line number, into the debug log.
 */
package com.ixlebex.android.bim.resources

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import timber.log.Timber

object LoggingWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            Timber.d("WEBVIEW: ${consoleMessage.sourceId()} ${consoleMessage.lineNumber()} ${consoleMessage.message()}")
        }
        // Returns the base result, leaving console handling unchanged.
        return super.onConsoleMessage(consoleMessage)
    }
}
