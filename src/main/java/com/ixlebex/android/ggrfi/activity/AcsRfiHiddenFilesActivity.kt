/*
 * Opens an RFI hidden file once its binary is on the device. onCreate injects dependencies from
 * the component of the intent's project and asks the downloader to prioritize the owner's
 * binaries. It then reacts to each change in the first binary's download status. On SUCCESS it
 * hands the local file to FileExport and sets showingFile, so onResume finishes the activity when
 * the user comes back. FAILED and DISABLED report analytics, and DISABLED also fetches the file
 * through resourceFetcher. All subscriptions go into one CompositeDisposable, which onDestroy
 * clears.
 */
package com.ixlebex.android.ggrfi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorRing
import com.ixlebex.android.R
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.utils.FileExport
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.di.ComputationScheduler
import com.ixlebex.android.extensions.getIxleBexApp
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import timber.log.Timber

class AcsRfiHiddenFilesActivity : AppCompatActivity() {

    @ComputationScheduler
    @Inject
    lateinit var bgScheduler: Scheduler

    @Inject
    lateinit var brd: BinaryResourceDownloader

    @Inject
    lateinit var analytics: AcsRfiAnalytics

    @Inject
    lateinit var resourceFetcher: IResourceFetcher

    /**
     * This is read lazily and the !! throws if the intent lacks the DATA extra, so start the
     * activity with getIntent.
     */
    private val data: ReferenceSectionsNavigation.Destination.RfiHiddenFileData by lazy {
        intent.getParcelableExtra<ReferenceSectionsNavigation.Destination.RfiHiddenFileData>(DATA)!!
    }

    private lateinit var progressBar: AlloyProgressIndicatorRing

    /**
     * This becomes true only after the file has been handed off to be opened. onResume checks it
     * to close this screen.
     */
    private var showingFile: Boolean = false

    companion object {
        private const val DATA = "data"

        @JvmStatic
        fun getIntent(
            context: Context,
            data: ReferenceSectionsNavigation.Destination.RfiHiddenFileData
        ): Intent {
            return Intent(
                context,
                AcsRfiHiddenFilesActivity::class.java
            ).putExtra(DATA, data)
        }
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and already needs data.projectUid, so the intent
        // extra must be present at creation.
        getIxleBexApp().getProjectComponent(data.projectUid).projectActivityComponentFactory
            .create(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acs_rfi_hidden_files_activity)
        progressBar = findViewById(R.id.hidden_files_pb)
        brd.prioritizeDownload(BinaryType.RFI_HIDDEN_FILES, data.ownerId)
        // distinctUntilChanged skips an emitted list equal to the previous one, so the same status
        // is not handled twice. Results are observed on the main thread because they touch views.
        brd.binariesForOwnerUid(data.ownerId).flowableList(bgScheduler)
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (it.isNotEmpty()) {
                    // Only the first binary for the owner is examined. An empty list is ignored
                    // and the stream keeps waiting.
                    val binaryDataModel = it[0]
                    val gg = IResourceFetcher.createRfiHiddenFileModel(
                        data.path,
                        data.ownerId,
                        data.projectUid
                    )
                    when (binaryDataModel.status) {
                        BinaryDownloadStatus.SUCCESS -> {
                            val fileExport = FileExport(this)
                            // The path nests the file under the first two characters of ownerId.
                            // For example, ownerId "ab12" gives
                            // projects/<projectUid>/rfi_hidden_files/ab/ab12/<relativeFilePath>.
                            // An ownerId shorter than two characters makes substring throw.
                            fileExport.openFile("projects/${data.projectUid}/rfi_hidden_files/${data.ownerId.substring(
                                0,
                                2
                            )}/${data.ownerId}/${gg.relativeFilePath}")
                            showingFile = true
                            progressBar.visibility = View.GONE
                        }
                        // Intermediate statuses are only logged, and the progress ring stays
                        // visible until a later emission.
                        BinaryDownloadStatus.CANCELED,
                        BinaryDownloadStatus.MISSING,
                        BinaryDownloadStatus.PENDING,
                        BinaryDownloadStatus.DOWNLOADING,
                        BinaryDownloadStatus.POSTPROCESSING -> Timber.d("not implemented")
                        BinaryDownloadStatus.FAILED -> {
                            analytics.fileDownloadFail(
                                data.rfiId,
                                data.projectUid,
                                data.urn,
                                data.fileType,
                                ""
                            )
                        }
                        // The file is fetched on bgScheduler. Errors are only logged, and the
                        // fetch subscription is tied to the same disposables.
                        BinaryDownloadStatus.DISABLED -> {
                            resourceFetcher.getFile(gg, bgScheduler).subscribe({}, { Timber.e(it) }).addTo(disposables)
                            analytics.fileDownload(data.rfiId, data.projectUid, data.urn)
                        }
                        else -> {
                            Timber.d("unhandled status")
                            // Clearing disposes every subscription, including this status stream,
                            // so no further status changes are handled.
                            disposables.clear()
                        }
                    }
                }
            }.addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        // The first onResume runs before any download finishes, with showingFile false. Only a
        // return after the file was opened closes the activity.
        if (showingFile) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing stops the status stream and any running fetch from acting after the activity is
        // destroyed.
        disposables.clear()
    }
}
