/*
 * Reads and writes AssetSystemNode rows through a SQLDelight driver, using AssetSystemNodeAdapter
 * to turn stored strings into typed uids and parent lists and back. Each reader takes a row mapper
 * whose parameters follow the selected column order, and allNodes also has a form that builds
 * AllNodes directly. Every write ends with notifyQueries on "AssetSystemNode", the table all three
 * readers watch, so live queries re-run after upsert, delete or deleteAll. countDirectNodes reads
 * a view rather than the table but is still keyed to AssetSystemNode for change notices.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetSystemNodeUid
import com.ixlebex.pgfoundation.AssetSystemUid

/**
 * Queries on the AssetSystemNode table. Readers return uid, entityType, entityId and parentIds in
 * that order, so row mappers passed by reference must take their parameters in the same order.
 */
public class AssetSystemNodeQueries(
  driver: SqlDriver,
  private val AssetSystemNodeAdapter: AssetSystemNode.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column 0 is decoded through uidAdapter and column 3 through parentIdsAdapter, while columns 1
   * and 2 pass through as plain strings. Every column is asserted non-null with !!, so a NULL in
   * any of them throws while that row is mapped. The Query built here listens on AssetSystemNode
   * only.
   */
  public fun <T : Any> allNodes(mapper: (
    uid: AssetSystemNodeUid,
    entityType: String,
    entityId: String,
    parentIds: List<AssetSystemUid>,
  ) -> T): Query<T> = Query(-1417556338, arrayOf("AssetSystemNode"), driver, "AssetSystemNode.sq",
      "allNodes", """
  |SELECT uid, entityType, entityId, parentIds
  |FROM AssetSystemNode
  """.trimMargin()) { cursor ->
    mapper(
      AssetSystemNodeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      AssetSystemNodeAdapter.parentIdsAdapter.decode(cursor.getString(3)!!)
    )
  }

  /**
   * The lambda forwards the four decoded values unchanged, so AllNodes must keep the uid,
   * entityType, entityId, parentIds parameter order.
   */
  public fun allNodes(): Query<AllNodes> = allNodes { uid, entityType, entityId, parentIds ->
    AllNodes(
      uid,
      entityType,
      entityId,
      parentIds
    )
  }

  /**
   * Decodes rows the same way as allNodes, but wraps them in ByEntityUidQuery so the entityId
   * argument is bound as the single parameter on each run. The mapper's own entityId parameter is
   * the column read back, not this argument.
   */
  public fun <T : Any> byEntityUid(entityId: String, mapper: (
    uid: AssetSystemNodeUid,
    entityType: String,
    entityId: String,
    parentIds: List<AssetSystemUid>,
  ) -> T): Query<T> = ByEntityUidQuery(entityId) { cursor ->
    mapper(
      AssetSystemNodeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      AssetSystemNodeAdapter.parentIdsAdapter.decode(cursor.getString(3)!!)
    )
  }

  /**
   * Counts the nodes one level below entityId, read from system_direct_subcomponents_view.
   */
  public fun countDirectNodes(entityId: String): Query<Long> = CountDirectNodesQuery(entityId) {
      // COUNT(*) always yields exactly one row, so getLong(0)!! holds even when nothing matches;
      // the count is then 0.
      cursor ->
    cursor.getLong(0)!!
  }

  public fun upsert(node: AssetSystemNode) {
    // Binds all twelve columns at indices 0 to 11 in the order of the column list. The readers
    // above select only four of these columns, so the audit and version values written here are
    // not read back by this class.
    driver.execute(-1978553186, """
        |INSERT OR REPLACE INTO AssetSystemNode (uid, createdAt, createdBy, updatedAt, updatedBy, deletedAt, deletedBy, isActive, version, entityType, entityId, parentIds) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
          bindString(0, AssetSystemNodeAdapter.uidAdapter.encode(node.uid))
          bindString(1, AssetSystemNodeAdapter.createdAtAdapter.encode(node.createdAt))
          bindString(2, node.createdBy)
          bindString(3, AssetSystemNodeAdapter.updatedAtAdapter.encode(node.updatedAt))
          bindString(4, node.updatedBy)
          // A null deletedAt skips the adapter and binds SQL NULL, while createdAt and updatedAt
          // are encoded unconditionally.
          bindString(5, node.deletedAt?.let { AssetSystemNodeAdapter.deletedAtAdapter.encode(it) })
          bindString(6, node.deletedBy)
          bindBoolean(7, node.isActive)
          bindLong(8, AssetSystemNodeAdapter.versionAdapter.encode(node.version))
          bindString(9, node.entityType)
          bindString(10, node.entityId)
          bindString(11, AssetSystemNodeAdapter.parentIdsAdapter.encode(node.parentIds))
        }
    // Listeners on AssetSystemNode are told to re-run; inside a transaction, SQLDelight holds the
    // notice until commit.
    notifyQueries(-1978553186) { emit ->
      emit("AssetSystemNode")
    }
  }

  public fun delete(uid: Collection<AssetSystemNodeUid>) {
    // createArguments emits one placeholder per uid, so three uids give three placeholders.
    // Because the SQL text depends on the size, the statement runs with a null identifier instead
    // of a cached one.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM AssetSystemNode WHERE uid IN $uidIndexes""", uid.size) {
          // Binds each encoded uid at its index in iteration order, pairing it one to one with the
          // placeholders.
          uid.forEachIndexed { index, uid_ ->
              bindString(index, AssetSystemNodeAdapter.uidAdapter.encode(uid_))
            }
        }
    notifyQueries(1330880510) { emit ->
      emit("AssetSystemNode")
    }
  }

  public fun deleteAll() {
    // The statement has no parameters, so the count is 0 and no binder is passed.
    driver.execute(-1530417009, """DELETE FROM AssetSystemNode""", 0)
    notifyQueries(-1530417009) { emit ->
      emit("AssetSystemNode")
    }
  }

  /**
   * Holds entityId so every execute binds it afresh. The listener is keyed on the table name, so
   * any write to AssetSystemNode through this class re-runs the query, whichever entity changed.
   */
  private inner class ByEntityUidQuery<out T : Any>(
    public val entityId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemNode", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemNode", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1057216215, """
    |SELECT uid, entityType, entityId, parentIds
    |FROM AssetSystemNode
    |WHERE entityId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, entityId)
    }

    public override fun toString(): String = "AssetSystemNode.sq:byEntityUid"
  }

  /**
   * Counts rows of system_direct_subcomponents_view whose systemId equals the given entityId. Its
   * listener is keyed on AssetSystemNode, so only writes to that table trigger a re-run.
   */
  private inner class CountDirectNodesQuery<out T : Any>(
    public val entityId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemNode", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemNode", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1268871409, """
    |SELECT COUNT(*)
    |FROM system_direct_subcomponents_view
    |WHERE systemId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, entityId)
    }

    public override fun toString(): String = "AssetSystemNode.sq:countDirectNodes"
  }
}
