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
 * "-", numberText stays empty, and sheetCollectionUid stays null when absent, unlike the
 * SheetModel mappings, which use "".
 */
fun SheetListModel.toSheetListItem(projectUid: ProjectUid) = SheetListItem(
    uid = uid.uidString,
    projectUid = projectUid.uidString,
    sheetHistoryUid = sheetHistoryUid.uidString,
    name = name,
    title = title,
    numberText = "",
    isLabel = false,
    versionCount = versionCount,
    versionSetName = versionSetName,
    publishedMarkupCount = publishedMarkupCount,
    personalMarkupCount = personalMarkupCount,
    isFavorite = isFavorite,
    aiaKey = aiaKey ?: "-",
    resourceArgs = SheetResourceArgsModel.GG(
        projectUid = projectUid,
        sheetUid = uid,
        title = title,
        numberText = "",
        pugPath = pugFilePath!!,
        thumbnailPath = thumbnailFilePath!!,
        pdfPath = null
    ),
    hasPTAnnotations = hasPTAnnotations,
    isOfflineAvailable = assetMarkupsCount > 0,
    issuanceDate = issuanceDate,
    sheetCollectionName = sheetCollectionName,
    sheetCollectionUid = sheetCollectionUid?.uidString
)

/**
 * Throws NullPointerException when pugAssetPath or thumbnailAssetPath is null. Counts are fixed at
 * 0, favorite and offline flags at false, and issuanceDate is not passed.
 */
fun SheetModel.toSheetListItem(projectUid: ProjectUid) = SheetListItem(
    uid = uid.uidString,
    projectUid = projectUid.uidString,
    sheetHistoryUid = sheetHistoryUid.uidString,
    name = name,
    title = title,
    numberText = naturalSortName,
    isLabel = false,
    versionCount = 0,
    versionSetName = versionSetName,
    publishedMarkupCount = 0,
    personalMarkupCount = 0,
    isFavorite = false,
    aiaKey = null,
    resourceArgs = SheetResourceArgsModel.GG(
        projectUid = projectUid,
        sheetUid = uid,
        title = title,
        numberText = "",
        pugPath = pugAssetPath!!,
        thumbnailPath = thumbnailAssetPath!!,
        pdfPath = pdfAssetPath
    ),
    hasPTAnnotations = false,
    isOfflineAvailable = false,
    sheetCollectionName = sheetCollectionName,
    sheetCollectionUid = sheetCollectionUid?.uidString ?: ""
)

/**
 * Paths come from binaryData rather than the model. A missing pug or thumbnail path becomes ""
 * instead of throwing, and the pdf path may stay null.
 */
fun SheetModel.toSheetListItem(projectUid: ProjectUid, binaryData: SheetBinaryData) = SheetListItem(
    uid = uid.uidString,
    projectUid = projectUid.uidString,
    sheetHistoryUid = sheetHistoryUid.uidString,
    name = name,
    title = title,
    numberText = naturalSortName,
    isLabel = false,
    versionCount = 0,
    versionSetName = versionSetName,
    publishedMarkupCount = 0,
    personalMarkupCount = 0,
    isFavorite = false,
    aiaKey = null,
    resourceArgs = SheetResourceArgsModel.GG(
        projectUid = projectUid,
        sheetUid = uid,
        title = title,
        numberText = "",
        pugPath = binaryData.pugRelativePath ?: "",
        thumbnailPath = binaryData.thumbRelativePath ?: "",
        pdfPath = binaryData.pdfRelativePath
    ),
    hasPTAnnotations = false,
    isOfflineAvailable = false,
    sheetCollectionName = sheetCollectionName,
    sheetCollectionUid = sheetCollectionUid?.uidString ?: ""
)

/**
 * projectMode is always BUILD and absoluteSheetPath is always null. isFavorite is copied from the
 * model here, whereas toSheetListItem always sets false.
 */
fun SheetModel.toSheetViewable(projectUid: ProjectUid, environmentConduciveToPdfs: Boolean) = SheetViewable.Impl(
    uid = this.uid,
    projectUid = projectUid,
    sheetHistoryUid = this.sheetHistoryUid,
    versionSetUid = this.versionSetUid,
    sheetName = this.name,
    title = this.title,
    versionSetName = this.versionSetName,
    sheetSizeInBytesCompressed = this.pugSize,
    relativeSheetPath = this.pugAssetPath,
    absoluteSheetPath = null,
    relativePdfPath = this.pdfAssetPath,
    sheetSize = this.pdfSizeInPoints,
    relativeSheetThumbnailPath = this.thumbnailAssetPath,
    createdAt = this.createdAt.instant,
    updatedAt = this.updatedAt.instant,
    isFavorite = this.isFavorite,
    isPDFCapablePlatform = environmentConduciveToPdfs,
    projectMode = ProjectMode.BUILD,
    sheetCollectionName = this.sheetCollectionName,
    sheetCollectionUid = this.sheetCollectionUid?.uidString
)

/**
 * Uses the SheetModel mapping, so null asset paths throw in the same way.
 */
fun RecentSheetModel.toSheetListItem(projectUid: ProjectUid): SheetListItem = this.sheetModel.toSheetListItem(projectUid)

/**
 * Takes paths from binaryData, so missing pug or thumbnail paths become "".
 */
fun RecentSheetModel.toSheetListItem(projectUid: ProjectUid, binaryData: SheetBinaryData): SheetListItem = this.sheetModel.toSheetListItem(projectUid, binaryData)
