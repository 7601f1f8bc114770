/*
 * Holds one row of the recent-sheets result as an immutable value. The row carries the sheet's
 * identity, names, timestamps, version and history links, sizes, favorite state and last-viewed
 * time, plus optional collection and discipline details. No logic runs here: equality, hashing and
 * copy come from the data class.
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
 * The thumbnail and pug are held as a URN plus a Size, with no byte fields. The name, name_ and
 * name__ properties are three distinct values, and of the three only name__ may be null. The
 * sheetCollectionUid, type and disciplineName properties are also nullable, so callers must handle
 * rows that lack them.
 */
data class SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData(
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
  val isFavorite: Boolean,
  val lastViewedOn: AbsoluteDateTime,
  val name__: String?,
  val type: DbEnum<SheetCollectionType>?,
  val disciplineName: String?,
  val sheetTagsJson: String?
)
