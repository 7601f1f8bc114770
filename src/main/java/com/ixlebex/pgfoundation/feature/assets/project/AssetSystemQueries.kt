/*
 * Reads and writes the AssetSystem table through a SQLDelight driver, turning text columns into
 * typed ids and back with the adapter held by the class. Each read comes in two overloads: one
 * takes a caller's mapper, and the other feeds that mapper into a row class. The private inner
 * query classes bind their parameters only when the query runs, and they register listeners on
 * every table their SQL reads, so an observer re-runs when any of those tables changes. Every
 * write runs its statement and then calls notifyQueries with "AssetSystem", which wakes listeners
 * on that table.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.feature.assets.project.assetSystem.SelectByUids

public class AssetSystemQueries(
  driver: SqlDriver,
  private val AssetSystemAdapter: AssetSystem.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns only rows with isActive = 1. Columns 0 (uid) and 1 (name) are asserted non-null, so a
   * NULL in either throws while mapping. The nullable columns are passed to their adapters only
   * when present.
   */
  public fun <T : Any> allSystems(mapper: (
    uid: AssetSystemUid,
    name: String,
    description: String?,
    categoryId: AssetSystemCategoryUid?,
    statusId: AssetStatusUid?,
  ) -> T): Query<T> = Query(684957518, arrayOf("AssetSystem"), driver, "AssetSystem.sq",
      "allSystems",
      "SELECT uid, name, description, categoryId, statusId FROM AssetSystem WHERE isActive = 1") { cursor ->
      mapper(
        AssetSystemAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getString(3)?.let { AssetSystemAdapter.categoryIdAdapter.decode(it) },
        cursor.getString(4)?.let { AssetSystemAdapter.statusIdAdapter.decode(it) }
      )
    }

  public fun allSystems(): Query<AllSystems> = allSystems { uid, name, description, categoryId,
      statusId ->
    AllSystems(
      uid,
      name,
      description,
      categoryId,
      statusId
    )
  }

  /**
   * Matches on uid and also requires isActive = 1, so an inactive system with that uid yields no
   * row.
   */
  public fun <T : Any> bySystemUid(uid: AssetSystemUid, mapper: (
    uid: AssetSystemUid,
    name: String,
    description: String?,
    categoryId: AssetSystemCategoryUid?,
    statusId: AssetStatusUid?,
  ) -> T): Query<T> = BySystemUidQuery(uid) { cursor ->
    mapper(
      AssetSystemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)?.let { AssetSystemAdapter.categoryIdAdapter.decode(it) },
      cursor.getString(4)?.let { AssetSystemAdapter.statusIdAdapter.decode(it) }
    )
  }

  public fun bySystemUid(uid: AssetSystemUid): Query<BySystemUid> = bySystemUid(uid) { uid_,
      name, description, categoryId, statusId ->
    BySystemUid(
      uid_,
      name,
      description,
      categoryId,
      statusId
    )
  }

  /**
   * Returns only uid and name, for systems reached through the node hierarchy described in
   * SystemsByNodeEntityIdQuery.
   */
  public fun <T : Any> systemsByNodeEntityId(entityId: String, mapper: (
    uid: AssetSystemUid,
    name: String,
  ) -> T): Query<T> = SystemsByNodeEntityIdQuery(entityId) { cursor ->
    mapper(
      AssetSystemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  public fun systemsByNodeEntityId(entityId: String): Query<SystemsByNodeEntityId> =
      systemsByNodeEntityId(entityId) { uid, name ->
    SystemsByNodeEntityId(
      uid,
      name
    )
  }

  /**
   * Unlike bySystemUid, this has no isActive filter, so inactive systems among the given uids are
   * returned too.
   */
  public fun <T : Any> selectByUids(uid: Collection<AssetSystemUid>, mapper: (
    uid: AssetSystemUid,
    name: String,
    description: String?,
    categoryId: AssetSystemCategoryUid?,
    statusId: AssetStatusUid?,
  ) -> T): Query<T> = SelectByUidsQuery(uid) { cursor ->
    mapper(
      AssetSystemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)?.let { AssetSystemAdapter.categoryIdAdapter.decode(it) },
      cursor.getString(4)?.let { AssetSystemAdapter.statusIdAdapter.decode(it) }
    )
  }

  public fun selectByUids(uid: Collection<AssetSystemUid>): Query<SelectByUids> =
      selectByUids(uid) { uid_, name, description, categoryId, statusId ->
    SelectByUids(
      uid_,
      name,
      description,
      categoryId,
      statusId
    )
  }

  /**
   * Counts every row, active or not, so a table holding only inactive systems still gives true.
   */
  public fun hasSystems(): Query<Boolean> = Query(1326263349, arrayOf("AssetSystem"), driver,
      "AssetSystem.sq", "hasSystems", "SELECT EXISTS (SELECT 1 FROM AssetSystem)") { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Yields a single boolean, true when the system's current status is allowed for its category
   * tree (see ValidStatusForSystemCategoryQuery).
   */
  public fun validStatusForSystemCategory(systemUid: AssetSystemUid): Query<Boolean> =
      ValidStatusForSystemCategoryQuery(systemUid) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * INSERT OR REPLACE replaces any existing row that conflicts with the new one, so this both
   * creates and overwrites. The 13 values are bound at indexes 0 to 12 in the column order, and
   * null optional fields are bound as SQL NULL.
   */
  public fun upsertSystem(system: AssetSystem) {
    driver.execute(1899582857,
        """INSERT OR REPLACE INTO AssetSystem (uid, createdAt, createdBy, updatedAt, updatedBy, deletedAt, deletedBy, isActive, version, name, description, categoryId, statusId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 13) {
          bindString(0, AssetSystemAdapter.uidAdapter.encode(system.uid))
          bindString(1, AssetSystemAdapter.createdAtAdapter.encode(system.createdAt))
          bindString(2, system.createdBy)
          bindString(3, AssetSystemAdapter.updatedAtAdapter.encode(system.updatedAt))
          bindString(4, system.updatedBy)
          bindString(5, system.deletedAt?.let { AssetSystemAdapter.deletedAtAdapter.encode(it) })
          bindString(6, system.deletedBy)
          bindBoolean(7, system.isActive)
          bindLong(8, AssetSystemAdapter.versionAdapter.encode(system.version))
          bindString(9, system.name)
          bindString(10, system.description)
          bindString(11,
              system.categoryId?.let { AssetSystemAdapter.categoryIdAdapter.encode(it) })
          bindString(12, system.statusId?.let { AssetSystemAdapter.statusIdAdapter.encode(it) })
        }
    notifyQueries(1899582857) { emit ->
      emit("AssetSystem")
    }
  }

  /**
   * The identifier is null because the SQL text changes with the count of uids. For example, three
   * uids expand to "(?, ?, ?)" and are bound at indexes 0, 1 and 2.
   */
  public fun delete(uid: Collection<AssetSystemUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, "DELETE FROM AssetSystem WHERE uid IN $uidIndexes", uid.size) {
          uid.forEachIndexed { index, uid_ ->
        bindString(index, AssetSystemAdapter.uidAdapter.encode(uid_))
      }
        }
    notifyQueries(-918038730) { emit ->
      emit("AssetSystem")
    }
  }

  /**
   * Hard-deletes every row whatever its isActive or deletedAt values.
   */
  fun deleteAll() {
    driver.execute(1060001419, """DELETE FROM AssetSystem""", 0)
    notifyQueries(1060001419) { emit ->
      emit("AssetSystem")
    }
  }

  /**
   * A null statusId clears the column. updatedAt and version are left untouched.
   */
  public fun setStatusId(statusId: AssetStatusUid?, uid: AssetSystemUid) {
    driver.execute(916926596, """
        |UPDATE AssetSystem
        |SET statusId = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, statusId?.let { AssetSystemAdapter.statusIdAdapter.encode(it) })
          bindString(1, AssetSystemAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(916926596) { emit ->
      emit("AssetSystem")
    }
  }

  /**
   * Keeps uid so the parameter can be bound again on each re-execution triggered by a table
   * change.
   */
  private inner class BySystemUidQuery<out T : Any>(
    public val uid: AssetSystemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetSystem", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetSystem", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1568871841, """SELECT uid, name, description, categoryId, statusId FROM AssetSystem WHERE uid = ? AND isActive = 1""",
        mapper, 1) {
      bindString(0, AssetSystemAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "AssetSystem.sq:bySystemUid"
  }

  private inner class SelectByUidsQuery<out T : Any>(
    public val uid: Collection<AssetSystemUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetSystem", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetSystem", listener = listener)
    }

    /**
     * Placeholders are rebuilt on every run from the collection's current size, which is why the
     * statement identifier is null and the statement is not cached.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidIndexes = createArguments(count = uid.size)
      return driver.executeQuery(null, """
      |SELECT sys.uid, sys.name, sys.description, sys.categoryId, sys.statusId
      |FROM AssetSystem sys
      |WHERE sys.uid IN $uidIndexes
      """.trimMargin(), mapper, uid.size) {
        uid.forEachIndexed { index, uid_ ->
        bindString(index, AssetSystemAdapter.uidAdapter.encode(uid_))
      }
      }
    }

    override fun toString(): String = "AssetSystem.sq:selectByUids"
  }

  /**
   * Re-runs when either AssetSystem or AssetSystemNode changes, because the SQL joins both.
   */
  private inner class SystemsByNodeEntityIdQuery<out T : Any>(
    public val entityId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetSystem", "AssetSystemNode", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetSystem", "AssetSystemNode", listener = listener)
    }

    /**
     * json_each expands the node's parentIds JSON array into one row per element. Each element is
     * matched to a parent node's uid, parents whose entityType is "system" are kept, and their
     * entityId is joined to AssetSystem.uid. For example, a node with parentIds ["a","b"], where
     * node b is a system node with entityId S, returns system S. No isActive filter is applied.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1332437296, """
    |SELECT sys.uid, sys.name
    |FROM AssetSystemNode node, json_each(node.parentIds)
    |JOIN AssetSystemNode parentNode ON parentNode.uid = json_each.value
    |JOIN AssetSystem sys ON sys.uid = parentNode.entityId
    |WHERE node.entityId = ?
    |AND parentNode.entityType = "system"
    """.trimMargin(), mapper, 1) {
      bindString(0, entityId)
    }

    override fun toString(): String = "AssetSystem.sq:systemsByNodeEntityId"
  }

  /**
   * Listens on all five tables the validity SQL reads, so a change to categories, status sets or
   * statuses also re-emits.
   */
  private inner class ValidStatusForSystemCategoryQuery<out T : Any>(
    public val systemUid: AssetSystemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetSystem", "AssetSystemCategory", "AssetStatusStepSet",
          "AssetSystemCategoryStatusSet", "AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetSystem", "AssetSystemCategory", "AssetStatusStepSet",
          "AssetSystemCategoryStatusSet", "AssetStatus", listener = listener)
    }

    /**
     * The recursive CTE starts at the system's category with depth 1 and climbs through parentId.
     * The join admits only ancestors whose own parentId is non-null, and the row with the greatest
     * depth is then taken as the reference category. If that category has any linked status step
     * sets, the status's step set must be one of them. Otherwise the status must belong to the
     * step set flagged isDefault. The result is true only when exactly one step-set row qualifies.
     * A NULL statusId matches no AssetStatus row and gives false. A NULL categoryId leaves the
     * tree empty, so the default-set branch applies.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1136435027,
        """
            |WITH RECURSIVE
            |    system(categoryId, statusId) AS (
            |        SELECT sys.categoryId, sys.statusId
            |         FROM AssetSystem sys
            |        WHERE sys.uid  = ?
            |        ),
            |    categoryParentTree(categoryUid, parentUid, depth) AS (
            |        SELECT ca.uid, ca.parentId, 1 FROM AssetSystemCategory ca WHERE ca.uid = (SELECT categoryId FROM system)
            |        UNION ALL
            |            SELECT parentCategory.uid, parentCategory.parentId, categoryParentTree.depth + 1 FROM AssetSystemCategory parentCategory
            |            JOIN categoryParentTree ON categoryParentTree.parentUid = parentCategory.uid AND parentCategory.parentId IS NOT NULL
            |        )
            |SELECT COUNT(ass.uid) == 1 AS validStatus
            |FROM AssetStatusStepSet ass
            |LEFT JOIN AssetSystemCategoryStatusSet acss ON acss.statusStepSetId = ass.uid
            |AND acss.categoryId = (SELECT cpt1.categoryUid FROM categoryParentTree cpt1 ORDER BY cpt1.depth DESC LIMIT 1)
            |JOIN AssetStatus  status ON status.statusStepSetId = ass.uid AND status.uid = (SELECT statusId FROM system)
            |WHERE
            |    CASE
            |		WHEN EXISTS(SELECT 1 FROM AssetSystemCategoryStatusSet
            |		                JOIN AssetStatusStepSet asss ON asss.uid = statusStepSetId
            |		                WHERE categoryId = (SELECT cpt.categoryUid FROM categoryParentTree cpt ORDER BY cpt.depth DESC LIMIT 1)
            |                    )
            |		 THEN acss.uid IS NOT NULL
            |		ELSE ass.uid = (SELECT uid FROM AssetStatusStepSet WHERE isDefault)
            |    END
        """.trimMargin(), mapper, 1) {
      // The single placeholder is the system uid inside the first CTE, and every later step reads
      // categoryId and statusId from that CTE.
      bindString(0, AssetSystemAdapter.uidAdapter.encode(systemUid))
    }

    override fun toString(): String = "AssetSystem.sq:validStatusForSystemCategory"
  }
}
