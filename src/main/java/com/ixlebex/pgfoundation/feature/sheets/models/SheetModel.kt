/*
 * Holds one immutable record of a project sheet: its names and title, its thumbnail and pug
 * references with sizes, creation and update stamps, its version set and history, optional asset
 * paths, a favorite flag, optional page sizes, and optional collection, discipline and tag data.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.Size

/**
 * Equality, hashing and copy use every constructor property, tag list contents included. Only the
 * last five properties have defaults, so callers may omit them, while other nullable properties
 * must still be passed.
 */
data class SheetModel(
    val uid: SheetUid,
    val projectUid: ProjectUid,
    val name: String,
    val naturalSortName: String,
    val title: String,
    val isCurrent: Boolean,
    val thumbnailUrn: URN,
    val thumbnailSize: Size,
    val pugUrn: URN,
    val pugSize: Size,
    val createdAt: AbsoluteDateTime,
    val createdBy: String?,
    val createdByName: String?,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String?,
    val updatedByName: String?,
    val versionSetUid: VersionSetUid,
    val sheetHistoryUid: SheetHistoryUid,
    val versionSetName: String,
    val versionSetIssuanceDate: AbsoluteDateTime,
    val pugAssetPath: String?,
    val thumbnailAssetPath: String?,
    val pdfAssetPath: String?,
    val isFavorite: Boolean,
    val paperSizeInInches: Size?,
    val pdfSizeInPoints: Size?,
    val sheetCollectionUid: SheetCollectionUid? = null,
    val sheetCollectionName: String? = null,
    val disciplineDesignator: String? = null,
    val disciplineName: String? = null,
    val tags: List<String>? = null
)
