/*
 * Reads and writes the PTObjectType table through a SqlDriver, turning uids to and from text with
 * the adapter's uidAdapter. Reads return Query objects whose rows map column 0 to the uid and
 * column 1 to the name. Every write then calls notifyQueries with the "PTObjectType" key, so
 * queries listening on that table run again.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.PTObjectTypeUid

class PTObjectTypeQueries(
    driver: SqlDriver,
    private val PTObjectTypeAdapter: PTObjectType.Adapter,
) : TransacterImpl(driver) {
    /**
     * Rows come sorted by name. Both columns are read with !!, so a row with a null uid or name
     * throws.
     */
    fun <T : Any> fetchAll(mapper: (PTObjectTypeUid, name: String) -> T): Query<T> = Query(-354408845, arrayOf("PTObjectType"), driver, "PTObjectType.sq", "fetchAll", """
    |SELECT * FROM PTObjectType
    |ORDER BY name ASC
    """.trimMargin()) { cursor ->
      mapper(
        PTObjectTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)!!
      )
    }

  fun fetchAll(): Query<PTObjectType> = fetchAll { uid, name ->
    PTObjectType(
      uid,
      name
    )
  }

  fun <T : Any> byObjectTypeUid(uid: PTObjectTypeUid, mapper: (PTObjectTypeUid, name: String) -> T): Query<T> = ByObjectTypeUidQuery(uid) { cursor ->
    mapper(
      PTObjectTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  fun byObjectTypeUid(uid: PTObjectTypeUid): Query<PTObjectType> = byObjectTypeUid(uid) { uid_, name ->
    PTObjectType(
      uid_,
      name
    )
  }

  /**
   * INSERT OR REPLACE replaces any row whose unique key conflicts, so upserting an existing uid
   * overwrites its name.
   */
  fun upsert(PTObjectType: PTObjectType) {
    driver.execute(-535100901, """INSERT OR REPLACE INTO PTObjectType (uid, name) VALUES (?, ?)""", 2) {
      bindString(0, PTObjectTypeAdapter.uidAdapter.encode(PTObjectType.uid))
      bindString(1, PTObjectType.name)
    }
    notifyQueries(-535100901) { emit ->
      emit("PTObjectType")
    }
  }

  fun deleteAll() {
    driver.execute(-1517521014, """DELETE FROM PTObjectType""", 0)
    notifyQueries(-1517521014) { emit ->
      emit("PTObjectType")
    }
  }

  fun delete(uid: Collection<PTObjectTypeUid>) {
    // createArguments makes one placeholder per uid, e.g. three uids give (?, ?, ?), filled by
    // index below. The statement id is null because the SQL text changes with the count.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """
        |DELETE FROM PTObjectType
        |WHERE uid IN $uidIndexes
        """.trimMargin(), uid.size) {
      uid.forEachIndexed { index, uid_ ->
          bindString(index, PTObjectTypeAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(-1032163689) { emit ->
      emit("PTObjectType")
    }
  }

  /**
   * Listens on the whole PTObjectType table, so any write to it reruns this query, not only
   * changes to the bound uid.
   */
  private inner class ByObjectTypeUidQuery<out T : Any>(val uid: PTObjectTypeUid, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PTObjectType", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PTObjectType", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1437408268, """
    |SELECT * FROM PTObjectType
    |WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, PTObjectTypeAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "PTObjectType.sq:byObjectTypeUid"
  }
}
