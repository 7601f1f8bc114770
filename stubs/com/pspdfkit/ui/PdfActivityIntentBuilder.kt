// Stand-in for the PSPDFKit PDF SDK's PdfActivityIntentBuilder (not served by Maven Central): the intent that
// opens a document Uri in a PdfActivity (sub)class with a configuration.
package com.pspdfkit.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pspdfkit.configuration.activity.PdfActivityConfiguration

class PdfActivityIntentBuilder private constructor(private val context: Context, private val uri: Uri) {
    private var configuration: PdfActivityConfiguration? = null
    private var activityClass: Class<out PdfActivity> = PdfActivity::class.java

    fun configuration(configuration: PdfActivityConfiguration) = apply { this.configuration = configuration }

    fun activityClass(activityClass: Class<out PdfActivity>) = apply { this.activityClass = activityClass }

    fun build(): Intent = Intent(context, activityClass).apply {
        putExtra(PdfActivity.EXTRA_URI, uri)
        configuration?.let { putExtra(PdfActivity.EXTRA_CONFIGURATION, it) }
    }

    companion object {
        @JvmStatic
        fun fromUri(context: Context, uri: Uri) = PdfActivityIntentBuilder(context, uri)
    }
}
