/*
 * Reads and writes status step sets, the named and ordered lists of asset statuses, through
 * SQLDelight. Each read comes as a pair of overloads: a generic one that decodes cursor columns by
 * position and hands them to a caller's mapper, and a plain one that passes a row constructor as
 * that mapper. Reads that take a parameter use an inner Query subclass, which binds the encoded id
 * and registers listeners on every table its SQL touches. The two writes notify listeners on
 * AssetStatusStepSet, so live queries on that table run again after a change. Ids cross the
 * database as strings through the injected adapters.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.project.assetStatusStepSet.StatusSetByCategoryOrDefault

/**
 * The four adapters each supply a uidAdapter that turns a typed id into the string bound to SQL,
 * and back again for AssetStatusStepSet. Each query below uses the adapter that matches the type
 * of its parameter.
 */
class AssetStatusStepSetQueries(
      driver: SqlDriver,
  internal val AssetStatusStepSetAdapter: AssetStatusStepSet.Adapter,
  internal val AssetAdapter: Asset.Adapter,
  internal val AssetCategoryAdapter: AssetCategory.Adapter,
  internal val AssetStatusAdapter: AssetStatus.Adapter,
  ) : TransacterImpl(driver) {
  /**
   * Decodes columns 0 to 5 in table order. The `!!` reads fail with an exception if uid, name,
   * description, isActive or isDefault come back null; only inheritedFromCategoryId may be null.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: AssetStatusStepSetUid,
    name: String,
    description: String,
    isActive: Boolean,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
  ) -> T): Query<T> = Query(-833641119, arrayOf("AssetStatusStepSet"), driver, "AssetStatusStepSet.sq",
      "selectAll", "SELECT * FROM AssetStatusStepSet") { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)
    )
  }

  /**
   * Same columns as the generic overload, built straight into AssetStatusStepSet rows; the query
   * re-runs on any change to AssetStatusStepSet.
   */
  public fun selectAll(): Query<AssetStatusStepSet> = selectAll { uid, name, description,
      isActive, isDefault, inheritedFromCategoryId ->
    AssetStatusStepSet(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId
    )
  }

  /**
   * Binds the id through UidQuery, so a result has at most as many rows as share that uid; an
   * unknown id gives an empty result, not an error.
   */
  public fun <T : Any> uid(assetStatusStepSetUid: AssetStatusStepSetUid, mapper: (
    uid: AssetStatusStepSetUid,
    name: String,
    description: String,
    isActive: Boolean,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
  ) -> T): Query<T> = UidQuery(assetStatusStepSetUid) { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)
    )
  }

  /**
   * Convenience form of the id lookup that builds AssetStatusStepSet rows.
   */
  public fun uid(assetStatusStepSetUid: AssetStatusStepSetUid): Query<AssetStatusStepSet> =
      uid(assetStatusStepSetUid) { uid, name, description, isActive, isDefault,
      inheritedFromCategoryId ->
    AssetStatusStepSet(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId
    )
  }

  /**
   * Matches every row with isDefault = 1, so it yields zero, one or several rows, depending on how
   * many sets carry the flag.
   */
  public fun <T : Any> getDefault(mapper: (
    uid: AssetStatusStepSetUid,
    name: String,
    description: String,
    isActive: Boolean,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
  ) -> T): Query<T> = Query(-129854673, arrayOf("AssetStatusStepSet"), driver, "AssetStatusStepSet.sq",
      "getDefault", "SELECT * FROM AssetStatusStepSet WHERE isDefault = 1") { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)
    )
  }

  /**
   * Default-set lookup built into AssetStatusStepSet rows; callers that want one row must handle
   * zero or several.
   */
  public fun getDefault(): Query<AssetStatusStepSet> = getDefault { uid, name, description,
      isActive, isDefault, inheritedFromCategoryId ->
    AssetStatusStepSet(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId
    )
  }

  /**
   * Columns 6 and 7 come from the SQL in SelectStatusSetByAssetQuery: the statuses as a JSON array
   * string and the constant sortOrder 0, which keeps the non-null getLong(7) read from failing.
   */
  public fun <T : Any> selectStatusSetByAsset(assetUid: AssetUid, mapper: (
    uid: AssetStatusStepSetUid,
    name: String,
    description: String,
    isActive: Boolean,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
    statusesJson: String?,
    sortOrder: Long,
  ) -> T): Query<T> = SelectStatusSetByAssetQuery(assetUid) { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!
    )
  }

  /**
   * Packs the asset-based result into StatusSetByCategoryOrDefault, the row type shared by the
   * category, status and fallback lookups.
   */
  public fun selectStatusSetByAsset(assetUid: AssetUid): Query<StatusSetByCategoryOrDefault> =
      selectStatusSetByAsset(assetUid) { uid, name, description, isActive, isDefault,
      inheritedFromCategoryId, statusesJson, sortOrder ->
    StatusSetByCategoryOrDefault(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
      statusesJson,
      sortOrder
    )
  }

  /**
   * Returns the default sets, each with its statuses embedded as JSON. This SQL has no sortOrder
   * column, so only seven columns are read. It listens on both AssetStatusStepSet and AssetStatus,
   * because a change to either one alters the JSON.
   */
  public fun <T : Any> selectCompleteDefaultStatusSet(mapper: (
    uid: AssetStatusStepSetUid,
    name: String,
    description: String,
    isActive: Boolean,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
    statusesJson: String?,
  ) -> T): Query<T> = Query(318794088, arrayOf("AssetStatusStepSet", "AssetStatus"), driver,
      "AssetStatusStepSet.sq", "selectCompleteDefaultStatusSet", """
  |SELECT stepSet.*, (SELECT json_group_array(
  |     json_object(
  |         'id', uid,
  |         'createdAt', createdAt,
  |         'createdBy', createdBy,
  |         'description', description,
  |         'label', label,
  |         'bucket', bucket,
  |         'color', color,
  |         'statusStepSetId', statusStepSetId,
  |         'isActive', isActive
  |         )
  |    ) -- Selecting ordered status list before making them a json array
  |    FROM(SELECT * FROM  AssetStatus s WHERE s.statusStepSetId = stepSet.uid
  |        AND s.isActive = 1 AND stepSet.isActive = 1
  |        ORDER BY s.sortOrder ASC)) AS statusesJson
  |   FROM AssetStatusStepSet stepSet
  |   WHERE isDefault = 1
  """.trimMargin()) { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6)
    )
  }

  /**
   * Builds SelectCompleteDefaultStatusSet rows, which have seven fields and no sortOrder.
   */
  public fun selectCompleteDefaultStatusSet(): Query<SelectCompleteDefaultStatusSet> =
      selectCompleteDefaultStatusSet { uid, name, description, isActive, isDefault,
      inheritedFromCategoryId, statusesJson ->
    SelectCompleteDefaultStatusSet(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
      statusesJson
    )
  }

  /**
   * Decodes the eight-column shape produced by SelectStatusSetByCategoryQuery for the given
   * category and its ancestors.
   */
  public fun <T : Any> selectStatusSetByCategory(categoryUid: AssetCategoryUid, mapper: (
    uid: AssetStatusStepSetUid,
    name: String,
    description: String,
    isActive: Boolean,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
    statusesJson: String?,
    sortOrder: Long,
  ) -> T): Query<T> = SelectStatusSetByCategoryQuery(categoryUid) { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!
    )
  }

  /**
   * Category lookup built into StatusSetByCategoryOrDefault rows.
   */
  public fun selectStatusSetByCategory(categoryUid: AssetCategoryUid): Query<StatusSetByCategoryOrDefault> =
      selectStatusSetByCategory(categoryUid) { uid, name, description, isActive, isDefault,
      inheritedFromCategoryId, statusesJson, sortOrder ->
    StatusSetByCategoryOrDefault(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
      statusesJson,
      sortOrder
    )
  }

  /**
   * Decodes the set that owns a given status. The SQL returns one row at most, and none when the
   * status does not exist.
   */
  public fun <T : Any> selectStatusSetByStatus(statusUid: AssetStatusUid, mapper: (
    uid: AssetStatusStepSetUid,
    name: String,
    description: String,
    isActive: Boolean,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
    statusesJson: String?,
    sortOrder: Long,
  ) -> T): Query<T> = SelectStatusSetByStatusQuery(statusUid) { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!
    )
  }

  /**
   * Status-based lookup built into StatusSetByCategoryOrDefault rows.
   */
  public fun selectStatusSetByStatus(statusUid: AssetStatusUid): Query<StatusSetByCategoryOrDefault> =
      selectStatusSetByStatus(statusUid) { uid, name, description, isActive, isDefault,
      inheritedFromCategoryId, statusesJson, sortOrder ->
    StatusSetByCategoryOrDefault(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
      statusesJson,
      sortOrder
    )
  }

  /**
   * Lists every set, active or not, sorted by name. Inactive sets still appear, but the inner
   * filter stepSet.isActive = 1 leaves their statusesJson as an empty JSON array. GROUP BY
   * stepSet.uid keeps one row per uid. The constant 0 AS sortOrder keeps the column count at eight
   * so that getLong(7)!! succeeds.
   */
  public fun <T : Any> allStepsSetsWithStatus(mapper: (
    uid: AssetStatusStepSetUid,
    name: String,
    description: String,
    isActive: Boolean,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
    statusesJson: String?,
    sortOrder: Long,
  ) -> T): Query<T> = Query(-1267960237, arrayOf("AssetStatusStepSet", "AssetStatus"), driver,
      "AssetStatusStepSet.sq", "allStepsSetsWithStatus", """
  |SELECT stepSet.*, (SELECT json_group_array(
  |     json_object(
  |         'id', uid,
  |         'createdAt', createdAt,
  |         'createdBy', createdBy,
  |         'description', description,
  |         'label', label,
  |         'bucket', bucket,
  |         'color', color,
  |         'statusStepSetId', statusStepSetId,
  |         'isActive', isActive
  |         )
  |    ) -- Selecting ordered status list before making them a json array
  |    FROM(
  |    SELECT * FROM  AssetStatus s
  |    WHERE s.statusStepSetId = stepSet.uid
  |    AND s.isActive = 1 AND stepSet.isActive = 1
  |    ORDER BY s.sortOrder ASC)) AS statusesJson,
  |    0 AS sortOrder
  |FROM AssetStatusStepSet stepSet
  |GROUP BY stepSet.uid
  |ORDER BY stepSet.name ASC
  """.trimMargin()) { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!
    )
  }

  /**
   * Wraps each row in AllStepsSetsWithStatus.
   */
  public fun allStepsSetsWithStatus(): Query<AllStepsSetsWithStatus> = allStepsSetsWithStatus {
      uid, name, description, isActive, isDefault, inheritedFromCategoryId, statusesJson, sortOrder
      ->
    AllStepsSetsWithStatus(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
      statusesJson,
      sortOrder
    )
  }

  /**
   * Chooses between category-linked sets and the default set inside the SQL; see
   * StatusSetByCategoryOrDefaultQuery for how that choice is made.
   */
  public fun <T : Any> statusSetByCategoryOrDefault(categoryUid: AssetCategoryUid, mapper: (
    uid: AssetStatusStepSetUid,
    name: String,
    description: String,
    isActive: Boolean,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
    statusesJson: String?,
    sortOrder: Long,
  ) -> T): Query<T> = StatusSetByCategoryOrDefaultQuery(categoryUid) { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!
    )
  }

  /**
   * Category-or-default lookup built into StatusSetByCategoryOrDefault rows.
   */
  public fun statusSetByCategoryOrDefault(categoryUid: AssetCategoryUid):
      Query<StatusSetByCategoryOrDefault> = statusSetByCategoryOrDefault(categoryUid) { uid, name,
      description, isActive, isDefault, inheritedFromCategoryId, statusesJson, sortOrder ->
    StatusSetByCategoryOrDefault(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
      statusesJson,
      sortOrder
    )
  }

  /**
   * Same fallback choice as the category form, but it starts from the category of the given asset.
   */
  public fun <T : Any> statusSetByAssetOrDefault(assetUid: AssetUid, mapper: (
    uid: AssetStatusStepSetUid,
    name: String,
    description: String,
    isActive: Boolean,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
    statusesJson: String?,
    sortOrder: Long,
  ) -> T): Query<T> = StatusSetByAssetOrDefaultQuery(assetUid) { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!
    )
  }

  /**
   * Asset-or-default lookup built into StatusSetByCategoryOrDefault rows.
   */
  public fun statusSetByAssetOrDefault(assetUid: AssetUid): Query<StatusSetByCategoryOrDefault> =
      statusSetByAssetOrDefault(assetUid) { uid, name, description, isActive, isDefault,
      inheritedFromCategoryId, statusesJson, sortOrder ->
    StatusSetByCategoryOrDefault(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
      statusesJson,
      sortOrder
    )
  }

  /**
   * Writes all six columns in one statement. Under SQLite's OR REPLACE, a row that clashes with an
   * existing one on a unique key is deleted and the new row is inserted in its place. No other
   * column is kept from the old row.
   */
  public fun upsert(AssetStatusStepSet: AssetStatusStepSet) {
    driver.execute(-478229421, """
    |INSERT OR REPLACE INTO AssetStatusStepSet (uid, name, description, isActive, isDefault, inheritedFromCategoryId) VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      // Bind positions 0 to 5 must follow the column list in the INSERT; reordering one side
      // without the other would store values in the wrong columns.
      bindString(0, AssetStatusStepSetAdapter.uidAdapter.encode(AssetStatusStepSet.uid))
      bindString(1, AssetStatusStepSet.name)
      bindString(2, AssetStatusStepSet.description)
      bindBoolean(3, AssetStatusStepSet.isActive)
      bindBoolean(4, AssetStatusStepSet.isDefault)
      // A null inheritedFromCategoryId is bound as SQL NULL.
      bindString(5, AssetStatusStepSet.inheritedFromCategoryId)
    }
    // Tells every query listening on AssetStatusStepSet to re-run. Queries whose listener sets
    // also include that table, such as the recursive lookups, refresh as well.
    notifyQueries(-478229421) { emit ->
      emit("AssetStatusStepSet")
    }
  }

  /**
   * Deletes every set whose uid is in the collection, in one statement.
   */
  public fun delete(uid: Collection<AssetStatusStepSetUid>) {
    // createArguments returns a bracketed list of `?` placeholders, one per id, so the statement's
    // parameter count matches the bindings below; for example, three ids give three placeholders.
    val uidIndexes = createArguments(count = uid.size)
    // The statement text changes with the number of ids, so null is passed as the statement
    // identifier and no fixed-id prepared statement is reused.
    driver.execute(null, "DELETE FROM AssetStatusStepSet WHERE uid IN $uidIndexes", uid.size) {
      // index walks 0, 1, 2, … in the collection's iteration order, one step for each placeholder.
      var index = 0
      uid.forEach {
        bindString(index, AssetStatusStepSetAdapter.uidAdapter.encode(it))
        index++
      }
    }
    // Same notification as upsert, so live readers of AssetStatusStepSet drop the deleted rows.
    notifyQueries(-975292209) { emit ->
      emit("AssetStatusStepSet")
    }
  }

  /**
   * Finds the sets linked to the asset's category and to each category above it.
   */
  inner class SelectStatusSetByAssetQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to every table in the recursive CTE and the joins; a change to any of them can
     * change which categories are in the chain or which sets they link to.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "Asset", "AssetStatusStepSet", "AssetStatus",
          "AssetCategoryStatusStepSet", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "Asset", "AssetStatusStepSet", "AssetStatus",
          "AssetCategoryStatusStepSet", listener = listener)
    }

    /**
     * The CTE starts at the asset's category and climbs parentId links, adding each parent while
     * categoryUid is not null, so the root is included too. The main select then joins
     * AssetCategoryStatusStepSet to every category in that chain. A set linked to two categories
     * in the chain comes out once per link, and nothing here removes the repeats. An asset with no
     * matching category gives an empty result.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1566992361, """
    |WITH RECURSIVE
    |    categoryTree(categoryUid, parentUid) AS (
    |        SELECT ca.uid, ca.parentId FROM AssetCategory ca JOIN Asset asset ON asset.categoryId = ca.uid AND asset.uid = ?
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid AND categoryTree.categoryUid IS NOT NULL
    |    )
    |SELECT stepSet.*, (SELECT json_group_array(
    |    json_object(
    |                'id', uid,
    |                'createdAt', createdAt,
    |                'createdBy', createdBy,
    |                'description', description,
    |                'label', label,
    |                'bucket', bucket,
    |                'color', color,
    |                'statusStepSetId', statusStepSetId,
    |                'isActive', isActive
    |                )
    |     ) -- Selecting ordered status list before making them a json array
    |     FROM(SELECT * FROM  AssetStatus s WHERE s.statusStepSetId = stepSet.uid
    |        AND s.isActive = 1 AND stepSet.isActive = 1
    |        ORDER BY s.sortOrder ASC)) AS statusesJson,
    |     0 AS sortOrder
    |   FROM AssetStatusStepSet stepSet
    |   JOIN AssetCategoryStatusStepSet ss ON ss.statusStepSetId = stepSet.uid
    |   JOIN AssetCategory c ON c.uid = ss.categoryId
    |   JOIN categoryTree ON categoryTree.categoryUid = c.uid
    """.trimMargin(), mapper, 1) {
      // The only placeholder is the asset uid inside the CTE's anchor row.
      bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
    }

    override fun toString(): String = "AssetStatusStepSet.sq:selectStatusSetByAsset"
  }

  /**
   * Like the asset lookup, but the climb starts at the given category instead of an asset's
   * category.
   */
  inner class SelectStatusSetByCategoryQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The Asset table is not listened to, because this SQL never reads it.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "AssetStatusStepSet", "AssetStatus",
          "AssetCategoryStatusStepSet", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "AssetStatusStepSet", "AssetStatus",
          "AssetCategoryStatusStepSet", listener = listener)
    }

    /**
     * The CTE collects the given category and every ancestor, and the inner select takes the sets
     * linked to any of them, each with its ordered active statuses as JSON. The outer SELECT keeps
     * only rows whose first uid column is not null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(693694821, """
    |WITH RECURSIVE
    |    categoryTree(categoryUid, parentUid) AS (
    |        SELECT ca.uid, ca.parentId FROM AssetCategory ca WHERE ca.uid = ?
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid AND categoryTree.categoryUid IS NOT NULL
    |    )
    |SELECT * FROM (
    |SELECT stepSet.*, (SELECT json_group_array(
    |     json_object(
    |         'id', uid,
    |         'createdAt', createdAt,
    |         'createdBy', createdBy,
    |         'description', description,
    |         'label', label,
    |         'bucket', bucket,
    |         'color', color,
    |         'statusStepSetId', statusStepSetId,
    |         'isActive', isActive
    |         )
    |    ) -- Selecting ordered status list before making them a json array
    |    FROM(SELECT * FROM  AssetStatus s WHERE s.statusStepSetId = stepSet.uid
    |        AND s.isActive = 1 AND stepSet.isActive = 1
    |        ORDER BY s.sortOrder ASC)) AS statusesJson,
    |    0 AS sortOrder
    |   FROM AssetStatusStepSet stepSet
    |   JOIN AssetCategoryStatusStepSet ss ON ss.statusStepSetId = stepSet.uid
    |   JOIN AssetCategory c ON c.uid = ss.categoryId
    |   JOIN categoryTree ON categoryTree.categoryUid = c.uid)
    |   WHERE uid IS NOT NULL
    """.trimMargin(), mapper, 1) {
      // Binds the category id to the anchor of the recursive CTE.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
    }

    override fun toString(): String = "AssetStatusStepSet.sq:selectStatusSetByCategory"
  }

  /**
   * Looks up the set a status belongs to, with all of that set's active statuses embedded.
   */
  inner class SelectStatusSetByStatusQuery<out T : Any>(
    public val statusUid: AssetStatusUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only the two tables in the SQL are listened to; category links play no part in this lookup.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetStatusStepSet", "AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetStatusStepSet", "AssetStatus", listener = listener)
    }

    /**
     * StatusSetUid resolves the status to its owning set's uid, and the outer select and the JSON
     * subquery both compare against that one value. If the status is unknown, the scalar subquery
     * yields NULL, the equality is never true, and no row is returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1847849497, """
    |WITH StatusSetUid(statusSetUid) AS (
    |    SELECT sss.uid
    |    FROM AssetStatus s JOIN AssetStatusStepSet sss ON s.uid = ? AND s.statusStepSetId = sss.uid
    |)
    |
    |SELECT stepSet.*, (SELECT json_group_array(
    |     json_object(
    |         'id', uid,
    |         'createdAt', createdAt,
    |         'createdBy', createdBy,
    |         'description', description,
    |         'label', label,
    |         'bucket', bucket,
    |         'color', color,
    |         'statusStepSetId', statusStepSetId,
    |         'isActive', isActive
    |         )
    |    ) -- Selecting ordered status list before making them a json array
    |    FROM(SELECT * FROM  AssetStatus s WHERE s.statusStepSetId = (SELECT statusSetUid FROM StatusSetUid)
    |        AND s.isActive = 1 AND stepSet.isActive = 1
    |        ORDER BY s.sortOrder ASC)) AS statusesJson, 0 AS sortOrder
    |    FROM AssetStatusStepSet stepSet
    |    WHERE stepSet.uid = (SELECT statusSetUid FROM StatusSetUid)
    """.trimMargin(), mapper, 1) {
      // Binds the status id used inside the StatusSetUid CTE.
      bindString(0, AssetStatusAdapter.uidAdapter.encode(statusUid))
    }

    override fun toString(): String = "AssetStatusStepSet.sq:selectStatusSetByStatus"
  }

  /**
   * Single-table lookup by primary id, with no joins and no JSON.
   */
  inner class UidQuery<out T : Any>(
    public val assetStatusStepSetUid: AssetStatusStepSetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only AssetStatusStepSet can change this result.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetStatusStepSet", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetStatusStepSet", listener = listener)
    }

    /**
     * Selects `*`, so the mapper's column positions 0 to 5 depend on the table's column order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1265075116, """SELECT * FROM AssetStatusStepSet WHERE uid = ?""",
        mapper, 1) {
      bindString(0, AssetStatusStepSetAdapter.uidAdapter.encode(assetStatusStepSetUid))
    }

    override fun toString(): String = "AssetStatusStepSet.sq:uid"
  }

  /**
   * Asset-based version of the fallback query: it returns the sets linked to one chosen ancestor
   * category, or the default set when that category has no links.
   */
  inner class StatusSetByAssetOrDefaultQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to Asset as well as the category tables, because a change to the asset's category
     * changes where the climb starts.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "Asset", "AssetStatusStepSet", "AssetStatus",
          "AssetCategoryStatusStepSet", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "Asset", "AssetStatusStepSet", "AssetStatus",
          "AssetCategoryStatusStepSet", listener = listener)
    }

    /**
     * Depth starts at 1 for the asset's category and grows by 1 per parent added. A parent is
     * added only when its own parentId is not null. For a chain A → B → root C, the tree holds A
     * (depth 1) and B (depth 2), but not C, so B is the category used. If that category has a
     * link, only its linked sets pass the CASE. Otherwise the set with isDefault set is returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(779538321, """
    |WITH RECURSIVE
    |    categoryParentTree(categoryUid, parentUid, depth) AS (
    |        SELECT ca.uid, ca.parentId, 1 FROM AssetCategory ca JOIN Asset asset ON asset.categoryId = ca.uid AND asset.uid = ?
    |        UNION ALL
    |			SELECT parentCategory.uid, parentCategory.parentId, categoryParentTree.depth + 1 FROM AssetCategory parentCategory
    |			JOIN categoryParentTree ON categoryParentTree.parentUid = parentCategory.uid AND parentCategory.parentId IS NOT NULL
    |		)
    |SELECT ass.*, (SELECT json_group_array(
    |     json_object(
    |         'id', uid,
    |         'createdAt', createdAt,
    |         'createdBy', createdBy,
    |         'description', description,
    |         'label', label,
    |         'bucket', bucket,
    |         'color', color,
    |         'statusStepSetId', statusStepSetId,
    |         'isActive', isActive
    |         )
    |    ) -- Selecting ordered status list before making them a json array
    |    FROM(SELECT * FROM  AssetStatus s WHERE s.statusStepSetId = ass.uid
    |        AND s.isActive = 1 AND ass.isActive = 1
    |        ORDER BY s.sortOrder ASC)) AS statusesJson,
    |	0 AS sortOrder
    |FROM  AssetStatusStepSet ass
    |LEFT JOIN AssetCategoryStatusStepSet acss ON acss.statusStepSetId = ass.uid AND acss.categoryId = (SELECT cpt1.categoryUid FROM categoryParentTree cpt1 ORDER BY cpt1.depth DESC LIMIT 1)
    |WHERE
    |    CASE
    |		WHEN EXISTS(SELECT 1 FROM AssetCategoryStatusStepSet JOIN AssetStatusStepSet asss ON asss.uid = statusStepSetId WHERE categoryId = (SELECT cpt.categoryUid FROM categoryParentTree cpt ORDER BY cpt.depth DESC LIMIT 1))
    |		 THEN acss.uid IS NOT NULL
    |		ELSE ass.uid = (SELECT uid FROM AssetStatusStepSet WHERE isDefault)
    |    END
    """.trimMargin(), mapper, 1) {
      // The asset uid fills the single placeholder in the CTE anchor.
      bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
    }

    override fun toString(): String = "AssetStatusStepSet.sq:statusSetByAssetOrDefault"
  }

  /**
   * Category-based version of the fallback query. The climb starts at the given category, and the
   * same deepest-ancestor rule picks the category whose links are used.
   */
  inner class StatusSetByCategoryOrDefaultQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Asset is left out of the listeners, because this SQL starts from a category id.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "AssetStatusStepSet", "AssetStatus",
          "AssetCategoryStatusStepSet", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "AssetStatusStepSet", "AssetStatus",
          "AssetCategoryStatusStepSet", listener = listener)
    }

    /**
     * For a category with no parent, the tree holds only that category at depth 1, so its own
     * links decide the result. The ELSE branch's scalar subquery takes one default uid; if no set
     * has isDefault set, the comparison is NULL and the result is empty. The statuses in each row
     * come out sorted by sortOrder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1497174307, """
    |WITH RECURSIVE
    |    categoryParentTree(categoryUid, parentUid, depth) AS (
    |        SELECT ca.uid, ca.parentId, 1 FROM AssetCategory ca WHERE ca.uid = ?
    |        UNION ALL
    |			SELECT parentCategory.uid, parentCategory.parentId, categoryParentTree.depth + 1 FROM AssetCategory parentCategory
    |			JOIN categoryParentTree ON categoryParentTree.parentUid = parentCategory.uid AND parentCategory.parentId IS NOT NULL
    |		)
    |SELECT ass.*, (SELECT json_group_array(
    |     json_object(
    |         'id', uid,
    |         'createdAt', createdAt,
    |         'createdBy', createdBy,
    |         'description', description,
    |         'label', label,
    |         'bucket', bucket,
    |         'color', color,
    |         'statusStepSetId', statusStepSetId,
    |         'isActive', isActive
    |         )
    |    ) -- Selecting ordered status list before making them a json array
    |    FROM(SELECT * FROM  AssetStatus s WHERE s.statusStepSetId = ass.uid
    |        AND s.isActive = 1 AND ass.isActive = 1
    |        ORDER BY s.sortOrder ASC)) AS statusesJson,
    |	0 AS sortOrder
    |FROM  AssetStatusStepSet ass
    |LEFT JOIN AssetCategoryStatusStepSet acss ON acss.statusStepSetId = ass.uid AND acss.categoryId = (SELECT cpt1.categoryUid FROM categoryParentTree cpt1 ORDER BY cpt1.depth DESC LIMIT 1)
    |WHERE
    |    CASE
    |		WHEN EXISTS(SELECT 1 FROM AssetCategoryStatusStepSet JOIN AssetStatusStepSet asss ON asss.uid = statusStepSetId WHERE categoryId = (SELECT cpt.categoryUid FROM categoryParentTree cpt ORDER BY cpt.depth DESC LIMIT 1))
    |		 THEN acss.uid IS NOT NULL
    |		ELSE ass.uid = (SELECT uid FROM AssetStatusStepSet WHERE isDefault)
    |    END
    """.trimMargin(), mapper, 1) {
      // Binds the category id to the anchor row of categoryParentTree.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
    }

    override fun toString(): String = "AssetStatusStepSet.sq:statusSetByCategoryOrDefault"
  }
}
