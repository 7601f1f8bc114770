/*
 * Runs read-only queries that join Sheet rows with their version set, collection, discipline,
 * tags, favorite and recent flags and the relative file paths of their BinaryData rows, then turn
 * each cursor row into a value the caller chooses. Every query comes as a pair: a generic function
 * decodes each column by position through the injected column adapters and passes the values to a
 * mapper, and an overload supplies a row class's constructor as that mapper. Queries with fixed
 * SQL use the library's Query factory or an inner class that passes a statement identifier.
 * Queries whose text depends on list sizes or null arguments are inner Query subclasses that build
 * the SQL on each execution, bind placeholders by zero-based index and pass a null identifier.
 * Each query registers listeners on the tables it reads, so a change reported for any of those
 * tables notifies the query's listeners.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.sheets.project.Sheet
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollection
import com.ixlebex.pgfoundation.feature.sheets.project.SheetHistory
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSet
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheet

import kotlinx.datetime.Instant

/**
 * Holds one adapter per table whose custom-typed columns these queries read or bind. SheetAdapter
 * decodes most Sheet columns and encodes Sheet uids. VersionSetAdapter is used only for
 * issuanceDate, and SheetCollectionAdapter for the collection type and uid. SheetHistoryAdapter
 * handles history uids, LocationDocumentAdapter encodes location uids for binding, and
 * RecentLocalActivitySheetAdapter decodes lastViewedOn. Extending TransacterImpl provides the
 * driver that the inner query classes use and the createArguments helper that builds a
 * parenthesized list of placeholders for each IN clause.
 */
public class SheetCompositeQueries(
  driver: SqlDriver,
  internal val SheetAdapter: Sheet.Adapter,
  internal val SheetCollectionAdapter: SheetCollection.Adapter,
  internal val LocationDocumentAdapter: LocationDocument.Adapter,
  internal val SheetHistoryAdapter: SheetHistory.Adapter,
  internal val VersionSetAdapter: VersionSet.Adapter,
  internal val RecentLocalActivitySheetAdapter: RecentLocalActivitySheet.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns every Sheet row, current or not, that has a matching VersionSet. The inner JOIN drops
   * sheets whose versionSetUid has no VersionSet row, while the left joins leave the collection,
   * discipline, tag and file columns NULL when nothing matches. Mapper parameters follow the
   * SELECT order. The first 23 come from s.*, and name_ is the version set name. relativeFilePath,
   * relativeFilePath_ and relativeFilePath__ are the pug, thumbnail and PDF paths, in that order,
   * and name__ is the collection name. sheetTagsJson is a json_group_array text of the sheet's
   * labels, or NULL for an untagged sheet rather than an empty array.
   */
  public fun <T : Any> selectAllSheets(mapper: (
    uid: SheetUid,
    name: String,
    title: String,
    isCurrent: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    createdByName: String?,
    updatedAt: AbsoluteDateTime,
    updatedBy: String?,
    updatedByName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    aiaKey: String?,
    aiaSortKey: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    disciplineDesignator: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    relativeFilePath: String?,
    relativeFilePath_: String?,
    relativeFilePath__: String?,
    isFavorite: Boolean,
    name__: String?,
    type: DbEnum<SheetCollectionType>?,
    disciplineName: String?,
    sheetTagsJson: String?,
  ) -> T
  ): Query<T> = Query(-135477491, arrayOf("Sheet", "VersionSet", "BinaryData", "SheetFavorite",
      "SheetCollection", "SheetDiscipline", "SheetTag"), driver, "SheetComposite.sq",
      "selectAllSheets",
      """
      |SELECT s.*,
      |       vs.name,
      |       vs.issuanceDate,
      |       bd_pug.relativeFilePath,
      |       bd_thumb.relativeFilePath,
      |       bd_pdf.relativeFilePath,
      |       EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid) AS isFavorite,
      |       sc.name,
      |       sc.type,
      |       sd.name AS disciplineName,
      |       st.sheetTagsJson
      |  FROM Sheet s
      |  JOIN VersionSet vs
      |    ON s.versionSetUid = vs.uid
      |  LEFT JOIN SheetCollection sc
      |    ON s.sheetCollectionUid = sc.uid
      |  LEFT JOIN BinaryData bd_pug
      |    ON s.uid = bd_pug.ownerUid
      |   AND bd_pug.type = 'SHEET'
      |  LEFT JOIN BinaryData bd_thumb
      |    ON s.uid = bd_thumb.ownerUid
      |   AND bd_thumb.type = 'SHEET_THUMBNAIL'
      |  LEFT JOIN BinaryData bd_pdf
      |    ON s.uid = bd_pdf.ownerUid
      |   AND bd_pdf.type = 'SHEET_PDF'
      |  LEFT JOIN SheetDiscipline sd
      |    ON s.disciplineDesignator = sd.designator
      |  LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
      |  ON s.uid = st.sheetUid
      """.trimMargin()) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
      SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
      SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
      SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12),
      cursor.getString(13),
      SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
      SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)!!,
      cursor.getString(19)?.let { SheetAdapter.paperSizeInInchesAdapter.decode(it) },
      cursor.getString(20)?.let { SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
      cursor.getString(21)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getBoolean(28)!!,
      cursor.getString(29),
      cursor.getString(30)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)
    )
  }

  /**
   * Uses the SelectAllSheets constructor as the mapper, so each row becomes one instance holding
   * the 33 values in SELECT order. A NULL in any column read with !!, such as isCurrent or the
   * version set name, throws a NullPointerException while that row is mapped.
   */
  public fun selectAllSheets(): Query<SelectAllSheets> = selectAllSheets(::SelectAllSheets)

  /**
   * Uses the same SQL, column decoding and table set as selectAllSheets, with WHERE s.isCurrent
   * added, so only rows whose isCurrent is non-zero come back. Positions 0 to 22 come from s.*,
   * which ties them to Sheet's column order. A column added to or moved in Sheet shifts every
   * later index and breaks each decoder here that reads s.*, so such a change has to be mirrored
   * in all of them.
   */
  public fun <T : Any> selectAllCurrentSheets(mapper: (
    uid: SheetUid,
    name: String,
    title: String,
    isCurrent: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    createdByName: String?,
    updatedAt: AbsoluteDateTime,
    updatedBy: String?,
    updatedByName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    aiaKey: String?,
    aiaSortKey: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    disciplineDesignator: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    relativeFilePath: String?,
    relativeFilePath_: String?,
    relativeFilePath__: String?,
    isFavorite: Boolean,
    name__: String?,
    type: DbEnum<SheetCollectionType>?,
    disciplineName: String?,
    sheetTagsJson: String?,
  ) -> T
  ): Query<T> = Query(512172948, arrayOf("Sheet", "VersionSet", "BinaryData", "SheetFavorite",
      "SheetCollection", "SheetDiscipline", "SheetTag"), driver, "SheetComposite.sq",
      "selectAllCurrentSheets",
      """
      |SELECT s.*,
      |       vs.name,
      |       vs.issuanceDate,
      |       bd_pug.relativeFilePath,
      |       bd_thumb.relativeFilePath,
      |       bd_pdf.relativeFilePath,
      |       EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid) AS isFavorite,
      |       sc.name,
      |       sc.type,
      |       sd.name AS disciplineName,
      |       st.sheetTagsJson
      |  FROM Sheet s
      |  JOIN VersionSet vs
      |    ON s.versionSetUid = vs.uid
      |  LEFT JOIN SheetCollection sc
      |    ON s.sheetCollectionUid = sc.uid
      |  LEFT JOIN BinaryData bd_pug
      |    ON s.uid = bd_pug.ownerUid
      |   AND bd_pug.type = 'SHEET'
      |  LEFT JOIN BinaryData bd_thumb
      |    ON s.uid = bd_thumb.ownerUid
      |   AND bd_thumb.type = 'SHEET_THUMBNAIL'
      |  LEFT JOIN BinaryData bd_pdf
      |    ON s.uid = bd_pdf.ownerUid
      |   AND bd_pdf.type = 'SHEET_PDF'
      |  LEFT JOIN SheetDiscipline sd
      |    ON s.disciplineDesignator = sd.designator
      |  LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
      |    ON s.uid = st.sheetUid
      | WHERE s.isCurrent
      """.trimMargin()) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
      SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
      SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
      SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12),
      cursor.getString(13),
      SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
      SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)!!,
      cursor.getString(19)?.let { SheetAdapter.paperSizeInInchesAdapter.decode(it) },
      cursor.getString(20)?.let { SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
      cursor.getString(21)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getBoolean(28)!!,
      cursor.getString(29),
      cursor.getString(30)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)
    )
  }

  /**
   * Wraps each current-sheet row in a SelectAllCurrentSheets built from the mapper arguments in
   * order.
   */
  public fun selectAllCurrentSheets(): Query<SelectAllCurrentSheets> =
      selectAllCurrentSheets(::SelectAllCurrentSheets)

  /**
   * Restricts the shared sheet SELECT to current sheets whose sheetHistoryUid has a SheetFavorite
   * row. Favorites therefore follow the history rather than one version: favoriting any version
   * marks whichever version is current. Because the WHERE already requires the favorite,
   * isFavorite is the constant 1 = 1 instead of the EXISTS test, and index 28 still decodes as a
   * Boolean true. The listener tables are the same seven as selectAllSheets, listed in a different
   * order.
   */
  public fun <T : Any> selectAllFavoriteSheets(mapper: (
    uid: SheetUid,
    name: String,
    title: String,
    isCurrent: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    createdByName: String?,
    updatedAt: AbsoluteDateTime,
    updatedBy: String?,
    updatedByName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    aiaKey: String?,
    aiaSortKey: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    disciplineDesignator: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    relativeFilePath: String?,
    relativeFilePath_: String?,
    relativeFilePath__: String?,
    isFavorite: Boolean,
    name__: String?,
    type: DbEnum<SheetCollectionType>?,
    disciplineName: String?,
    sheetTagsJson: String?,
  ) -> T
  ): Query<T> = Query(750497481, arrayOf("Sheet", "VersionSet", "BinaryData", "SheetCollection",
      "SheetDiscipline", "SheetTag", "SheetFavorite"), driver, "SheetComposite.sq",
      "selectAllFavoriteSheets",
      """
      |SELECT s.*,
      |        vs.name,
      |        vs.issuanceDate,
      |        bd_pug.relativeFilePath,
      |        bd_thumb.relativeFilePath,
      |        bd_pdf.relativeFilePath,
      |        1 = 1 AS isFavorite,
      |        sc.name,
      |        sc.type,
      |        sd.name AS disciplineName,
      |        st.sheetTagsJson
      |   FROM Sheet s
      |   JOIN VersionSet vs
      |     ON s.versionSetUid = vs.uid
      |   LEFT JOIN SheetCollection sc
      |     ON s.sheetCollectionUid = sc.uid
      |   LEFT JOIN BinaryData bd_pug
      |     ON s.uid = bd_pug.ownerUid
      |    AND bd_pug.type = 'SHEET'
      |   LEFT JOIN BinaryData bd_thumb
      |     ON s.uid = bd_thumb.ownerUid
      |    AND bd_thumb.type = 'SHEET_THUMBNAIL'
      |   LEFT JOIN BinaryData bd_pdf
      |     ON s.uid = bd_pdf.ownerUid
      |    AND bd_pdf.type = 'SHEET_PDF'
      |   LEFT JOIN SheetDiscipline sd
      |     ON s.disciplineDesignator = sd.designator
      |   LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
      |     ON s.uid = st.sheetUid
      |  WHERE s.isCurrent AND EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid)
      """.trimMargin()) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
      SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
      SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
      SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12),
      cursor.getString(13),
      SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
      SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)!!,
      cursor.getString(19)?.let { SheetAdapter.paperSizeInInchesAdapter.decode(it) },
      cursor.getString(20)?.let { SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
      cursor.getString(21)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getBoolean(28)!!,
      cursor.getString(29),
      cursor.getString(30)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)
    )
  }

  /**
   * Maps each favorite row into a SelectAllFavoriteSheets through its constructor.
   */
  public fun selectAllFavoriteSheets(): Query<SelectAllFavoriteSheets> =
      selectAllFavoriteSheets(::SelectAllFavoriteSheets)

  /**
   * Delegates to SelectRecentSheetsMostRecentlyAccessedFirstQuery, whose SELECT inserts
   * lastViewedOn after isFavorite. From index 29 on, the decoding here therefore differs from the
   * other full-sheet readers: lastViewedOn is 29, the collection name 30, its type 31,
   * disciplineName 32 and sheetTagsJson 33. lastViewedOn is read with !! because the inner join to
   * RecentLocalActivitySheet yields only sheets that have a recent-activity row. The limit caps
   * how many rows come back.
   */
  public fun <T : Any> selectRecentSheetsMostRecentlyAccessedFirst(limit: Long, mapper: (
    uid: SheetUid,
    name: String,
    title: String,
    isCurrent: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    createdByName: String?,
    updatedAt: AbsoluteDateTime,
    updatedBy: String?,
    updatedByName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    aiaKey: String?,
    aiaSortKey: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    disciplineDesignator: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    relativeFilePath: String?,
    relativeFilePath_: String?,
    relativeFilePath__: String?,
    isFavorite: Boolean,
    lastViewedOn: AbsoluteDateTime,
    name__: String?,
    type: DbEnum<SheetCollectionType>?,
    disciplineName: String?,
    sheetTagsJson: String?,
  ) -> T
  ): Query<T> = SelectRecentSheetsMostRecentlyAccessedFirstQuery(limit) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
      SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
      SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
      SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12),
      cursor.getString(13),
      SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
      SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)!!,
      cursor.getString(19)?.let { SheetAdapter.paperSizeInInchesAdapter.decode(it) },
      cursor.getString(20)?.let { SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
      cursor.getString(21)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getBoolean(28)!!,
      RecentLocalActivitySheetAdapter.lastViewedOnAdapter.decode(cursor.getString(29)!!),
      cursor.getString(30),
      cursor.getString(31)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(32),
      cursor.getString(33)
    )
  }

  /**
   * Builds SelectRecentSheetsMostRecentlyAccessedFirst rows. The limit passes through unchanged,
   * so the query's rules for negative, zero and positive values apply as they are.
   */
  public fun selectRecentSheetsMostRecentlyAccessedFirst(limit: Long):
      Query<SelectRecentSheetsMostRecentlyAccessedFirst> =
      selectRecentSheetsMostRecentlyAccessedFirst(limit,
      ::SelectRecentSheetsMostRecentlyAccessedFirst)

  /**
   * Reads the same recent sheets without the three BinaryData joins. The mapper has no file-path
   * parameters, and every column after issuanceDate moves three places left: isFavorite is index
   * 25, lastViewedOn 26, the collection name 27, its type 28, disciplineName 29 and sheetTagsJson
   * 30. The paths for these sheets can still be fetched through selectSheetBinaryData with their
   * uids.
   */
  public fun <T : Any> selectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData(limit: Long,
      mapper: (
    uid: SheetUid,
    name: String,
    title: String,
    isCurrent: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    createdByName: String?,
    updatedAt: AbsoluteDateTime,
    updatedBy: String?,
    updatedByName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    aiaKey: String?,
    aiaSortKey: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    disciplineDesignator: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    isFavorite: Boolean,
    lastViewedOn: AbsoluteDateTime,
    name__: String?,
    type: DbEnum<SheetCollectionType>?,
    disciplineName: String?,
    sheetTagsJson: String?,
  ) -> T
  ): Query<T> = SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryDataQuery(limit) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
      SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
      SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
      SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12),
      cursor.getString(13),
      SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
      SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)!!,
      cursor.getString(19)?.let { SheetAdapter.paperSizeInInchesAdapter.decode(it) },
      cursor.getString(20)?.let { SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
      cursor.getString(21)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
      cursor.getBoolean(25)!!,
      RecentLocalActivitySheetAdapter.lastViewedOnAdapter.decode(cursor.getString(26)!!),
      cursor.getString(27),
      cursor.getString(28)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(29),
      cursor.getString(30)
    )
  }

  /**
   * Wraps each row in SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData. This query
   * does not watch BinaryData, so a file change alone does not refresh it.
   */
  public fun selectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData(limit: Long):
      Query<SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData> =
      selectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData(limit,
      ::SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData)

  /**
   * Looks up the three file paths for the given sheet uids: column 1 is the pug path, 2 the
   * thumbnail path and 3 the PDF path, matching relativeFilePath, relativeFilePath_ and
   * relativeFilePath__. Every path is nullable because each comes from its own LEFT JOIN. A uid
   * with no Sheet row returns no row at all, while a sheet with no BinaryData still returns one
   * row of NULL paths.
   */
  public fun <T : Any> selectSheetBinaryData(
    uids: Collection<SheetUid>,
    mapper: (
      uid: SheetUid,
      relativeFilePath: String?,
      relativeFilePath_: String?,
      relativeFilePath__: String?
    ) -> T
  ): Query<T> = SelectSheetBinaryDataQuery(uids) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  /**
   * The lambda is written out instead of a constructor reference, but it only forwards the four
   * values, in order, to SelectSheetBinaryData.
   */
  public fun selectSheetBinaryData(uids: Collection<SheetUid>): Query<SelectSheetBinaryData> =
      selectSheetBinaryData(uids) { uid, relativeFilePath, relativeFilePath_,
      relativeFilePath__ ->
    SelectSheetBinaryData(
      uid,
      relativeFilePath,
      relativeFilePath_,
      relativeFilePath__
    )
  }

  /**
   * Returns every version, current or not, of each listed sheet history, newest issuanceDate
   * first, using the same 33-column layout and decoding as selectAllSheets. The IN list has one
   * placeholder per element, so the statement text depends on the collection's size.
   */
  public fun <T : Any> selectAllSheetsInHistorySetsMostRecentFirst(sheetHistoryUids:
      Collection<SheetHistoryUid>, mapper: (
    uid: SheetUid,
    name: String,
    title: String,
    isCurrent: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    createdByName: String?,
    updatedAt: AbsoluteDateTime,
    updatedBy: String?,
    updatedByName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    aiaKey: String?,
    aiaSortKey: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    disciplineDesignator: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    relativeFilePath: String?,
    relativeFilePath_: String?,
    relativeFilePath__: String?,
    isFavorite: Boolean,
    name__: String?,
    type: DbEnum<SheetCollectionType>?,
    disciplineName: String?,
    sheetTagsJson: String?,
  ) -> T
  ): Query<T> = SelectAllSheetsInHistorySetsMostRecentFirstQuery(sheetHistoryUids) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
      SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
      SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
      SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12),
      cursor.getString(13),
      SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
      SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)!!,
      cursor.getString(19)?.let { SheetAdapter.paperSizeInInchesAdapter.decode(it) },
      cursor.getString(20)?.let { SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
      cursor.getString(21)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getBoolean(28)!!,
      cursor.getString(29),
      cursor.getString(30)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)
    )
  }

  /**
   * Builds SelectAllSheetsInHistorySetsMostRecentFirst rows through the constructor reference. The
   * order of sheetHistoryUids affects only binding, not row order.
   */
  public fun selectAllSheetsInHistorySetsMostRecentFirst(sheetHistoryUids:
      Collection<SheetHistoryUid>): Query<SelectAllSheetsInHistorySetsMostRecentFirst> =
      selectAllSheetsInHistorySetsMostRecentFirst(sheetHistoryUids,
      ::SelectAllSheetsInHistorySetsMostRecentFirst)

  /**
   * Filters, ranks and counts the latest version of each sheet history. Each Long parameter is a
   * switch tested against 0 or 1, except sheetTagCount, which is compared with the number of a
   * sheet's tags found in sheetTags. Mapper order follows the outer SELECT. Here
   * pdfRelativeFilePath comes before thumbRelativeFilePath, the reverse of the s.* queries, and
   * sheetHistoryUid is decoded from sh.uid with SheetHistoryAdapter. matchingSheetTextCount is
   * always 0 in this query, so it has the same shape as the sheet-text variant but never scores
   * text matches. A sheet whose SheetHistory row is missing is dropped by the inner join.
   */
  public fun <T : Any> selectAllList(
    sheetTags: Collection<String?>,
    queryString: String,
    versionSetName: String?,
    sheetCollectionUid: SheetCollectionUid?,
    locationEnalbed: Long,
    locationUids: Collection<GGLocationUid>,
    disciplineEnabled: Long,
    disciplineUnorderEnabled: Long,
    disciplineDesignators: Collection<String?>,
    hasPublishedMarkups: Long,
    hasPersonalMarkups: Long,
    hasAssetMarkups: Long,
    isFavorite: Long,
    untaggedEnabled: Long,
    sheetTagCount: Long,
    isRecent: Long,
    order: String,
    mapper: (
      uid: SheetUid,
      name: String,
      title: String,
      thumbnailSize: Size,
      sheetHistoryUid: SheetHistoryUid,
      aiaKey: String?,
      aiaSortKey: String?,
      versionName: String,
      pugRelativeFilePath: String?,
      pdfRelativeFilePath: String?,
      thumbRelativeFilePath: String?,
      isFavorite: Boolean,
      isRecent: Boolean,
      versionCount: Long,
      personalMarkupCount: Long,
      publishedMarkupCount: Long,
      ptAnnotationsCount: Long,
      assetMarkupsCount: Long,
      issuanceDate: AbsoluteDateTime,
      matchesName: Long,
      matchesTitle: Long,
      matchingSheetTextCount: Long,
      sheetCollectionUid: SheetCollectionUid?,
      sheetCollectionName: String?,
      sheetCollectionType: DbEnum<SheetCollectionType>?,
      disciplineDesignator: String?,
      disciplineName: String?,
      sheetTagsJson: String?,
    ) -> T
  ): Query<T> = SelectAllListQuery(sheetTags, queryString, versionSetName, sheetCollectionUid,
      locationEnalbed, locationUids, disciplineEnabled, disciplineUnorderEnabled,
      disciplineDesignators, hasPublishedMarkups, hasPersonalMarkups, hasAssetMarkups, isFavorite,
      untaggedEnabled, sheetTagCount, isRecent, order) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(3)!!),
      SheetHistoryAdapter.uidAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getBoolean(11)!!,
      cursor.getBoolean(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15)!!,
      cursor.getLong(16)!!,
      cursor.getLong(17)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(18)!!),
      cursor.getLong(19)!!,
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getString(22)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(23),
      cursor.getString(24)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27)
    )
  }

  /**
   * Passes the filters through unchanged. The lambda names its flag parameters isFavorite_ and
   * isRecent_, and its collection parameter sheetCollectionUid_, so they do not shadow this
   * function's same-named Long and SheetCollectionUid filter arguments. The row values then go to
   * SelectAllList in column order.
   */
  public fun selectAllList(
    sheetTags: Collection<String?>,
    queryString: String,
    versionSetName: String?,
    sheetCollectionUid: SheetCollectionUid?,
    locationEnalbed: Long,
    locationUids: Collection<GGLocationUid>,
    disciplineEnabled: Long,
    disciplineUnorderEnabled: Long,
    disciplineDesignators: Collection<String?>,
    hasPublishedMarkups: Long,
    hasPersonalMarkups: Long,
    hasAssetMarkups: Long,
    isFavorite: Long,
    untaggedEnabled: Long,
    sheetTagCount: Long,
    isRecent: Long,
    order: String,
  ): Query<SelectAllList> = selectAllList(sheetTags, queryString, versionSetName, sheetCollectionUid,
      locationEnalbed, locationUids, disciplineEnabled, disciplineUnorderEnabled,
      disciplineDesignators, hasPublishedMarkups, hasPersonalMarkups, hasAssetMarkups, isFavorite,
      untaggedEnabled, sheetTagCount, isRecent, order) { uid, name, title, thumbnailSize,
      sheetHistoryUid, aiaKey, aiaSortKey, versionName, pugRelativeFilePath, pdfRelativeFilePath,
      thumbRelativeFilePath, isFavorite_, isRecent_, versionCount, personalMarkupCount,
      publishedMarkupCount, ptAnnotationsCount, assetMarkupsCount, issuanceDate, matchesName,
      matchesTitle, matchingSheetTextCount, sheetCollectionUid_, sheetCollectionName,
      sheetCollectionType, disciplineDesignator, disciplineName, sheetTagsJson ->
    SelectAllList(
      uid,
      name,
      title,
      thumbnailSize,
      sheetHistoryUid,
      aiaKey,
      aiaSortKey,
      versionName,
      pugRelativeFilePath,
      pdfRelativeFilePath,
      thumbRelativeFilePath,
      isFavorite_,
      isRecent_,
      versionCount,
      personalMarkupCount,
      publishedMarkupCount,
      ptAnnotationsCount,
      assetMarkupsCount,
      issuanceDate,
      matchesName,
      matchesTitle,
      matchingSheetTextCount,
      sheetCollectionUid_,
      sheetCollectionName,
      sheetCollectionType,
      disciplineDesignator,
      disciplineName,
      sheetTagsJson
    )
  }

  /**
   * Ranks sheets by how many of their SearchText rows match queryString instead of by name and
   * title. The mapper has no issuanceDate, and matchesName and matchesTitle are always 0, so
   * indices after assetMarkupsCount sit one place left of selectAllList's. queryString comes last
   * because its only placeholder is the MATCH term at the end of the statement. A sheet with no
   * matching SearchText row is left out entirely, because the search text is joined with an inner
   * JOIN.
   */
  public fun <T : Any> selectAllListWithSheetText(
    sheetTags: Collection<String?>,
    versionSetName: String?,
    sheetCollectionUid: SheetCollectionUid?,
    locationEnalbed: Long,
    locationUids: Collection<GGLocationUid>,
    disciplineEnabled: Long,
    disciplineUnorderEnabled: Long,
    disciplineDesignators: Collection<String?>,
    hasPublishedMarkups: Long,
    hasPersonalMarkups: Long,
    hasAssetMarkups: Long,
    isFavorite: Long,
    untaggedEnabled: Long,
    sheetTagCount: Long,
    isRecent: Long,
    queryString: String,
    mapper: (
      uid: SheetUid,
      name: String,
      title: String,
      thumbnailSize: Size,
      sheetHistoryUid: SheetHistoryUid,
      aiaKey: String?,
      aiaSortKey: String?,
      versionName: String,
      pugRelativeFilePath: String?,
      pdfRelativeFilePath: String?,
      thumbRelativeFilePath: String?,
      isFavorite: Boolean,
      isRecent: Boolean,
      versionCount: Long,
      personalMarkupCount: Long,
      publishedMarkupCount: Long,
      ptAnnotationsCount: Long,
      assetMarkupsCount: Long,
      matchesName: Long,
      matchesTitle: Long,
      matchingSheetTextCount: Long,
      sheetCollectionUid: SheetCollectionUid?,
      sheetCollectionName: String?,
      sheetCollectionType: DbEnum<SheetCollectionType>?,
      disciplineDesignator: String?,
      disciplineName: String?,
      sheetTagsJson: String?,
    ) -> T
  ): Query<T> = SelectAllListWithSheetTextQuery(sheetTags, versionSetName, sheetCollectionUid,
      locationEnalbed, locationUids, disciplineEnabled, disciplineUnorderEnabled,
      disciplineDesignators, hasPublishedMarkups, hasPersonalMarkups, hasAssetMarkups, isFavorite,
      untaggedEnabled, sheetTagCount, isRecent, queryString) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(3)!!),
      SheetHistoryAdapter.uidAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getBoolean(11)!!,
      cursor.getBoolean(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15)!!,
      cursor.getLong(16)!!,
      cursor.getLong(17)!!,
      cursor.getLong(18)!!,
      cursor.getLong(19)!!,
      cursor.getLong(20)!!,
      cursor.getString(21)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26)
    )
  }

  /**
   * Forwards every filter unchanged and builds SelectAllListWithSheetText from the row values. The
   * trailing underscores keep the lambda parameters from shadowing this function's isFavorite,
   * isRecent and sheetCollectionUid arguments.
   */
  public fun selectAllListWithSheetText(
    sheetTags: Collection<String?>,
    versionSetName: String?,
    sheetCollectionUid: SheetCollectionUid?,
    locationEnalbed: Long,
    locationUids: Collection<GGLocationUid>,
    disciplineEnabled: Long,
    disciplineUnorderEnabled: Long,
    disciplineDesignators: Collection<String?>,
    hasPublishedMarkups: Long,
    hasPersonalMarkups: Long,
    hasAssetMarkups: Long,
    isFavorite: Long,
    untaggedEnabled: Long,
    sheetTagCount: Long,
    isRecent: Long,
    queryString: String,
  ): Query<SelectAllListWithSheetText> = selectAllListWithSheetText(sheetTags, versionSetName,
      sheetCollectionUid, locationEnalbed, locationUids, disciplineEnabled, disciplineUnorderEnabled,
      disciplineDesignators, hasPublishedMarkups, hasPersonalMarkups, hasAssetMarkups, isFavorite,
      untaggedEnabled, sheetTagCount, isRecent, queryString) { uid, name, title, thumbnailSize,
      sheetHistoryUid, aiaKey, aiaSortKey, versionName, pugRelativeFilePath, pdfRelativeFilePath,
      thumbRelativeFilePath, isFavorite_, isRecent_, versionCount, personalMarkupCount,
      publishedMarkupCount, ptAnnotationsCount, assetMarkupsCount, matchesName, matchesTitle,
      matchingSheetTextCount, sheetCollectionUid_, sheetCollectionName, sheetCollectionType,
      disciplineDesignator, disciplineName, sheetTagsJson ->
    SelectAllListWithSheetText(
      uid,
      name,
      title,
      thumbnailSize,
      sheetHistoryUid,
      aiaKey,
      aiaSortKey,
      versionName,
      pugRelativeFilePath,
      pdfRelativeFilePath,
      thumbRelativeFilePath,
      isFavorite_,
      isRecent_,
      versionCount,
      personalMarkupCount,
      publishedMarkupCount,
      ptAnnotationsCount,
      assetMarkupsCount,
      matchesName,
      matchesTitle,
      matchingSheetTextCount,
      sheetCollectionUid_,
      sheetCollectionName,
      sheetCollectionType,
      disciplineDesignator,
      disciplineName,
      sheetTagsJson
    )
  }

  /**
   * Reads one sheet by uid with the shared 33-column layout. It yields no row when the sheet or
   * its VersionSet row is missing.
   */
  public fun <T : Any> selectByUid(uid: SheetUid, mapper: (
    uid: SheetUid,
    name: String,
    title: String,
    isCurrent: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    createdByName: String?,
    updatedAt: AbsoluteDateTime,
    updatedBy: String?,
    updatedByName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    aiaKey: String?,
    aiaSortKey: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    disciplineDesignator: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    relativeFilePath: String?,
    relativeFilePath_: String?,
    relativeFilePath__: String?,
    isFavorite: Boolean,
    name__: String?,
    type: DbEnum<SheetCollectionType>?,
    disciplineName: String?,
    sheetTagsJson: String?,
  ) -> T
  ): Query<T> = SelectByUidQuery(uid) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
      SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
      SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
      SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12),
      cursor.getString(13),
      SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
      SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)!!,
      cursor.getString(19)?.let { SheetAdapter.paperSizeInInchesAdapter.decode(it) },
      cursor.getString(20)?.let { SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
      cursor.getString(21)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getBoolean(28)!!,
      cursor.getString(29),
      cursor.getString(30)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)
    )
  }

  /**
   * Decodes the single-sheet row into SelectByUid.
   */
  public fun selectByUid(uid: SheetUid): Query<SelectByUid> = selectByUid(uid, ::SelectByUid)

  /**
   * Returns the same row shape as selectByUid for several uids. Rows come back in whatever order
   * the database produces, since the SQL has no ORDER BY. A uid without a Sheet row is simply
   * absent rather than reported. A uid repeated in the collection adds a placeholder but no extra
   * row, because IN matches each sheet once.
   */
  public fun <T : Any> selectByUids(uids: Collection<SheetUid>, mapper: (
    uid: SheetUid,
    name: String,
    title: String,
    isCurrent: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    createdByName: String?,
    updatedAt: AbsoluteDateTime,
    updatedBy: String?,
    updatedByName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    aiaKey: String?,
    aiaSortKey: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    disciplineDesignator: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    relativeFilePath: String?,
    relativeFilePath_: String?,
    relativeFilePath__: String?,
    isFavorite: Boolean,
    name__: String?,
    type: DbEnum<SheetCollectionType>?,
    disciplineName: String?,
    sheetTagsJson: String?,
  ) -> T
  ): Query<T> = SelectByUidsQuery(uids) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
      SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
      SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
      SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12),
      cursor.getString(13),
      SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
      SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)!!,
      cursor.getString(19)?.let { SheetAdapter.paperSizeInInchesAdapter.decode(it) },
      cursor.getString(20)?.let { SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
      cursor.getString(21)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getBoolean(28)!!,
      cursor.getString(29),
      cursor.getString(30)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)
    )
  }

  /**
   * Builds SelectByUids rows from the decoded values.
   */
  public fun selectByUids(uids: Collection<SheetUid>): Query<SelectByUids> =
      selectByUids(uids, ::SelectByUids)

  /**
   * Takes a SheetHistory uid, even though the parameter is named uid, and returns at most one row.
   * The query groups that history's sheets and keeps the group only if the issuanceDate it carries
   * equals the group's latest. It never tests isCurrent, so the row is chosen by issuance date
   * alone.
   */
  public fun <T : Any> selectBySheetHistoryUid(uid: SheetHistoryUid, mapper: (
    uid: SheetUid,
    name: String,
    title: String,
    isCurrent: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    createdByName: String?,
    updatedAt: AbsoluteDateTime,
    updatedBy: String?,
    updatedByName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    aiaKey: String?,
    aiaSortKey: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    disciplineDesignator: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    relativeFilePath: String?,
    relativeFilePath_: String?,
    relativeFilePath__: String?,
    isFavorite: Boolean,
    name__: String?,
    type: DbEnum<SheetCollectionType>?,
    disciplineName: String?,
    sheetTagsJson: String?,
  ) -> T
  ): Query<T> = SelectBySheetHistoryUidQuery(uid) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
      SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
      SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
      SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12),
      cursor.getString(13),
      SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
      SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)!!,
      cursor.getString(19)?.let { SheetAdapter.paperSizeInInchesAdapter.decode(it) },
      cursor.getString(20)?.let { SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
      cursor.getString(21)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getBoolean(28)!!,
      cursor.getString(29),
      cursor.getString(30)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)
    )
  }

  /**
   * Maps the latest-version row for the history into SelectBySheetHistoryUid.
   */
  public fun selectBySheetHistoryUid(uid: SheetHistoryUid): Query<SelectBySheetHistoryUid> =
      selectBySheetHistoryUid(uid, ::SelectBySheetHistoryUid)

  /**
   * Applies the same latest-version grouping to a set of histories, producing at most one row per
   * listed history that has sheets. There is no ORDER BY, so row order is left to the database.
   */
  public fun <T : Any> selectBySheetHistoryUids(uids: Collection<SheetHistoryUid>, mapper: (
    uid: SheetUid,
    name: String,
    title: String,
    isCurrent: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    createdByName: String?,
    updatedAt: AbsoluteDateTime,
    updatedBy: String?,
    updatedByName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    aiaKey: String?,
    aiaSortKey: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    disciplineDesignator: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    relativeFilePath: String?,
    relativeFilePath_: String?,
    relativeFilePath__: String?,
    isFavorite: Boolean,
    name__: String?,
    type: DbEnum<SheetCollectionType>?,
    disciplineName: String?,
    sheetTagsJson: String?,
  ) -> T
  ): Query<T> = SelectBySheetHistoryUidsQuery(uids) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
      SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
      SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
      SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12),
      cursor.getString(13),
      SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
      SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)!!,
      cursor.getString(19)?.let { SheetAdapter.paperSizeInInchesAdapter.decode(it) },
      cursor.getString(20)?.let { SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
      cursor.getString(21)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getBoolean(28)!!,
      cursor.getString(29),
      cursor.getString(30)?.let { SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)
    )
  }

  /**
   * Builds one SelectBySheetHistoryUids per returned history.
   */
  public fun selectBySheetHistoryUids(uids: Collection<SheetHistoryUid>):
      Query<SelectBySheetHistoryUids> = selectBySheetHistoryUids(uids, ::SelectBySheetHistoryUids)

  /**
   * Lists candidate sheets to compare against baseSheetUid: every version of every sheet whose
   * name or title contains queryString (all sheets when queryString is empty), plus the base sheet
   * itself even when it does not match. The base sheet comes first, then the rest of
   * historySetUid's versions, then the others by naturalSortName. The eleven mapper values follow
   * the SELECT; relativeFilePath is the PDF path, the only BinaryData column left without an
   * alias.
   */
  public fun <T : Any> selectAllSheetsForSheetCompare(
    baseSheetUid: SheetUid,
    queryString: String,
    historySetUid: SheetHistoryUid,
    mapper: (
      uid: SheetUid,
      name: String,
      title: String,
      thumbnailSize: Size,
      sheetCollectionUid: SheetCollectionUid?,
      sheetHistoryUid: SheetHistoryUid,
      aiaKey: String?,
      versionName: String,
      pugRelativeFilePath: String?,
      relativeFilePath: String?,
      thumbRelativeFilePath: String?,
    ) -> T,
  ): Query<T> = SelectAllSheetsForSheetCompareQuery(baseSheetUid, queryString, historySetUid) {
      // Index 4 is the sheet's collection uid, and index 5 is the history uid taken from sh.uid
      // and decoded with SheetHistoryAdapter. A sheet whose SheetHistory row is missing is dropped
      // by the inner join before it reaches here.
      cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      SheetHistoryAdapter.uidAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)
    )
  }

  /**
   * Forwards the three arguments and copies the eleven row values into
   * SelectAllSheetsForSheetCompare in order.
   */
  public fun selectAllSheetsForSheetCompare(
    baseSheetUid: SheetUid,
    queryString: String,
    historySetUid: SheetHistoryUid,
  ): Query<SelectAllSheetsForSheetCompare> = selectAllSheetsForSheetCompare(baseSheetUid,
      queryString, historySetUid) { uid, name, title, thumbnailSize, sheetCollectionUid,
      sheetHistoryUid, aiaKey, versionName, pugRelativeFilePath, relativeFilePath,
      thumbRelativeFilePath ->
    SelectAllSheetsForSheetCompare(
      uid,
      name,
      title,
      thumbnailSize,
      sheetCollectionUid,
      sheetHistoryUid,
      aiaKey,
      versionName,
      pugRelativeFilePath,
      relativeFilePath,
      thumbRelativeFilePath
    )
  }

  /**
   * Uses the same search and ordering as selectAllSheetsForSheetCompare, limited to sheets in
   * sheetCollectionUid. Passing null selects sheets with no collection, because the SQL then reads
   * IS NULL instead of = NULL, which would match nothing. The collection clause is ANDed with the
   * base-sheet test, so the base sheet is returned only if it belongs to that collection.
   */
  public fun <T : Any> selectAllSheetsByCollectionUidForSheetCompare(
    baseSheetUid: SheetUid,
    queryString: String,
    sheetCollectionUid: SheetCollectionUid?,
    historySetUid: SheetHistoryUid,
    mapper: (
      uid: SheetUid,
      name: String,
      title: String,
      thumbnailSize: Size,
      sheetCollectionUid: SheetCollectionUid?,
      sheetHistoryUid: SheetHistoryUid,
      aiaKey: String?,
      versionName: String,
      pugRelativeFilePath: String?,
      relativeFilePath: String?,
      thumbRelativeFilePath: String?,
    ) -> T,
  ): Query<T> = SelectAllSheetsByCollectionUidForSheetCompareQuery(baseSheetUid, queryString,
      sheetCollectionUid, historySetUid) { cursor ->
    mapper(
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      SheetHistoryAdapter.uidAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)
    )
  }

  /**
   * Names the row's collection uid sheetCollectionUid_ so it does not shadow the filter argument,
   * then builds SelectAllSheetsByCollectionUidForSheetCompare.
   */
  public fun selectAllSheetsByCollectionUidForSheetCompare(
    baseSheetUid: SheetUid,
    queryString: String,
    sheetCollectionUid: SheetCollectionUid?,
    historySetUid: SheetHistoryUid,
  ): Query<SelectAllSheetsByCollectionUidForSheetCompare> =
      selectAllSheetsByCollectionUidForSheetCompare(baseSheetUid, queryString, sheetCollectionUid,
      historySetUid) { uid, name, title, thumbnailSize, sheetCollectionUid_, sheetHistoryUid,
      aiaKey, versionName, pugRelativeFilePath, relativeFilePath, thumbRelativeFilePath ->
    SelectAllSheetsByCollectionUidForSheetCompare(
      uid,
      name,
      title,
      thumbnailSize,
      sheetCollectionUid_,
      sheetHistoryUid,
      aiaKey,
      versionName,
      pugRelativeFilePath,
      relativeFilePath,
      thumbRelativeFilePath
    )
  }

  /**
   * Holds selectAllList's arguments and rebuilds its SQL on every execution. The number of IN
   * placeholders follows the sizes of sheetTags, locationUids and disciplineDesignators, and the
   * version and collection comparisons switch between IS and = when their argument is null. The
   * properties are read each time execute runs, so the Query keeps the arguments it was built with
   * for its whole life.
   */
  internal inner class SelectAllListQuery<out T : Any>(
    public val sheetTags: Collection<String?>,
    public val queryString: String,
    public val versionSetName: String?,
    public val sheetCollectionUid: SheetCollectionUid?,
    public val locationEnalbed: Long,
    public val locationUids: Collection<GGLocationUid>,
    public val disciplineEnabled: Long,
    public val disciplineUnorderEnabled: Long,
    public val disciplineDesignators: Collection<String?>,
    public val hasPublishedMarkups: Long,
    public val hasPersonalMarkups: Long,
    public val hasAssetMarkups: Long,
    public val isFavorite: Long,
    public val untaggedEnabled: Long,
    public val sheetTagCount: Long,
    public val isRecent: Long,
    public val order: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers the listener on every table the statement reads. This includes the tables reached
     * only through the count subqueries (Placement, AnnotationRoot, Layer, Asset) and the location
     * filter, so a change to a markup or a location link re-runs the list.
     */
    override fun addListener(listener: Listener) {
      // A table read by the SQL but missing from this list would not refresh the query when it
      // changes.
      driver.addListener("Sheet", "SheetHistory", "VersionSet", "BinaryData", "SheetFavorite",
          "RecentLocalActivitySheet", "Placement", "AnnotationRoot", "Layer", "Asset", "SheetTag",
          "SheetCollection", "SheetDiscipline", "LocationDocument", listener = listener)
    }

    /**
     * Mirrors addListener. Both lists have to name the same tables, or a removed listener stays
     * registered on any table missing here.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "SheetHistory", "VersionSet", "BinaryData", "SheetFavorite",
          "RecentLocalActivitySheet", "Placement", "AnnotationRoot", "Layer", "Asset", "SheetTag",
          "SheetCollection", "SheetDiscipline", "LocationDocument", listener = listener)
    }

    /**
     * Builds and runs a two-stage statement. The searchResults CTE joins each sheet with its
     * history, version set, collection, files, discipline and tags, and computes the favorite and
     * recent flags and the version and markup counts. It applies the text, version, collection,
     * location and discipline filters and keeps one row per history. The outer SELECT applies the
     * markup, favorite, tag and recent filters, adds the name and title match flags and sorts. The
     * parameter count passed to the driver is 23 fixed placeholders plus one per tag, location and
     * designator, and it has to equal the placeholders in the text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null,
        """
        |WITH searchResults AS (
        |   SELECT s.uid,
        |          s.name,
        |          s.title,
        |          s.thumbnailSize,
        |          sh.uid AS sheetHistoryUid,
        |          s.aiaKey,
        |          s.aiaSortKey,
        |          s.naturalSortName,
        |          s.sheetCollectionUid,
        |          s.disciplineDesignator,
        |          vs.name AS versionName,
        |          bd_pug.relativeFilePath AS pugRelativeFilePath,
        |          bd_pdf.relativeFilePath AS pdfRelativeFilePath,
        |          bd_thumb.relativeFilePath AS thumbRelativeFilePath,
        |          EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid) AS isFavorite,
        |          EXISTS (SELECT 1 FROM RecentLocalActivitySheet WHERE uid = s.uid) AS isRecent,
        |          (SELECT COUNT(*) FROM Sheet WHERE sheetHistoryUid = s.sheetHistoryUid) AS versionCount,
        |          (
        |            SELECT COUNT(*)
        |            FROM Placement placement
        |            JOIN AnnotationRoot annotation ON annotation.uid = placement.annotationUid
        |            LEFT JOIN Layer layer ON placement.layerUid = layer.uid
        |            WHERE placement.surfaceUid = s.uid
        |                AND placement.published = 0
        |                AND placement.deleted = 0
        |                AND annotation.boundEntityType IS NOT 'progress-tracking'
        |                AND (layer.name IS NULL OR layer.name NOT LIKE '%autolink%')
        |          ) AS personalMarkupCount,
        |          (
        |            SELECT COUNT(*)
        |            FROM Placement placement
        |            JOIN AnnotationRoot annotation ON annotation.uid = placement.annotationUid
        |            LEFT JOIN Layer layer ON placement.layerUid = layer.uid
        |            WHERE placement.surfaceUid = s.uid
        |                AND placement.published = 1
        |                AND placement.deleted = 0
        |                AND annotation.boundEntityType IS NOT 'progress-tracking'
        |                AND annotation.boundEntityType IS NOT 'asset'
        |                AND (layer.name IS NULL OR layer.name NOT LIKE '%autolink%')
        |          ) AS publishedMarkupCount,
        |          (
        |           SELECT COUNT(*)
        |           FROM Placement placement
        |           JOIN AnnotationRoot annotation ON annotation.uid = placement.annotationUid
        |           LEFT JOIN Layer layer ON placement.layerUid = layer.uid
        |           WHERE placement.surfaceUid = s.uid
        |                AND placement.deleted = 0
        |                AND annotation.boundEntityType IS 'progress-tracking'
        |                AND (layer.name IS NULL OR layer.name NOT LIKE '%autolink%')
        |           ) AS ptAnnotationsCount,
        |          (
        |           SELECT COUNT(*)
        |           FROM Placement placement
        |           JOIN AnnotationRoot annotation ON annotation.uid = placement.annotationUid
        |           LEFT JOIN Layer layer ON placement.layerUid = layer.uid
        |           JOIN Asset a ON a.uid = annotation.boundEntityId
        |           WHERE placement.surfaceUid = s.uid
        |                AND placement.published = 1
        |                AND placement.deleted = 0
        |                AND annotation.boundEntityType IS 'asset'
        |                AND (layer.name IS NULL OR layer.name NOT LIKE '%autolink%')
        |           ) AS assetMarkupsCount,
        |          (SELECT COUNT(*) FROM SheetTag WHERE sheetUid = s.uid AND label IN ${createArguments(sheetTags.size)}) AS matchingTagCount,
        |          EXISTS (SELECT 1 FROM SheetTag WHERE sheetUid = s.uid) AS hasTag,
        |          vs.issuanceDate,
        |          sc.name AS sheetCollectionName,
        |          sc.type AS sheetCollectionType,
        |          sd.name AS disciplineName,
        |          st.sheetTagsJson
        |     FROM Sheet s
        |     JOIN SheetHistory sh
        |       ON s.sheetHistoryUid = sh.uid
        |     JOIN VersionSet vs
        |       ON s.versionSetUid = vs.uid
        |     LEFT JOIN SheetCollection sc
        |       ON s.sheetCollectionUid = sc.uid
        |     LEFT JOIN BinaryData bd_pug
        |       ON s.uid = bd_pug.ownerUid
        |      AND bd_pug.type = 'SHEET'
        |     LEFT JOIN BinaryData bd_pdf
        |       ON s.uid = bd_pdf.ownerUid
        |      AND bd_pdf.type = 'SHEET_PDF'
        |     LEFT JOIN BinaryData bd_thumb
        |       ON s.uid = bd_thumb.ownerUid
        |      AND bd_thumb.type = 'SHEET_THUMBNAIL'
        |     LEFT JOIN SheetFavorite sf
        |       ON s.sheetHistoryUid = sf.sheetHistoryUid
        |     LEFT JOIN SheetDiscipline sd
        |       ON s.disciplineDesignator = sd.designator
        |     LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
        |       ON s.uid = st.sheetUid
        |    WHERE (
        |              ? = ''
        |              OR s.name LIKE '%' || ? || '%' ESCAPE '\'
        |              OR s.title LIKE '%' || ? || '%' ESCAPE '\'
        |          )
        |      AND ((? IS NULL AND s.isCurrent) OR vs.name ${if (versionSetName == null) "IS" else "="} ?)
        |      AND ((? IS NULL) OR sc.uid ${if (sheetCollectionUid == null) "IS" else "="} ?)
        |      AND ((? = 0) OR s.sheetHistoryUid IN
        |          (SELECT sheetHistoryUid
        |             FROM LocationDocument
        |            WHERE (locationUid IN ${createArguments(locationUids.size)})))
        |      AND ((? = 0) OR ((? = 1 AND s.disciplineDesignator IS NULL) OR s.disciplineDesignator IN ${createArguments(disciplineDesignators.size)}))
        | GROUP BY sh.uid
        |   HAVING vs.issuanceDate = MAX(vs.issuanceDate)
        |)
        |SELECT uid,
        |       name,
        |       title,
        |       thumbnailSize,
        |       sheetHistoryUid,
        |       aiaKey,
        |       aiaSortKey,
        |       versionName,
        |       pugRelativeFilePath,
        |       pdfRelativeFilePath,
        |       thumbRelativeFilePath,
        |       isFavorite,
        |       isRecent,
        |       versionCount,
        |       personalMarkupCount,
        |       publishedMarkupCount,
        |       ptAnnotationsCount,
        |       assetMarkupsCount,
        |       issuanceDate,
        |       (CASE WHEN ? != '' AND name LIKE '%' || ? || '%' ESCAPE '\' THEN 1 ELSE 0 END) AS matchesName,
        |       (CASE WHEN ? != '' AND title LIKE '%' || ? || '%' ESCAPE '\' THEN 1 ELSE 0 END) AS matchesTitle,
        |       0 AS matchingSheetTextCount,
        |       sheetCollectionUid,
        |       sheetCollectionName,
        |       sheetCollectionType,
        |       disciplineDesignator,
        |       disciplineName,
        |       sheetTagsJson
        |  FROM searchResults
        | WHERE (? = 0 OR publishedMarkupCount >= 1)
        |   AND (? = 0 OR personalMarkupCount >= 1)
        |   AND (? = 0 OR assetMarkupsCount >= 1)
        |   AND (? = 0 OR isFavorite = 1)
        |   AND ((? = 0 AND ? = matchingTagCount) OR (? = 1 AND hasTag = 0))
        |   AND (? = 0 OR isRecent = 1)
        | ORDER BY
        |    matchesName + matchesTitle DESC,
        |    isFavorite DESC,
        |    CASE WHEN ? = 'LEXICOGRAPHIC'
        |        THEN naturalSortName
        |        ELSE COALESCE(aiaSortKey, 'ZZZZZZ') || naturalSortName
        |    END ASC
        """.trimMargin(), mapper, 23 + sheetTags.size + locationUids.size +
        disciplineDesignators.size) {
      // Tags are bound first because their placeholders come first in the text, inside the
      // matchingTagCount subquery. With two tags they take indices 0 and 1. A null tag can be
      // bound, but label IN (..., NULL) never matches on that entry, so it adds nothing to the
      // count.
      sheetTags.forEachIndexed { index, sheetTag ->
        bindString(index, sheetTag)
      }
      // The first use of queryString is the ? = '' test, which turns the text filter off when the
      // string is empty. With two tags this is index 2.
      bindString(sheetTags.size, queryString)
      // This is the pattern for s.name LIKE '%' || ? || '%', a substring match that SQLite
      // compares without regard to ASCII case. With ESCAPE '\', a caller has to prefix % or _ with
      // a backslash to match them literally.
      bindString(sheetTags.size + 1, queryString)
      // Applies the same pattern to s.title. A sheet passes if either its name or its title
      // contains the text.
      bindString(sheetTags.size + 2, queryString)
      // Feeds ? IS NULL. A null versionSetName limits the search to rows whose isCurrent is set.
      bindString(sheetTags.size + 3, versionSetName)
      // Compared with vs.name. When versionSetName is null the text reads vs.name IS ?, so this
      // branch matches only a NULL name. When it is set, sheets of that version set pass whether
      // or not they are current.
      bindString(sheetTags.size + 4, versionSetName)
      // Feeds ? IS NULL, so a null sheetCollectionUid turns the collection filter off entirely
      // rather than selecting sheets with no collection.
      bindString(sheetTags.size + 5, sheetCollectionUid?.let { SheetCollectionAdapter.uidAdapter.encode(it) })
      // The encoded uid compared with sc.uid. It matters only when the previous placeholder is
      // non-null, and in that case the text uses =.
      bindString(sheetTags.size + 6, sheetCollectionUid?.let { SheetCollectionAdapter.uidAdapter.encode(it) })
      // A locationEnalbed of 0 skips the location filter. Any other value keeps only histories
      // linked through LocationDocument to one of locationUids.
      bindLong(sheetTags.size + 7, locationEnalbed)
      // Each location uid is encoded with LocationDocumentAdapter and bound after the seven fixed
      // placeholders that follow the tags. With two tags and one location, it goes to index 10.
      locationUids.forEachIndexed { index, locationUid ->
        bindString(sheetTags.size + 8 + index, LocationDocumentAdapter.locationUidAdapter.encode(locationUid))
      }
      // Bound after the last location, so its index moves with locationUids.size; with the sizes
      // above it is 11. A value of 0 here turns the discipline filter off.
      bindLong(sheetTags.size + 8 + locationUids.size, disciplineEnabled)
      // When this is 1, sheets whose disciplineDesignator is NULL also pass the discipline filter,
      // alongside those whose designator is in disciplineDesignators.
      bindLong(sheetTags.size + 9 + locationUids.size, disciplineUnorderEnabled)
      // Designators follow the two discipline flags. With three designators and the sizes above
      // they take indices 13, 14 and 15, and their count is part of the statement's parameter
      // total.
      disciplineDesignators.forEachIndexed { index, disciplineDesignator ->
        bindString(sheetTags.size + 10 + locationUids.size + index, disciplineDesignator)
      }
      // The remaining queryString uses belong to the outer SELECT. This one is the ? != '' guard
      // of matchesName, index 16 in the example, so an empty query scores 0 for every row.
      bindString(sheetTags.size + 10 + locationUids.size + disciplineDesignators.size, queryString)
      // The name pattern for matchesName. The flag is 1 only when the text is non-empty and
      // contained in the name.
      bindString(sheetTags.size + 11 + locationUids.size + disciplineDesignators.size, queryString)
      // The guard for matchesTitle, mirroring the name guard.
      bindString(sheetTags.size + 12 + locationUids.size + disciplineDesignators.size, queryString)
      // The title pattern for matchesTitle. ORDER BY sorts on matchesName + matchesTitle
      // descending, so a sheet matching both (2) comes before one matching only its title (1),
      // which comes before a non-match (0).
      bindString(sheetTags.size + 13 + locationUids.size + disciplineDesignators.size, queryString)
      // A non-zero value keeps only sheets with at least one published, non-deleted placement that
      // is neither progress-tracking nor asset-bound and is not on a layer whose name contains
      // autolink in any ASCII case.
      bindLong(sheetTags.size + 14 + locationUids.size + disciplineDesignators.size,
          hasPublishedMarkups)
      // A non-zero value keeps only sheets with an unpublished, non-deleted placement. This count
      // excludes only progress-tracking annotations, so an unpublished asset-bound annotation
      // counts as personal.
      bindLong(sheetTags.size + 15 + locationUids.size + disciplineDesignators.size,
          hasPersonalMarkups)
      // A non-zero value keeps sheets with a published asset-bound placement whose boundEntityId
      // has a row in Asset, since the count joins Asset with an inner JOIN.
      bindLong(sheetTags.size + 16 + locationUids.size + disciplineDesignators.size,
          hasAssetMarkups)
      // A non-zero value keeps sheets whose history has a SheetFavorite row. This is the Long
      // filter, not the per-row favorite flag that is returned.
      bindLong(sheetTags.size + 17 + locationUids.size + disciplineDesignators.size, isFavorite)
      // The first of two untaggedEnabled bindings. A value of 0 selects the tag-count branch of
      // ((? = 0 AND ? = matchingTagCount) OR (? = 1 AND hasTag = 0)).
      bindLong(sheetTags.size + 18 + locationUids.size + disciplineDesignators.size, untaggedEnabled)
      // A sheet passes the tag branch when the number of its SheetTag rows with a label in
      // sheetTags equals sheetTagCount. For example, with sheetTags [A, B] and sheetTagCount 2, a
      // sheet tagged A, B and C passes and one tagged only A does not.
      bindLong(sheetTags.size + 19 + locationUids.size + disciplineDesignators.size, sheetTagCount)
      // The second untaggedEnabled binding. A value of 1 keeps only sheets with no SheetTag rows
      // at all and ignores sheetTags. Any value other than 0 or 1 satisfies neither branch and
      // filters out every row.
      bindLong(sheetTags.size + 20 + locationUids.size + disciplineDesignators.size, untaggedEnabled)
      // A non-zero value keeps only sheets that have a RecentLocalActivitySheet row for their own
      // uid.
      bindLong(sheetTags.size + 21 + locationUids.size + disciplineDesignators.size, isRecent)
      // order is the last placeholder, index 28 in the example (23 + 2 + 1 + 3 − 1).
      // 'LEXICOGRAPHIC' breaks ties by naturalSortName. Any other value sorts by aiaSortKey
      // followed by naturalSortName, and a missing key is replaced by 'ZZZZZZ', so those sheets
      // fall after keys that start with a digit or an uppercase letter.
      bindString(sheetTags.size + 22 + locationUids.size + disciplineDesignators.size, order)
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String = "SheetComposite.sq:selectAllList"
  }

  /**
   * Carries the same filters as SelectAllListQuery except order, and rebuilds the SQL on each
   * execution for the same reasons. The statement ranks by full-text matches, so it has no LIKE
   * text filter and no sort switch.
   */
  internal inner class SelectAllListWithSheetTextQuery<out T : Any>(
    public val sheetTags: Collection<String?>,
    public val versionSetName: String?,
    public val sheetCollectionUid: SheetCollectionUid?,
    public val locationEnalbed: Long,
    public val locationUids: Collection<GGLocationUid>,
    public val disciplineEnabled: Long,
    public val disciplineUnorderEnabled: Long,
    public val disciplineDesignators: Collection<String?>,
    public val hasPublishedMarkups: Long,
    public val hasPersonalMarkups: Long,
    public val hasAssetMarkups: Long,
    public val isFavorite: Long,
    public val untaggedEnabled: Long,
    public val sheetTagCount: Long,
    public val isRecent: Long,
    public val queryString: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Adds SearchText to the tables selectAllList watches, since the outer SELECT joins it; a
     * change to the indexed text therefore refreshes the results.
     */
    override fun addListener(listener: Listener) {
      // The set equals SelectAllListQuery's fourteen tables plus SearchText, listed in a different
      // order.
      driver.addListener("Sheet", "SheetHistory", "VersionSet", "SheetCollection", "SheetDiscipline",
          "SheetTag", "BinaryData", "SheetFavorite", "RecentLocalActivitySheet", "Placement",
          "AnnotationRoot", "Layer", "Asset", "LocationDocument", "SearchText", listener = listener)
    }

    /**
     * Has to name the same fifteen tables as addListener, so the listener is detached from every
     * one of them.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "SheetHistory", "VersionSet", "SheetCollection",
          "SheetDiscipline", "SheetTag", "BinaryData", "SheetFavorite", "RecentLocalActivitySheet",
          "Placement", "AnnotationRoot", "Layer", "Asset", "LocationDocument", "SearchText",
          listener = listener)
    }

    /**
     * The searchResults CTE matches selectAllList's, minus the LIKE text filter and the
     * issuanceDate column. The outer SELECT joins SearchText on referredItemUid, keeps rows whose
     * term MATCHes the quoted queryString followed by *, which full-text query syntax reads as a
     * prefix, and groups by uid, so matchingSheetTextCount counts that sheet's matching SearchText
     * rows. Rows sort by that count, then favorites, then naturalSortName, which the CTE carries
     * even though it is not returned. The parameter total is 16 plus the three list sizes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null,
        """
        |WITH searchResults AS (
        |   SELECT s.uid,
        |          s.name,
        |          s.title,
        |          s.thumbnailSize,
        |          sh.uid AS sheetHistoryUid,
        |          s.aiaKey,
        |          s.aiaSortKey,
        |          s.naturalSortName,
        |          s.sheetCollectionUid,
        |          s.disciplineDesignator,
        |          vs.name AS versionName,
        |          sc.name AS sheetCollectionName,
        |          sc.type AS sheetCollectionType,
        |          sd.name AS disciplineName,
        |          st.sheetTagsJson,
        |          bd_pug.relativeFilePath AS pugRelativeFilePath,
        |          bd_pdf.relativeFilePath AS pdfRelativeFilePath,
        |          bd_thumb.relativeFilePath AS thumbRelativeFilePath,
        |          EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid) AS isFavorite,
        |          EXISTS (SELECT 1 FROM RecentLocalActivitySheet WHERE uid = s.uid) AS isRecent,
        |          (SELECT COUNT(*) FROM Sheet WHERE sheetHistoryUid = s.sheetHistoryUid) AS versionCount,
        |            (
        |              SELECT COUNT(*)
        |              FROM Placement placement
        |              JOIN AnnotationRoot annotation ON annotation.uid = placement.annotationUid
        |              LEFT JOIN Layer layer ON placement.layerUid = layer.uid
        |              WHERE placement.surfaceUid = s.uid
        |                  AND placement.published = 0
        |                  AND placement.deleted = 0
        |                  AND annotation.boundEntityType IS NOT 'progress-tracking'
        |                  AND (layer.name IS NULL OR layer.name NOT LIKE '%autolink%')
        |            ) AS personalMarkupCount,
        |            (
        |              SELECT COUNT(*)
        |              FROM Placement placement
        |              JOIN AnnotationRoot annotation ON annotation.uid = placement.annotationUid
        |              LEFT JOIN Layer layer ON placement.layerUid = layer.uid
        |              WHERE placement.surfaceUid = s.uid
        |                  AND placement.published = 1
        |                  AND placement.deleted = 0
        |                  AND annotation.boundEntityType IS NOT 'progress-tracking'
        |                  AND annotation.boundEntityType IS NOT 'asset'
        |                  AND (layer.name IS NULL OR layer.name NOT LIKE '%autolink%')
        |            ) AS publishedMarkupCount,
        |            (
        |             SELECT COUNT(*)
        |             FROM Placement placement
        |             JOIN AnnotationRoot annotation ON annotation.uid = placement.annotationUid
        |             LEFT JOIN Layer layer ON placement.layerUid = layer.uid
        |             WHERE placement.surfaceUid = s.uid
        |                  AND placement.deleted = 0
        |                  AND annotation.boundEntityType IS 'progress-tracking'
        |                  AND (layer.name IS NULL OR layer.name NOT LIKE '%autolink%')
        |             ) AS ptAnnotationsCount,
        |            (
        |             SELECT COUNT(*)
        |             FROM Placement placement
        |             JOIN AnnotationRoot annotation ON annotation.uid = placement.annotationUid
        |             LEFT JOIN Layer layer ON placement.layerUid = layer.uid
        |             JOIN Asset a ON a.uid = annotation.boundEntityId
        |             WHERE placement.surfaceUid = s.uid
        |                  AND placement.published = 1
        |                  AND placement.deleted = 0
        |                  AND annotation.boundEntityType IS 'asset'
        |                  AND (layer.name IS NULL OR layer.name NOT LIKE '%autolink%')
        |             ) AS assetMarkupsCount,
        |          (SELECT COUNT(*) FROM SheetTag WHERE sheetUid = s.uid AND label IN ${createArguments(sheetTags.size)}) AS matchingTagCount,
        |          EXISTS (SELECT 1 FROM SheetTag WHERE sheetUid = s.uid) AS hasTag
        |     FROM Sheet s
        |     JOIN SheetHistory sh
        |       ON s.sheetHistoryUid = sh.uid
        |     JOIN VersionSet vs
        |       ON s.versionSetUid = vs.uid
        |     LEFT JOIN SheetCollection sc
        |       ON s.sheetCollectionUid = sc.uid
        |     LEFT JOIN BinaryData bd_pug
        |       ON s.uid = bd_pug.ownerUid
        |      AND bd_pug.type = 'SHEET'
        |     LEFT JOIN BinaryData bd_pdf
        |       ON s.uid = bd_pdf.ownerUid
        |      AND bd_pdf.type = 'SHEET_PDF'
        |     LEFT JOIN BinaryData bd_thumb
        |       ON s.uid = bd_thumb.ownerUid
        |      AND bd_thumb.type = 'SHEET_THUMBNAIL'
        |     LEFT JOIN SheetFavorite sf
        |       ON s.sheetHistoryUid = sf.sheetHistoryUid
        |     LEFT JOIN SheetDiscipline sd
        |       ON s.disciplineDesignator = sd.designator
        |     LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
        |       ON s.uid = st.sheetUid
        |    WHERE ((? IS NULL AND s.isCurrent) OR vs.name ${if (versionSetName == null) "IS" else "="} ?)
        |    AND (? IS NULL OR sc.uid ${if (sheetCollectionUid == null) "IS" else "="} ?)
        |    AND ((? = 0) OR s.sheetHistoryUid IN
        |        (SELECT sheetHistoryUid FROM LocationDocument WHERE (locationUid IN ${createArguments(locationUids.size)})))
        |    AND ((? = 0) OR ((? = 1 AND s.disciplineDesignator IS NULL) OR s.disciplineDesignator IN ${createArguments(disciplineDesignators.size)}))
        | GROUP BY sh.uid
        |   HAVING vs.issuanceDate = MAX(vs.issuanceDate)
        |)
        |SELECT uid,
        |       name,
        |       title,
        |       thumbnailSize,
        |       sheetHistoryUid,
        |       aiaKey,
        |       aiaSortKey,
        |       versionName,
        |       pugRelativeFilePath,
        |       pdfRelativeFilePath,
        |       thumbRelativeFilePath,
        |       isFavorite,
        |       isRecent,
        |       versionCount,
        |       personalMarkupCount,
        |       publishedMarkupCount,
        |       ptAnnotationsCount,
        |       assetMarkupsCount,
        |       0 AS matchesName,
        |       0 AS matchesTitle,
        |       COUNT(*) AS matchingSheetTextCount,
        |       sheetCollectionUid,
        |       sheetCollectionName,
        |       sheetCollectionType,
        |       disciplineDesignator,
        |       disciplineName,
        |       sheetTagsJson
        |  FROM searchResults
        |  JOIN SearchText st
        |    ON uid = st.referredItemUid
        | WHERE (? = 0 OR publishedMarkupCount >= 1)
        |   AND (? = 0 OR personalMarkupCount >= 1)
        |   AND (? = 0 OR assetMarkupsCount >= 1)
        |   AND (? = 0 OR isFavorite = 1)
        |   AND ((? = 0 AND ? = matchingTagCount) OR (? = 1 AND hasTag = 0))
        |   AND (? = 0 OR isRecent = 1)
        |   AND (st.term MATCH '"' || ? || '"*')
        | GROUP BY uid
        | ORDER BY
        |    matchingSheetTextCount DESC,
        |    isFavorite DESC,
        |    naturalSortName ASC
        """.trimMargin(), mapper, 16 + sheetTags.size + locationUids.size + disciplineDesignators.size) {
      // Tags come first again, inside the CTE's matchingTagCount subquery; with two tags they take
      // indices 0 and 1.
      sheetTags.forEachIndexed { index, sheetTag ->
        bindString(index, sheetTag)
      }
      // With no text filter in the CTE, the version-set pair starts right after the tags, at index
      // 2 in the example. It works as in selectAllList: null means current sheets only.
      bindString(sheetTags.size, versionSetName)
      // Compared with vs.name, using IS when the argument is null and = otherwise, which matches
      // the text built for this execution.
      bindString(sheetTags.size + 1, versionSetName)
      // A null collection turns the collection filter off through ? IS NULL.
      bindString(sheetTags.size + 2, sheetCollectionUid?.let { SheetCollectionAdapter.uidAdapter.encode(it) })
      // The collection uid compared with sc.uid when the filter is active.
      bindString(sheetTags.size + 3, sheetCollectionUid?.let { SheetCollectionAdapter.uidAdapter.encode(it) })
      // A value of 0 turns the LocationDocument filter off; this is index 6 in the example.
      bindLong(sheetTags.size + 4, locationEnalbed)
      // Location uids follow at sheetTags.size + 5, so the first one is index 7 in the example.
      locationUids.forEachIndexed { index, locationUid ->
        bindString(sheetTags.size + 5 + index, LocationDocumentAdapter.locationUidAdapter.encode(locationUid))
      }
      // disciplineEnabled lands after the last location, at index 8 with one location.
      bindLong(sheetTags.size + 5 + locationUids.size, disciplineEnabled)
      // A value of 1 also lets sheets with no disciplineDesignator through the discipline filter.
      bindLong(sheetTags.size + 6 + locationUids.size, disciplineUnorderEnabled)
      // Designators take indices 10, 11 and 12 in the example, and their count is part of the
      // statement's parameter total.
      disciplineDesignators.forEachIndexed { index, disciplineDesignator ->
        bindString(sheetTags.size + 7 + locationUids.size + index, disciplineDesignator)
      }
      // The four outer filters follow the designators directly, because this query has no
      // matchesName or matchesTitle placeholders. hasPublishedMarkups is index 13 in the example.
      bindLong(sheetTags.size + 7 + locationUids.size + disciplineDesignators.size,
          hasPublishedMarkups)
      // A non-zero value requires at least one unpublished, non-deleted placement counted as
      // personal.
      bindLong(sheetTags.size + 8 + locationUids.size + disciplineDesignators.size,
          hasPersonalMarkups)
      // A non-zero value requires at least one published asset-bound placement whose Asset row
      // exists.
      bindLong(sheetTags.size + 9 + locationUids.size + disciplineDesignators.size,
          hasAssetMarkups)
      // A non-zero value keeps only sheets whose history is favorited.
      bindLong(sheetTags.size + 10 + locationUids.size + disciplineDesignators.size, isFavorite)
      // A value of 0 selects the branch that compares matchingTagCount with sheetTagCount.
      bindLong(sheetTags.size + 11 + locationUids.size + disciplineDesignators.size,
          untaggedEnabled)
      // The required number of the sheet's tags found in sheetTags, as in selectAllList.
      bindLong(sheetTags.size + 12 + locationUids.size + disciplineDesignators.size, sheetTagCount)
      // A value of 1 keeps only sheets with no tags. Values other than 0 or 1 match neither
      // branch.
      bindLong(sheetTags.size + 13 + locationUids.size + disciplineDesignators.size,
          untaggedEnabled)
      // A non-zero value keeps only sheets with a recent-activity row.
      bindLong(sheetTags.size + 14 + locationUids.size + disciplineDesignators.size, isRecent)
      // The last placeholder, index 21 in the example (16 + 2 + 1 + 3 − 1). The text is wrapped as
      // '"' || ? || '"*', so for door the MATCH term becomes "door"*, which matches indexed terms
      // beginning with door.
      bindString(sheetTags.size + 15 + locationUids.size + disciplineDesignators.size, queryString)
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String = "SheetComposite.sq:selectAllListWithSheetText"
  }

  /**
   * Keeps the compare arguments and builds the SQL on each execution, because the collection
   * comparison is written as IS for a null sheetCollectionUid and = otherwise. That varying text
   * is why this class passes a null statement identifier while the variant without a collection
   * passes a fixed one.
   */
  internal inner class SelectAllSheetsByCollectionUidForSheetCompareQuery<out T : Any>(
    public val baseSheetUid: SheetUid,
    public val queryString: String,
    public val sheetCollectionUid: SheetCollectionUid?,
    public val historySetUid: SheetHistoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches exactly the four tables the SQL reads. Collection membership is seen through
     * Sheet.sheetCollectionUid, since SheetCollection itself is not joined.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "SheetHistory", "VersionSet", "BinaryData", listener = listener)
    }

    /**
     * Removes the listener from the same four tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "SheetHistory", "VersionSet", "BinaryData", listener = listener)
    }

    /**
     * Selects every version of each matching sheet, not only the current one, and fixes the
     * placeholder count at 7. The search group is (s.uid = base OR text match), and the collection
     * clause is ANDed outside it, so the collection limit applies to the base sheet as well.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null,
        """
        |SELECT s.uid,
        |      s.name,
        |      s.title,
        |      s.thumbnailSize,
        |      s.sheetCollectionUid,
        |      sh.uid AS sheetHistoryUid,
        |      s.aiaKey AS aiaKey,
        |      vs.name AS versionName,
        |      bd_pug.relativeFilePath AS pugRelativeFilePath,
        |      bd_pdf.relativeFilePath,
        |      bd_thumb.relativeFilePath AS thumbRelativeFilePath
        | FROM Sheet s
        | JOIN SheetHistory sh
        |   ON s.sheetHistoryUid = sh.uid
        | JOIN VersionSet vs
        |   ON s.versionSetUid = vs.uid
        | LEFT JOIN BinaryData bd_pug
        |   ON s.uid = bd_pug.ownerUid
        |  AND bd_pug.type = 'SHEET'
        | LEFT JOIN BinaryData bd_pdf
        |   ON s.uid = bd_pdf.ownerUid
        |  AND bd_pdf.type = 'SHEET_PDF'
        | LEFT JOIN BinaryData bd_thumb
        |   ON s.uid = bd_thumb.ownerUid
        |  AND bd_thumb.type = 'SHEET_THUMBNAIL'
        |WHERE
        |     (
        |     s.uid = ?
        |       OR (
        |           ? = ''
        |           OR s.name LIKE '%' || ? || '%' ESCAPE '\'
        |           OR s.title LIKE '%' || ? || '%' ESCAPE '\'
        |       )
        |     )
        |     AND
        |     s.sheetCollectionUid ${if (sheetCollectionUid == null) "IS" else "="} ?
        |ORDER BY
        |  -- order the current sheet first
        |  s.uid = ? DESC,
        |  -- followed by all sheets in this history set
        |  s.sheetHistoryUid = ? DESC,
        |  -- followed by name
        |  naturalSortName ASC,
        |  s.sheetHistoryUid DESC,
        |  vs.issuanceDate DESC,
        |  s.name ASC
        """.trimMargin(), mapper, 7) {
      // Index 0 lets the base sheet pass the WHERE even when its name and title do not contain
      // queryString.
      bindString(0, SheetAdapter.uidAdapter.encode(baseSheetUid))
      // An empty queryString makes ? = '' true, so every sheet in the collection passes.
      bindString(1, queryString)
      // A substring pattern on s.name. A % or _ in queryString acts as a wildcard unless preceded
      // by a backslash, the declared ESCAPE character.
      bindString(2, queryString)
      // The same substring pattern on s.title.
      bindString(3, queryString)
      // Encoded with the Sheet column's adapter because it is compared with s.sheetCollectionUid.
      // A null value binds NULL, which the IS form of the text matches against sheets with no
      // collection.
      bindString(4, sheetCollectionUid?.let { SheetAdapter.sheetCollectionUidAdapter.encode(it) })
      // The base uid again, for ORDER BY s.uid = ? DESC. The comparison yields 1 for the base
      // sheet and 0 for the rest, so the base sheet sorts first.
      bindString(5, SheetAdapter.uidAdapter.encode(baseSheetUid))
      // historySetUid places that history's sheets right after the base sheet. The later keys
      // order the rest by naturalSortName, then history, newest issuanceDate and name.
      bindString(6, SheetAdapter.sheetHistoryUidAdapter.encode(historySetUid))
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String = "SheetComposite.sq:selectAllSheetsByCollectionUidForSheetCompare"
  }

  /**
   * Lists compare candidates across all collections. The SQL never changes, so a fixed statement
   * identifier lets the driver reuse the prepared statement.
   */
  internal inner class SelectAllSheetsForSheetCompareQuery<out T : Any>(
    public val baseSheetUid: SheetUid,
    public val queryString: String,
    public val historySetUid: SheetHistoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the four tables the SQL reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "SheetHistory", "VersionSet", "BinaryData", listener = listener)
    }

    /**
     * Detaches from the same four tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "SheetHistory", "VersionSet", "BinaryData", listener = listener)
    }

    /**
     * Uses six placeholders: the base uid and three queryString uses for the WHERE, then the base
     * uid and historySetUid for the first two ORDER BY keys. With no collection clause the WHERE
     * is a plain OR, so the base sheet is included whenever it has SheetHistory and VersionSet
     * rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -883306718,
        """
        |SELECT s.uid,
        |       s.name,
        |       s.title,
        |       s.thumbnailSize,
        |       s.sheetCollectionUid,
        |       sh.uid AS sheetHistoryUid,
        |       s.aiaKey AS aiaKey,
        |       vs.name AS versionName,
        |       bd_pug.relativeFilePath AS pugRelativeFilePath,
        |       bd_pdf.relativeFilePath,
        |       bd_thumb.relativeFilePath AS thumbRelativeFilePath
        |  FROM Sheet s
        |  JOIN SheetHistory sh
        |    ON s.sheetHistoryUid = sh.uid
        |  JOIN VersionSet vs
        |    ON s.versionSetUid = vs.uid
        |  LEFT JOIN BinaryData bd_pug
        |    ON s.uid = bd_pug.ownerUid
        |   AND bd_pug.type = 'SHEET'
        |  LEFT JOIN BinaryData bd_pdf
        |    ON s.uid = bd_pdf.ownerUid
        |   AND bd_pdf.type = 'SHEET_PDF'
        |  LEFT JOIN BinaryData bd_thumb
        |    ON s.uid = bd_thumb.ownerUid
        |   AND bd_thumb.type = 'SHEET_THUMBNAIL'
        |WHERE
        |      s.uid = ?
        |      OR (
        |        ? = ''
        |        OR s.name LIKE '%' || ? || '%' ESCAPE '\'
        |        OR s.title LIKE '%' || ? || '%' ESCAPE '\'
        |      )
        |ORDER BY
        |   -- order the current sheet first
        |   s.uid = ? DESC,
        |   -- followed by all sheets in this history set
        |   s.sheetHistoryUid = ? DESC,
        |   -- followed by name
        |   naturalSortName ASC,
        |   s.sheetHistoryUid DESC,
        |   vs.issuanceDate DESC,
        |   s.name ASC
        """.trimMargin(), mapper, 6) {
      // The base uid for the s.uid = ? branch of the WHERE.
      bindString(0, SheetAdapter.uidAdapter.encode(baseSheetUid))
      // The ? = '' guard; an empty query returns every sheet that has SheetHistory and VersionSet
      // rows.
      bindString(1, queryString)
      // A contains-match on s.name, with backslash as the escape character.
      bindString(2, queryString)
      // A contains-match on s.title.
      bindString(3, queryString)
      // The sort key that moves the base sheet to the top; true sorts before false under DESC.
      bindString(4, SheetAdapter.uidAdapter.encode(baseSheetUid))
      // The sort key that groups the given history's versions right after the base sheet.
      // historySetUid need not be the base sheet's own history, since the SQL does not link the
      // two.
      bindString(5, SheetAdapter.sheetHistoryUidAdapter.encode(historySetUid))
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String = "SheetComposite.sq:selectAllSheetsForSheetCompare"
  }

  /**
   * Holds the history uids for an IN query whose placeholder list grows with the collection, which
   * is why it passes a null identifier.
   */
  internal inner class SelectAllSheetsInHistorySetsMostRecentFirstQuery<out T : Any>(
    public val sheetHistoryUids: Collection<SheetHistoryUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * These are the tables read by the shared sheet SELECT; SheetFavorite is included because of
     * the isFavorite EXISTS subquery.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite", "SheetCollection",
          "SheetDiscipline", "SheetTag", listener = listener)
    }

    /**
     * Detaches from the same seven tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite", "SheetCollection",
          "SheetDiscipline", "SheetTag", listener = listener)
    }

    /**
     * Returns all versions of the listed histories, with no isCurrent test and no grouping, newest
     * issuanceDate first. The parameter count equals the number of history uids.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null,
        """
        |SELECT s.*,
        |       vs.name,
        |       vs.issuanceDate,
        |       bd_pug.relativeFilePath,
        |       bd_thumb.relativeFilePath,
        |       bd_pdf.relativeFilePath,
        |       EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid) AS isFavorite,
        |       sc.name,
        |       sc.type,
        |       sd.name AS disciplineName,
        |       st.sheetTagsJson
        |  FROM Sheet s
        |  JOIN VersionSet vs
        |    ON s.versionSetUid = vs.uid
        |  LEFT JOIN SheetCollection sc
        |    ON s.sheetCollectionUid = sc.uid
        |  LEFT JOIN BinaryData bd_pug
        |    ON s.uid = bd_pug.ownerUid
        |   AND bd_pug.type = 'SHEET'
        |  LEFT JOIN BinaryData bd_thumb
        |    ON s.uid = bd_thumb.ownerUid
        |   AND bd_thumb.type = 'SHEET_THUMBNAIL'
        | LEFT JOIN BinaryData bd_pdf
        |    ON s.uid = bd_pdf.ownerUid
        |   AND bd_pdf.type = 'SHEET_PDF'
        |  LEFT JOIN SheetDiscipline sd
        |    ON s.disciplineDesignator = sd.designator
        |  LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
        |    ON s.uid = st.sheetUid
        | WHERE s.sheetHistoryUid IN ${createArguments(sheetHistoryUids.size)}
        | ORDER BY vs.issuanceDate DESC
        """.trimMargin(), mapper, sheetHistoryUids.size) {
      // Binds each history uid with the Sheet column's adapter, since it is compared with
      // s.sheetHistoryUid. Indices run from 0 to size − 1, one per IN placeholder.
      sheetHistoryUids.forEachIndexed { index, sheetHistoryUid ->
        bindString(index, SheetAdapter.sheetHistoryUidAdapter.encode(sheetHistoryUid))
      }
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String = "SheetComposite.sq:selectAllSheetsInHistorySetsMostRecentFirst"
  }

  /**
   * Queries one history's latest version. Its text is fixed, so it can pass a non-null statement
   * identifier.
   */
  internal inner class SelectBySheetHistoryUidQuery<out T : Any>(
    public val uid: SheetHistoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Adds SheetHistory to the shared sheet tables, because the SQL joins it to filter on sh.uid.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite", "SheetCollection",
          "SheetDiscipline", "SheetTag", "SheetHistory", listener = listener)
    }

    /**
     * Detaches from the same eight tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite", "SheetCollection",
          "SheetDiscipline", "SheetTag", "SheetHistory", listener = listener)
    }

    /**
     * Unlike selectByUid, the WHERE tests sh.uid, so a sheet whose history row is missing is not
     * found even if its sheetHistoryUid matches. GROUP BY sh.uid with HAVING vs.issuanceDate =
     * MAX(vs.issuanceDate) reduces the history to one row and keeps it only when the issuanceDate
     * that row carries is the group's latest.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 410650524,
        """
        |SELECT s.*,
        |       vs.name,
        |       vs.issuanceDate,
        |       bd_pug.relativeFilePath,
        |       bd_thumb.relativeFilePath,
        |       bd_pdf.relativeFilePath,
        |       EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid) AS isFavorite,
        |       sc.name,
        |       sc.type,
        |       sd.name AS disciplineName,
        |       st.sheetTagsJson
        |  FROM Sheet s
        |  JOIN VersionSet vs
        |    ON s.versionSetUid = vs.uid
        |  JOIN SheetHistory sh
        |    ON s.sheetHistoryUid = sh.uid
        |  LEFT JOIN SheetCollection sc
        |    ON s.sheetCollectionUid = sc.uid
        |  LEFT JOIN BinaryData bd_pug
        |    ON s.uid = bd_pug.ownerUid
        |   AND bd_pug.type = 'SHEET'
        |  LEFT JOIN BinaryData bd_thumb
        |    ON s.uid = bd_thumb.ownerUid
        |   AND bd_thumb.type = 'SHEET_THUMBNAIL'
        |  LEFT JOIN BinaryData bd_pdf
        |    ON s.uid = bd_pdf.ownerUid
        |   AND bd_pdf.type = 'SHEET_PDF'
        |  LEFT JOIN SheetDiscipline sd
        |    ON s.disciplineDesignator = sd.designator
        |  LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
        |    ON s.uid = st.sheetUid
        | WHERE sh.uid = ?
        | GROUP BY sh.uid
        |   HAVING vs.issuanceDate = MAX(vs.issuanceDate)
        """.trimMargin(), mapper, 1) {
      // Encoded with SheetHistoryAdapter because it is compared with SheetHistory.uid, not with a
      // Sheet column.
      bindString(0, SheetHistoryAdapter.uidAdapter.encode(uid))
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String = "SheetComposite.sq:selectBySheetHistoryUid"
  }

  /**
   * The multi-history form of SelectBySheetHistoryUidQuery; the IN list makes the text depend on
   * uids.size.
   */
  internal inner class SelectBySheetHistoryUidsQuery<out T : Any>(
    public val uids: Collection<SheetHistoryUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the same eight tables as the single-history query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite", "SheetCollection",
          "SheetDiscipline", "SheetTag", "SheetHistory", listener = listener)
    }

    /**
     * Detaches from the same eight tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite", "SheetCollection",
          "SheetDiscipline", "SheetTag", "SheetHistory", listener = listener)
    }

    /**
     * Groups by sh.uid, so the result has at most one row per listed history, each subject to the
     * same latest-issuanceDate HAVING test. The parameter count is uids.size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null,
        """
        |SELECT s.*,
        |       vs.name,
        |       vs.issuanceDate,
        |       bd_pug.relativeFilePath,
        |       bd_thumb.relativeFilePath,
        |       bd_pdf.relativeFilePath,
        |       EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid) AS isFavorite,
        |       sc.name,
        |       sc.type,
        |       sd.name AS disciplineName,
        |       st.sheetTagsJson
        |  FROM Sheet s
        |  JOIN VersionSet vs
        |    ON s.versionSetUid = vs.uid
        |  JOIN SheetHistory sh
        |    ON s.sheetHistoryUid = sh.uid
        |  LEFT JOIN SheetCollection sc
        |    ON s.sheetCollectionUid = sc.uid
        |  LEFT JOIN BinaryData bd_pug
        |    ON s.uid = bd_pug.ownerUid
        |   AND bd_pug.type = 'SHEET'
        |  LEFT JOIN BinaryData bd_thumb
        |    ON s.uid = bd_thumb.ownerUid
        |   AND bd_thumb.type = 'SHEET_THUMBNAIL'
        |  LEFT JOIN BinaryData bd_pdf
        |    ON s.uid = bd_pdf.ownerUid
        |   AND bd_pdf.type = 'SHEET_PDF'
        |  LEFT JOIN SheetDiscipline sd
        |    ON s.disciplineDesignator = sd.designator
        |  LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
        |    ON s.uid = st.sheetUid
        | WHERE sh.uid IN ${createArguments(uids.size)}
        | GROUP BY sh.uid
        |   HAVING vs.issuanceDate = MAX(vs.issuanceDate)
        """.trimMargin(), mapper, uids.size) {
      // Binds the history uids with SheetHistoryAdapter at indices 0 to uids.size − 1, in the
      // collection's iteration order.
      uids.forEachIndexed { index, uid ->
        bindString(index, SheetHistoryAdapter.uidAdapter.encode(uid))
      }
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String = "SheetComposite.sq:selectBySheetHistoryUids"
  }

  /**
   * A single-sheet lookup with fixed statement text and a fixed identifier.
   */
  internal inner class SelectByUidQuery<out T : Any>(
    public val uid: SheetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Seven tables feed the shared sheet SELECT; SheetHistory is absent because this SQL does not
     * join it.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite", "SheetCollection",
          "SheetDiscipline", "SheetTag", listener = listener)
    }

    /**
     * Detaches from the same seven tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite", "SheetCollection",
          "SheetDiscipline", "SheetTag", listener = listener)
    }

    /**
     * Filters on s.uid only. isCurrent is not tested, so an older version is returned as readily
     * as the current one.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 1803822993,
        """
        |SELECT s.*,
        |       vs.name,
        |       vs.issuanceDate,
        |       bd_pug.relativeFilePath,
        |       bd_thumb.relativeFilePath,
        |       bd_pdf.relativeFilePath,
        |       EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid) AS isFavorite,
        |       sc.name,
        |       sc.type,
        |       sd.name AS disciplineName,
        |       st.sheetTagsJson
        |  FROM Sheet s
        |  JOIN VersionSet vs
        |    ON s.versionSetUid = vs.uid
        |  LEFT JOIN SheetCollection sc
        |    ON s.sheetCollectionUid = sc.uid
        |  LEFT JOIN BinaryData bd_pug
        |    ON s.uid = bd_pug.ownerUid
        |   AND bd_pug.type = 'SHEET'
        |  LEFT JOIN BinaryData bd_thumb
        |    ON s.uid = bd_thumb.ownerUid
        |   AND bd_thumb.type = 'SHEET_THUMBNAIL'
        |  LEFT JOIN BinaryData bd_pdf
        |    ON s.uid = bd_pdf.ownerUid
        |   AND bd_pdf.type = 'SHEET_PDF'
        |  LEFT JOIN SheetDiscipline sd
        |    ON s.disciplineDesignator = sd.designator
        |  LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
        |    ON s.uid = st.sheetUid
        | WHERE s.uid = ?
        """.trimMargin(), mapper, 1) {
      // The only placeholder: the sheet uid encoded by SheetAdapter.
      bindString(0, SheetAdapter.uidAdapter.encode(uid))
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String = "SheetComposite.sq:selectByUid"
  }

  /**
   * Holds the sheet uids for a variable-length IN list, so the SQL is rebuilt on each execution.
   */
  internal inner class SelectByUidsQuery<out T : Any>(
    public val uids: Collection<SheetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the same table set as SelectByUidQuery.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite", "SheetCollection",
          "SheetDiscipline", "SheetTag", listener = listener)
    }

    /**
     * Detaches from the same seven tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite", "SheetCollection",
          "SheetDiscipline", "SheetTag", listener = listener)
    }

    /**
     * Runs the shared sheet SELECT filtered by s.uid IN the uid list. A uid with no Sheet or
     * VersionSet row is missing from the result, and the result does not follow the order of uids.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null,
        """
        |SELECT s.*,
        |        vs.name,
        |        vs.issuanceDate,
        |        bd_pug.relativeFilePath,
        |        bd_thumb.relativeFilePath,
        |        bd_pdf.relativeFilePath,
        |        EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid) AS isFavorite,
        |        sc.name,
        |        sc.type,
        |        sd.name AS disciplineName,
        |        st.sheetTagsJson
        |   FROM Sheet s
        |   JOIN VersionSet vs
        |     ON s.versionSetUid = vs.uid
        |   LEFT JOIN SheetCollection sc
        |     ON s.sheetCollectionUid = sc.uid
        |   LEFT JOIN BinaryData bd_pug
        |     ON s.uid = bd_pug.ownerUid
        |    AND bd_pug.type = 'SHEET'
        |   LEFT JOIN BinaryData bd_thumb
        |     ON s.uid = bd_thumb.ownerUid
        |    AND bd_thumb.type = 'SHEET_THUMBNAIL'
        |   LEFT JOIN BinaryData bd_pdf
        |     ON s.uid = bd_pdf.ownerUid
        |    AND bd_pdf.type = 'SHEET_PDF'
        |   LEFT JOIN SheetDiscipline sd
        |     ON s.disciplineDesignator = sd.designator
        |   LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
        |     ON s.uid = st.sheetUid
        |  WHERE s.uid IN ${createArguments(uids.size)}
        """.trimMargin(), mapper, uids.size) {
      // Binds one uid per placeholder, at its position in the collection.
      uids.forEachIndexed { index, uid ->
        bindString(index, SheetAdapter.uidAdapter.encode(uid))
      }
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String = "SheetComposite.sq:selectByUids"
  }

  /**
   * A recent-sheets query with fixed SQL, so it keeps a statement identifier and binds only the
   * limit.
   */
  internal inner class SelectRecentSheetsMostRecentlyAccessedFirstQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Adds RecentLocalActivitySheet to the shared sheet tables, so recording a new view re-runs
     * the list.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite",
          "RecentLocalActivitySheet", "SheetCollection", "SheetDiscipline", "SheetTag",
          listener = listener)
    }

    /**
     * Detaches from the same eight tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "VersionSet", "BinaryData", "SheetFavorite",
          "RecentLocalActivitySheet", "SheetCollection", "SheetDiscipline", "SheetTag",
          listener = listener)
    }

    /**
     * Inner-joins RecentLocalActivitySheet, so only sheets with a recent-activity row appear, and
     * lastViewedOn sits between isFavorite and the collection name. Rows sort newest lastViewedOn
     * first, and LIMIT ? keeps only that many.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -936715253,
        """
        |SELECT s.*,
        |        vs.name,
        |        vs.issuanceDate,
        |        bd_pug.relativeFilePath,
        |        bd_thumb.relativeFilePath,
        |        bd_pdf.relativeFilePath,
        |        EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid) AS isFavorite,
        |        recentLocalActivitySheet.lastViewedOn,
        |        sc.name,
        |        sc.type,
        |        sd.name AS disciplineName,
        |        st.sheetTagsJson
        |   FROM Sheet s
        |   JOIN VersionSet vs
        |     ON s.versionSetUid = vs.uid
        |   LEFT JOIN SheetCollection sc
        |     ON s.sheetCollectionUid = sc.uid
        |   LEFT JOIN BinaryData bd_pug
        |     ON s.uid = bd_pug.ownerUid
        |    AND bd_pug.type = 'SHEET'
        |   LEFT JOIN BinaryData bd_thumb
        |     ON s.uid = bd_thumb.ownerUid
        |    AND bd_thumb.type = 'SHEET_THUMBNAIL'
        |   LEFT JOIN BinaryData bd_pdf
        |     ON s.uid = bd_pdf.ownerUid
        |    AND bd_pdf.type = 'SHEET_PDF'
        |   LEFT JOIN SheetDiscipline sd
        |     ON s.disciplineDesignator = sd.designator
        |   LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
        |     ON s.uid = st.sheetUid
        |  INNER JOIN RecentLocalActivitySheet recentLocalActivitySheet ON recentLocalActivitySheet.uid = s.uid
        |  ORDER BY recentLocalActivitySheet.lastViewedOn DESC
        |  LIMIT ?
        """.trimMargin(), mapper, 1) {
      // limit is the only parameter. SQLite treats a negative LIMIT as no limit and 0 as an empty
      // result, so −1 returns every recent sheet.
      bindLong(0, limit)
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String = "SheetComposite.sq:selectRecentSheetsMostRecentlyAccessedFirst"
  }

  /**
   * A recent-sheets query without file paths; its fixed SQL also carries a statement identifier.
   */
  internal inner class SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryDataQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * BinaryData is left out of the watched tables because this SQL does not read it, so file
     * changes do not re-run the query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "VersionSet", "SheetFavorite", "RecentLocalActivitySheet",
          "SheetCollection", "SheetDiscipline", "SheetTag", listener = listener)
    }

    /**
     * Detaches from the same seven tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "VersionSet", "SheetFavorite", "RecentLocalActivitySheet",
          "SheetCollection", "SheetDiscipline", "SheetTag", listener = listener)
    }

    /**
     * Uses the same recent-sheet selection and ordering as the query with files, minus the three
     * BinaryData joins. That is why the decoder for this query reads isFavorite at index 25.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 850634088,
        """
        |SELECT s.*,
        |          vs.name,
        |          vs.issuanceDate,
        |          EXISTS (SELECT 1 FROM SheetFavorite WHERE sheetHistoryUid = s.sheetHistoryUid) AS isFavorite,
        |          recentLocalActivitySheet.lastViewedOn,
        |          sc.name,
        |          sc.type,
        |          sd.name AS disciplineName,
        |          st.sheetTagsJson
        |     FROM Sheet s
        |     JOIN VersionSet vs
        |       ON s.versionSetUid = vs.uid
        |     LEFT JOIN SheetCollection sc
        |       ON s.sheetCollectionUid = sc.uid
        |     LEFT JOIN SheetDiscipline sd
        |       ON s.disciplineDesignator = sd.designator
        |     LEFT JOIN (SELECT sheetUid, json_group_array(label) AS sheetTagsJson FROM SheetTag GROUP BY sheetUid) AS st
        |       ON s.uid = st.sheetUid
        |    INNER JOIN RecentLocalActivitySheet recentLocalActivitySheet ON recentLocalActivitySheet.uid = s.uid
        |    ORDER BY recentLocalActivitySheet.lastViewedOn DESC
        |    LIMIT ?
        """.trimMargin(), mapper, 1) {
      // The row cap for LIMIT ?; in SQLite a negative value means no cap.
      bindLong(0, limit)
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String =
        "SheetComposite.sq:selectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData"
  }

  /**
   * Holds the uids for the file-path lookup. The IN list length varies, so the text is built on
   * each execution.
   */
  internal inner class SelectSheetBinaryDataQuery<out T : Any>(
    public val uids: Collection<SheetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only Sheet and BinaryData are read, so only changes to them notify this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "BinaryData", listener = listener)
    }

    /**
     * Detaches from the same two tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "BinaryData", listener = listener)
    }

    /**
     * Left-joins BinaryData once per type onto each requested sheet and returns the uid followed
     * by the pug, thumbnail and PDF paths, in that order. Each sheet gives exactly one row as long
     * as BinaryData holds at most one row per ownerUid and type. The parameter count equals
     * uids.size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null,
        """
        |SELECT s.uid, bd_pug.relativeFilePath, bd_thumb.relativeFilePath, bd_pdf.relativeFilePath FROM Sheet s
        |LEFT JOIN BinaryData bd_pug ON s.uid = bd_pug.ownerUid AND bd_pug.type = 'SHEET'
        |LEFT JOIN BinaryData bd_thumb ON s.uid = bd_thumb.ownerUid AND bd_thumb.type = 'SHEET_THUMBNAIL'
        |LEFT JOIN BinaryData bd_pdf  ON s.uid = bd_pdf.ownerUid AND bd_pdf.type = 'SHEET_PDF'
        |WHERE s.uid IN ${createArguments(uids.size)}
        """.trimMargin(), mapper, uids.size) {
      // Binds each uid, encoded by SheetAdapter, at its position in the collection.
      uids.forEachIndexed { index, uid ->
        bindString(index, SheetAdapter.uidAdapter.encode(uid))
      }
    }

    /**
     * Returns the query's label in place of the default object string.
     */
    override fun toString(): String = "SheetComposite.sq:selectSheetBinaryData"
  }
}
