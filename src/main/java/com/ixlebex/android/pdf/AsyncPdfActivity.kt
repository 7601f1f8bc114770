/*
 * Opens a PDF viewer that first shows the local file already stored at the resource's path, then
 * fetches the file through the injected resource fetcher and loads the result when it arrives. The
 * companion builds the viewer configuration, removing annotation, printing, outline, bookmark,
 * thumbnail and sharing features in BUILD mode. It stores the fetch arguments as an intent extra
 * and starts the activity. onCreate injects dependencies, reads those arguments and subscribes to
 * the fetch on the main thread; the subscription is cleared once a document loads or the activity
 * is destroyed.
 */
package com.ixlebex.android.pdf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import com.ixlebex.android.components.R
import com.ixlebex.android.core.util.getComponent
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.core.interfaces.IResourceFetcher
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.ui.PdfActivity
import com.pspdfkit.ui.PdfActivityIntentBuilder
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.EnumSet
import javax.inject.Inject
import timber.log.Timber

class AsyncPdfActivity: PdfActivity() {

    /**
     * Filled by AsyncPdfComponent in onCreate, so it is set before the fetch subscription uses it.
     */
    @Inject
    lateinit var resourceFetcher: IResourceFetcher

    private val viewDisposables = CompositeDisposable()

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        (fragment as? PdfFragment)?.setAnnotationOverlayRenderStrategy {
            AnnotationOverlayRenderStrategy.Strategy.AP_STREAM_RENDERING
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate. If no component is found, injection is skipped and
        // the later getFile call throws UninitializedPropertyAccessException.
        getComponent(
            AsyncPdfComponent::class.java,
            null
        )?.inject(this)
        super.onCreate(savedInstanceState)

        window.navigationBarColor = getColor(R.color.colorNavigationBar)

        // For android 9 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.navigationBarDividerColor = getColor(R.color.colorNavigationBar)
        }

        // The extra is put by showDocument, and the !! makes a launch without it throw
        // NullPointerException.
        val args = intent.getParcelableExtra<Parcelable>(PDF_RESOURCE_FETCHER_ARGS)!! as IResourceFetcher.CoreArgs
        val observable = resourceFetcher.getFile(args)
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = observable.subscribe({
            setDocumentFromUri(Uri.fromFile(it), null)
        }, {
            // Failures are logged and the progress bar is hidden; the launch document remains
            // shown.
            Timber.i(it)
            findViewById<View>(R.id.progress_bar).visibility = View.GONE
        })
        // Kept in the container so that onDocumentLoaded and onDestroy can cancel it.
        disposable.addTo(viewDisposables)
    }

    override fun onDestroy() {
        viewDisposables.clear()
        super.onDestroy()
    }

    override fun onDocumentLoaded(document: PdfDocument) {
        super.onDocumentLoaded(document)
        findViewById<View>(R.id.progress_bar).visibility = View.GONE
        // Cancels any pending fetch after the first loaded document, and the launch document
        // counts as one.
        viewDisposables.clear()
    }

    override fun onDocumentSave(document: PdfDocument, saveOptions: DocumentSaveOptions): Boolean {
        // Forces a full rewrite of the file on save instead of appending an incremental update.
        saveOptions.setIncremental(false)
        return super.onDocumentSave(document, saveOptions)
    }

    companion object {
        private const val PDF_RESOURCE_FETCHER_ARGS = "pdf_resource_fetcher_args"

        @JvmStatic
        fun showDocument(context: Context, pdfArgs: IResourceFetcher.CoreArgs, documentTitle: String,
                         projectMode: ProjectMode): Intent {
            val builder = PdfActivityConfiguration.Builder(context)

            // Disable modules in Build mode.
            if (projectMode == ProjectMode.BUILD) {
                builder.disableAnnotationList()
                builder.disablePrinting()
                builder.disableAnnotationEditing()
                builder.disableOutline()
                builder.disableBookmarkEditing()
                builder.disableBookmarkList()
                builder.hideThumbnailGrid()
                builder.setEnabledShareFeatures(EnumSet.noneOf(ShareFeatures::class.java))
            }
            builder.title(documentTitle)
            builder.layout(R.layout.activity_async_pdf)

            val configuration = builder.build()

            // The launch document is the local copy at relativeFilePath, and a successful fetch
            // later replaces it.
            val intent = PdfActivityIntentBuilder.fromUri(context, Uri.fromFile(FileSystem(context).getLocalFile(pdfArgs.relativeFilePath)))
                .configuration(configuration)
                .activityClass(AsyncPdfActivity::class.java)
                .build()
            intent.putExtra(PDF_RESOURCE_FETCHER_ARGS, pdfArgs)
            // Starts the activity itself as well as returning the intent, so a caller that starts
            // the returned intent again opens a second viewer.
            context.startActivity(intent)

            return intent
        }
    }
}
