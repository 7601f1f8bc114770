/*
 * Wraps SQL statements on the RfiUserRelationship table, where each row links an RFI uid to an
 * oxygen uid with a type and a connectionType. Reads return lazy Query objects that decode the uid
 * columns through the injected adapter. Writes run straight on the driver and then call
 * notifyQueries with the table name, so listeners of any query on that table are told to re-run.
 * The getAssigneesForRfi query listens on that same table name, so every write here reaches it.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiUid

/**
 * Every statement shares the driver and transaction support of TransacterImpl, and every uid
 * column is encoded or decoded by RfiUserRelationshipAdapter.
 */
public class RfiUserRelationshipQueries(
  driver: SqlDriver,
  private val RfiUserRelationshipAdapter: RfiUserRelationship.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 3, which matches the column order of SELECT *; a null column
   * makes the !! throw.
   */
  public fun <T : Any> selectAll(mapper: (
    rfiUid: RfiUid,
    oxygenUid: OxygenUid,
    type: String,
    connectionType: String,
  ) -> T): Query<T> = Query(-519918074, arrayOf("RfiUserRelationship"), driver,
      "RfiUserRelationship.sq", "selectAll", "SELECT * FROM RfiUserRelationship", { cursor ->
    mapper(
      RfiUserRelationshipAdapter.rfiUidAdapter.decode(cursor.getString(0)!!),
      RfiUserRelationshipAdapter.oxygenUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  })

  public fun selectAll(): Query<RfiUserRelationship> = selectAll { rfiUid, oxygenUid, type, connectionType ->
    RfiUserRelationship(
      rfiUid,
      oxygenUid,
      type,
      connectionType
    )
  }

  /**
   * Returns only the oxygen uids whose row has connectionType 'assignee' for this RFI; nothing
   * runs until the Query is executed.
   */
  public fun getAssigneesForRfi(rfiUid: RfiUid): Query<OxygenUid> = GetAssigneesForRfiQuery(rfiUid) { cursor ->
    RfiUserRelationshipAdapter.oxygenUidAdapter.decode(cursor.getString(0)!!)
  }

  public fun deleteAll() {
    driver.execute(837348087, """DELETE FROM RfiUserRelationship""", 0)
    // Notification comes after the write, so listeners re-read data that already holds the change.
    notifyQueries(837348087) { emit ->
      emit("RfiUserRelationship")
    }
  }

  public fun delete(rfiUid: Collection<RfiUid>) {
    // One placeholder is made per uid, for example two uids give two placeholders bound at indexes
    // 0 and 1.
    val rfiUidIndexes = createArguments(count = rfiUid.size)
    // The identifier is null here while the other statements pass a number, and the SQL text
    // changes with the collection size.
    driver.execute(null, """DELETE FROM RfiUserRelationship WHERE rfiUid IN $rfiUidIndexes""", rfiUid.size) {
      rfiUid.forEachIndexed { index, rfiUid_ ->
        bindString(index, RfiUserRelationshipAdapter.rfiUidAdapter.encode(rfiUid_))
      }
    }
    notifyQueries(-1890616758) { emit ->
      emit("RfiUserRelationship")
    }
  }

  public fun deleteAssigneesForRfi(rfiUid: RfiUid) {
    // Removes only the 'assignee' links of this RFI, so its other connection types stay; the four
    // delete methods below differ only in that literal.
    driver.execute(-262022874, """DELETE FROM RfiUserRelationship WHERE rfiUid = ? AND connectionType = 'assignee'""", 1) {
      bindString(0, RfiUserRelationshipAdapter.rfiUidAdapter.encode(rfiUid))
    }
    notifyQueries(-262022874) { emit ->
      emit("RfiUserRelationship")
    }
  }

  public fun deleteCoreviewersForRfi(rfiUid: RfiUid) {
    driver.execute(-494919484, """DELETE FROM RfiUserRelationship WHERE rfiUid = ? AND connectionType = 'coReviewer'""", 1) {
      bindString(0, RfiUserRelationshipAdapter.rfiUidAdapter.encode(rfiUid))
    }
    notifyQueries(-494919484) { emit ->
      emit("RfiUserRelationship")
    }
  }

  public fun deleteWatchersForRfi(rfiUid: RfiUid) {
    driver.execute(375428397, """DELETE FROM RfiUserRelationship WHERE rfiUid = ? AND connectionType = 'watcher'""", 1) {
      bindString(0, RfiUserRelationshipAdapter.rfiUidAdapter.encode(rfiUid))
    }
    notifyQueries(375428397) { emit ->
      emit("RfiUserRelationship")
    }
  }

  public fun deleteArchitectsForRfi(rfiUid: RfiUid) {
    driver.execute(-2011447724, """DELETE FROM RfiUserRelationship WHERE rfiUid = ? AND connectionType = 'architect'""", 1) {
      bindString(0, RfiUserRelationshipAdapter.rfiUidAdapter.encode(rfiUid))
    }
    notifyQueries(-2011447724) { emit ->
      emit("RfiUserRelationship")
    }
  }

  public fun deleteOfficialResponseActorForRfi(rfiUid: RfiUid) {
    driver.execute(2047620331, """DELETE FROM RfiUserRelationship WHERE rfiUid = ? AND connectionType = 'officialResponseActor'""", 1) {
      bindString(0, RfiUserRelationshipAdapter.rfiUidAdapter.encode(rfiUid))
    }
    notifyQueries(2047620331) { emit ->
      emit("RfiUserRelationship")
    }
  }

  public fun upsert(RfiUserRelationship: RfiUserRelationship) {
    // INSERT OR REPLACE drops any existing row that clashes with a uniqueness constraint on the
    // table and inserts this one instead.
    driver.execute(-1393553970, """INSERT OR REPLACE INTO RfiUserRelationship (rfiUid, oxygenUid, type, connectionType) VALUES (?, ?, ?, ?)""", 4) {
      bindString(0, RfiUserRelationshipAdapter.rfiUidAdapter.encode(RfiUserRelationship.rfiUid))
      bindString(1, RfiUserRelationshipAdapter.oxygenUidAdapter.encode(RfiUserRelationship.oxygenUid))
      bindString(2, RfiUserRelationship.type)
      bindString(3, RfiUserRelationship.connectionType)
    }
    notifyQueries(-1393553970) { emit ->
      emit("RfiUserRelationship")
    }
  }

  private inner class GetAssigneesForRfiQuery<out T : Any>(
    public val rfiUid: RfiUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the table name, so a notification from any write method above marks this query as
     * changed.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RfiUserRelationship", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RfiUserRelationship", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(401967289, """SELECT oxygenUid FROM RfiUserRelationship WHERE rfiUid = ? AND connectionType = 'assignee'""", mapper, 1) {
      // The rfiUid held by this query is encoded and bound again on each execute.
      bindString(0, RfiUserRelationshipAdapter.rfiUidAdapter.encode(rfiUid))
    }

    override fun toString(): String = "RfiUserRelationship.sq:getAssigneesForRfi"
  }
}
