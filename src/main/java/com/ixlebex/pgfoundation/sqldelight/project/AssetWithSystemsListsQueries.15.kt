package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries for asset and system lists, covering their filters, ordering, listeners and
 * execution.
 */
public class AssetWithSystemsListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 8, so this order must match the SELECT list. uid, name,
   * openIssuesCount, createdAt and type are asserted non-null, and a NULL in any of them throws
   * NullPointerException while the row is being mapped.
   */
  public fun <T : Any> assetsFullFilterOrderByNameDesc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    assetDescription: String?,
    clientAssetId: String?,
    assetName: String?,
    limit: Long,
    offset: Long,
    mapper: (
      uid: String,
      assetDescription: String?,
      name: String,
      assetCategoryName: String?,
      assetStatusLabel: String?,
      assetStatusColor: String?,
      openIssuesCount: Long,
      createdAt: Long,
      type: String,
    ) -> T,
  ): Query<T> = AssetsFullFilterOrderByNameDescQuery(includeAssets, onlySubcomponents, systemId,
      assetDescription, clientAssetId, assetName, limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8)!!
    )
  }

  /**
   * This overload maps each row into AssetsFullFilterOrderByNameDesc in the same column order the
   * generic mapper receives.
   */
  public fun assetsFullFilterOrderByNameDesc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    assetDescription: String?,
    clientAssetId: String?,
    assetName: String?,
    limit: Long,
    offset: Long,
  ): Query<AssetsFullFilterOrderByNameDesc> = assetsFullFilterOrderByNameDesc(includeAssets,
      onlySubcomponents, systemId, assetDescription, clientAssetId, assetName, limit, offset) {
      // The lambda parameter is named assetDescription_ because assetDescription is already a
      // parameter of the enclosing function.
      uid, assetDescription_, name, assetCategoryName, assetStatusLabel, assetStatusColor, openIssuesCount, createdAt, type ->
    AssetsFullFilterOrderByNameDesc(
      uid,
      assetDescription_,
      name,
      assetCategoryName,
      assetStatusLabel,
      assetStatusColor,
      openIssuesCount,
      createdAt,
      type
    )
  }

  private inner class AssetsFullFilterOrderByNameDescQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val assetDescription: String?,
    public val clientAssetId: String?,
    public val assetName: String?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Listeners are not registered for this query.
    override fun addListener(listener: Query.Listener) {}

    override fun removeListener(listener: Query.Listener) {}

    override fun toString(): String = "AssetWithSystemsLists.sq:assetsFullFilterOrderByNameDesc"
  }

  /**
   * sortOrder and sortBy are bound as values and compared inside the SQL, never spliced into it,
   * so only the exact strings 'asc', 'desc' and 'openIssues' affect ordering. With 'asc' the DESC
   * key is NULL on every row and only the ASC key sorts, and the reverse holds for 'desc'. Any
   * other sortOrder leaves both keys NULL, so rows come back in no defined order. Any sortBy other
   * than 'openIssues' sorts by status label, not by name. For example, sortOrder "desc" with
   * sortBy "openIssues" puts the entity with the most open issues first.
   */
  public fun <T : Any> assetsNoFilterDynamicOrder(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: String,
      assetDescription: String?,
      name: String,
      assetCategoryName: String?,
      assetStatusLabel: String?,
      assetStatusColor: String?,
      openIssuesCount: Long,
      createdAt: Long,
      type: String,
    ) -> T,
  ): Query<T> = AssetsNoFilterDynamicOrderQuery(includeAssets, onlySubcomponents, systemId,
      sortOrder, sortBy, limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8)!!
    )
  }

  public fun assetsNoFilterDynamicOrder(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterDynamicOrder> = assetsNoFilterDynamicOrder(includeAssets,
      onlySubcomponents, systemId, sortOrder, sortBy, limit, offset) {
      uid, assetDescription_, name, assetCategoryName, assetStatusLabel, assetStatusColor, openIssuesCount, createdAt, type ->
    AssetsNoFilterDynamicOrder(
      uid,
      assetDescription_,
      name,
      assetCategoryName,
      assetStatusLabel,
      assetStatusColor,
      openIssuesCount,
      createdAt,
      type
    )
  }

  private inner class AssetsNoFilterDynamicOrderQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val sortOrder: String,
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * A write to any of these tables notifies the listener. removeListener must name exactly the
     * same tables, or the listener stays attached to the extra ones.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * Asset rows appear only when includeAssets is 1, while system rows are always included. When
     * onlySubcomponents is 1, both halves keep only entities listed for systemId in
     * system_direct_subcomponents_view; any other value ignores systemId. openIssuesCount counts
     * distinct GGIssue rows that share a relationshipUid with the entity, skipping statuses
     * 'closed' and 'completed', and is 0 rather than NULL when there are none. "asset" and
     * "system" in double quotes act as string literals only because SQLite falls back to a literal
     * when no column has that name. The first argument is the statement's cache key, and 11 is the
     * number of placeholders.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-457640726,
        """
        |SELECT uid, description,  name, categoryName, label, color, openIssuesCount, createdAt, entityType
        |FROM (
        |SELECT a.uid AS uid, assetDescription AS description, clientAssetId AS name, c.categoryName AS categoryName,
        |s.label AS label, s.color AS color,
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
        |GROUP BY a.uid
        |UNION
        |SELECT sys.uid AS uid, sys.description AS description, sys.name AS name, cc.name AS categoryName,
        |ss.label AS label, ss.color AS color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid) AS "openIssuesCount",
        |sys.createdAt AS "createdAt", "system" AS "entityType"
        |FROM AssetSystem sys
        |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
        |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
        |WHERE (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
        |GROUP BY sys.uid
        |)
        |ORDER BY
        |    CASE
        |        WHEN ? = 'asc' THEN
        |            CASE
        |                WHEN ? = 'openIssues' THEN openIssuesCount
        |                ELSE label
        |            END
        |        ELSE NULL
        |    END ASC,
        |    CASE
        |        WHEN ? = 'desc' THEN
        |            CASE
        |                WHEN ? = 'openIssues' THEN openIssuesCount
        |                ELSE label
        |            END
        |        ELSE NULL
        |    END DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 11) {
          // Indexes follow the order of the placeholders in the SQL. onlySubcomponents and
          // systemId are bound twice because each half of the UNION tests them. sortOrder and
          // sortBy are bound twice because each CASE reads both. Every index shifts if a
          // placeholder is added or removed.
          bindLong(0, includeAssets)
          bindLong(1, onlySubcomponents)
          bindString(2, systemId)
          bindLong(3, onlySubcomponents)
          bindString(4, systemId)
          bindString(5, sortOrder)
          bindString(6, sortBy)
          bindString(7, sortOrder)
          bindString(8, sortBy)
          bindLong(9, limit)
          bindLong(10, offset)
        }

    override fun toString(): String = "AssetWithSystemsLists.sq:assetsNoFilterDynamicOrder"
  }

  public fun <T : Any> assetsNoFilterOrderByCreatedAsc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: String,
      assetDescription: String?,
      name: String,
      assetCategoryName: String?,
      assetStatusLabel: String?,
      assetStatusColor: String?,
      openIssuesCount: Long,
      createdAt: Long,
      type: String,
    ) -> T,
  ): Query<T> = AssetsNoFilterOrderByCreatedAscQuery(includeAssets, onlySubcomponents, systemId,
      limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8)!!
    )
  }

  public fun assetsNoFilterOrderByCreatedAsc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByCreatedAsc> = assetsNoFilterOrderByCreatedAsc(includeAssets,
      onlySubcomponents, systemId, limit, offset) {
      uid, assetDescription_, name, assetCategoryName, assetStatusLabel, assetStatusColor, openIssuesCount, createdAt, type ->
    AssetsNoFilterOrderByCreatedAsc(
      uid,
      assetDescription_,
      name,
      assetCategoryName,
      assetStatusLabel,
      assetStatusColor,
      openIssuesCount,
      createdAt,
      type
    )
  }

  private inner class AssetsNoFilterOrderByCreatedAscQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * ORDER BY, LIMIT and OFFSET apply to the merged UNION, so a single page can mix assets and
     * systems. For example, limit 20 with offset 40 returns rows 41 to 60. SQLite treats a
     * negative limit as no upper bound. UNION also drops identical rows, but an asset and a system
     * never match because entityType differs.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-10046765,
        """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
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
        |SELECT sys.uid, sys.description, sys.name, cc.name, ss.label, ss.color, 
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
        | sys.createdAt AS "createdAt", "system" AS "entityType"
        |FROM AssetSystem sys
        |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
        |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
        |WHERE (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
        |ORDER BY createdAt ASC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 7) {
          // Indexes follow placeholder order. onlySubcomponents and systemId are bound once for
          // each half of the UNION, and limit and offset come last.
          bindLong(0, includeAssets)
          bindLong(1, onlySubcomponents)
          bindString(2, systemId)
          bindLong(3, onlySubcomponents)
          bindString(4, systemId)
          bindLong(5, limit)
          bindLong(6, offset)
        }

    override fun toString(): String = "AssetWithSystemsLists.sq:assetsNoFilterOrderByCreatedAsc"
  }

  public fun <T : Any> assetsNoFilterOrderByCreatedDesc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: String,
      assetDescription: String?,
      name: String,
      assetCategoryName: String?,
      assetStatusLabel: String?,
      assetStatusColor: String?,
      openIssuesCount: Long,
      createdAt: Long,
      type: String,
    ) -> T,
  ): Query<T> = AssetsNoFilterOrderByCreatedDescQuery(includeAssets, onlySubcomponents, systemId,
      limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8)!!
    )
  }

  public fun assetsNoFilterOrderByCreatedDesc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByCreatedDesc> = assetsNoFilterOrderByCreatedDesc(includeAssets,
      onlySubcomponents, systemId, limit, offset) {
      uid, assetDescription_, name, assetCategoryName, assetStatusLabel, assetStatusColor, openIssuesCount, createdAt, type ->
    AssetsNoFilterOrderByCreatedDesc(
      uid,
      assetDescription_,
      name,
      assetCategoryName,
      assetStatusLabel,
      assetStatusColor,
      openIssuesCount,
      createdAt,
      type
    )
  }

  private inner class AssetsNoFilterOrderByCreatedDescQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * This differs from the ascending query only in ORDER BY createdAt DESC. The filters, binds
     * and listener tables must stay the same in both.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-311373201,
        """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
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
        |SELECT sys.uid, sys.description, sys.name, cc.name, ss.label, ss.color, 
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
        | sys.createdAt AS "createdAt", "system" AS "entityType"
        |FROM AssetSystem sys
        |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
        |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
        |WHERE (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
        |ORDER BY createdAt DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 7) {
          bindLong(0, includeAssets)
          bindLong(1, onlySubcomponents)
          bindString(2, systemId)
          bindLong(3, onlySubcomponents)
          bindString(4, systemId)
          bindLong(5, limit)
          bindLong(6, offset)
        }

    override fun toString(): String = "AssetWithSystemsLists.sq:assetsNoFilterOrderByCreatedDesc"
  }

  public fun <T : Any> assetsNoFilterOrderByNameAsc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: String,
      assetDescription: String?,
      name: String,
      assetCategoryName: String?,
      assetStatusLabel: String?,
      assetStatusColor: String?,
      openIssuesCount: Long,
      createdAt: Long,
      type: String,
    ) -> T,
  ): Query<T> = AssetsNoFilterOrderByNameAscQuery(includeAssets, onlySubcomponents, systemId, limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8)!!
    )
  }

  public fun assetsNoFilterOrderByNameAsc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByNameAsc> = assetsNoFilterOrderByNameAsc(includeAssets, onlySubcomponents, systemId, limit, offset) {
      // No underscore is needed here because this function has no assetDescription parameter to
      // shadow.
      uid, assetDescription, name, assetCategoryName, assetStatusLabel, assetStatusColor, openIssuesCount, createdAt, type ->
    AssetsNoFilterOrderByNameAsc(
      uid,
      assetDescription,
      name,
      assetCategoryName,
      assetStatusLabel,
      assetStatusColor,
      openIssuesCount,
      createdAt,
      type
    )
  }

  private inner class AssetsNoFilterOrderByNameAscQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * The "name" alias gives ORDER BY one result column that holds clientAssetId for assets and
     * the system name for systems. Both kinds therefore sort together in one alphabetical list.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1697257540,
        """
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
        |ORDER BY name ASC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 7) {
          bindLong(0, includeAssets)
          bindLong(1, onlySubcomponents)
          bindString(2, systemId)
          bindLong(3, onlySubcomponents)
          bindString(4, systemId)
          bindLong(5, limit)
          bindLong(6, offset)
        }

    override fun toString(): String = "AssetWithSystemsLists.sq:assetsNoFilterOrderByNameAsc"
  }
}
