// Stand-in for com.pspdfkit.PSPDFKit of the PDF library (not served by the registry): the SDK's
// one-time initialization with the app's license key, as init/PSPDFKitInitializer calls it.
package com.pspdfkit

import android.content.Context

object PSPDFKit {
    @Volatile
    private var licenseKey: String? = null

    @JvmStatic
    fun isInitialized(): Boolean = licenseKey != null

    /**
     * Initializes the SDK with [licenseKey]; a second call is ignored, as the SDK is process-wide.
     */
    @JvmStatic
    fun initialize(context: Context, licenseKey: String) {
        synchronized(this) {
            if (this.licenseKey == null) this.licenseKey = licenseKey
        }
    }
}
