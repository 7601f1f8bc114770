package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.SurfaceUid

/**
 * Each inner class binds one named statement from AssetLists.sq, and its toString reports that
 * name.
 */
public class AssetListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  private inner class AssetsFullFilterOrderByNameDescQuery<out T : Any>(
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun toString(): String = "AssetLists.sq:assetsFullFilterOrderByNameDesc"
  }

  /**
   * Lists assets, optionally limited to one document, with the sort direction and key chosen at
   * run time through bound strings rather than separate query classes.
   */
  private inner class AssetsNoFilterDynamicOrderQuery<out T : Any>(
    public val documentId: DocumentUid?,
    public val sortOrder: String,
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * These tables are the ones the query reads, so a change to any of them notifies the listener
     * and the query re-runs. A table added to the SQL must also be added here and in
     * removeListener.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Only the "=" or "IS" operator is spliced into the text; every value goes through a bind
     * slot. The final argument, 8, must equal the number of ? marks, so adding a placeholder means
     * changing it and the bind indexes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
        |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
        |WHERE (? IS NULL OR d.uid ${documentId?.let { "=" } ?: "IS"} ?)
        |ORDER BY
        |    CASE
        |        WHEN ? = 'asc' THEN
        |            CASE
        |                WHEN ? = 'openIssues' THEN openIssuesCount
        |                ELSE s.label
        |            END
        |        ELSE NULL
        |    END ASC,
        |    CASE
        |        WHEN ? = 'desc' THEN
        |            CASE
        |                WHEN ? = 'openIssues' THEN openIssuesCount
        |                ELSE s.label
        |            END
        |        ELSE NULL
        |    END DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 8) {
          // Slots 0 and 1 both take the same encoded uid. With a null documentId both are NULL, so
          // the first test passes and no document filter applies. Otherwise the first test fails
          // and the row must match d.uid.
          bindString(0, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          // Slots 2–5 must alternate sortOrder, sortBy, sortOrder, sortBy to match the two CASE
          // blocks. With sortOrder 'asc', the DESC key is NULL for every row, and the other way
          // round. Any value other than 'asc' or 'desc' makes both keys NULL, so row order is left
          // to SQLite.
          bindString(2, sortOrder)
          // Only 'openIssues' sorts by the open issue count; every other sortBy value sorts by
          // s.label. Assets with no status have a NULL label, which SQLite places first in
          // ascending order.
          bindString(3, sortBy)
          bindString(4, sortOrder)
          bindString(5, sortBy)
          // Paging is by LIMIT/OFFSET. For example, limit 50 with offset 100 returns rows 101–150
          // of the sorted result.
          bindLong(6, limit)
          bindLong(7, offset)
        }

    override fun toString(): String = "AssetLists.sq:assetsNoFilterDynamicOrder"
  }

  /**
   * Same selection as the dynamic query, with a fixed order of oldest createdAt first.
   */
  private inner class AssetsNoFilterOrderByCreatedAscQuery<out T : Any>(
    public val documentId: DocumentUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
        |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
        |WHERE (? IS NULL OR d.uid ${documentId?.let { "=" } ?: "IS"} ?)
        |ORDER BY a.createdAt ASC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 4) {
          bindString(0, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          bindLong(2, limit)
          bindLong(3, offset)
        }

    override fun toString(): String = "AssetLists.sq:assetsNoFilterOrderByCreatedAsc"
  }

  private inner class AssetsNoFilterOrderByCreatedDescQuery<out T : Any>(
    public val documentId: DocumentUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
        |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
        |WHERE (? IS NULL OR d.uid ${documentId?.let { "=" } ?: "IS"} ?)
        |ORDER BY a.createdAt DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 4) {
          bindString(0, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          bindLong(2, limit)
          bindLong(3, offset)
        }

    override fun toString(): String = "AssetLists.sq:assetsNoFilterOrderByCreatedDesc"
  }

  /**
   * Orders by clientAssetId, not by description.
   */
  private inner class AssetsNoFilterOrderByNameAscQuery<out T : Any>(
    public val documentId: DocumentUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
        |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
        |WHERE (? IS NULL OR d.uid ${documentId?.let { "=" } ?: "IS"} ?)
        |ORDER BY a.clientAssetId ASC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 4) {
          bindString(0, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          bindLong(2, limit)
          bindLong(3, offset)
        }

    override fun toString(): String = "AssetLists.sq:assetsNoFilterOrderByNameAsc"
  }

  private inner class AssetsNoFilterOrderByNameDescQuery<out T : Any>(
    public val documentId: DocumentUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
        |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
        |WHERE (? IS NULL OR d.uid ${documentId?.let { "=" } ?: "IS"} ?)
        |ORDER BY a.clientAssetId DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 4) {
          bindString(0, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          bindLong(2, limit)
          bindLong(3, offset)
        }

    override fun toString(): String = "AssetLists.sq:assetsNoFilterOrderByNameDesc"
  }

  /**
   * Searches assets by one text across five columns. For each hit it reports whether a published
   * placement of its annotation exists on the given sheet.
   */
  private inner class AssetsSearchWithAnnotationsQuery<out T : Any>(
    public val sheetUid: SurfaceUid?,
    public val searchQuery: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The Placement and AnnotationRoot tables feed hasAnnotations, so changes there must re-run
     * the query too.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    /**
     * DISTINCT drops duplicate rows that the LEFT JOINs could produce for one asset.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT DISTINCT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT EXISTS(SELECT p.uid FROM Placement p JOIN AnnotationRoot ar ON ar.uid = p.annotationUid WHERE ar.boundEntityId == a.uid AND p.published == 1 AND p.surfaceUid ${sheetUid?.let { "==" } ?: "IS"} ?)) AS hasAnnotations
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |WHERE a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
        |    OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
        |    OR a.barcode LIKE ('%' || ? || '%') ESCAPE  '\'
        |    OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
        |    OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'
        |ORDER BY a.clientAssetId ASC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 8) {
          // With a null sheetUid the operator becomes "IS" and the slot is bound to NULL. Only
          // placements whose surfaceUid is NULL then count, so null does not mean "any sheet".
          bindString(0, sheetUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
          // The same text fills all five LIKE slots and is wrapped in % on both sides, so it
          // matches anywhere in the column. For example, "pump" matches "Main Pump 2". Because of
          // ESCAPE '\', a caller wanting a literal % or _ must prefix it with a backslash.
          bindString(1, searchQuery)
          bindString(2, searchQuery)
          bindString(3, searchQuery)
          bindString(4, searchQuery)
          bindString(5, searchQuery)
          bindLong(6, limit)
          bindLong(7, offset)
        }

    override fun toString(): String = "AssetLists.sq:assetsSearchWithAnnotations"
  }
}
