// Stand-in for the PSPDFKit PDF SDK's PdfLog (not served by Maven Central): writes to android.util.Log.
package com.pspdfkit.utils

import android.util.Log

object PdfLog {
    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
