/*
 * Holds one flat, immutable record that joins a sheet's identity, name and title, thumbnail size,
 * version details, relative file paths, favorite and recent flags, several counts, match values,
 * and optional collection, discipline and tag data.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Equality, hashCode, copy and the componentN functions cover every constructor property; the
 * counts and match values are non-null Long, while the collection, discipline, file path and key
 * fields may be null, and sheetTagsJson stays an unparsed string.
 */
data class SelectAllListWithSheetText(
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
