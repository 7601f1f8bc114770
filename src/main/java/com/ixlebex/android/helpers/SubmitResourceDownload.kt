/*
 * Queues downloads for sheets, documents, snapshots, snapshot thumbnails, field report PDFs and
 * thumbnails, and BIM model archives. Most methods map each item to a local FileItem, skip items
 * whose file already exists, ask ResourceDownloadFactory for a record and pass the collected list
 * to submitForDownload; the BIM method skips the existence check. submitForDownload bulk-inserts
 * the records through CrudMapper and starts ResourceDownloadService only when the app is in the
 * foreground. All dependencies are built from the IxleBexApp passed in.
 */
package com.ixlebex.android.helpers

import android.content.Intent
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.documents.extensions.getSourceFileItem
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.helpers.ApplicationHelper
import com.ixlebex.android.domain.sheets.model.Sheet
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import com.ixlebex.android.room.entities.BimModelEntity
import com.ixlebex.android.room.entities.FieldReportPdfEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.entities.ProjectEntity
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.services.ResourceDownloadService
import timber.log.Timber

class SubmitResourceDownload(private val app: IxleBexApp) {

    private val applicationHelper =  ApplicationHelper(app)
    /**
     * Read from the app component at construction, so that component must be ready before this
     * class is created.
     */
    private val fileSystem: FileSystem = app.appComponent.fileSystem
    private val resourceDownloadFactory = ResourceDownloadFactory(app)

    fun downloadSheets(sheets: List<Sheet>, priority: Int?) {
        val resourceDownloads: MutableList<ResourceDownload> = ArrayList()
        for (sheet in sheets) {
            // Existence is checked against a FileItem built from the sheet's project and uid.
            if (!fileSystem.getLocalFile(FileItem.newSheetItem(sheet.project, sheet.uid)).exists()) {
                resourceDownloads.add(
                    resourceDownloadFactory.createResourceDownloadSheet(
                        sheet,
                        priority
                    )
                )
            }
        }
        submitForDownload(resourceDownloads)
    }

    fun downloadDocuments(documents: Collection<Document>, priority: Int?) {
        val resourceDownloads: MutableList<ResourceDownload> = ArrayList()
        // Only documents of type FILE are considered; other types are dropped before the existence
        // check.
        for (document in documents.filter { it.type == Document.Type.FILE }) {
            if (!fileSystem.getLocalFile(document.getSourceFileItem()).exists()) {
                Timber.tag("DocSync").d("downloadDocuments: ${document.getSourceFileItem()} doesnt exist, downloading")
                resourceDownloads.add(
                    resourceDownloadFactory.createResourceDownloadAttachment(
                        document,
                        priority
                    )
                )
            } else {
                Timber.tag("DocSync").d("downloadDocuments: ${document.getSourceFileItem()} already exists")
            }
        }
        submitForDownload(resourceDownloads)
    }

    fun downloadSnapshots(snapshots: List<Snapshot>, priority: Int?) {
        val resourceDownloads: MutableList<ResourceDownload> = ArrayList()
        for (snapshot in snapshots) {
            if (!fileSystem.getLocalFile(snapshot.sourceFileItem).exists()) {
                // The factory may return null for a snapshot, and listOfNotNull drops it so the
                // batch holds no null entries.
                resourceDownloads.addAll(listOfNotNull(
                    resourceDownloadFactory.createResourceDownloadSnapshot(
                        snapshot,
                        priority
                    )
                ))
            }
        }
        submitForDownload(resourceDownloads)
    }

    fun downloadSnapshotThumbs(snapshots: List<Snapshot>, priority: Int?) {
        val resourceDownloads: MutableList<ResourceDownload> = ArrayList()
        for (snapshot in snapshots) {
            if (!fileSystem.getLocalFile(snapshot.thumbFileItem).exists()) {
                resourceDownloads.addAll(listOfNotNull(
                    resourceDownloadFactory.createResourceDownloadSnapshotThumb(
                        snapshot,
                        priority
                    )
                ))
            }
        }
        submitForDownload(resourceDownloads)
    }

    fun downloadFieldReportFiles(pdfFiles: List<FieldReportPdfEntity>, priority: Int?) {
        val resourceDownloads: MutableList<ResourceDownload> = ArrayList()
        for (fieldReportPdf in pdfFiles) {
            // The existence check uses the project and file uids, while the warning below names
            // reportItemUid.
            val fileItem = FileItem.newFieldReportFileItem(
                fieldReportPdf.projectUid,
                fieldReportPdf.fileUid
            )

            if (!fileSystem.getLocalFile(fileItem).exists()) {
                val rd =
                    resourceDownloadFactory.createResourceDownloadFieldReportPdf(
                        fieldReportPdf,
                        priority
                    )
                // A null record is logged as a FieldReportException warning and skips only that
                // PDF; the rest of the batch is still submitted.
                if (rd != null) {
                    resourceDownloads.add(rd)
                } else {
                    Timber.w(
                        FieldReportException("No file URL for ${fieldReportPdf.reportItemUid}"),
                        "Exception creating Field Report File resource download"
                    )
                }
            }
        }
        submitForDownload(resourceDownloads)
    }

    fun downloadFieldReportThumbs(entities: List<FieldReportTypeEntity>, priority: Int?) {
        val resourceDownloads: MutableList<ResourceDownload> = ArrayList()
        for (entity in entities) {
            // Each entity must have a project uid, because a null one throws here and aborts the
            // whole batch before anything is inserted.
            val projectUid = entity.projectUid!!
            val fileItem = FileItem.newFieldReportThumbnailItem(projectUid, entity.uid)

            if (!fileSystem.getLocalFile(fileItem).exists()) {
                val rd = resourceDownloadFactory.createResourceDownloadFieldReportPgfThumb(
                    entity,
                    priority
                )
                if (rd != null) {
                    resourceDownloads.add(rd)
                } else {
                    Timber.w(
                        FieldReportException("No thumbnail URL for ${entity.uid}"),
                        "Exception creating Field Report thumbnail resource download"
                    )
                }
            }
        }
        submitForDownload(resourceDownloads)
    }

    fun downloadBIMModel(project: ProjectEntity, model: BimModelEntity, priority: Int?) {
        // No existence check is made, so the archive record is created and submitted on every
        // call.
        val resourceDownload = resourceDownloadFactory.createResourceDownloadBIMModelZip(
            project,
            model,
            priority
        )

        submitForDownload(listOf(resourceDownload))
    }

    private fun submitForDownload(resourceDownloads: List<ResourceDownload?>) {
        // Only emptiness is tested, and an empty list skips both the insert and the service start.
        if (resourceDownloads.size > 0) {
            CrudMapper(app, ResourceDownload.EMPTY).bulkInsert(resourceDownloads)
            startDownloadService()
        }
    }

    private fun startDownloadService() {
        // Outside the foreground the records are inserted but the service is not started from
        // here.
        if (applicationHelper.isApplicationInForeground()) {
            app.startService(Intent(app, ResourceDownloadService::class.java))
        }
    }
}
