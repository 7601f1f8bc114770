/*
 * Describes a sheet that can be shown from either a downloaded PDF or its pug image, and Impl
 * derives which one to use from stored paths and sizes. Impl's computed properties chain: pdfPath
 * gives couldDownloadPdf, adding pdfSize gives hasDownloadedPdf, which with
 * environmentConduciveToPdfs picks currentSheetType, which picks actualSize. projectMode
 * separately picks the resource arguments variant.
 */
package com.ixlebex.android.domain.sheets.model

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import java.time.Instant

interface SheetViewable : SheetIdentifiable {
    override val uid: SheetUid
    override val projectUid: ProjectUid
    override val historySetUid: SheetHistoryUid
    override val versionSetUid: VersionSetUid
    val name: String
    val description: String
    val versionName: String
    val pugPath: String?
    val pugUrl: String?
    val pdfPath: String?
    val createdAt: Instant
    val updatedAt: Instant?
    val isFavorite: Boolean
    val environmentConduciveToPdfs: Boolean
    val collectionName: String?
    val collectionUid: String?
    //if true, a pdf path is known, so the pdf file can be downloaded
    val couldDownloadPdf: Boolean
    //if true, we actually have downloaded the pdf file
    val hasDownloadedPdf: Boolean
    val actualSize: Size
    val currentSheetType: SheetType
    val pdfPugSizeRatio: Float?

    val sheetResourceArgsModel: SheetResourceArgsModel

    data class Impl
    (override val uid: SheetUid,
     override val projectUid: ProjectUid,
     override val historySetUid: SheetHistoryUid,
     override val versionSetUid: VersionSetUid,
     override val name: String,
     override val description: String,
     override val versionName: String,
     val pugSize: Size,
     override val pugPath: String?,
     override val pugUrl: String?,
     override val pdfPath: String?,
     val pdfSize: Size?,
     val thumbnailPath: String?,
     override val createdAt: Instant,
     override val updatedAt: Instant?,
    override val isFavorite: Boolean,
    override val environmentConduciveToPdfs: Boolean,
    val projectMode: ProjectMode,
    override val collectionName: String? = "",
    override val collectionUid: String? = "") : SheetViewable {

        override val couldDownloadPdf: Boolean
            get() = pdfPath != null

        // A known pdfPath alone means downloadable; the PDF also needs a pdfSize to count as
        // downloaded.
        override val hasDownloadedPdf: Boolean
            get() = couldDownloadPdf && pdfSize != null

        override val actualSize: Size
            get() = when (currentSheetType) {
                // pdfSize!! cannot fail here, because PDF is chosen only when hasDownloadedPdf
                // holds, which requires a non-null pdfSize.
                SheetType.PDF -> pdfSize!!
                SheetType.PUG -> pugSize
            }

        // Falls back to PUG whenever the PDF is missing or the environment does not allow PDFs.
        override val currentSheetType: SheetType
            get() = if (hasDownloadedPdf && environmentConduciveToPdfs) SheetType.PDF else SheetType.PUG

        // Widths 2000 and 1000 give 2.0; the result is null when no pdfSize is known.
        override val pdfPugSizeRatio: Float?
            get() = pdfSize?.width?.div(pugSize.width)

        override val sheetResourceArgsModel: SheetResourceArgsModel
            get() = when(projectMode){
                // BUILD expects pugPath and thumbnailPath to be set; reading this property throws
                // if either is null.
                ProjectMode.BUILD -> SheetResourceArgsModel.GG(projectUid, uid, name, "", pugPath!!,thumbnailPath!!, pdfPath)
                // IXLEBEX passes an empty string when pugUrl is null.
                ProjectMode.IXLEBEX -> SheetResourceArgsModel.PG(projectUid, uid, name, pugUrl ?: "")
            }
    }
}
