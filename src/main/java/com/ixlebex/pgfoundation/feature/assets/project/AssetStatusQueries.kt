/*
 * Exposes read and write access to asset status rows through a SQL driver, returning lazily
 * executed Query objects whose cursor rows are decoded through the injected adapters. Each public
 * query has two forms: one takes a mapper over the raw column values, and the other passes that
 * mapper a constructor for AssetStatus or GetStatusInfoByAssetUids. Queries that take parameters
 * are private inner Query subclasses; they bind their arguments only when executed and register
 * listeners on every table their SQL reads. Writes go straight to the driver and then notify the
 * AssetStatus table, so any registered query that depends on it re-runs.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * AssetStatusAdapter converts status uids and creation times to and from stored strings.
 * AssetAdapter decodes asset uids and status ids in getStatusInfoByAssetUids, and
 * AssetCategoryAdapter encodes the category uid for initialStatusByCategory.
 */
public class AssetStatusQueries(
  driver: SqlDriver,
  public val AssetStatusAdapter: AssetStatus.Adapter,
  public val AssetAdapter: Asset.Adapter,
  public val AssetCategoryAdapter: AssetCategory.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position from SELECT *, so indexes 0 to 9 must match the table's column
   * order. The columns read with !! (uid, createdAt, createdBy, label, bucket) throw if a stored
   * row holds NULL there. The table list "AssetStatus" decides which notifications make this query
   * re-run.
   */
  public fun <T : Any> selectAll(mapper: (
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
  ) -> T): Query<T> = Query(1_415_999_671, arrayOf("AssetStatus"), driver, "AssetStatus.sq",
      "selectAll", "SELECT * FROM AssetStatus") { cursor ->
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
      cursor.getLong(9)
    )
  }

  /**
   * Maps each row one to one onto AssetStatus, keeping the nullable columns as null.
   */
  public fun selectAll(): Query<AssetStatus> = selectAll { uid, createdAt, createdBy, description,
      label, bucket, color, statusStepSetId, isActive, sortOrder ->
    AssetStatus(
      uid,
      createdAt,
      createdBy,
      description,
      label,
      bucket,
      color,
      statusStepSetId,
      isActive,
      sortOrder
    )
  }

  /**
   * Decodes rows exactly as selectAll does. The uid is bound as a parameter inside UidQuery, so
   * the same Query object can be re-executed after a change notification.
   */
  public fun <T : Any> uid(assetStatusUid: AssetStatusUid, mapper: (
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
  ) -> T): Query<T> = UidQuery(assetStatusUid) { cursor ->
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
      cursor.getLong(9)
    )
  }

  public fun uid(assetStatusUid: AssetStatusUid): Query<AssetStatus> = uid(assetStatusUid) { uid,
      createdAt, createdBy, description, label, bucket, color, statusStepSetId, isActive, sortOrder
      ->
    AssetStatus(
      uid,
      createdAt,
      createdBy,
      description,
      label,
      bucket,
      color,
      statusStepSetId,
      isActive,
      sortOrder
    )
  }

  /**
   * Expects four columns in order: asset uid, nullable status id, resolved step set id, and
   * isDefault. The status id is decoded only when it is non-null, so assets without a status yield
   * null rather than a decoding error.
   */
  public fun <T : Any> getStatusInfoByAssetUids(assetStatusUids: Collection<AssetUid>, mapper: (
    uid: AssetUid,
    statusId: AssetStatusUid?,
    statusStepSetId: String,
    isDefault: Boolean,
  ) -> T): Query<T> = GetStatusInfoByAssetUidsQuery(assetStatusUids) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetAdapter.statusIdAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!
    )
  }

  /**
   * Packs each row into GetStatusInfoByAssetUids. The collection holds asset uids, not status
   * uids.
   */
  public fun getStatusInfoByAssetUids(assetStatusUids: Collection<AssetUid>):
      Query<GetStatusInfoByAssetUids> = getStatusInfoByAssetUids(assetStatusUids) { uid, statusId,
      statusStepSetId, isDefault ->
    GetStatusInfoByAssetUids(
      uid,
      statusId,
      statusStepSetId,
      isDefault
    )
  }

  /**
   * Rows come back sorted by sortOrder. Each step set id is bound as a plain string with no
   * adapter.
   */
  public fun <T : Any> getWithStatusStepSetIds(statusStepSetIds: Collection<String>, mapper: (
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
  ) -> T): Query<T> = GetWithStatusStepSetIdsQuery(statusStepSetIds) { cursor ->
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
      cursor.getLong(9)
    )
  }

  public fun getWithStatusStepSetIds(statusStepSetIds: Collection<String>): Query<AssetStatus> =
      getWithStatusStepSetIds(statusStepSetIds) { uid, createdAt, createdBy, description, label,
      bucket, color, statusStepSetId, isActive, sortOrder ->
    AssetStatus(
      uid,
      createdAt,
      createdBy,
      description,
      label,
      bucket,
      color,
      statusStepSetId,
      isActive,
      sortOrder
    )
  }

  /**
   * Yields at most one row because the SQL ends in LIMIT 1; see InitialStatusByCategoryQuery for
   * how the category is resolved.
   */
  public fun <T : Any> initialStatusByCategory(categoryUid: AssetCategoryUid, mapper: (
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
  ) -> T): Query<T> = InitialStatusByCategoryQuery(categoryUid) { cursor ->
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
      cursor.getLong(9)
    )
  }

  public fun initialStatusByCategory(categoryUid: AssetCategoryUid): Query<AssetStatus> =
      initialStatusByCategory(categoryUid) { uid, createdAt, createdBy, description, label, bucket,
      color, statusStepSetId, isActive, sortOrder ->
    AssetStatus(
      uid,
      createdAt,
      createdBy,
      description,
      label,
      bucket,
      color,
      statusStepSetId,
      isActive,
      sortOrder
    )
  }

  /**
   * Picks the status with the lowest sortOrder among those in the step set flagged isDefault = 1.
   * In SQLite, NULL sortOrder values sort first in ascending order. The query listens on both
   * joined tables, so a change to which step set is default also triggers a re-run.
   */
  public fun <T : Any> defaultInitialStatus(mapper: (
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
  ) -> T): Query<T> = Query(746_398_371, arrayOf("AssetStatus", "AssetStatusStepSet"), driver,
      "AssetStatus.sq", "defaultInitialStatus", """
  |SELECT s.* FROM AssetStatus s
  |JOIN AssetStatusStepSet sss
  |ON s.statusStepSetId = sss.uid
  |AND sss.isDefault = 1
  |ORDER BY sortOrder ASC
  |LIMIT 1
  """.trimMargin()) { cursor ->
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
      cursor.getLong(9)
    )
  }

  /**
   * Returns an empty result when no step set is flagged as default or when that set has no
   * statuses.
   */
  public fun defaultInitialStatus(): Query<AssetStatus> = defaultInitialStatus { uid, createdAt,
      createdBy, description, label, bucket, color, statusStepSetId, isActive, sortOrder ->
    AssetStatus(
      uid,
      createdAt,
      createdBy,
      description,
      label,
      bucket,
      color,
      statusStepSetId,
      isActive,
      sortOrder
    )
  }

  /**
   * INSERT OR REPLACE writes all ten columns every time, so a row that conflicts on a key is
   * replaced as a whole. Passing null for any nullable field stores NULL in that column.
   */
  public fun upsert(AssetStatus: AssetStatus) {
    driver.execute(1_014_870_205, """
        |INSERT OR REPLACE INTO AssetStatus (uid, createdAt, createdBy, description, label, bucket, color, statusStepSetId, isActive, sortOrder) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(0, AssetStatusAdapter.uidAdapter.encode(AssetStatus.uid))
          bindString(1, AssetStatusAdapter.createdAtAdapter.encode(AssetStatus.createdAt))
          bindString(2, AssetStatus.createdBy)
          bindString(3, AssetStatus.description)
          bindString(4, AssetStatus.label)
          bindString(5, AssetStatus.bucket)
          bindString(6, AssetStatus.color)
          bindString(7, AssetStatus.statusStepSetId)
          bindBoolean(8, AssetStatus.isActive)
          bindLong(9, AssetStatus.sortOrder)
        }
    // Notification runs after the write, so listeners re-query and see the new row. The same
    // identifier as the statement is used.
    notifyQueries(1_014_870_205) { emit ->
      emit("AssetStatus")
    }
  }

  /**
   * Builds one placeholder per uid. The identifier is null because the SQL text changes with the
   * collection size, which means no single prepared statement can be cached for it.
   */
  public fun delete(uid: Collection<AssetStatusUid>) {
    val queryOfUidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM AssetStatus WHERE uid IN $queryOfUidIndexes""", uid.size) {
        // Binding index parameter lines up with the placeholder position created by
        // createArguments.
        uid.forEachIndexed { parameter, it ->
          bindString(parameter, AssetStatusAdapter.uidAdapter.encode(it))
        }
        }
    // Emits AssetStatus whatever the number of rows deleted, including none.
    notifyQueries(517_807_417) { emit ->
      emit("AssetStatus")
    }
  }

  /**
   * Holds the uid so that every execute, including re-runs triggered by listeners, binds the same
   * value.
   */
  private inner class UidQuery<out T : Any>(
    public val assetStatusUid: AssetStatusUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only on AssetStatus because the SQL reads no other table.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetStatus", listener = listener)
    }

    /**
     * The fixed SQL text allows a constant identifier, so the driver can reuse the prepared
     * statement.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -1_342_765_182,
      sql = """SELECT * FROM AssetStatus WHERE uid = ?""",
      mapper = mapper,
      parameters = 1
    ) {
      bindString(0, AssetStatusAdapter.uidAdapter.encode(assetStatusUid))
    }

    override fun toString(): String = "AssetStatus.sq:uid"
  }

  /**
   * Listeners cover all five tables the SQL reads, since a category move, a step set mapping
   * change or a status change can each alter the result.
   */
  private inner class GetStatusInfoByAssetUidsQuery<out T : Any>(
    public val assetStatusUids: Collection<AssetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "Asset", "AssetCategoryStatusStepSet",
          "AssetStatusStepSet", "AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "Asset", "AssetCategoryStatusStepSet",
          "AssetStatusStepSet", "AssetStatus", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val queryOfAssetStatusUidsIndexes = createArguments(count = assetStatusUids.size)
      // The recursive CTE seeds one row per category at depth 1, with rootParentId equal to that
      // category. It then descends to children, carrying rootParentId along, but only from rows
      // whose category is not a root. The step set mapped to rootParentId is used for the asset.
      // IFNULL falls back to the step set flagged isDefault, and in that case isDefault is 1.
      // GROUP BY returns one row per asset. The identifier is null because the placeholder count
      // varies.
      return driver.executeQuery(identifier = null, sql = """
        |WITH RECURSIVE
        |  categoryGraph(uid, depth, isRoot, rootParentId)
        |	AS (SELECT uid, 1, isRoot, uid
        |        FROM AssetCategory
        |        UNION ALL
        |            SELECT c.uid, categoryGraph.depth + 1, c.isRoot, rootParentId
        |            FROM AssetCategory c
        |            JOIN categoryGraph ON categoryGraph.uid = c.parentId AND categoryGraph.isRoot != 1
        |    )
        |SELECT a.uid, a.statusId,
        |-- if null statusStepSet, it means that asset uses the default statusStepSet
        |IFNULL(acs.statusStepSetId, (SELECT uid FROM AssetStatusStepSet WHERE isDefault = 1)) AS statusStepSetId,
        |acs.statusStepSetId IS NULL AS isDefault
        |FROM Asset a
        |LEFT JOIN categoryGraph ON a.categoryId = categoryGraph.uid
        |LEFT JOIN AssetCategoryStatusStepSet acs ON categoryGraph.rootParentId = acs.categoryId
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetStatusStepSet ass ON ass.uid = acs.statusStepSetId
        |WHERE a.uid IN $queryOfAssetStatusUidsIndexes
        |GROUP BY a.uid
        |HAVING MAX(categoryGraph.depth)
        """.trimMargin(), mapper = mapper, parameters = assetStatusUids.size) {
        // Asset uids are encoded with AssetAdapter's uid adapter, matching how a.uid is stored.
        assetStatusUids.forEachIndexed { parameter, it ->
          bindString(parameter, AssetAdapter.uidAdapter.encode(it))
        }
      }
    }

    override fun toString(): String = "AssetStatus.sq:getStatusInfoByAssetUids"
  }

  /**
   * Listens only on AssetStatus, so changes to step set tables do not re-run this query.
   */
  private inner class GetWithStatusStepSetIdsQuery<out T : Any>(
    public val statusStepSetIds: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetStatus", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The placeholder count equals the collection size, so the SQL text is rebuilt on each
      // execute.
      val queryOfStatusStepSetIdsIndexes = createArguments(count = statusStepSetIds.size)
      return driver.executeQuery(identifier = null, sql = """
        |SELECT * FROM AssetStatus WHERE statusStepSetId IN $queryOfStatusStepSetIdsIndexes
        |ORDER BY sortOrder ASC
        """.trimMargin(), mapper = mapper, parameters = statusStepSetIds.size) {
        // Values are bound in collection order. Duplicate ids only repeat a value inside IN and do
        // not duplicate rows.
        statusStepSetIds.forEachIndexed { parameter, it ->
          bindString(parameter, it)
        }
      }
    }

    override fun toString(): String = "AssetStatus.sq:getWithStatusStepSetIds"
  }

  /**
   * Listens on the three tables its SQL reads. Changes to AssetStatusStepSet are not observed,
   * because that table is not used.
   */
  private inner class InitialStatusByCategoryQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "AssetStatus", "AssetCategoryStatusStepSet", listener =
          listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "AssetStatus", "AssetCategoryStatusStepSet", listener =
          listener)
    }

    /**
     * categoryTree starts at the given category with hierarchy 1 and climbs to each parent while
     * that parent is not a root. For root R, then A, then B, starting at B gives B(1) and A(2); R
     * is excluded. The highest hierarchy row, A here, selects the step set mapping, and the status
     * with the lowest sortOrder in that set is returned. If the start category is itself a root,
     * only it is used. If no mapping exists, no row is returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -629_598_819,
      sql = """WITH RECURSIVE
    |    categoryTree(categoryUid, parentUid, isRoot, hierarchy) AS (
    |        SELECT ca.uid, ca.parentId, isRoot, 1 AS hierarchy FROM AssetCategory ca
    |        WHERE ca.uid = ?
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId, parentCategory.isRoot, hierarchy + 1 FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid
    |        AND parentCategory.isRoot != 1
    |    )
    |SELECT s.* FROM AssetStatus s
    |JOIN AssetCategoryStatusStepSet csss ON s.statusStepSetId = csss.statusStepSetId
    |AND csss.categoryId = (SELECT categoryUid FROM categoryTree ORDER BY hierarchy DESC LIMIT 1)
    |ORDER BY sortOrder ASC
    |LIMIT 1""".trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // The category uid is encoded with AssetCategoryAdapter so that it matches stored
      // AssetCategory uids.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
    }

    override fun toString(): String = "AssetStatus.sq:initialStatusByCategory"
  }
}
