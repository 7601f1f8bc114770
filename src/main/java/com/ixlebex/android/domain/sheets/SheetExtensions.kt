/*
 * Extension functions that turn foundation sheet models (SheetListModel, SheetModel and
 * RecentSheetModel) into the app's list-row type SheetListItem and its viewer type
 * SheetViewable.Impl. Every mapping puts the model's name into title and its title into
 * description. The list mappings build thumbnail arguments through SheetResourceArgsModel.GG with
 * an empty pugUrl. The RecentSheetModel overloads unwrap sheetModel and forward to the matching
 * SheetModel overload, so a change to those overloads changes recent-sheet rows too.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.sheets.model.SheetResourceArgsModel
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.sheets.models.RecentSheetModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetBinaryData
import com.ixlebex.pgfoundation.feature.sheets.models.SheetListModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetModel

/**
 * Throws NullPointerException when pugFilePath or thumbnailFilePath is null. A null aiaKey becomes
 * "-", historySortName stays empty, and collectionUid stays null when absent, unlike the
 * SheetModel mappings, which use "".
 */
fun SheetListModel.toSheetListItem(projectUid: ProjectUid) = SheetListItem(
    uid = uid.uidString,
    projectUid = projectUid.uidString,
    historySetUid = sheetHistoryUid.uidString,
    title = name,
    description = title,
    historySortName = "",
    hasDocuments = false,
    versionCount = versionCount,
    versionSetName = versionSetName,
    publishedAnnotationsCount = publishedMarkupCount,
    privateAnnotationsCount = personalMarkupCount,
    isFavorite = isFavorite,
    aiaKey = aiaKey ?: "-",
    thumbnailArgs = SheetResourceArgsModel.GG(
        projectUid = projectUid,
        sheetUid = uid,
        title = title,
        pugUrl = "",
        pugRelativePath = pugFilePath!!,
        thumbRelativePath = thumbnailFilePath!!,
        pdfRelativePath = null
    ),
    hasPTAnnotations = hasPTAnnotations,
    hasAssetMarkups = assetMarkupsCount > 0,
    issuanceDate = issuanceDate,
    collectionName = sheetCollectionName,
    collectionUid = sheetCollectionUid?.uidString
)

/**
 * Throws NullPointerException when pugAssetPath or thumbnailAssetPath is null. Counts are fixed at
 * 0, favorite and asset-markup flags at false, and issuanceDate is not passed.
 */
fun SheetModel.toSheetListItem(projectUid: ProjectUid) = SheetListItem(
    uid = uid.uidString,
    projectUid = projectUid.uidString,
    historySetUid = sheetHistoryUid.uidString,
    title = name,
    description = title,
    historySortName = naturalSortName,
    hasDocuments = false,
    versionCount = 0,
    versionSetName = versionSetName,
    publishedAnnotationsCount = 0,
    privateAnnotationsCount = 0,
    isFavorite = false,
    aiaKey = null,
    thumbnailArgs = SheetResourceArgsModel.GG(
        projectUid = projectUid,
        sheetUid = uid,
        title = title,
        pugUrl = "",
        pugRelativePath = pugAssetPath!!,
        thumbRelativePath = thumbnailAssetPath!!,
        pdfRelativePath = pdfAssetPath
    ),
    hasPTAnnotations = false,
    hasAssetMarkups = false,
    collectionName = sheetCollectionName,
    collectionUid = sheetCollectionUid?.uidString ?: ""
)

/**
 * This overload differs from the single-argument SheetModel mapping only in the thumbnail paths.
 * The paths come from binaryData and the model's own asset path fields are ignored. A missing pug
 * or thumb path becomes "" instead of throwing, and the pdf path may stay null. For example, a
 * binaryData with pugRelativePath null and thumbRelativePath "t.png" yields pugRelativePath "" and
 * thumbRelativePath "t.png". Counts, favorite and asset-markup flags stay fixed at 0 and false, as
 * in the other SheetModel mapping.
 */
fun SheetModel.toSheetListItem(projectUid: ProjectUid, binaryData: SheetBinaryData) = SheetListItem(
    uid = uid.uidString,
    projectUid = projectUid.uidString,
    historySetUid = sheetHistoryUid.uidString,
    title = name,
    description = title,
    historySortName = naturalSortName,
    hasDocuments = false,
    versionCount = 0,
    versionSetName = versionSetName,
    publishedAnnotationsCount = 0,
    privateAnnotationsCount = 0,
    isFavorite = false,
    aiaKey = null,
    thumbnailArgs = SheetResourceArgsModel.GG(
        projectUid = projectUid,
        sheetUid = uid,
        title = title,
        pugUrl = "",
        pugRelativePath = binaryData.pugRelativePath ?: "",
        thumbRelativePath = binaryData.thumbRelativePath ?: "",
        pdfRelativePath = binaryData.pdfRelativePath
    ),
    hasPTAnnotations = false,
    hasAssetMarkups = false,
    collectionName = sheetCollectionName,
    collectionUid = sheetCollectionUid?.uidString ?: ""
)

/**
 * projectMode is always BUILD and pugUrl is always null. isFavorite is copied from the
 * model here, whereas toSheetListItem always sets false.
 */
fun SheetModel.toSheetViewable(projectUid: ProjectUid, environmentConduciveToPdfs: Boolean) = SheetViewable.Impl(
    uid = this.uid,
    projectUid = projectUid,
    historySetUid = this.sheetHistoryUid,
    versionSetUid = this.versionSetUid,
    name = this.name,
    description = this.title,
    versionName = this.versionSetName,
    pugSize = this.pugSize,
    pugPath = this.pugAssetPath,
    pugUrl = null,
    pdfPath = this.pdfAssetPath,
    pdfSize = this.pdfSizeInPoints,
    thumbnailPath = this.thumbnailAssetPath,
    createdAt = this.createdAt.instant,
    updatedAt = this.updatedAt.instant,
    isFavorite = this.isFavorite,
    environmentConduciveToPdfs = environmentConduciveToPdfs,
    projectMode = ProjectMode.BUILD,
    collectionName = this.sheetCollectionName,
    collectionUid = this.sheetCollectionUid?.uidString
)

/**
 * This overload carries over the single-argument SheetModel mapping's NullPointerException on a
 * null pugAssetPath or thumbnailAssetPath. It also carries over that mapping's fixed zero counts
 * and false flags.
 */
fun RecentSheetModel.toSheetListItem(projectUid: ProjectUid): SheetListItem = this.sheetModel.toSheetListItem(projectUid)

/**
 * Paths are read from binaryData, so null paths become empty strings rather than throwing. This
 * makes it the overload to use when the wrapped model's asset paths may be missing.
 */
fun RecentSheetModel.toSheetListItem(projectUid: ProjectUid, binaryData: SheetBinaryData): SheetListItem = this.sheetModel.toSheetListItem(projectUid, binaryData)
