package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.SurfaceUid

/**
 * Typed uids are encoded to strings through these adapters before binding.
 */
public class AssetWithSystemsListsQueries(
  driver: SqlDriver,
  private val AssetCategoryAdapter: AssetCategory.Adapter,
  private val AssetSystemAdapter: AssetSystem.Adapter,
  private val PlacementAdapter: Placement.Adapter,
) : TransacterImpl(driver) {
  private inner class AssetsNoFilterOrderByNameDescQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      // These are the tables the query reads. A write to any of them notifies the listener, so the
      // list must stay in step with the SQL.
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * Placeholder order is: includeAssets, onlySubcomponents and systemId for the asset branch,
     * then onlySubcomponents and systemId again for the system branch, then limit and offset. The
     * bind calls below must follow this order.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1075299674, """
    |SELECT a.uid, assetDescription, clientAssetId AS "name", c.categoryName, s.label, s.color,
    |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
    |JOIN GGIssue i ON r.uid = i.uid
    |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
    |a.createdAt AS "createdAt",
    |"asset" AS "entityType"
    |FROM Asset a
    |LEFT JOIN AssetStatus s ON a.statusId = s.uid
    |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
    |WHERE ? = 1
    |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |UNION
    |SELECT sys.uid, sys.description, sys.name AS "name", cc.name, ss.label, ss.color, 
    |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
    |JOIN GGIssue i ON r.uid = i.uid
    |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
    | sys.createdAt AS "createdAt", "system" AS "entityType"
    |FROM AssetSystem sys
    |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
    |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
    |WHERE (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |ORDER BY name DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 7) {
      // Any value other than 1 removes all asset rows, leaving only systems.
      bindLong(0, includeAssets)
      // Any value other than 1 skips the subcomponent filter and returns every row of that branch.
      // With 1, only direct subcomponents of systemId are kept.
      bindLong(1, onlySubcomponents)
      bindString(2, systemId)
      bindLong(3, onlySubcomponents)
      bindString(4, systemId)
      // ORDER BY, LIMIT and OFFSET apply to the combined UNION result. UNION also drops rows that
      // are identical across both branches.
      bindLong(5, limit)
      bindLong(6, offset)
    }

    public override fun toString(): String = "AssetWithSystemsLists.sq:assetsNoFilterOrderByNameDesc"
  }

  private inner class AssetsSearchWithAnnotationsQuery<out T : Any>(
    public val sheetUid: SurfaceUid?,
    public val searchQuery: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT DISTINCT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
    |(SELECT EXISTS(SELECT p.uid FROM Placement p JOIN AnnotationRoot ar ON ar.uid = p.annotationUid WHERE ar.boundEntityId == a.uid AND p.published == 1 AND p.surfaceUid ${if (sheetUid == null) "IS" else "=="} ?)) AS hasAnnotations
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
      // A null sheetUid switches the SQL to "IS ?" and binds NULL, so placements with no surface
      // match. "== NULL" would never be true. Because the SQL text changes with this, the query
      // passes a null identifier instead of a cached one.
      bindString(0, sheetUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
      // The same text is bound once for each of the five LIKE columns. Because of ESCAPE '\', a %
      // or _ in searchQuery acts as a wildcard unless it is preceded by a backslash.
      bindString(1, searchQuery)
      bindString(2, searchQuery)
      bindString(3, searchQuery)
      bindString(4, searchQuery)
      bindString(5, searchQuery)
      bindLong(6, limit)
      bindLong(7, offset)
    }

    public override fun toString(): String = "AssetWithSystemsLists.sq:assetsSearchWithAnnotations"
  }

  private inner class AssetsWithAnnotationsQuery<out T : Any>(
    public val sheetUid: SurfaceUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT DISTINCT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
    |(SELECT EXISTS(SELECT p.uid FROM Placement p JOIN AnnotationRoot ar ON ar.uid = p.annotationUid WHERE ar.boundEntityId == a.uid AND p.published == 1 AND p.surfaceUid ${if (sheetUid == null) "IS" else "=="} ?)) AS hasAnnotations
    |FROM Asset a
    |LEFT JOIN AssetStatus s ON a.statusId = s.uid
    |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
    |ORDER BY a.clientAssetId ASC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 3) {
      bindString(0, sheetUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
      bindLong(1, limit)
      bindLong(2, offset)
    }

    public override fun toString(): String = "AssetWithSystemsLists.sq:assetsWithAnnotations"
  }

  private inner class AssetsWithUnspecifiedStatusByCategoryQuery<out T : Any>(
    public val categoryId: AssetCategoryUid,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", "GGIssue", "RelationshipEntity", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", "GGIssue", "RelationshipEntity", listener = listener)
    }

    /**
     * The status set comes from the highest ancestor whose parentId is not null. Example: for C
     * under B under root R, levels are C=1, B=2, R=3. R is skipped because its parent is null, so
     * B's set is used. If B has none, the default set is used. The query then returns assets whose
     * status is not an active status of that set. The inner join on AssetStatus drops assets with
     * no statusId.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(84516886, """
    |WITH RECURSIVE SubCategoriesHierarchy(uid)
    | AS (
    |  SELECT uid
    |  FROM AssetCategory
    |  WHERE uid = ?
    |  UNION ALL
    |  SELECT AssetCategory.uid
    |  FROM AssetCategory
    |  JOIN SubCategoriesHierarchy ON AssetCategory.parentId = SubCategoriesHierarchy.uid
    |),
    |
    |categoryTree(categoryUid, parentUid, level) AS (
    |        SELECT ca.uid, ca.parentId, 1 AS level FROM AssetCategory ca
    |        WHERE ca.uid = ?
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId , categoryTree.level + 1 FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid
    |        AND categoryTree.categoryUid IS NOT NULL
    |    ),
    |
    |FarthestParentCategory(uid) AS(
    |-- returns the top category Uid (excluding root category)
    |SELECT categoryUid FROM categoryTree
    |WHERE parentUid IS NOT NULL
    |ORDER BY level DESC
    |LIMIT 1
    |),
    |
    |-- returns the status set of the category
    |CategoryStatusStepSet(statusStepSetId) AS (
    |	SELECT COALESCE(
    |	(SELECT statusStepSetId FROM AssetCategoryStatusStepSet WHERE categoryId = (SELECT uid FROM FarthestParentCategory)),
    |	(SELECT uid FROM AssetStatusStepSet WHERE isDefault = 1)
    |	)
    |),
    |
    |-- returns the list of valid statuses for this category
    |ValidStatus AS (
    |  SELECT AssetStatus.uid, AssetStatus.label, AssetStatus.color
    |  FROM AssetStatus
    |  JOIN CategoryStatusStepSet ON AssetStatus.statusStepSetId = CategoryStatusStepSet.statusStepSetId
    |  WHERE AssetStatus.isActive = 1
    |)
    |
    |SELECT a.uid, a.assetDescription, a.clientAssetId, ac.categoryName, ast.label, ast.color, COUNT(DISTINCT i.uid) AS "openIssuesCount"
    |FROM Asset a
    |JOIN AssetCategory ac ON a.categoryId = ac.uid
    |JOIN AssetStatus ast ON a.statusId = ast.uid
    |LEFT JOIN RelationshipEntity r ON r.uid = a.uid
    |LEFT JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid
    |LEFT JOIN GGIssue i ON rr.uid = i.uid AND i.status NOT IN ('closed', 'completed')
    |WHERE ac.uid IN (SELECT uid FROM SubCategoriesHierarchy)
    |  AND ast.uid NOT IN (SELECT uid FROM ValidStatus)
    |GROUP BY a.uid
    |ORDER BY a.createdAt DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 4) {
      // The first binding seeds the descendant walk (the category and all its subcategories). The
      // second seeds the ancestor walk.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      bindString(1, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      // Issues are left-joined and counted DISTINCT per asset, so an asset with no open issues
      // still appears, with a count of 0.
      bindLong(2, limit)
      bindLong(3, offset)
    }

    public override fun toString(): String =
        "AssetWithSystemsLists.sq:assetsWithUnspecifiedStatusByCategory"
  }

  private inner class SelectSystemsListbyUidsQuery<out T : Any>(
    public val uid: Collection<AssetSystemUid?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetSystem", "AssetSystemCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetSystem", "AssetSystemCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The number of placeholders follows the collection size. The SQL text therefore varies, and
      // the identifier is null.
      val uidIndexes = createArguments(count = uid.size)
      return driver.executeQuery(null, """
          |SELECT sys.uid, sys.description, sys.name, cc.name, ss.label, ss.color,
          |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
          | sys.createdAt AS "createdAt", "system" AS "entityType"
          |FROM AssetSystem sys
          |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
          |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
          |WHERE sys.uid IN $uidIndexes
          """.trimMargin(), mapper, uid.size) {
        // A null element binds NULL. In SQL, "uid IN (NULL)" is never true, so null entries match
        // no row.
        uid.forEachIndexed { index, systemUid ->
          bindString(index, systemUid?.let { AssetSystemAdapter.uidAdapter.encode(it) })
        }
      }
    }

    public override fun toString(): String = "AssetWithSystemsLists.sq:selectSystemsListbyUids"
  }
}
