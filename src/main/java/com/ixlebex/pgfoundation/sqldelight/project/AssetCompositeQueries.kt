/*
 * Runs a set of read-only SQL queries over assets, asset categories, statuses, markup placements
 * and synced models, and turns each result row into a typed value. Each public method returns a
 * Query whose mapper reads cursor columns by position and decodes ids, URNs, dates and enums with
 * the adapters given to the constructor. The overload without a mapper passes a row class
 * constructor. The inner Query classes keep the bound parameters and run the SQL through the
 * shared driver when executed. They also register listeners on every table their SQL reads, so
 * observers re-query after those tables change; each add/remove pair names the same tables.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.AssetModelSyncRecordUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecord
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.sheets.project.Sheet

/**
 * The adapters convert between stored column text and typed values: parameters go through encode
 * and result columns through decode, so a key is only found if its encoding matches what is
 * stored.
 */
public class AssetCompositeQueries(
  driver: SqlDriver,
  internal val AssetModelSyncRecordAdapter: AssetModelSyncRecord.Adapter,
  internal val AssetCategoryAdapter: AssetCategory.Adapter,
  internal val AssetAdapter: Asset.Adapter,
  internal val PlacementAdapter: Placement.Adapter,
  internal val SheetAdapter: Sheet.Adapter,
  internal val DocumentAdapter: Document.Adapter,
  internal val BinaryDataAdapter: BinaryData.Adapter,
  internal val AssetStatusAdapter: AssetStatus.Adapter,
) : TransacterImpl(driver) {
  /**
   * A null assetUid selects markup whose annotation has a NULL boundEntityId, because the SQL
   * switches to IS for null.
   */
  public fun getAssetMarkup(assetUid: String?): Query<GetAssetMarkup> = getAssetMarkup(assetUid, ::GetAssetMarkup)

  /**
   * Columns 0 to 2 come from inner joins and are read with !!. collectionName is nullable because
   * SheetCollection is LEFT JOINed, so a sheet outside any collection gives null.
   */
  public fun <T : Any> getAssetMarkup(assetUid: String?, mapper: (
    annotationUid: PlacementUid,
    sheetUid: SheetUid,
    sheetName: String,
    collectionName: String?,
  ) -> T): Query<T> = GetAssetMarkupQuery(assetUid) { cursor ->
    mapper(
      PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!),
      SheetAdapter.uidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  public fun getAssetModelByAssetUid(assetUid: AssetUid): Query<GetAssetModelByAssetUid> =
      getAssetModelByAssetUid(assetUid, ::GetAssetModelByAssetUid)

  /**
   * Columns 0 to 6 come from the sync record, 7 to 26 are d.*, then uidPath,
   * relativeFilePath and type.
   */
  public fun <T : Any> getAssetModelByAssetUid(assetUid: AssetUid, mapper: (
    uid: AssetModelSyncRecordUid,
    version: Long?,
    modelLineageUrn: URN,
    syncedModelVersionUrn: URN,
    modelSvf2Id: Long?,
    syncedModelVersionNumber: Long?,
    viewIds: List<String>?,
    uid_: DocumentUid,
    lineageUrn: URN,
    latestBubbleUrn: URN?,
    name: String,
    description: String,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    displayVersion: Long?,
    versionUid: DocumentVersionUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
    uidPath: String?,
    relativeFilePath: String?,
    type: BinaryType?,
  ) -> T): Query<T> = GetAssetModelByAssetUidQuery(assetUid) { cursor ->
    mapper(
      AssetModelSyncRecordAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1),
      AssetModelSyncRecordAdapter.modelLineageUrnAdapter.decode(cursor.getString(2)!!),
      AssetModelSyncRecordAdapter.syncedModelVersionUrnAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6)?.let { AssetModelSyncRecordAdapter.viewIdsAdapter.decode(it) },
      DocumentAdapter.uidAdapter.decode(cursor.getString(7)!!),
      DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(16)!!),
      cursor.getLong(17)!!,
      cursor.getLong(18),
      DocumentAdapter.versionUidAdapter.decode(cursor.getString(19)!!),
      DocumentAdapter.createdAtAdapter.decode(cursor.getString(20)!!),
      cursor.getString(21)!!,
      cursor.getString(22)!!,
      DocumentAdapter.updatedAtAdapter.decode(cursor.getString(23)!!),
      cursor.getString(24)!!,
      cursor.getString(25)!!,
      DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(26)!!),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29)?.let { BinaryDataAdapter.typeAdapter.decode(it) }
    )
  }

  /**
   * A null categoryUid is compared with IS, so the subtree starts at categories whose parentId is
   * NULL and the outer row is one whose uid is NULL.
   */
  public fun categoryWithAssetsCount(categoryUid: String?): Query<CategoryWithAssetsCount> =
      categoryWithAssetsCount(categoryUid, ::CategoryWithAssetsCount)

  /**
   * hasChildren comes from EXISTS, 0 or 1, and is read as a Boolean.
   */
  public fun <T : Any> categoryWithAssetsCount(categoryUid: String?,
      mapper: (
    uid: AssetCategoryUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    categoryName: String,
    categoryDescription: String?,
    parentId: String?,
    isRoot: Boolean,
    isActive: Boolean,
    assetsCount: Long,
    hasChildren: Boolean,
  ) -> T): Query<T> = CategoryWithAssetsCountQuery(categoryUid) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!
    )
  }

  /**
   * One category uid fills all three SQL parameters, and rows come back one per status, ordered by
   * sortOrder.
   */
  public fun getStatusWithAssetCountAndOpenIssues(categoyUid: AssetCategoryUid): Query<GetStatusWithAssetCountAndOpenIssues> =
      getStatusWithAssetCountAndOpenIssues(categoyUid, ::GetStatusWithAssetCountAndOpenIssues)

  /**
   * Columns are read by position from s.*, so the order of AssetStatus columns must match
   * uid through sortOrder. A column added to AssetStatus would shift assetCount and
   * openIssuesCount.
   */
  public fun <T : Any> getStatusWithAssetCountAndOpenIssues(categoyUid: AssetCategoryUid,
      mapper: (
    uid: AssetStatusUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    description: String?,
    label: String,
    bucket: String,
    color: String?,
    statusStepSetId: String?,
    isActive: Boolean?,
    sortOrder: Long?,
    assetCount: Long,
    openIssuesCount: Long,
  ) -> T): Query<T> = GetStatusWithAssetCountAndOpenIssuesQuery(categoyUid) { cursor ->
    mapper(
      AssetStatusAdapter.uidAdapter.decode(cursor.getString(0)!!),
      AssetStatusAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getBoolean(8),
      cursor.getLong(9),
      cursor.getLong(10)!!,
      cursor.getLong(11)!!
    )
  }

  /**
   * The SQL yields a single COUNT, which is never NULL, so the !! on column 0 holds for the row
   * returned; no row class overload exists for this scalar.
   */
  public fun getAssetsOpenIssuesCountWithInvalidStatusForCategory(categoryId: AssetCategoryUid):
      Query<Long> = GetAssetsOpenIssuesCountWithInvalidStatusForCategoryQuery(categoryId) { cursor ->
    cursor.getLong(0)!!
  }

  public fun getUpdatedAssetsByModel(
    colors: String,
    defaultColorIndex: String?,
    assetUids: Collection<AssetUid>,
  ): Query<GetUpdatedAssetsByModel> = getUpdatedAssetsByModel(colors, defaultColorIndex, assetUids, ::GetUpdatedAssetsByModel)

  /**
   * GROUP BY gives one row per asset in assetUids that has a sync record and a matching category.
   * colorIndex is read with !!, so when a status colour has no entry in colors, the IFNULL
   * fallback needs a non-null defaultColorIndex.
   */
  public fun <T : Any> getUpdatedAssetsByModel(
    colors: String,
    defaultColorIndex: String?,
    assetUids: Collection<AssetUid>,
    mapper: (
      uid: AssetUid,
      modelSvf2Id: Long?,
      colorIndex: String,
    ) -> T,
  ): Query<T> = GetUpdatedAssetsByModelQuery(colors, defaultColorIndex, assetUids) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1),
      cursor.getString(2)!!
    )
  }

  internal inner class GetAssetMarkupQuery<out T : Any>(
    public val assetUid: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Null is passed as the identifier because the SQL text changes with assetUid: IS for null, =
     * otherwise, since = NULL never matches. Only sheets with isCurrent = 1 join, so placements on
     * older sheet versions drop out.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT p.uid AS 'annotationUid', s.uid AS 'sheetUid', s.name AS 'sheetName', sc.name AS 'collectionName'
    |FROM Placement p
    |JOIN AnnotationRoot an ON an.uid = p.annotationUid
    |JOIN Sheet s ON p.surfaceUid == s.uid AND s.isCurrent = 1
    |LEFT JOIN SheetCollection sc ON sc.uid = s.sheetCollectionUid
    |WHERE an.boundEntityId ${ if (assetUid == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, assetUid)
    }

    override fun addListener(listener: Listener) {
      driver.addListener("Placement", "Sheet", "SheetCollection", "AnnotationRoot", listener =
          listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Placement", "Sheet", "SheetCollection", "AnnotationRoot", listener =
          listener)
    }

    override fun toString(): String = "AssetComposite.sq:getAssetMarkup"
  }

  internal inner class GetAssetModelByAssetUidQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The document is matched by lineage URN and its folder by inner join, so a document without a
     * folder yields no row. BinaryData joins only for the revision equal to internalVersion and
     * one of two types; without one, relativeFilePath and type are null. LIMIT 1 keeps one row,
     * and with no ORDER BY the query does not fix which one.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1933634069, """
    |SELECT a.uid, version, modelLineageUrn, syncedModelVersionUrn, modelSvf2Id, syncedModelVersionNumber, viewIds,
    |d.*, f.uidPath, bd.relativeFilePath, bd.type
    |FROM AssetModelSyncRecord a
    |JOIN Document d ON d.lineageUrn = a.modelLineageUrn
    |LEFT JOIN BinaryData bd
    |ON d.uid = bd.ownerUid
    |AND d.internalVersion = bd.revision
    |AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
    |JOIN Folder f ON d.parentFolderUid = f.uid
    |WHERE assetId = ?
    |AND isActive = 1
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      // Encodes with the sync record's assetIdAdapter, the adapter tied to the assetId column
      // being compared.
      bindString(0, AssetModelSyncRecordAdapter.assetIdAdapter.encode(assetUid))
    }

    override fun addListener(listener: Listener) {
      driver.addListener("AssetModelSyncRecord", "Document", "Folder", "BinaryData", listener =
          listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetModelSyncRecord", "Document", "Folder", "BinaryData", listener =
          listener)
    }

    override fun toString(): String = "AssetComposite.sq:getAssetModelByAssetUid"
  }

  internal inner class CategoryWithAssetsCountQuery<out T : Any>(
    public val categoryUid: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The recursive CTE starts at categories whose parentId is categoryUid and keeps adding their
     * children, giving every descendant. Assets then match in the category itself or any
     * descendant: 2 assets in a category plus 3 in its child give assetsCount 5, and none gives 0,
     * since COUNT skips NULL. Descendants are not filtered by isActive, while hasChildren looks
     * only at active direct children.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |WITH RECURSIVE
    |     categoryChildTree(uid, categoryName) AS (
    |         SELECT uid, categoryName
    |         FROM AssetCategory
    |         WHERE parentId ${ if (categoryUid == null) "IS" else "=" } ?
    |         UNION ALL
    |             SELECT ca.uid,  ca.categoryName
    |             FROM AssetCategory ca
    |             JOIN categoryChildTree ON categoryChildTree.uid = ca.parentId
    |     )
    |
    |SELECT ac.uid, ac.createdAt, ac.createdBy, ac.categoryName, ac.categoryDescription, ac.parentId, ac.isRoot, ac.isActive, COUNT(a.categoryId) AS assetsCount,
    |       (SELECT EXISTS (SELECT 1 FROM AssetCategory WHERE isActive = 1 AND parentId = ac.uid))  AS hasChildren
    |FROM AssetCategory ac  LEFT JOIN Asset a ON ac.uid = a.categoryId OR a.categoryId IN ( SELECT uid FROM categoryChildTree)
    |WHERE ac.uid ${ if (categoryUid == null) "IS" else "=" } ?
    |GROUP BY ac.uid
    |LIMIT 1
    """.trimMargin(), mapper, 2) {
      // Both placeholders, the CTE's parentId test and the outer uid test, take the same
      // categoryUid, null included.
      bindString(0, categoryUid)
      bindString(1, categoryUid)
    }

    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "Asset", listener = listener)
    }

    override fun toString(): String = "AssetComposite.sq:categoryWithAssetsCount"
  }

  internal inner class GetStatusWithAssetCountAndOpenIssuesQuery<out T : Any>(
    public val categoyUid: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * categoryParentTree climbs through the parents, numbering depth 1, 2 and so on, but never
     * adds a category whose parentId is NULL. The highest depth is thus the ancestor just below
     * the top level: for R (no parent) above A above B, starting at B gives B at 1 and A at 2, so
     * A is chosen; starting at R gives R. If that ancestor has AssetCategoryStatusStepSet rows,
     * only statuses of its linked step sets are kept; otherwise those of the isDefault step set.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1226841033, """
    |WITH RECURSIVE
    |    categoryParentTree(categoryUid, parentUid, depth) AS (
    |        SELECT ca.uid, ca.parentId, 1 FROM AssetCategory ca WHERE ca.uid = ?
    |        UNION ALL
    |			SELECT parentCategory.uid, parentCategory.parentId, categoryParentTree.depth + 1 FROM AssetCategory parentCategory
    |			JOIN categoryParentTree ON categoryParentTree.parentUid = parentCategory.uid AND parentCategory.parentId IS NOT NULL
    |		),
    |	categoryChildTree(uid) AS (
    |         SELECT uid FROM AssetCategory WHERE parentId = ? OR uid = ?
    |         UNION ALL
    |             SELECT ca.uid FROM AssetCategory ca JOIN categoryChildTree ON categoryChildTree.uid = ca.parentId
    |		)
    |SELECT s.*, COUNT(DISTINCT a.uid) AS assetCount, COUNT(i.uid) AS "openIssuesCount"
    |FROM  AssetStatus s
    |JOIN  AssetStatusStepSet ass ON s.statusStepSetId = ass.uid
    |LEFT JOIN AssetCategoryStatusStepSet acss ON acss.statusStepSetId = ass.uid AND acss.categoryId = (SELECT cpt1.categoryUid FROM categoryParentTree cpt1 ORDER BY cpt1.depth DESC LIMIT 1)
    |LEFT JOIN Asset a ON a.categoryId IN (SELECT uid FROM categoryChildTree) AND a.statusId = s.uid
    |LEFT JOIN RelationshipEntity r ON r.uid = a.uid
    |LEFT JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid
    |LEFT JOIN GGIssue i ON rr.uid = i.uid AND i.status NOT IN ('closed', 'completed')
    |WHERE
    |    CASE
    |		WHEN EXISTS(SELECT uid FROM AssetCategoryStatusStepSet WHERE categoryId = (SELECT cpt.categoryUid FROM categoryParentTree cpt ORDER BY cpt.depth DESC LIMIT 1))
    |		 THEN acss.uid IS NOT NULL
    |		ELSE ass.uid = (SELECT uid FROM AssetStatusStepSet WHERE isDefault)
    |    END
    |AND s.isActive = 1
    |AND ass.isActive = 1
    |GROUP BY s.uid
    |ORDER BY s.sortOrder ASC
    """.trimMargin(), mapper, 3) {
      // The first parameter seeds the upward walk. The next two seed categoryChildTree with the
      // category and its direct children, which then grows to all descendants. assetCount counts
      // distinct subtree assets with the status. openIssuesCount counts joined issue rows that are
      // neither closed nor completed, reached through RelationshipEntity rows sharing the asset's
      // relationshipUid, without DISTINCT, so one issue linked to two such assets adds 2.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoyUid))
      bindString(1, AssetCategoryAdapter.uidAdapter.encode(categoyUid))
      bindString(2, AssetCategoryAdapter.uidAdapter.encode(categoyUid))
    }

    /**
     * Covers RelationshipEntity and GGIssue as well, so a change in an issue's status also
     * notifies the query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "AssetStatus", "Asset", "GGIssue", "AssetStatusStepSet",
          "AssetCategoryStatusStepSet", "RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "AssetStatus", "Asset", "GGIssue", "AssetStatusStepSet",
          "AssetCategoryStatusStepSet", "RelationshipEntity", listener = listener)
    }

    override fun toString(): String = "AssetComposite.sq:getStatusWithAssetCountAndOpenIssues"
  }

  internal inner class GetAssetsOpenIssuesCountWithInvalidStatusForCategoryQuery<out T : Any>(
    public val categoryId: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * categoryTree walks up through every ancestor, the top one included, and subCategoriesTree
     * walks down to all descendants. With no step set link on the upward path, the count is of
     * distinct open issues on subtree assets whose status sits in a step set with isDefault != 1.
     * With a link, it is of subtree assets whose status is not among the active statuses of active
     * step sets linked on that path. For B under A, A linked to S1, an asset in B with an S2
     * status and one open issue gives 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1776790225, """
    |WITH RECURSIVE categoryTree(categoryUid, parentUid) AS (
    |        SELECT ca.uid, ca.parentId FROM AssetCategory ca
    |        WHERE ca.uid = ?
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid
    |        AND categoryTree.categoryUid IS NOT NULL
    |    ),
    |
    |    subCategoriesTree(categoryUid) AS (
    |        SELECT ca.uid FROM AssetCategory ca
    |        WHERE ca.uid = ?
    |        UNION ALL
    |        SELECT childCategory.uid FROM AssetCategory childCategory
    |        JOIN subCategoriesTree ON subCategoriesTree.categoryUid = childCategory.parentId
    |    )
    |
    |SELECT CASE
    |    WHEN
    |    -- Check if the category has the default status set by verifying it is not in the relationship table (or any of its parents)
    |    (
    |    SELECT NOT EXISTS (
    |    	SELECT 1 FROM AssetCategory ca
    |    	JOIN AssetCategoryStatusStepSet css ON ca.uid = css.categoryId
    |    	JOIN categoryTree ct ON ct.categoryUid = ca.uid
    |    )
    |    )
    |     THEN -- is default status set
    |     (
    |     SELECT COUNT(DISTINCT i.uid)
    |         FROM AssetCategory ca
    |         JOIN Asset a ON a.categoryId = ca.uid AND ca.uid IN (SELECT * FROM subCategoriesTree)
    |         JOIN AssetStatus status ON status.uid = a.statusId
    |         JOIN AssetStatusStepSet ss ON ss.uid = status.statusStepSetId AND ss.isDefault != 1
    |         LEFT JOIN RelationshipEntity r ON r.uid = a.uid
    |         LEFT JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid
    |         LEFT JOIN GGIssue i ON rr.uid = i.uid AND i.status = "open"
    |     )
    |
    |    ELSE
    |    (SELECT COUNT(DISTINCT i.uid)
    |    FROM AssetCategory ca
    |    JOIN Asset a ON a.categoryId = ca.uid AND ca.uid IN (SELECT * FROM subCategoriesTree)
    |    JOIN AssetStatus status ON status.uid = a.statusId
    |    AND status.uid NOT IN (
    |            -- subquery returns every  valid status uid
    |            SELECT status2.uid FROM AssetStatus status2
    |            JOIN AssetStatusStepSet statusSet ON statusSet.uid = status2.statusStepSetId
    |            JOIN AssetCategoryStatusStepSet css ON css.statusStepSetId = statusSet.uid
    |            JOIN AssetCategory c ON c.uid = css.categoryId
    |            JOIN categoryTree ON categoryTree.categoryUid = c.uid
    |            WHERE status2.uid IS NOT NULL
    |            AND status2.isActive AND statusSet.isActive = 1
    |        )
    |    LEFT JOIN RelationshipEntity r ON r.uid = a.uid
    |    LEFT JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid
    |    LEFT JOIN GGIssue i ON rr.uid = i.uid AND i.status = "open"
    |    )
    |    END AS 'openIssuesCount'
    """.trimMargin(), mapper, 2) {
      // The first parameter starts the upward walk and the second the downward one.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      bindString(1, AssetCategoryAdapter.uidAdapter.encode(categoryId))
    }

    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "AssetCategoryStatusStepSet", "GGIssue", "Asset",
          "AssetStatus", "AssetStatusStepSet", "RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "AssetCategoryStatusStepSet", "GGIssue", "Asset",
          "AssetStatus", "AssetStatusStepSet", "RelationshipEntity", listener = listener)
    }

    override fun toString(): String =
        "AssetComposite.sq:getAssetsOpenIssuesCountWithInvalidStatusForCategory"
  }

  internal inner class GetUpdatedAssetsByModelQuery<out T : Any>(
    public val colors: String,
    public val defaultColorIndex: String?,
    public val assetUids: Collection<AssetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The SQL is built on every call because the IN list has one placeholder per element of
     * assetUids, which is also why the identifier is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The first two placeholders are the colors JSON and defaultColorIndex, so asset uids start
      // at index 2.
      val assetUidsOffset = 2
      // createArguments gives a parenthesised list of placeholders, such as (?,?,?) for three
      // uids, spliced after IN.
      val assetUidsIndexes = createArguments(count = assetUids.size)
      // categoryGraph seeds every category at depth 1 as its own rootParentId, then descends to
      // children only from non-root rows, carrying rootParentId along. For R (isRoot 1) above A
      // above B, an asset in B gets rows (depth 1, root B) and (depth 2, root A). With HAVING
      // MAX(depth), SQLite takes the bare columns from the depth 2 row, so the step set comes from
      // A. An unmatched categoryId gives a NULL maximum, and the asset drops out.
      return driver.executeQuery(null, """
          |WITH RECURSIVE
          |  categoryGraph(uid, depth, isRoot, rootParentId)
          |	AS (SELECT uid, 1, isRoot, uid
          |        FROM AssetCategory
          |        UNION ALL
          |            SELECT c.uid, categoryGraph.depth + 1, c.isRoot, rootParentId
          |            FROM AssetCategory c
          |            JOIN categoryGraph ON categoryGraph.uid = c.parentId AND categoryGraph.isRoot != 1
          |    ),
          |colorsTable(colorIndex, color) AS (SELECT key, value FROM json_each(json(?)))
          |
          |SELECT a.uid, amsr.modelSvf2Id, IFNULL(co.colorIndex, ?) AS colorIndex
          |FROM AssetModelSyncRecord amsr
          |JOIN  Asset a ON a.uid = amsr.assetId
          |LEFT JOIN categoryGraph ON a.categoryId = categoryGraph.uid
          |LEFT JOIN AssetCategoryStatusStepSet acs ON categoryGraph.rootParentId = acs.categoryId
          |LEFT JOIN AssetStatusStepSet ass ON ass.uid = acs.statusStepSetId
          |LEFT JOIN AssetStatus s ON s.statusStepSetId = IFNULL(acs.statusStepSetId, (SELECT uid FROM AssetStatusStepSet WHERE isDefault = 1)) AND a.statusId = s.uid
          |LEFT JOIN colorsTable co ON co.color = s.color
          |WHERE a.uid IN $assetUidsIndexes
          |GROUP BY a.uid
          |HAVING MAX(categoryGraph.depth)
          """.trimMargin(), mapper,
          assetUidsOffset + assetUids.size) {
        // json_each turns the colors JSON into key/value rows: the key becomes colorIndex and the
        // value is compared with the status colour. A status joins only if it belongs to the root
        // parent's linked step set, or to the default set when there is no link. Otherwise
        // colorIndex falls back to the defaultColorIndex bound next.
        bindString(0, colors)
        bindString(1, defaultColorIndex)
        // Uids fill indexes 2, 3 and so on in collection order, one per placeholder, matching the
        // offset plus size passed to executeQuery.
        assetUids.forEachIndexed { index: Int, assetUid: AssetUid ->
          bindString(index + assetUidsOffset,
              AssetAdapter.uidAdapter.encode(assetUid))
        }
      }
    }

    /**
     * colorsTable comes from the bound JSON, not a table, so a different colors value needs a new
     * Query rather than a notification.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "Asset", "AssetModelSyncRecord",
          "AssetCategoryStatusStepSet", "AssetStatusStepSet", "AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "Asset", "AssetModelSyncRecord",
          "AssetCategoryStatusStepSet", "AssetStatusStepSet", "AssetStatus", listener = listener)
    }

    override fun toString(): String = "AssetComposite.sq:getUpdatedAssetsByModel"
  }
}
