/*
 * Holds one sheet record as an immutable value. It carries the sheet's identity, names, current
 * flag, thumbnail and pug artwork with sizes, creation and update audit fields, version set and
 * history links, sort keys, and paper and PDF sizes. It also carries optional sheet collection,
 * discipline, file path, favorite and tag fields. It adds nothing beyond data class equality, copy
 * and component functions.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Repeated names stay distinct through trailing underscores (name_, name__, relativeFilePath_,
 * relativeFilePath__). Constructor order fixes the componentN positions, so reordering fields
 * changes what destructuring returns. sheetTagsJson keeps the tags as one raw JSON string, not
 * parsed values.
 */
data class SelectByUids(
    val uid: SheetUid,
    val name: String,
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
    val aiaKey: String?,
    val aiaSortKey: String?,
    val naturalSortName: String,
    val paperSizeInInches: Size?,
    val pdfSizeInPoints: Size?,
    val sheetCollectionUid: SheetCollectionUid?,
    val disciplineDesignator: String?,
    val name_: String,
    val issuanceDate: AbsoluteDateTime,
    val relativeFilePath: String?,
    val relativeFilePath_: String?,
    val relativeFilePath__: String?,
    val isFavorite: Boolean,
    val name__: String?,
    val type: DbEnum<SheetCollectionType>?,
    val disciplineName: String?,
    val sheetTagsJson: String?
)
