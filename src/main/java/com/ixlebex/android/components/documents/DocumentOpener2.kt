/*
 * Opens a project document in the viewer that suits it and logs a view event for it. The public
 * openActivity overloads turn a DocumentDetailItem, Document, submittal reference or uid into
 * fetch arguments: CoreArgs.GG in BUILD mode and CoreArgs.PG in IXLEBEX mode. They pass those
 * arguments, with the injected collaborators, to the companion openActivity. That method sends an
 * online PDF straight to openPdf. Otherwise it fetches the file while a delayed progress dialog
 * may show, then routes it to the PDF, image, LMV/Elephant or external viewer. A model file waits
 * until the project's aggregate download status for its revision reaches SUCCESS, and then
 * internalOpenInLmv and openInLmvOrNmv choose the viewer.
 */
package com.ixlebex.android.components.documents

import com.evrinex.analyticslib.ViewableDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.FileViewerType
import com.evrinex.analyticslib.Source
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.components.R
import com.ixlebex.android.components.elephant.ElephantIntentBuilder
import com.ixlebex.android.components.lmv.LmvIntentBuilderFactory
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.components.utils.FileExport
import com.ixlebex.android.core.extensions.mapNotNull
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.GGSubmittalReferencedDocument
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.domain.sync.BrdAggregateStatusState
import com.ixlebex.android.io.filesystem.CoreResourceDownloadFactory
import com.ixlebex.android.io.network.utils.ConnectionTypeProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.core.interfaces.IResourceFetcher.CoreArgs
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.models.documents.FileType
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber
import javax.inject.Inject

/**
 * Maps each BinaryDownloadStatus constant to the ViewableDownloadStatus of the same name for the
 * open-failure analytics event. The when has no else branch, so a new BinaryDownloadStatus
 * constant fails to compile until it is mapped here.
 */
fun BinaryDownloadStatus.toModelDownloadStatus(): ViewableDownloadStatus {
    return when (this) {
        BinaryDownloadStatus.PENDING -> ViewableDownloadStatus.PENDING
        BinaryDownloadStatus.DOWNLOADING -> ViewableDownloadStatus.DOWNLOADING
        BinaryDownloadStatus.FAILED -> ViewableDownloadStatus.FAILED
        BinaryDownloadStatus.SUCCESS -> ViewableDownloadStatus.SUCCESS
        BinaryDownloadStatus.CANCELED -> ViewableDownloadStatus.CANCELED
        BinaryDownloadStatus.MISSING -> ViewableDownloadStatus.MISSING
        BinaryDownloadStatus.POSTPROCESSING -> ViewableDownloadStatus.POSTPROCESSING
        BinaryDownloadStatus.DISABLED -> ViewableDownloadStatus.DISABLED
        BinaryDownloadStatus.PERMANENTLY_FAILED -> ViewableDownloadStatus.PERMANENTLY_FAILED
    }
}

/**
 * Holds the project's uid and mode and every collaborator the companion openers need, so callers
 * pass only a context and the thing to open. Each public overload ends in the companion
 * openActivity, which does the fetching and routing.
 */
class DocumentOpener2 @Inject constructor(
    private val projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val iResourceFetcher: IResourceFetcher,
    private val coreResourceDownloadFactory: CoreResourceDownloadFactory,
    private val documentAnalytics: DocumentAnalytics,
    private val documentRepository: DocumentRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader,
    private val viewableRepository: ViewableRepository,
    private val projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
    private val lmvIntentBuilderFactory : LmvIntentBuilderFactory,
    private val elephantIntentBuilderFactory: ElephantIntentBuilder.Factory,
    private val brdAggregateStatusState: BrdAggregateStatusState,
    private val connectionTypeProvider: ConnectionTypeProvider,
    private val pdfOpener: IPdfOpener,
    private val localFlags: LocalFlags,
    private val projectFlags: ProjectFlags,
    private val preferences: Preferences,
    private val entitlementsProvider: EntitlementsProvider
) {

    /**
     * Opens a DocumentDetailItem only when isOpenable holds; in BUILD mode its relativePath must
     * then be non-null, or the !! throws. The derivative state is passed on only while
     * ACC_UPLOAD_FILE_IN_FILES is enabled. transformPath makes the item's path readable before it
     * reaches analytics.
     */
    fun openActivity(@ActivityContext activityContext: Context, document: DocumentDetailItem, documentNavigationReason: DocumentNavigationReason? = null) {
        if (document.isOpenable) {
            val coreArgs = when(document.projectMode) {
                ProjectMode.BUILD -> {
                    // Items that open in LMV are fetched as their bubble manifest rather than as
                    // the document binary.
                    val type = if (document.shouldOpenInLmv) BinaryType.DOCUMENT_BUBBLE_MANIFEST else BinaryType.DOCUMENT
                    CoreArgs.GG(document.relativePath!!, type, document.documentUid, projectUid)
                }
                ProjectMode.IXLEBEX -> {
                    // IXLEBEX mode uses the injected projectUid, not one from the item, for both
                    // the file item and the download attachment.
                    val fileItem = FileItem.newDocumentItem(projectUid.uidString, document.documentUid, document.sourceName)
                    createDocumentArgsPG(
                        fileItem, projectUid.uidString, document.documentUid, document.title, document.sourceName, null
                    )
                }
            }
            openActivity(
                activityContext,
                document.documentUid,
                document.documentRevision,
                transformPath(document.path, documentRepository),
                document.title,
                document.fileType,
                coreArgs,
                document.shouldOpenInLmv,
                document.versionURN,
                documentNavigationReason = documentNavigationReason,
                documentDerivativeState = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.ACC_UPLOAD_FILE_IN_FILES)) document.derivativeState else null
            )
        } else {
            // The cases are tried in order, so an FDX file always gets the FDX message whatever
            // its derivative state. PENDING and NONE share the pending message, and any other
            // state falls to the missing-path message.
            val errorMessageResId = when {
                document.isFDX -> R.string.no_fdx_for_you
                document.derivativeState == DocumentDerivativeState.PENDING || document.derivativeState == DocumentDerivativeState.NONE -> R.string.file_processing_pending
                document.derivativeState == DocumentDerivativeState.FAILURE -> R.string.file_processing_failed
                else -> R.string.file_other_missing_path
            }
            Toast.makeText(activityContext, errorMessageResId, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Runs the same flow as the DocumentDetailItem overload, for a Document. It also passes the
     * mime type, an optional element to preselect in the model viewer and the analytics source,
     * while the navigation reason stays null.
     */
    fun openActivity(
        @ActivityContext activityContext: Context,
        document: Document,
        preselectedElementId : Long? = null,
        from : Source? = null
    ) {
        if (document.isOpenable) {
            val coreArgs = when(document.projectMode) {
                ProjectMode.BUILD -> {
                    val type = if (document.shouldOpenInLmv) BinaryType.DOCUMENT_BUBBLE_MANIFEST else BinaryType.DOCUMENT
                    CoreArgs.GG(document.relativePath!!, type, document.uid, projectUid)
                }
                ProjectMode.IXLEBEX -> {
                    val fileItem = FileItem.newDocumentItem(projectUid.uidString, document.uid, document.sourceName)
                    createDocumentArgsPG(
                        fileItem, projectUid.uidString, document.uid, document.name, document.sourceName, null
                    )
                }
            }

            // The raw path is wrapped as a Path.Document so that transformPath turns it into a
            // readable folder path. The tip version URN string, when present, becomes the URN that
            // internalOpenInLmv requires; without it the model-viewer path ends in the
            // no_available_app toast.
            openActivity(
                activityContext,
                document.uid,
                document.sequence,
                transformPath(DocumentDetailItem.Path.Document(document.path), documentRepository),
                document.name,
                document.fileType,
                coreArgs,
                document.shouldOpenInLmv,
                document.tipVersionUrn?.let { URN(it) },
                document.mimeType,
                preselectedElementId,
                from = from,
                documentDerivativeState = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.ACC_UPLOAD_FILE_IN_FILES)) document.derivativeState else null
            )
        } else {
            // Uses the same message order as the DocumentDetailItem overload: FDX first, then
            // processing state, then missing path.
            val errorMessageResId = when {
                document.isFDX -> R.string.no_fdx_for_you
                document.derivativeState == DocumentDerivativeState.PENDING || document.derivativeState == DocumentDerivativeState.NONE -> R.string.file_processing_pending
                document.derivativeState == DocumentDerivativeState.FAILURE -> R.string.file_processing_failed
                else -> R.string.file_other_missing_path
            }
            Toast.makeText(activityContext, errorMessageResId, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Builds CoreArgs.GG for a submittal reference whatever the project mode, using the
     * reference's own project uid, binary type and path. It passes no revision, an empty folder
     * and shouldOpenInLmv false, so it never takes the model-viewer branch. The file goes to the
     * PDF, image or external viewer according to its file type.
     */
    fun openActivity(@ActivityContext activityContext: Context, refDocument: GGSubmittalReferencedDocument) {

        val coreArgs = CoreArgs.GG(
            refDocument.relativeFilePath,
            refDocument.binaryType,
            refDocument.uid,
            refDocument.projectUid
        )
        openActivity(
            activityContext,
            refDocument.uid,
            null,
            "",
            refDocument.name,
            refDocument.fileType,
            coreArgs,
            shouldOpenInLmv = false,
            versionUrn = null
        )
    }

    /**
     * The IXLEBEX download attachment is always created with a null priority by the callers in
     * this class.
     */
    private fun createDocumentArgsPG(
        sourceFileItem: FileItem,
        projectUid: String,
        documentUid: String,
        documentName: String,
        sourceName: String,
        priority: Int?
    ): CoreArgs.PG {
        return CoreArgs.PG(
            sourceFileItem,
            coreResourceDownloadFactory.createResourceDownloadAttachment(
                sourceFileItem,
                projectUid,
                documentUid,
                documentName,
                sourceName,
                priority
            )
        )
    }

    /**
     * Fills the companion call with this instance's project, collaborators and a new FileExport
     * bound to the activity context. Callers supply only the per-document values, and any optional
     * value they leave out stays null.
     */
    private fun openActivity(
        @ActivityContext activityContext: Context,
        documentUid: String,
        documentRevision: Long?,
        folder: String?,
        title: String,
        fileType: String,
        resourceFetcherArgs: CoreArgs,
        shouldOpenInLmv: Boolean,
        versionUrn: URN?,
        mimeType: String? = null,
        preselectedElementId: Long? = null,
        documentNavigationReason: DocumentNavigationReason? = null,
        from: Source? = null,
        documentDerivativeState: DocumentDerivativeState? = null,
    ) {
        Companion.openActivity(
            activityContext,
            projectUid.uidString,
            documentUid,
            documentRevision,
            folder,
            title,
            fileType,
            iResourceFetcher,
            resourceFetcherArgs,
            FileExport(activityContext),
            projectMode,
            documentAnalytics,
            documentRepository,
            binaryResourceDownloader,
            viewableRepository,
            projectScopedAnalyticsDatasource,
            brdAggregateStatusState,
            connectionTypeProvider,
            pdfOpener,
            localFlags,
            shouldOpenInLmv,
            versionUrn,
            lmvIntentBuilderFactory,
            elephantIntentBuilderFactory,
            projectFlags,
            mimeType,
            preselectedElementId,
            preferences,
            documentNavigationReason,
            from,
            documentDerivativeState,
            entitlementsProvider
        )
    }

    /**
     * Loads the document with blockingGet, so the calling thread waits for the repository. A
     * failed lookup, or a result that is not a Document (the cast then throws ClassCastException),
     * is logged and shown as the no_files_to_display toast instead of propagating.
     */
    fun openActivity(context: Context, documentUid: DocumentUid, preselectedElementId: Long? = null) {
        try {
            val document = documentRepository.getFileByUid(documentUid).blockingGet() as Document
            openActivity(context, document, preselectedElementId)
        } catch (e: Exception) {
            Timber.e(e, "Unable to open document by document uid")
            Toast.makeText(context, R.string.no_files_to_display, Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        /**
         * Central open routine shared by the instance overloads. It works out the permission
         * string and the PDF manifest arguments first. It then either opens an online PDF at once,
         * or builds an open stream merged with a delayed progress dialog and connection updates.
         * The subscription ends after the first OpenFile event, on an error, or when a
         * LifecycleOwner context is destroyed.
         */
        fun openActivity(
            context: Context,
            projectUid: String,
            documentUidString: String,
            documentRevision: Long?,
            folder: String?,
            title: String,
            fileType: String,
            resourceFetcher: IResourceFetcher,
            resourceFetcherArgs: CoreArgs,
            fileExport: FileExport,
            projectMode: ProjectMode,
            analytics: DocumentAnalytics,
            documentRepository: DocumentRepository,
            binaryResourceDownloader: BinaryResourceDownloader,
            viewableRepository: ViewableRepository,
            projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
            brdAggregateStatusState: BrdAggregateStatusState,
            connectionTypeProvider: ConnectionTypeProvider,
            pdfOpener: IPdfOpener,
            localFlags: LocalFlags,
            shouldOpenInLmv: Boolean = false,
            versionUrn: URN? = null,
            lmvIntentBuilderFactory: LmvIntentBuilderFactory,
            elephantIntentBuilderFactory: ElephantIntentBuilder.Factory,
            projectFlags: ProjectFlags,
            mimeType: String? = null,
            preselectedElementId: Long? = null,
            preferences: Preferences,
            documentNavigationReason: DocumentNavigationReason? = null,
            from: Source? = null,
            documentDerivativeState: DocumentDerivativeState? = null,
            entitlementsProvider: EntitlementsProvider? = null
        ) {
            val documentUid2 = DocumentUid(documentUidString)

            // The folder permission string is looked up only in BUILD mode with
            // GG_FOLDER_PERMISSION enabled; in every other case an empty string goes to analytics.
            val permissionStr = if (projectMode == ProjectMode.BUILD &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_FOLDER_PERMISSION)
            ) {
                documentRepository.getFolderPermissionStringFromDocumentUid(documentUid2)
            } else {
                ""
            }

            // This one-time reading decides the direct PDF path below and the dialog's first
            // message; later changes arrive through observeConnection.
            val isConnected = connectionTypeProvider.reportIsConnected()

            // Looks for a PDF bubble manifest among the binaries registered for this owner. Only
            // BUILD mode turns one into fetch arguments, so IXLEBEX projects always pass null.
            val pdfManifestArgs : CoreArgs? = binaryResourceDownloader.binariesForOwnerUid(documentUidString).list()
                .firstOrNull { x -> x.type == BinaryType.PDF_BUBBLE_MANIFEST }
                ?.let { pdfManifest ->
                    when(projectMode) {
                        ProjectMode.BUILD -> {
                            CoreArgs.GG(
                                pdfManifest.relativeFilePath,
                                BinaryType.PDF_BUBBLE_MANIFEST,
                                pdfManifest.ownerId,
                                projectUid
                            )
                        }
                        ProjectMode.IXLEBEX -> null
                    }
                }

            // Online PDFs skip the dialog and the merged stream entirely, because openPdf does its
            // own fetching or hands the arguments to pdfOpener. A null or empty fileType also
            // counts as a PDF here, so such a file opens through openPdf when online.
            if (isPdfAttachment(fileType) && isConnected) {
                openPdf(context, resourceFetcherArgs, title, projectMode, localFlags, resourceFetcher, projectUid, pdfOpener, documentUid2,
                    pdfManifestArgs, projectFlags, elephantIntentBuilderFactory, documentNavigationReason, permissionStr, analytics, from, folder, documentDerivativeState)
                return
            }

            // Fires whenever the dialog is dismissed, whether by its button, by the OpenFile
            // handler or by DocumentDialogLifecycle. It stops the showDialog timer and feeds
            // DismissDialog into the merged stream.
            val dialogDismissRelay = PublishRelay.create<Unit>()

            // The only button just dismisses the dialog. The fetch keeps running, and the file
            // still opens when it arrives.
            val dialog = with(AlertDialog.Builder(context)) {
                setTitle(R.string.partial_resource_dialog_title)
                setOnDismissListener { dialogDismissRelay.accept(Unit) }
                setMessage(
                    if (isConnected) R.string.partial_resource_dialog_message_connected
                    else R.string.partial_resource_dialog_message_disconnected
                )
                setNeutralButton(R.string.partial_resource_dialog_background) { dialogInterface, _ -> dialogInterface.dismiss() }
                create()!!
            }

            // The androidx AlertDialog extends AppCompatDialog, so this runs whenever the context
            // is a LifecycleOwner. The shared observer is removed before it is added again so that
            // one lifecycle never holds it twice. registerDialog replaces any dialog the observer
            // held, so only the latest dialog is dismissed on destroy.
            if (context is LifecycleOwner && dialog is AppCompatDialog) {
                // The observer is a single shared object, so it keeps only a weak reference and
                // does not hold a finished dialog in memory.
                val weakRefDialog = WeakReference<AppCompatDialog>(dialog)
                context.lifecycle.removeObserver(DocumentDialogLifecycle)
                context.lifecycle.addObserver(DocumentDialogLifecycle.registerDialog(weakRefDialog))
            }

            // Each branch maps the fetched file to an OpenEvent.OpenFile with an empty action. The
            // viewer is started inside map, and the event only tells the merged stream to close
            // the dialog and finish.
            val openFile = if (isPdfAttachment(fileType)) {
                // This branch is reached only when offline, since an online PDF has already
                // returned above. The file is fetched while the dialog can show, and openPdf then
                // opens it.
                resourceFetcher.getFile(resourceFetcherArgs)
                    .map {
                        openPdf(context, resourceFetcherArgs, title, projectMode, localFlags, resourceFetcher, projectUid, pdfOpener, documentUid2,
                            pdfManifestArgs, projectFlags, elephantIntentBuilderFactory, documentNavigationReason, permissionStr, analytics, from, folder, documentDerivativeState)
                        OpenEvent.OpenFile {}
                    }
            } else if (shouldOpenInLmv) {
                val projectUid1 = ProjectUid(projectUid)
                // A null revision becomes -1, the same default internalOpenInLmv uses for
                // getAggregateStatus, so the status key here and that later check refer to the
                // same revision.
                val revision = BinaryOwnerAndRevision(documentUidString, documentRevision ?: -1)
                // After the fetch emits, flatMap follows the project's aggregate status map. It
                // keeps only this revision's entry, waits for SUCCESS and takes one value.
                // Example: the values DOWNLOADING, POSTPROCESSING, SUCCESS for the key emit
                // nothing until the third, which opens the viewer on the main thread.
                resourceFetcher.getFile(resourceFetcherArgs)
                    .flatMap { brdAggregateStatusState.streamForProject(projectUid1) }
                    .mapNotNull { statuses -> statuses[revision] }
                    .filter { status -> status == BinaryDownloadStatus.SUCCESS }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .map {
                        // The issue's viewable guid and uid are passed only when the navigation
                        // reason is OpenAndHighlightIssue; any other reason gives nulls.
                        openInLmvOrNmv(
                            context,
                            projectUid1.uidString,
                            documentUidString,
                            documentRevision,
                            versionUrn,
                            binaryResourceDownloader,
                            title,
                            projectScopedAnalyticsDatasource,
                            documentRepository,
                            viewableRepository,
                            localFlags,
                            projectFlags,
                            lmvIntentBuilderFactory,
                            elephantIntentBuilderFactory,
                            preselectedElementId,
                            preferences,
                            analytics,
                            folder,
                            projectMode,
                            permissionStr,
                            from,
                            fileType,
                            mimeType,
                            (documentNavigationReason as? DocumentNavigationReason.OpenAndHighlightIssue)?.viewableGuid,
                            (documentNavigationReason as? DocumentNavigationReason.OpenAndHighlightIssue)?.issueUid,
                            entitlementsProvider
                        )
                        OpenEvent.OpenFile {}
                    }
            } else {
                // Images go to openImageWithMarkups, and every other type is handed to FileExport
                // by the relative file path in the fetch arguments.
                resourceFetcher.getFile(resourceFetcherArgs)
                    .map { file ->
                        if (isImage(fileType)) {
                            openImageWithMarkups(
                                context,
                                pdfOpener,
                                resourceFetcherArgs,
                                pdfManifestArgs,
                                projectUid,
                                projectMode,
                                documentUid2,
                                title,
                                documentNavigationReason,
                                permissionStr,
                                analytics,
                                from,
                                folder,
                                fileType,
                                mimeType,
                                documentDerivativeState
                            )
                        } else {
                            // Unlike the viewer branches, this path logs no view event.
                            fileExport.openFile(resourceFetcherArgs.relativeFilePath)
                        }
                        OpenEvent.OpenFile {}
                    }
            }

            // Shows the progress dialog while the file is still being fetched
            val showDialog = Observable.interval(500, TimeUnit.MILLISECONDS)
                .takeUntil(dialogDismissRelay)
                .filter { tick -> tick == 0L }
                .map { OpenEvent.ShowDialog }

            // Each connectivity change rewrites the dialog message, so a dialog shown offline
            // switches to the connected text once the network returns.
            val connectionStatus = connectionTypeProvider.observeConnection()
                .map { OpenEvent.ConnectionStatus(it) }

            // showDialog lets only tick 0 through, so the dialog appears once, 500 ms after
            // subscription, and never if OpenFile arrives first. For example, a fetch that
            // finishes in 200 ms completes the stream before the first tick. Events come from the
            // interval, fetch and connection threads, so every dialog change is posted to the main
            // executor. takeUntil with a predicate passes the OpenFile event downstream before
            // completing, so its handler still runs.
            val disposable = Observable.merge<OpenEvent>(
                showDialog,
                openFile,
                connectionStatus,
                dialogDismissRelay.map { OpenEvent.DismissDialog }
            )
                .doOnNext { event ->
                    ContextCompat.getMainExecutor(context).execute {
                        // ShowDialog shows the dialog only if it is not already visible.
                        // DismissDialog falls into else, so a dismissal never cancels the fetch.
                        when (event) {
                            is OpenEvent.ShowDialog -> if (!dialog.isShowing) dialog.show()
                            is OpenEvent.ConnectionStatus -> dialog.setMessage(
                                context.getString(
                                    if (event.connected) R.string.partial_resource_dialog_message_connected
                                    else R.string.partial_resource_dialog_message_disconnected
                                )
                            )
                            is OpenEvent.OpenFile -> {
                                // Dialog.dismiss does not call the dismiss listener for a dialog
                                // that was never shown, so accepting on the relay here makes sure
                                // it fires even when the file opened before the dialog appeared.
                                dialog.dismiss()
                                dialogDismissRelay.accept(Unit)
                            }
                            else -> Unit
                        }
                    }
                }
                .takeUntil { event -> event is OpenEvent.OpenFile }
                .subscribe({}, { error ->
                    Timber.e(error, "Unable to open document")
                    // Any failure in the fetch, the status stream or the openers ends the stream.
                    // The dialog is dismissed on the main thread and the error is only logged,
                    // with no toast.
                    ContextCompat.getMainExecutor(context).execute { dialog.dismiss() }
                })

            (context as? LifecycleOwner)?.let { lifecycleOwner ->
                lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    // Disposing on destroy stops a fetch or status wait that outlives the activity
                    // from opening a viewer afterwards. With a non-lifecycle context, the
                    // subscription runs until OpenFile or an error.
                    override fun onDestroy(owner: LifecycleOwner) {
                        disposable.dispose()
                    }
                })
            }
        }

        /**
         * Opens a model once internalOpenInLmv has checked the version URN and aggregate status; a
         * failing check shows that result's toast instead. For an openable model it chooses
         * Elephant or LMV. The choice depends on the design-file entitlement, the beta-viewer
         * preferences, the preselected element and the assets-mode flag.
         */
        internal fun openInLmvOrNmv(
            context: Context,
            projectUid: String,
            documentUid: String,
            documentRevision: Long?,
            versionUrn: URN?,
            binaryResourceDownloader: BinaryResourceDownloader,
            documentTitle: String,
            projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
            documentRepository: DocumentRepository,
            viewableRepository: ViewableRepository,
            localFlags: LocalFlags,
            projectFlags: ProjectFlags,
            lmvIntentBuilderFactory: LmvIntentBuilderFactory,
            elephantIntentBuilderFactory: ElephantIntentBuilder.Factory,
            preselectedElementId : Long? = null,
            preferences: Preferences,
            analytics: DocumentAnalytics,
            folder: String?,
            projectMode: ProjectMode,
            permissionStr: String?,
            from: Source?,
            fileType: String,
            mimeType: String?,
            viewableGuid: String?,
            boundEntityId: String?,
            entitlementsProvider: EntitlementsProvider?,
        ) {
            val openResult = internalOpenInLmv(versionUrn, documentUid, documentRevision, binaryResourceDownloader, viewableRepository, projectScopedAnalyticsDatasource)

            when(openResult) {
                is LMVOpenResult.Toast -> {
                    Toast.makeText(context, openResult.textResource, Toast.LENGTH_LONG).show()
                }
                is LMVOpenResult.Open -> {
                    val elephantFeatureFlags = ElephantFeatureFlags(localFlags, projectFlags, entitlementsProvider)

                    // isBetaViewerFilesOpened works as a one-shot switch. When it is set, both
                    // beta preferences are cleared before the choice, so the beta viewer is off
                    // for this open unless an issue is bound.
                    if (preferences.isBetaViewerFilesOpened) {
                        preferences.isBetaViewerFilesEnabled = false
                        preferences.isBetaViewerFilesOpened = false
                    }
                    // An issue to highlight turns the beta viewer preference on, so issue
                    // navigation goes to Elephant whenever the design-file entitlement allows it.
                    if (boundEntityId != null) {
                        preferences.isBetaViewerFilesEnabled = true
                    }
                    val preselectedElementIsSet = (preselectedElementId != null)
                    val elephantAssetsModeEnabled = projectFlags.isEnabled(IxleBexProjectFeatureFlag.ELEPHANT_ASSETS_MODE)

                    // Worked case: canViewDesignFiles true, beta enabled, preselectedElementId 42
                    // and ELEPHANT_ASSETS_MODE off gives LMV. With the assets flag on, or with no
                    // preselected element, the same call opens Elephant.
                    if (elephantFeatureFlags.canViewDesignFiles && preferences.isBetaViewerFilesEnabled ) {
                        if (!preselectedElementIsSet || elephantAssetsModeEnabled) {

                            openInElephant(
                                context,
                                projectUid,
                                documentUid,
                                documentTitle,
                                documentRepository,
                                viewableRepository,
                                elephantIntentBuilderFactory,

                                preselectedElementId,
                                analytics,
                                folder,
                                projectMode,
                                permissionStr,
                                from,
                                fileType,
                                mimeType,
                                viewableGuid,
                                boundEntityId
                            )

                        } else {
                            openInLmv(
                                context,
                                projectUid,
                                documentUid,
                                documentTitle,
                                documentRepository,
                                lmvIntentBuilderFactory,
                                preselectedElementId,
                                analytics,
                                folder,
                                projectMode,
                                permissionStr,
                                from,
                                fileType,
                                mimeType,
                                openResult
                            )
                        }
                    } else {
                        openInLmv(
                            context,
                            projectUid,
                            documentUid,
                            documentTitle,
                            documentRepository,
                            lmvIntentBuilderFactory,
                            preselectedElementId,
                            analytics,
                            folder,
                            projectMode,
                            permissionStr,
                            from,
                            fileType,
                            mimeType,
                            openResult
                        )
                    }
                }

            }
        }

        /**
         * Starts the LMV viewer in offline mode on the version URN in Base64 form, with an empty
         * guid, a fixed viewer directory under filesDir and the cache kept. It then logs the view
         * with FileViewerType.LMV in the background.
         */
        private fun openInLmv(context: Context,
                              projectUid: String,
                              documentUid: String,
                              documentTitle: String,
                              documentRepository: DocumentRepository,
                              lmvIntentBuilderFactory: LmvIntentBuilderFactory,
                              preselectedElementId: Long? = null,
                              analytics: DocumentAnalytics,
                              folder: String?,
                              projectMode: ProjectMode,
                              permissionStr: String?,
                              from: Source?,
                              fileType: String,
                              mimeType: String?,
                              openResult: LMVOpenResult.Open) {
            lmvIntentBuilderFactory.builder()
                .guid("")
                .urn(openResult.versionUrn.asBase64)
                .offlineDir(context.filesDir.absolutePath + "/bim360-viewer")
                .clearCache(false)
                .isOffline(true)
                .projectUid(projectUid)
                .documentUid(documentUid)
                .documentTitle(documentTitle)
                .backButtonTitle(context.getString(R.string.files))
                .apply {
                    // The preselected element is set on the builder only when one was given; null
                    // leaves the builder's own default.
                    preselectedElementId?.let { this.preselectedElementId(it) }
                }
                .start(context)

            fetchFileTypeAndTrackViewEvent(
                folder,
                documentRepository,
                DocumentUid(documentUid),
                fileType,
                mimeType,
                analytics,
                projectUid,
                projectMode,
                permissionStr,
                from,
                FileViewerType.LMV
            )
        }

    /**
     * Starts Elephant with the bubble and texture paths from getElephantOpenParams and the
     * project's database file. It passes through the issue's viewable guid and bound entity id,
     * and the preselected element as a string. It then logs the view with FileViewerType.ELEPHANT
     * in the background.
     */
    private fun openInElephant(
        context: Context,
        projectUid: String,
        documentUid: String,
        documentTitle: String,
        documentRepository: DocumentRepository,
        viewableRepository: ViewableRepository,
        elephantIntentBuilderFactory: ElephantIntentBuilder.Factory,
        preselectedElementId: Long? = null,
        analytics: DocumentAnalytics,
        folder: String?,
        projectMode: ProjectMode,
        permissionStr: String?,
        from: Source?,
        fileType: String,
        mimeType: String?,
        viewableGuid: String?,
        boundEntityId: String?
    ) {
        val elephantOpenParams = viewableRepository.getElephantOpenParams(documentUid)
        // getDatabasePath gives a file named after the project uid, and ".db" is appended to its
        // path; for projectUid "p1" this is p1.db in the app's databases directory.
        val dbPath = context.getDatabasePath(projectUid).absolutePath + ".db"

        elephantIntentBuilderFactory.builder()
            .projectUid(projectUid)
            .documentUid(documentUid)
            .bubblePath(elephantOpenParams.bubblePath)
            .dbPath(dbPath)
            .texturePath(elephantOpenParams.texturePath)
            .fileTitle(documentTitle)
            .viewableGuid(viewableGuid)
            .boundEntityId(boundEntityId)
            .preSelectedAssetObjectId(preselectedElementId?.toString())
            .start(context)

        fetchFileTypeAndTrackViewEvent(
            folder,
            documentRepository,
            DocumentUid(documentUid),
            fileType,
            mimeType,
            analytics,
            projectUid,
            projectMode,
            permissionStr,
            from,
            FileViewerType.ELEPHANT
        )

    }


    /**
     * Decides whether a model can be opened. Without a version URN it returns the no_available_app
     * toast without checking downloads. Otherwise only an aggregate status of SUCCESS for the
     * document and revision (null taken as -1) gives Open with that URN.
     */
    internal fun internalOpenInLmv(
            versionUrn: URN?,
            documentUid: String,
            documentRevision: Long?,
            binaryResourceDownloader: BinaryResourceDownloader,
            viewableRepository: ViewableRepository,
            projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource): LMVOpenResult {
            if (versionUrn == null) {
                return LMVOpenResult.Toast(R.string.no_available_app)
            }

            val binaryModel = binaryResourceDownloader.getAggregateStatus(documentUid, documentRevision ?: -1)

            val modelOpened = binaryModel == BinaryDownloadStatus.SUCCESS
            if (!modelOpened) {
                // Failure statuses map to file_error_failed, DISABLED to file_error_disabled, and
                // in-progress statuses to file_error_downloading. The SUCCESS branch cannot run,
                // because SUCCESS takes the else branch below; it only keeps the when exhaustive.
                val textResource = when (binaryModel) {
                    BinaryDownloadStatus.MISSING,
                    BinaryDownloadStatus.CANCELED,
                    BinaryDownloadStatus.PERMANENTLY_FAILED,
                    BinaryDownloadStatus.FAILED -> R.string.file_error_failed
                    BinaryDownloadStatus.DISABLED -> R.string.file_error_disabled
                    BinaryDownloadStatus.PENDING,
                    BinaryDownloadStatus.POSTPROCESSING,
                    BinaryDownloadStatus.DOWNLOADING -> R.string.file_error_downloading
                    BinaryDownloadStatus.SUCCESS -> throw IllegalStateException("Model with aggregate status of SUCCESS should be openable")

                }

                // Only the four failure statuses log ViewablesOpenFailure. The event carries the
                // latest version's count of hashes with null data, converted to Int. DISABLED and
                // in-progress statuses produce only the toast.
                if (binaryModel == BinaryDownloadStatus.MISSING ||
                    binaryModel == BinaryDownloadStatus.CANCELED ||
                    binaryModel == BinaryDownloadStatus.PERMANENTLY_FAILED ||
                    binaryModel == BinaryDownloadStatus.FAILED) {
                    val viewableHealthCheck = viewableRepository.getViewableHealthCheckForLatestVersionOfSourceOwner(documentUid)
                    projectScopedAnalyticsDatasource.logAnalyticsEvent(
                        AnalyticsEvents.ViewablesOpenFailure(
                            documentUid,
                            viewableHealthCheck.numHashesWithNullData.toInt(),
                            binaryModel.toModelDownloadStatus()
                        )
                    )
                }
                return LMVOpenResult.Toast(textResource)
            } else {
                return LMVOpenResult.Open(versionUrn)
            }
        }


        /**
         * Document paths are turned into a readable folder path through MakeReadableFolderPath.
         * Attachment paths already hold their folder and are returned unchanged.
         */
        fun transformPath(path: DocumentDetailItem.Path, documentRepository: DocumentRepository): String? {
            return when (path) {
                is DocumentDetailItem.Path.Document -> MakeReadableFolderPath(documentRepository).execute(path.path)
                is DocumentDetailItem.Path.Attachment -> path.folder
            }
        }

        /**
         * Opens a PDF in Elephant when the local flag ELEPHANT_VIEW_PDF_FILES is on. Otherwise it
         * goes through pdfOpener with the derivative state name and the manifest arguments. A view
         * event with type pdf and mime application/pdf is logged only when documentUid is
         * non-null.
         */
        internal fun openPdf(context: Context,
                             pdfArgs: CoreArgs,
                             title:String,
                             projectMode: ProjectMode,
                             localFlags: LocalFlags,
                             resourceFetcher: IResourceFetcher,
                             projectUid: String,
                             pdfOpener: IPdfOpener,
                             documentUid: DocumentUid?,
                             pdfManifestArgs: CoreArgs?,
                             projectFlags: ProjectFlags,
                             elephantIntentBuilderFactory: ElephantIntentBuilder.Factory,
                             documentNavigationReason : DocumentNavigationReason? = null,
                             permissionStr: String?,
                             analytics: DocumentAnalytics,
                             from : Source?,
                             folder: String?,
                             documentDerivativeState: DocumentDerivativeState? = null
        ) {
            if (localFlags.isEnabled(LocalFlag.ELEPHANT_VIEW_PDF_FILES)) {
                // This branch fetches the file again and starts Elephant only once the file
                // arrives, then logs the view; errors are only logged.
                resourceFetcher.getFile(pdfArgs)
                    .subscribe({ file ->
                        elephantIntentBuilderFactory.builder()
                            .projectUid(projectUid)
                            .bubblePath(file.absolutePath)
                            .fileTitle(title)
                            .start(context)

                        if (documentUid != null) {
                            analytics.view(
                                ProjectUid(projectUid),
                                documentUid,
                                folder,
                                "pdf",
                                projectMode,
                                permissionStr,
                                "application/pdf",
                                from,
                                FileViewerType.ELEPHANT
                            )
                        }
                    }, { error ->
                        Timber.e(error, "Unable to open PDF")
                    })
            } else {
                // pdfOpener gets the fetch arguments rather than a file, and the view is logged as
                // soon as showPdf returns.
                pdfOpener.showPdf(
                    context,
                    pdfArgs,
                    title,
                    projectUid,
                    projectMode,
                    documentUid,
                    documentDerivativeState?.name,
                    pdfManifestArgs,
                    documentNavigationReason
                )

                if (documentUid != null) {
                    analytics.view(
                        ProjectUid(projectUid),
                        documentUid,
                        folder,
                        "pdf",
                        projectMode,
                        permissionStr,
                        "application/pdf",
                        from,
                        FileViewerType.PSPDFKIT
                    )
                }
            }
        }

        /**
         * Shows an image through pdfOpener.showImage with the manifest arguments and navigation
         * reason. When documentUid is non-null it then logs a PHOTO view with the caller's
         * extension and mime type.
         */
        internal fun openImageWithMarkups(context: Context,
                          pdfOpener: IPdfOpener,
                          documentArgs: CoreArgs,
                          pdfManifestArgs: CoreArgs?,
                          projectUid: String,
                          projectMode: ProjectMode,
                          documentUid: DocumentUid?,
                          documentTitle: String,
                          documentNavigationReason : DocumentNavigationReason?,
                          permissionStr: String?,
                          analytics: DocumentAnalytics,
                          from: Source?,
                          folder: String?,
                          fileExtension : String,
                          mimeType : String?,
                          documentDerivativeState: DocumentDerivativeState? = null
        ) {
            pdfOpener.showImage(
                context,
                documentArgs,
                pdfManifestArgs,
                projectUid,
                documentUid,
                documentDerivativeState?.name,
                documentTitle,
                documentNavigationReason
            )
            if (documentUid != null) {
                analytics.view(
                    ProjectUid(projectUid),
                    documentUid,
                    folder,
                    fileExtension,
                    projectMode,
                    permissionStr,
                    mimeType,
                    from,
                    FileViewerType.PHOTO
                )
            }
        }

        /**
         * A null or empty fileType counts as a PDF. Otherwise the type must equal the PDF
         * extension, ignoring case. Example: "" gives true, and an upper-case spelling of the PDF
         * extension matches too.
         */
        private fun isPdfAttachment(fileType : String?) : Boolean {
            return TextUtils.isEmpty(fileType) || (!TextUtils.isEmpty(fileType) && FileType.PDF.extension.equals(fileType, true))
        }

        /**
         * Null or empty gives false before the !! is reached. Otherwise fileType is lowercased
         * with Locale.ROOT and looked up among the extensions of PNG, JPG, JPEG, GIF and BMP. So
         * an upper-case type matches when the stored extension is lower case.
         */
        internal fun isImage(fileType : String?) : Boolean {
            return !TextUtils.isEmpty(fileType)
                    &&	setOf(
                FileType.PNG,
                FileType.JPG,
                FileType.JPEG,
                FileType.GIF,
                FileType.BMP
            )
                .map { it.extension }
                .contains(fileType!!.lowercase(Locale.ROOT))
        }

        /**
         * Logs a view event using the file type of the repository's document when it has an
         * extension, and the passed type otherwise.
         */
        private fun fetchFileTypeAndTrackViewEvent(
            folder: String?,
            documentRepository: DocumentRepository,
            documentUid: DocumentUid,
            fileType: String,
            mimeType : String?,
            analytics: DocumentAnalytics,
            projectUid: String,
            projectMode: ProjectMode,
            permissionStr: String?,
            from: Source?,
            viewerType: FileViewerType

        ) {
            // The lookup and the view event run on io, without making the calling thread wait.
            Observable.fromCallable {
                var viewFileType = fileType
                // The folder is run through MakeReadableFolderPath on the io thread; a null folder
                // stays null.
                val folderPath =
                    folder?.let { MakeReadableFolderPath(documentRepository).execute(it) }
                // blockingGet waits on the io thread, and a null result or a null extension leaves
                // the passed fileType. Example: passed "dwg" with a stored extension "pdf" logs
                // "pdf".
                documentRepository.getFileByUid(documentUid).blockingGet()?.let {
                    it.fileExtension?.let { fileExtension ->
                        viewFileType = fileExtension
                    }
                }
                // These two mime types always log as unknown, even when an extension was found.
                if (mimeType == "application/vnd.autodesk.fdx" || mimeType == "application/vnd.autodesk.composite"){
                    viewFileType = "unknown"
                }
                analytics.view(
                    ProjectUid(projectUid), documentUid, folderPath,
                    viewFileType, projectMode, permissionStr, mimeType, from, viewerType
                )
            }.subscribeOn(Schedulers.io())
                .subscribe({}, { error -> Timber.e(error, "Unable to track view event") })
        }

    }

    /**
     * One observer object is shared by every lifecycle. registerDialog swaps in the newest
     * dialog's weak reference, and onDestroy dismisses that dialog if it has not been collected. A
     * dialog registered from one activity therefore replaces one registered from another.
     */
    private object DocumentDialogLifecycle : DefaultLifecycleObserver {
        private var weakRefDialog: WeakReference<AppCompatDialog>? = null

        fun registerDialog(weakRefDialog: WeakReference<AppCompatDialog>): DefaultLifecycleObserver {
            this.weakRefDialog = weakRefDialog
            return this
        }

        override fun onDestroy(owner: LifecycleOwner) {
            weakRefDialog?.get()?.dismiss()
            super.onDestroy(owner)
        }
    }
}
