/*
 * Holds one flat, immutable record of a sheet: its identifiers, name and title, thumbnail size,
 * version and file paths, favorite and recent flags, several Long counts, issuance date, match
 * counters, optional collection and discipline details, and tags kept as a JSON string.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, so two
 * instances are equal only when all of them match, nullable file paths and tag JSON included.
 */
data class SelectAllList(
    val uid: SheetUid,
    val name: String,
    val title: String,
    val thumbnailSize: Size,
    val sheetHistoryUid: SheetHistoryUid,
    val aiaKey: String?,
    val aiaSortKey: String?,
    val versionName: String,
    val pugRelativeFilePath: String?,
    val pdfRelativeFilePath: String?,
    val thumbRelativeFilePath: String?,
    val isFavorite: Boolean,
    val isRecent: Boolean,
    val versionCount: Long,
    val personalMarkupCount: Long,
    val publishedMarkupCount: Long,
    val ptAnnotationsCount: Long,
    val assetMarkupsCount: Long,
    val issuanceDate: AbsoluteDateTime,
    val matchesName: Long,
    val matchesTitle: Long,
    val matchingSheetTextCount: Long,
    val sheetCollectionUid: SheetCollectionUid?,
    val sheetCollectionName: String?,
    val sheetCollectionType: DbEnum<SheetCollectionType>?,
    val disciplineDesignator: String?,
    val disciplineName: String?,
    val sheetTagsJson: String?
)
