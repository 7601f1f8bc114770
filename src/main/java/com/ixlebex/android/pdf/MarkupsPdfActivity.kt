/*
 * Opens a markups viewer for one document, either a PDF or an image, inside a navigation graph.
 * Callers launch it through showDocument or showImage, which pack the project, the document, the
 * fetcher arguments and a viewer mode into intent extras. onCreate reads those extras back and
 * injects dependencies from the project component. It then uses a project feature flag to pick the
 * start destination and hands that destination its argument bundle.
 */
package com.ixlebex.android.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.components.utils.FileViewerMode
import com.ixlebex.android.databinding.ActivityMarkupsPdfBinding
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.core.interfaces.IResourceFetcher.CoreArgs
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class MarkupsPdfActivity : AppCompatActivity() {
    private val binding: ActivityMarkupsPdfBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMarkupsPdfBinding.inflate(layoutInflater)
    }
    /**
     * Returning true tells the navigation UI that the up action was handled.
     */
    private val appBarConfiguration = AppBarConfiguration.Builder()
        .setFallbackOnNavigateUpListener {
            // finish the activity when we get to the root destination
            finish();
            true
        }
        .build()

    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory
    @Inject
    lateinit var projectFlags: ProjectFlags

    override fun onCreate(savedInstanceState: Bundle?) {
        // The document uid is optional, and a missing one reaches the component factory as a null
        // DocumentUid.
        val uid = intent.getStringExtra(DOCUMENT_UID)
        // The project uid is required: without it requireNotNull throws before injection or any UI
        // work happens.
        val projectUid = requireNotNull(intent.getStringExtra(PROJECT_UID))
        ixleBexApp.getProjectComponent(ProjectUid(projectUid))
            .sheetActivityComponentFactory
            .create(this, uid?.let { DocumentUid(it) })
            .inject(this)

        // This must come before super.onCreate, because that call restores saved fragments, and
        // they would otherwise be built with the default factory.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_markups_pdf)
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Unlike the manifest arguments below, these are mandatory: the non-null cast fails when
        // the extra is absent.
        val arguments = intent.getParcelableExtra<CoreArgs>(
            PDF_RESOURCE_FETCHER_ARGS
        ) as CoreArgs

        val jsonArguments = intent.getParcelableExtra<CoreArgs>(
            PDF_MANIFEST_RESOURCE_FETCHER_ARGS
        )

        val documentTitle = intent.getStringExtra(DOCUMENT_TITLE)
        val navigationReason: DocumentNavigationReason? = intent.getParcelableExtra(
            NAVIGATION_REASON
        )
        val viewerType: FileViewerMode? = intent.getParcelableExtra(VIEWER_TYPE)
        val detrivitiveState = intent.getStringExtra(DETRIVATIVE_STATE)

        // The pair holds the start destination id and its argument bundle. The two Args
        // constructors take their parameters in different orders, and only the file viewer
        // receives viewerType, so keep the positional arguments aligned with each class.
        val graph = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.PHOTO_MARKUP_VIEWER)) {
                R.id.navigation_markups_file_viewer to MarkupsFileViewerFragmentArgs(
                    arguments, projectUid, uid,
                detrivitiveState, jsonArguments, documentTitle, navigationReason, viewerType
            ).toBundle()
        } else {
                R.id.navigation_markups_pdf to MarkupsPdfFragmentArgs(
                    arguments, jsonArguments, projectUid, uid,
            detrivitiveState, documentTitle, navigationReason).toBundle()
        }


        val navController = host.navController
        val toolbar = findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
        toolbar.setupWithNavController(navController, appBarConfiguration)
        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))
        // This replaces the click listener installed by setupWithNavController, so taps on the
        // navigation icon go to onBackPressed rather than to navigateUp.
        findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

        val navGraph = navController.navInflater.inflate(R.navigation.navigation_project)

        // The start destination is set on the inflated graph before setGraph, so the chosen
        // fragment is created with graph.second as its start arguments.
        navGraph.setStartDestination(graph.first)
        navController.setGraph(navGraph, graph.second)
    }

    companion object {
        private const val PDF_RESOURCE_FETCHER_ARGS = "pdf_resource_fetcher_args"

        private const val PROJECT_UID = "project_uid"

        private const val PDF_MANIFEST_RESOURCE_FETCHER_ARGS =
            "pdf_manifest_resource_fetcher_args"

        private const val DOCUMENT_UID = "document_uid"

        private const val DOCUMENT_TITLE = "document_title"

        private const val NAVIGATION_REASON = "navigation_reason"

        private const val VIEWER_TYPE = "viewer_type"

        /**
         * The stored key is this literal string, and both the writers and onCreate go through the
         * constant, so they always match.
         */
        private const val DETRIVATIVE_STATE = "dretrivative_state"

        /**
         * Starts the activity and also returns the intent it built. The document uid travels as
         * its uidString and is null when absent. The viewer mode is fixed to PDF.
         */
        @JvmStatic
        fun showDocument(
            context: Context,
            pdfArgs: CoreArgs,
            projectUid: String,
            documentUid: DocumentUid?,
            detrivativeState: String?,
            pdfManifestArgs: CoreArgs?,
            documentTitle: String,
            documentNavigationReason: DocumentNavigationReason?
        ): Intent {
            val intent = Intent(context, MarkupsPdfActivity::class.java).apply {
                putExtra(PDF_RESOURCE_FETCHER_ARGS, pdfArgs)
                putExtra(PROJECT_UID, projectUid)
                putExtra(DOCUMENT_UID, documentUid?.uidString)
                putExtra(DETRIVATIVE_STATE, detrivativeState)
                putExtra(PDF_MANIFEST_RESOURCE_FETCHER_ARGS, pdfManifestArgs)
                putExtra(DOCUMENT_TITLE, documentTitle)
                putExtra(NAVIGATION_REASON, documentNavigationReason)
                // The Parcelable cast selects the Parcelable putExtra overload, which
                // getParcelableExtra in onCreate reads back.
                putExtra(VIEWER_TYPE, FileViewerMode.PDF as Parcelable)
            }
            context.startActivity(intent)
            return intent
        }

        /**
         * Same as showDocument but with the viewer mode fixed to IMAGE. Note that its parameter
         * order differs, with the manifest arguments placed before projectUid.
         */
        @JvmStatic
        fun showImage(
            context: Context,
            documentArgs: CoreArgs,
            pdfManifestArgs: CoreArgs?,
            projectUid: String,
            documentUid: DocumentUid?,
            detrivativeState: String?,
            documentTitle: String,
            documentNavigationReason: DocumentNavigationReason?
        ): Intent {
            val intent = Intent(context, MarkupsPdfActivity::class.java).apply {
                putExtra(PROJECT_UID, projectUid)
                putExtra(PDF_RESOURCE_FETCHER_ARGS, documentArgs)
                putExtra(PDF_MANIFEST_RESOURCE_FETCHER_ARGS, pdfManifestArgs)
                putExtra(DOCUMENT_UID, documentUid?.uidString)
                putExtra(DETRIVATIVE_STATE, detrivativeState)
                putExtra(DOCUMENT_TITLE, documentTitle)
                putExtra(NAVIGATION_REASON, documentNavigationReason)
                putExtra(VIEWER_TYPE, FileViewerMode.IMAGE as Parcelable)
            }
            context.startActivity(intent)
            return intent
        }
    }
}
