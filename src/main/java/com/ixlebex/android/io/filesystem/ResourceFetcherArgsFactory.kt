/*
 * Builds ResourceFetcher.Args values that tell the fetcher where a resource sits locally and how
 * to get it. There are two shapes. Args.PG pairs a FileItem with a download made by
 * ResourceDownloadFactory or PhotoResourceDownloadFactory, or with null, and some calls add a
 * third Args for the full resource. Args.GG carries a relative path, a BinaryType, an owner uid
 * and a project uid, and one call nests a second GG. The model variant
 * (SheetResourceArgsModel.PG/GG) or the ProjectMode (IXLEBEX/BUILD) decides which shape is built.
 * A new ResourceDownloadFactory is made on each call, so the only state shared between builders is
 * EXT_THUMBNAIL.
 */
package com.ixlebex.android.io.filesystem

import android.content.Context
import android.content.res.Resources
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.ResourceFetcher.Args
import com.ixlebex.android.components.acsRfis.AcsRfiDownloadedDocument
import com.ixlebex.android.documents.RfiReferencedDocument
import com.ixlebex.android.documents.extensions.getSourceFileItem
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.GGSubmittalReferencedDocument
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.model.SheetResourceArgsModel
import com.ixlebex.android.dmodel.FilterSheetView
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.extensions.pgfThumbFileItem
import com.ixlebex.android.extensions.toResourceDownload
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.helpers.PhotoResourceDownloadFactory
import com.ixlebex.android.helpers.ResourceDownloadFactory
import com.ixlebex.android.room.entities.BimModelEntity
import com.ixlebex.android.room.entities.FieldReportPdfEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.entities.ProjectEntity
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import kotlin.jvm.JvmStatic

class ResourceFetcherArgsFactory {
  companion object {

    /**
     * Takes the FileItem from the getSourceFileItem extension and passes null as the second
     * argument of createResourceDownloadSheet.
     */
    @JvmStatic
    fun createSheetArgs(app: IxleBexApp, sheet: Sheet): Args.PG =
        Args.PG(sheet.getSourceFileItem(),
            ResourceDownloadFactory(app).createResourceDownloadSheet(sheet, null))

    /**
     * Works the same way as the Sheet overload, but starts from a FilterSheetView.
     */
    @JvmStatic
    fun createSheetArgs(app: IxleBexApp, filterSheetView: FilterSheetView): Args.PG =
        Args.PG(filterSheetView.getSourceFileItem(),
            ResourceDownloadFactory(app).createResourceDownloadSheet(filterSheetView, null))

    /**
     * The declared return type is the base Args because the result depends on the variant. PG
     * builds the sheet FileItem from the uid strings. GG reads pugRelativePath with
     * BinaryType.SHEET.
     */
    @JvmStatic
    fun createSheetArgs(app: IxleBexApp, argsModel: SheetResourceArgsModel): ResourceFetcher.Args =
        when (argsModel) {
          is SheetResourceArgsModel.PG -> Args.PG(
              FileItem.newSheetItem(argsModel.projectUid.uidString, argsModel.sheetUid.uidString),
              ResourceDownloadFactory(app).createResourceDownloadSheet(argsModel, null)
          )
          is SheetResourceArgsModel.GG -> Args.GG(
              argsModel.pugRelativePath, BinaryType.SHEET, argsModel.sheetUid.uidString,
              argsModel.projectUid.uidString)
        }

    /**
     * Returns null for IxleBex sheets, and for Build sheets that have no pdfRelativePath.
     */
    @JvmStatic
    fun createSheetPdfArgs(argsModel: SheetResourceArgsModel): ResourceFetcher.Args? =
        when (argsModel) {
          is SheetResourceArgsModel.PG -> null

          is SheetResourceArgsModel.GG -> argsModel.pdfRelativePath?.let {
            // Reached only when pdfRelativePath is non-null; otherwise let is skipped and the call
            // returns null.
            Args.GG(it, BinaryType.SHEET_PDF,
                argsModel.sheetUid.uidString, argsModel.projectUid.uidString)
          }
        }

    /**
     * A PG thumbnail has no download of its own (null), only the full sheet args as its third
     * argument. The cast to Args.PG holds because createSheetArgs returns a PG for a PG model. The
     * GG thumbnail uses BinaryType.SHEET, the same type as the full sheet.
     */
    @JvmStatic
    fun createSheetThumbArgs(app: IxleBexApp, argsModel: SheetResourceArgsModel): ResourceFetcher.Args =
        when (argsModel) {
          is SheetResourceArgsModel.PG -> Args.PG(
              FileItem.newSheetThumbItem(argsModel.projectUid.uidString, argsModel.sheetUid.uidString),
              null,
              createSheetArgs(app, argsModel) as Args.PG
          )

          is SheetResourceArgsModel.GG -> Args.GG(argsModel.thumbRelativePath,
              BinaryType.SHEET, argsModel.sheetUid.uidString, argsModel.projectUid.uidString)
        }

    /**
     * The thumbnail FileItem comes from the sheet and has no download. The full sheet args from
     * createSheetArgs ride along as the third argument.
     */
    @JvmStatic
    fun createSheetThumbArgs(app: IxleBexApp, sheet: Sheet): Args.PG =
        Args.PG(
            sheet.getThumbFileItem(),
            null,
            createSheetArgs(app, sheet))

    /**
     * Builds the thumbnail FileItem straight from the view's projectUid and uid rather than from
     * an extension on the view.
     */
    @JvmStatic
    fun createSheetThumbArgs(app: IxleBexApp, filterSheetView: FilterSheetView): Args.PG =
        Args.PG(
            FileItem.newSheetThumbItem(filterSheetView.projectUid, filterSheetView.uid),
            null,
            createSheetArgs(app, filterSheetView))

    @JvmStatic
    fun createDocumentArgs(app: IxleBexApp, attachment: Document): ResourceFetcher.Args {
      // IxleBex documents download through ResourceDownloadFactory with no priority, while Build
      // documents are fetched as GG binaries.
      return when (attachment.projectMode) {
        // Hands the fields to the general overload below, which wraps them in a PG.
        ProjectMode.IXLEBEX -> createDocumentArgs(
            app,
            attachment.getSourceFileItem(),
            attachment.projectUid,
            attachment.uid,
            attachment.name,
            attachment.sourceName,
            null
        )
        // The !! on relativePath throws NullPointerException when a Build document has no relative
        // path, before any args are built.
        ProjectMode.BUILD -> {
          Args.GG(
              attachment.relativePath!!,
              BinaryType.DOCUMENT,
              attachment.uid,
              attachment.projectUid
          )
        }
      }
    }

    /**
     * Always builds a PG, with no project-mode check, and passes a null priority to the general
     * overload.
     */
    @JvmStatic
    fun createDocumentArgs(app: IxleBexApp, attachment: RfiReferencedDocument):
        Args.PG = createDocumentArgs(
        app,
        attachment.sourceFileItem,
        attachment.projectUid,
        attachment.uid,
        attachment.name,
        attachment.sourceName,
        null
    )

    /**
     * Copies each field from the document, so the BinaryType is whatever the document carries
     * rather than a fixed one.
     */
    @JvmStatic
    fun createGGSubmittalArgs(attachment: GGSubmittalReferencedDocument)
        : Args.GG = Args.GG(
        attachment.relativeFilePath,
        attachment.binaryType,
        attachment.uid,
        attachment.projectUid
    )

    /**
     * Has the same shape as createGGSubmittalArgs, but takes an ACS RFI document.
     */
    @JvmStatic
    fun createAcsRfiArgs(attachment: AcsRfiDownloadedDocument): ResourceFetcher.Args.GG =
        ResourceFetcher.Args.GG(
            attachment.relativeFilePath,
            attachment.binaryType,
            attachment.uid,
            attachment.projectUid
        )

    /**
     * The general PG document builder. It forwards priority unchanged; every overload in this
     * object passes null.
     */
    @JvmStatic
    fun createDocumentArgs(
        app: IxleBexApp,
        sourceFileItem: FileItem,
        projectUid: String,
        attachmentUid: String,
        attachmentName: String,
        sourceName: String,
        priority: Int?
    ): Args.PG = Args.PG(sourceFileItem,
        ResourceDownloadFactory(app).createResourceDownloadAttachment(
            sourceFileItem, projectUid, attachmentUid, attachmentName, sourceName, priority
        )
    )

    /**
     * Only the relative path of the chosen FileItem is kept. Both branches are tagged
     * BinaryType.PHOTO.
     */
    @JvmStatic
    fun createGGPhotoArgs(photo: Photo): Args.GG {
      val fileItem = when (photo.imageType) {
        // Only VIDEO picks the video item; every other image type falls to the photo item.
        PhotoImageType.VIDEO -> FileItem.newGGVideoItem(photo.projectUid, photo.uid)
        else ->                 FileItem.newGGPhotoItem(photo.projectUid, photo.uid)
      }

      return Args.GG(
          fileItem.relativeFilePath, BinaryType.PHOTO, photo.uid, photo.projectUid)
    }

    /**
     * Uses the factory the caller supplies and passes null as its second argument.
     */
    @JvmStatic
    fun createPhotoArgs(
        photo: Photo,
        photoResourceDownloadFactory: PhotoResourceDownloadFactory
    ): Args.PG =
        Args.PG(
            photo.sourceFileItem,
            photoResourceDownloadFactory.createResourceDownloadPhoto(photo, null)
        )

    /**
     * The path comes from the GG photo-thumbnail FileItem and is tagged PHOTO_THUMBNAIL.
     */
    @JvmStatic
    fun createGGPhotoThumbArgs(photo: Photo): Args.GG = Args.GG(
        FileItem.newGGPhotoThumbItem(photo.projectUid, photo.uid).relativeFilePath,
        BinaryType.PHOTO_THUMBNAIL, photo.uid, photo.projectUid
    )

    /**
     * Falls back to the full photo, downloaded through the project's own photo download factory.
     */
    @JvmStatic
    fun createPhotoThumbArgs(
        context: Context,
        photo: Photo,
        photoResourceDownloadFactory: PhotoResourceDownloadFactory
    ): Args.PG =
        Args.PG(
            photo.thumbFileItem,
            photoResourceDownloadFactory.createResourceDownloadPhotoThumb(photo, null),
            createPhotoArgs(photo, IxleBexApp.getApp(context)
                .getProjectComponent(photo.projectUid).photoResourceDownloadFactory)
        )

    /**
     * Gets its download from ResourceDownloadFactory, with null as the second argument.
     */
    @JvmStatic
    fun createSnapshotArgs(app: IxleBexApp, snapshot: Snapshot): Args.PG =
        Args.PG(snapshot.sourceFileItem,
            ResourceDownloadFactory(app).createResourceDownloadSnapshot(snapshot, null))

    /**
     * Unlike the sheet thumbnails, this one has its own download and no nested full-snapshot args.
     */
    @JvmStatic
    fun createSnapshotThumbArgs(app: IxleBexApp, snapshot: Snapshot): Args.PG =
        Args.PG(snapshot.thumbFileItem,
            ResourceDownloadFactory(app).createResourceDownloadSnapshotThumb(snapshot, null))

    /**
     * The FileItem is keyed by the report's fileUid together with its projectUid.
     */
    @JvmStatic
    fun createFieldReportPdfArgs(
        app: IxleBexApp,
        fieldReportPdf: FieldReportPdfEntity
    ): Args.PG = Args.PG(
        FileItem.newFieldReportFileItem(fieldReportPdf.projectUid, fieldReportPdf.fileUid),
        ResourceDownloadFactory(app).createResourceDownloadFieldReportPdf(fieldReportPdf, null)
    )

    /**
     * Has no download of its own; it carries the PDF args from createFieldReportPdfArgs as its
     * third argument.
     */
    @JvmStatic
    fun createFieldReportPdfThumbArgs(
        app: IxleBexApp,
        fieldReportPdf: FieldReportPdfEntity
    ): Args.PG =
        Args.PG(
            FileItem.newFieldReportThumbnailItem(fieldReportPdf.projectUid, fieldReportPdf.fileUid),
            null,
            createFieldReportPdfArgs(app, fieldReportPdf)
        )

    /**
     * The FileItem comes from the pgfThumbFileItem extension on the report type.
     */
    @JvmStatic
    fun createFieldReportPgfThumbArgs(
        app: IxleBexApp,
        fieldReportType: FieldReportTypeEntity
    ): Args.PG = Args.PG(fieldReportType.pgfThumbFileItem(),
        ResourceDownloadFactory(app)
            .createResourceDownloadFieldReportPgfThumb(fieldReportType, null))

    /**
     * Returns a GG for the thumbnail with a nested GG for the source binary.
     */
    @JvmStatic
    fun createFormPdfThumbArgs(binaryDataModel: BinaryDataModel, projectUid: ProjectUid): Args.GG {
      // Strips the part from the last dot onward and appends EXT_THUMBNAIL. For example,
      // "forms/a.pdf" becomes "forms/a.jpeg", and "forms/a" with no dot becomes "forms/a.jpeg".
      val relativeFilePath = binaryDataModel.relativeFilePath.let {
        val extStart = it.lastIndexOf('.')
        if (extStart >= 0) {
          it.substring(0, extStart)
        } else it
      } + EXT_THUMBNAIL

      // The outer args use BinaryType.FORM_THUMBNAIL. The nested args keep the original path and
      // the model's own type, with the same ownerId as the owner uid.
      return Args.GG(
          relativeFilePath,
          BinaryType.FORM_THUMBNAIL,
          binaryDataModel.ownerId,
          projectUid.uidString,
          Args.GG(
              binaryDataModel.relativeFilePath,
              binaryDataModel.type,
              binaryDataModel.ownerId,
              projectUid.uidString))
    }

    /**
     * When isBackground is true the third argument to createResourceDownloadBIMModelZip is 5,
     * otherwise 3. The FileItem uses project.uid.toString().
     */
    @JvmStatic
    fun createBimModelArchiveArgs(
        app: IxleBexApp,
        isBackground: Boolean,
        project: ProjectEntity,
        model: BimModelEntity
    ): Args.PG = Args.PG(
        FileItem.newBIMModelZipItem(project.uid.toString(), model.uid),
        ResourceDownloadFactory(app).createResourceDownloadBIMModelZip(
            project, model, if (isBackground) 5 else 3
        )
    )

    /**
     * The model FileItem has no download of its own; the archive args are nested as its third
     * argument.
     */
    @JvmStatic
    fun createBimModelArgs(
        app: IxleBexApp,
        isBackground: Boolean,
        project: ProjectEntity,
        model: BimModelEntity
    ): Args.PG =
        Args.PG(
            FileItem.newBIMModelItem(project.uid.toString(), model.uid),
            null,
            createBimModelArchiveArgs(app, isBackground, project, model)
        )

    fun createPhotoReportArgs(
        resources: Resources,
        projectUid: ProjectUid,
        reportUid: String,
        downloadUrl: String
    ): Args.PG {
      val fileItem = FileItem.newPhotoReportItem(projectUid, reportUid)
      // Reads the label from string resources, so it follows the device locale.
      val label: String = resources.getString(R.string.resource_download_photo_report)

      // Uses the same fileItem both as the local target and as the source of the download built
      // from downloadUrl and label.
      return Args.PG(fileItem, fileItem.toResourceDownload(downloadUrl, label))
    }

    /**
     * Used here only by createFormPdfThumbArgs to name form thumbnails.
     */
    const val EXT_THUMBNAIL = ".jpeg"

    /**
     * Passes only the FileItem; the other Args.PG parameters are left at their defaults.
     */
    @JvmStatic
    fun createArgs(fileItem: FileItem): Args.PG {
      return Args.PG(fileItem)
    }
  }
}
