/*
 * Wraps a SqlDriver to look up, upsert and delete rows of the OrphanData table, each row pairing a
 * storage URN with an operation UID. The select methods return lazy Query objects that run their
 * SELECT only when a caller asks for results. Their cursor mapper reads column 0 as the URN and
 * decodes column 1 through the adapter's operationUidAdapter into an OperationUid. Each write
 * binds that adapter's encoding, then notifies listeners on the "OrphanData" table, so any
 * listening Query from the select methods is told to re-run. Lookups by operation UID compare
 * encoded strings, so encode and decode must agree.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.OperationUid

public class OrphanDataQueries(
  driver: SqlDriver,
  OrphanDataAdapter: OrphanData.Adapter,
) : TransacterImpl(driver) {
  internal val OrphanDataAdapter: OrphanData.Adapter = OrphanDataAdapter

  /**
   * The `!!` calls throw if either column is null, and the column indexes depend on SELECT *
   * returning storageUrn before operationUid.
   */
  public fun <T : Any> selectByOperationUid(operationUid: OperationUid, mapper: (
    storageUrn: String,
    operationUid: OperationUid,
  ) -> T): Query<T> = SelectByOperationUidQuery(operationUid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      OrphanDataAdapter.operationUidAdapter.decode(cursor.getString(1)!!)
    )
  }

  /**
   * Builds plain OrphanData values by passing a constructor lambda to the generic overload above.
   */
  public fun selectByOperationUid(operationUid: OperationUid): Query<OrphanData> =
      selectByOperationUid(operationUid) { storageUrn, operationUid_ ->
    OrphanData(
      storageUrn,
      operationUid_
    )
  }

  public fun <T : Any> selectByStorageUrn(storageUrn: String, mapper: (
    storageUrn: String,
    operationUid: OperationUid,
  ) -> T): Query<T> = SelectByStorageUrnQuery(storageUrn) { cursor ->
    mapper(
      cursor.getString(0)!!,
      OrphanDataAdapter.operationUidAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun selectByStorageUrn(storageUrn: String): Query<OrphanData> = selectByStorageUrn(storageUrn) { storageUrn_, operationUid ->
    OrphanData(
      storageUrn_,
      operationUid
    )
  }

  public fun upsert(OrphanData: OrphanData): Unit {
    // INSERT OR REPLACE overwrites a row that would break a uniqueness constraint of the table
    // instead of failing the insert.
    driver.execute(-1081878807, """INSERT OR REPLACE INTO OrphanData (storageUrn, operationUid) VALUES (?, ?)""", 2) {
          // The index starts at 0 and is post-incremented, so the bind calls must follow the
          // column order in the SQL.
          var parameterIndex = 0
      bindString(parameterIndex++, OrphanData.storageUrn)
      bindString(parameterIndex++, OrphanDataAdapter.operationUidAdapter.encode(OrphanData.operationUid))
      }
    // Notification happens only after execute returns, so listeners re-query data that already
    // includes this write.
    notifyQueries(-1081878807) { emit ->
      emit("OrphanData")
    }
  }

  /**
   * Deleting a URN with no matching row changes nothing but still notifies listeners.
   */
  public fun deleteByStorageUrn(storageUrn: String): Unit {
    driver.execute(1292436658, """DELETE FROM OrphanData WHERE storageUrn = ?""", 1) {
          var parameterIndex = 0
      bindString(parameterIndex++, storageUrn)
      }
    notifyQueries(1292436658) { emit ->
      emit("OrphanData")
    }
  }

  /**
   * Keeps the raw OperationUid and encodes it again on every execute, so re-runs triggered by
   * listeners use the same filter.
   */
  private inner class SelectByOperationUidQuery<out T : Any>(
    public val operationUid: OperationUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("OrphanData", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("OrphanData", listener = listener)
    }

    /**
     * Uses the same adapter encoding as upsert, so a UID stored through upsert matches this
     * equality test.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-986019914, """SELECT * FROM OrphanData WHERE operationUid = ?""", mapper, 1) {
      bindString(0, OrphanDataAdapter.operationUidAdapter.encode(operationUid))
    }

    override fun toString(): String = "OrphanData.sq:selectByOperationUid"
  }

  private inner class SelectByStorageUrnQuery<out T : Any>(
    public val storageUrn: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("OrphanData", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("OrphanData", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-880262525, """SELECT * FROM OrphanData WHERE storageUrn = ?""", mapper, 1) {
      bindString(0, storageUrn)
    }

    override fun toString(): String = "OrphanData.sq:selectByStorageUrn"
  }
}
