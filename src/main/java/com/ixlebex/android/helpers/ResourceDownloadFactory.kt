/*
 * Builds ResourceDownload records for sheets, attachments, snapshots, field reports and BIM
 * models. Each public builder takes a FileItem, a download URL and a description, using a fallback
 * description when the source has no usable name. The builder then passes these to
 * createResourceDownload, which takes the project uid, item uid, file name and type code from the
 * FileItem. Builders whose source URL may be null return null instead of a download.
 */
package com.ixlebex.android.helpers

import android.text.TextUtils
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.FilterSheetView
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.documents.extensions.getSourceFileItem
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.sheets.model.Sheet
import com.ixlebex.android.domain.sheets.model.SheetResourceArgsModel
import com.ixlebex.android.extensions.pgfThumbFileItem
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.room.entities.BimModelEntity
import com.ixlebex.android.room.entities.FieldReportPdfEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.entities.ProjectEntity
import com.ixlebex.pgfoundation.network.RegionEnvironment

class ResourceDownloadFactory(private val app: IxleBexApp) {

    /**
     * This is read once when the factory is constructed, so later changes to the preference are
     * not seen by this instance.
     */
    val environment: RegionEnvironment = app.preferences.environment

    fun createResourceDownloadSheet(
        argsModel: SheetResourceArgsModel,
        priority: Int?
    ): ResourceDownload {
        // The FileItem is built from the two uid strings, while the pug URL falls back to an empty
        // string when it is null.
        val fileItem = FileItem.newSheetItem(
            argsModel.projectUid.uidString,
            argsModel.sheetUid.uidString
        )
        return createResourceDownload(
            fileItem,
            argsModel.pugUrl ?: "",
            argsModel.title,
            priority
        )
    }

    fun createResourceDownloadSheet(
        sheet: Sheet, priority: Int?
    ): ResourceDownload {
        val fileItem = FileItem.newSheetItem(sheet.project, sheet.uid)
        return createResourceDownload(
            fileItem,
            sheet.urls.pug,
            sheet.name ?: sheet.description,
            priority
        )
    }

    fun createResourceDownloadSheet(
        sheet: com.ixlebex.android.dmodel.Sheet, priority: Int?
    ): ResourceDownload {
        val fileItem = FileItem.newSheetItem(sheet.projectUid, sheet.uid)
        return createResourceDownload(
            fileItem, sheet.pugUrl, sheet.name ?: sheet.description,
            priority
        )
    }

    fun createResourceDownloadSheet(
        filterSheetView: FilterSheetView,
        priority: Int?
    ): ResourceDownload {
        // This overload takes its FileItem from the view itself instead of building one from uids.
        return createResourceDownload(
            filterSheetView.getSourceFileItem(),
            filterSheetView.pugUrl,
            filterSheetView.title ?: filterSheetView.description,
            priority
        )
    }

    fun createResourceDownloadAttachment(
        document: Document, priority: Int?
    ): ResourceDownload {
        // TextUtils.isEmpty treats both null and "" as empty, so an unnamed document is described
        // by its source name.
        return createResourceDownload(
            document.getSourceFileItem(),
            PGUrlHelper.getAttachAssetURL(environment, document.projectUid, document.uid)
                .toString(),
            if (TextUtils.isEmpty(document.name)) document.sourceName else document.name,
            priority
        )
    }

    fun createResourceDownloadAttachment(
        sourceFileItem: FileItem,
        projectUid: String,
        attachmentUid: String,
        attachmentName: String,
        sourceName: String,
        priority: Int?
    ): ResourceDownload {
        return createResourceDownload(
            sourceFileItem,
            PGUrlHelper.getAttachAssetURL(environment, projectUid, attachmentUid).toString(),
            if (TextUtils.isEmpty(attachmentName)) sourceName else attachmentName,
            priority
        )
    }

    fun createResourceDownloadSnapshot(
        snapshot: Snapshot, priority: Int?
    ): ResourceDownload? {
        // A snapshot without a URL yields no download.
        val snapshotUrl = snapshot.getSnapshotUrl() ?: return null
        return createResourceDownload(
            snapshot.sourceFileItem,
            snapshotUrl,
            if (TextUtils.isEmpty(snapshot.title))
                app.getString(R.string.resource_download_snapshot)
            else
                snapshot.title ?: "",
            priority
        )
    }

    fun createResourceDownloadSnapshotThumb(
        snapshot: Snapshot, priority: Int?
    ): ResourceDownload? {
        // This uses the thumbnail URL and the thumb FileItem, but otherwise follows the same rules
        // as the full snapshot.
        val thumbnailUrl = snapshot.getThumbnailUrl() ?: return null
        return createResourceDownload(
            snapshot.thumbFileItem,
            thumbnailUrl,
            if (TextUtils.isEmpty(snapshot.title))
                app.getString(R.string.resource_download_snapshot)
            else
                snapshot.title ?: "",
            priority
        )
    }

    fun createResourceDownloadFieldReportPdf(
        fieldReportPdf: FieldReportPdfEntity, priority: Int?
    ): ResourceDownload? {
        fieldReportPdf.fileUrl ?: return null
        val fileItem: FileItem =
            FileItem.newFieldReportFileItem(fieldReportPdf.projectUid, fieldReportPdf.fileUid)
        // In ACS unified mode, a different fallback string resource is chosen.
        val stringRes: Int = when (app.environmentComponent.appMode.isAcsUnified()) {
            true -> R.string.resource_download_field_report_gg
            else -> R.string.resource_download_field_report
        }
        return createResourceDownload(
            fileItem,
            fieldReportPdf.fileUrl,
            if (fieldReportPdf.fileName.isNullOrBlank())
                app.getString(stringRes)
            else
                fieldReportPdf.fileName,
            priority
        )
    }

    fun createResourceDownloadFieldReportPgfThumb(
        fieldReportType: FieldReportTypeEntity, priority: Int?
    ): ResourceDownload? {
        // A report type without a thumbnail URL yields no download.
        fieldReportType.pgfThumbUrl ?: return null
        val stringRes: Int = when (app.environmentComponent.appMode.isAcsUnified()) {
            true -> R.string.resource_download_field_report_thumb_gg
            else -> R.string.resource_download_field_report_thumb
        }
        return createResourceDownload(
            fieldReportType.pgfThumbFileItem(),
            fieldReportType.pgfThumbUrl,
            app.getString(stringRes, fieldReportType.name ?: ""),
            priority
        )
    }

    fun createResourceDownloadBIMModelZip(
        project: ProjectEntity, model: BimModelEntity, priority: Int?
    ): ResourceDownload {
        val fileItem: FileItem = FileItem.newBIMModelZipItem(project.uid.toString(), model.uid)
        return createResourceDownload(
            fileItem,
            model.archiveUrl,
            when (project.name) {
                // Only a null project name picks the unnamed string; an empty name is still
                // formatted into the named one.
                null -> app.getString(R.string.resource_download_bim_model_unnamed)
                else -> app.getString(R.string.resource_download_bim_model, project.name)
            },
            priority
        )
    }

    private fun createResourceDownload(
        fileItem: FileItem,
        downloadUrl: String,
        description: String,
        priority: Int?
    ): ResourceDownload {
        // Priority falls back to the type's default only when it is null. For example, null with a
        // type default of 3 gives 3, while an explicit 0 stays 0.
        return ResourceDownload(
            downloadUrl,
            fileItem.projectUid,
            fileItem.itemUid,
            fileItem.fileName,
            description,
            fileItem.fileItemType.resourceDownloadCode,
            priority ?: fileItem.fileItemType.defaultPriority
        )
    }
}
