/*
 * Backs a PDF editing screen with the PSPDFKit library. The screen's request names a file by
 * relative path, and that path is resolved to a local file on the IO scheduler. The file is then
 * opened as a document, fields are auto-filled when the request allows it, and the result is
 * shared as one cached stream delivered on the UI scheduler. The same request also drives the
 * viewer configuration and the save step in prepareResult, which turns edits into a result code.
 * onCleared disposes the CompositeDisposable handed to that cached stream.
 */
package com.ixlebex.android.controllers

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.PdfEditorViewAnalytics
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.filesystem.RxFileTransformer
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.room.daos.ProjectDao
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.utility.Optional
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import timber.log.Timber
import javax.inject.Inject

class PdfEditorViewModel(
    val app: IxleBexApp,
    val pdfOpenRequest: PdfOpenRequest,
    val pdfEditorViewAnalytics: PdfEditorViewAnalytics,
    val projectDao: ProjectDao,
    uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {

    private val fileSystem by lazy { FileSystem(app) }

    /**
     * This is set by the project component injection in init, so it must not be read before that
     * injection has run.
     */
    @Inject
    lateinit var pdfAutoFiller: PdfAutoFiller

    /**
     * The getter reads the component on every access, so nothing is held between calls.
     */
    private val projectRepository: ProjectRepository
        get() = app.environmentComponent.projectRepository

    private val disposables = CompositeDisposable()

    private val pgDatabase: PGDatabase
        get() = app.appComponent.pgDatabase

    private val userDao
        get() = pgDatabase.userDao

    companion object {
        private const val PSPDFKIT_IS_DOCUMENT_SAVE_INCREMENTAL = false // false rewrites the entire pdf instead of appending incremental modifications
        /**
         * These tools are enabled only when the request is editable.
         */
        private val ENABLED_ANNOTATION_TOOLS = listOf(
            AnnotationTool.FREETEXT,
            AnnotationTool.INK,
            AnnotationTool.HIGHLIGHT,
            AnnotationTool.LINE,
            AnnotationTool.SQUARE,
            AnnotationTool.CIRCLE,
            AnnotationTool.POLYGON,
            AnnotationTool.POLYLINE,
            AnnotationTool.IMAGE,
            AnnotationTool.STAMP,
            AnnotationTool.ERASER,
            AnnotationTool.CAMERA
        )
    }

    private var pdfDocument: Observable<PdfDocument>

    init {
        val projectUidFromRequest = ProjectUid(pdfOpenRequest.projectUid())
        // The project component is chosen by the request's project, so the auto-filler belongs to
        // that project.
        app.getProjectComponent(projectUidFromRequest).inject(this)

        pdfDocument = Observable.just(pdfOpenRequest.relativeFilePath())
            .compose(RxFileTransformer(app))
            .observeOn(Schedulers.io())
            .map {
                fileSystem.getLocalFile(it)
            }
            .map {
                try {
                    PdfDocumentLoader.openDocument(app, Uri.fromFile(it))
                } catch (e: IOException) {
                    // An open failure reaches subscribers as an error on the stream, and no
                    // document is emitted.
                    throw RuntimeException(e)
                }
            }
            .doOnNext { document ->
                if (pdfOpenRequest.isAutoFillFields && pdfOpenRequest.isEditable) {
                    val projectUid = pdfOpenRequest.projectUid()
                    val project =
                        when (val optional = projectRepository.getProjectWithUid(projectUid).blockingGet()) {
                            Optional.None -> throw IllegalStateException(
                                "Expected Project not in the database: $projectUid"
                            )
                            is Optional.Some -> optional.item
                        }.toApp()

                    // If no user row matches, user is null and autoFill receives null.
                    val user = userDao.getAllByUserId(app.userComponent.userId.uidString)?.firstOrNull()
                    pdfAutoFiller.autoFill(
                        pdfDocument = document,
                        documentDate = pdfOpenRequest.documentDate(),
                        project = project,
                        user = user,
                        resources = app.applicationContext.resources
                    )
                }
            }
            .toDistinctAndCachedOnScheduler(
                disposables = disposables,
                scheduler = uiScheduler
            )
    }

    fun pdf(): Observable<PdfDocument> = pdfDocument

    fun isEditable(): Boolean = pdfOpenRequest.isEditable

    fun authorName(): String? = app.preferences.currentUserEmail

    fun screenTitle(): String = pdfOpenRequest.screenTitle()

    /**
     * Autosave is off, so edits are written only when prepareResult saves them.
     */
    fun pdfConfiguration(): PdfConfiguration {
        val configuration = PdfConfiguration.Builder()
            .scrollDirection(PageScrollDirection.VERTICAL)
            .scrollMode(PageScrollMode.CONTINUOUS)
            .autosaveEnabled(false)

        if (isEditable()) {
            configuration.enableFormEditing()
            configuration.enableAnnotationEditing()
            configuration.enabledAnnotationTools(ENABLED_ANNOTATION_TOOLS)
        } else {
            configuration.disableFormEditing()
            configuration.disableAnnotationEditing()
        }

        return configuration.build()
    }

    /**
     * The result code is 0 when document is null or unmodified, 1 after a successful save, and 2
     * when saving throws IOException. For example, an edited document whose write fails is logged
     * and returns 2.
     */
    fun prepareResult(document: PdfDocument?): PdfOpenResponse {
        val result = if (document != null && document.wasModified()) {
            pdfEditorViewAnalytics.save() // Only save analytics if file was modified.

            try {
                val documentSaveOptions = document.defaultDocumentSaveOptions
                // The save is a full rewrite because the constant is false.
                documentSaveOptions.setIncremental(PSPDFKIT_IS_DOCUMENT_SAVE_INCREMENTAL)
                document.saveIfModified(documentSaveOptions)
                1

            } catch (e: IOException) {
                Timber.e(e)
                2
            }
        } else {
            0
        }

        return PdfOpenResponse(pdfOpenRequest, result)
    }

    override fun onCleared() {
        // Disposing before super ends the cached document stream along with the ViewModel.
        disposables.dispose()
        super.onCleared()
    }

    class Factory(
        val app: IxleBexApp,
        private val pdfOpenRequest: PdfOpenRequest,
        private val pdfEditorViewAnalytics: PdfEditorViewAnalytics
    ) : ViewModelProvider.Factory {

        /**
         * The cast is sound because only a class assignable from PdfEditorViewModel reaches it.
         * Any other class throws IllegalArgumentException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PdfEditorViewModel::class.java)) {
                return PdfEditorViewModel(
                    app = app,
                    pdfOpenRequest = pdfOpenRequest,
                    pdfEditorViewAnalytics = pdfEditorViewAnalytics,
                    projectDao = app.appComponent.pgDatabase.projectDao
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
