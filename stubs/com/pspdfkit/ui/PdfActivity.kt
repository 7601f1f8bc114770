// Stand-in for the PSPDFKit PDF SDK's PdfActivity (not served by Maven Central), with only the members the
// project calls: an activity holding a PdfFragment for the Uri in its intent, titled and laid out (the
// configured layout over the document) as its PdfActivityConfiguration says; it listens to its document.
package com.pspdfkit.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.listeners.DocumentListener

open class PdfActivity : AppCompatActivity(), DocumentListener {

    private val containerId = View.generateViewId()

    /** The fragment showing the current document; null until a document is set. */
    val pdfFragment: PdfFragment?
        get() = supportFragmentManager.findFragmentById(containerId) as? PdfFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configuration = IntentCompat.getParcelableExtra(intent, EXTRA_CONFIGURATION, PdfActivityConfiguration::class.java)
        val root = FrameLayout(this)
        root.addView(FrameLayout(this).apply { id = containerId })
        configuration?.layout?.takeIf { it != 0 }?.let { layoutInflater.inflate(it, root, true) }
        setContentView(root)
        configuration?.title?.let { title = it }
        if (savedInstanceState == null) {
            IntentCompat.getParcelableExtra(intent, EXTRA_URI, Uri::class.java)?.let { setDocumentFromUri(it, null) }
        } else {
            pdfFragment?.addDocumentListener(this)
        }
    }

    /** Shows the document at uri, replacing the current one; password-protected files are not supported. */
    fun setDocumentFromUri(uri: Uri, password: String?) {
        val fragment = PdfFragment.newInstance(uri, PdfConfiguration.Builder().build())
        fragment.addDocumentListener(this)
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    companion object {
        internal const val EXTRA_URI = "pdf_activity_uri"
        internal const val EXTRA_CONFIGURATION = "pdf_activity_configuration"
    }
}
