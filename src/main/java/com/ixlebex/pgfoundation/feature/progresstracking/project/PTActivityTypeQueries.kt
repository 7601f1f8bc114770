/*
 * Reads and writes rows of the PTActivityType table through a SQLDelight driver, turning stored
 * strings and longs into typed uids, an Int sort and a DbEnum with the injected adapter. The three
 * read methods each come in a generic form that takes a column-by-column mapper, plus a short form
 * that builds PTActivityType. Reads return Query objects that listen on the "PTActivityType" table
 * name. Every write ends with notifyQueries on that same table name, so listening queries re-run
 * after upsert, deleteAll or delete.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.domain.models.progressTracking.ProgressType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

class PTActivityTypeQueries(
  driver: SqlDriver,
  private val PTActivityTypeAdapter: PTActivityType.Adapter
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 6 rely on SELECT * yielding columns in table order, matching the upsert
   * column list. Every column except progressUnit at index 6 is forced with !!, so a NULL there
   * throws while mapping. No ORDER BY, so row order is up to SQLite.
   */
  fun <T : Any> fetchAll(mapper: (
    uid: PTActivityTypeUid,
    objectTypeUid: PTObjectTypeUid,
    name: String,
    color: String,
    sort: Int,
    progressType: DbEnum<ProgressType>,
    progressUnit: String?
  ) -> T): Query<T> = Query(-1405910781, arrayOf("PTActivityType"), driver, "PTActivityType.sq",
      "fetchAll", """SELECT * FROM PTActivityType""") { cursor ->
    mapper(
      PTActivityTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTActivityTypeAdapter.objectTypeUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      PTActivityTypeAdapter.sortAdapter.decode(cursor.getLong(4)!!),
      PTActivityTypeAdapter.progressTypeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)
    )
  }

  /**
   * Passes the seven decoded values straight into the PTActivityType constructor in column order.
   */
  fun fetchAll(): Query<PTActivityType> = fetchAll { uid, objectTypeUid, name, color, sort,
      progressType, progressUnit ->
    PTActivityType(
      uid,
      objectTypeUid,
      name,
      color,
      sort,
      progressType,
      progressUnit
    )
  }

  /**
   * Same mapping as fetchAll, but the SQL and the bound uid live in ByActivityTypeUidQuery.
   */
  fun <T : Any> byActivityTypeUid(uid: PTActivityTypeUid, mapper: (
    uid: PTActivityTypeUid,
    objectTypeUid: PTObjectTypeUid,
    name: String,
    color: String,
    sort: Int,
    progressType: DbEnum<ProgressType>,
    progressUnit: String?
  ) -> T): Query<T> = ByActivityTypeUidQuery(uid) { cursor ->
    mapper(
      PTActivityTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTActivityTypeAdapter.objectTypeUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      PTActivityTypeAdapter.sortAdapter.decode(cursor.getLong(4)!!),
      PTActivityTypeAdapter.progressTypeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)
    )
  }

  /**
   * The lambda names the first value uid_ because the outer uid parameter is already in scope.
   */
  fun byActivityTypeUid(uid: PTActivityTypeUid): Query<PTActivityType> = byActivityTypeUid(uid) {
      uid_, objectTypeUid, name, color, sort, progressType, progressUnit ->
    PTActivityType(
      uid_,
      objectTypeUid,
      name,
      color,
      sort,
      progressType,
      progressUnit
    )
  }

  /**
   * Rows come back sorted by sort ascending, unlike fetchAll.
   */
  fun <T : Any> byObjectTypeUid(objectTypeUid: PTObjectTypeUid, mapper: (
    uid: PTActivityTypeUid,
    objectTypeUid: PTObjectTypeUid,
    name: String,
    color: String,
    sort: Int,
    progressType: DbEnum<ProgressType>,
    progressUnit: String?
  ) -> T): Query<T> = ByObjectTypeUidQuery(objectTypeUid) { cursor ->
    mapper(
      PTActivityTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTActivityTypeAdapter.objectTypeUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      PTActivityTypeAdapter.sortAdapter.decode(cursor.getLong(4)!!),
      PTActivityTypeAdapter.progressTypeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)
    )
  }

  fun byObjectTypeUid(objectTypeUid: PTObjectTypeUid): Query<PTActivityType> =
      byObjectTypeUid(objectTypeUid) { uid, objectTypeUid_, name, color, sort, progressType,
      progressUnit ->
    PTActivityType(
      uid,
      objectTypeUid_,
      name,
      color,
      sort,
      progressType,
      progressUnit
    )
  }

  /**
   * INSERT OR REPLACE removes any existing row that conflicts on a unique constraint before
   * inserting, so saving the same key twice leaves one row.
   */
  fun upsert(type: PTActivityType): Unit {
    driver.execute(-1599881045,
        """INSERT OR REPLACE INTO PTActivityType (uid, objectTypeUid, name, color, sort, progressType, progressUnit) VALUES (?, ?, ?, ?, ?, ?, ?)""",
        7) {
          bindString(0, PTActivityTypeAdapter.uidAdapter.encode(type.uid))
          bindString(1, PTActivityTypeAdapter.objectTypeUidAdapter.encode(type.objectTypeUid))
          bindString(2, type.name)
          bindString(3, type.color)
          // sortAdapter turns the Int sort into the Long the driver binds; decode does the reverse
          // on read.
          bindLong(4, PTActivityTypeAdapter.sortAdapter.encode(type.sort))
          bindString(5, PTActivityTypeAdapter.progressTypeAdapter.encode(type.progressType))
          // bindString accepts a null progressUnit, which is stored as SQL NULL.
          bindString(6, type.progressUnit)
        }
    notifyQueries(-1599881045, { emit ->
      emit("PTActivityType")
    })
  }

  /**
   * Removes every row with no WHERE clause, then notifies listeners of the table once.
   */
  fun deleteAll(): Unit {
    driver.execute(245657338, """DELETE FROM PTActivityType""", 0)
    notifyQueries(245657338, { emit ->
      emit("PTActivityType")
    })
  }

  fun delete(uid: Collection<PTActivityTypeUid>): Unit {
    // createArguments builds one placeholder per element, for example 3 uids give "(?, ?, ?)".
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the collection size, so no single
    // prepared statement fits every call.
    driver.execute(null, """
    |DELETE FROM PTActivityType
    |WHERE uid IN $uidIndexes
    """.trimMargin(), uid.size) {
      // Binding follows the collection's iteration order, so uids bound at indexes 0, 1, 2 fill
      // the placeholders left to right.
      uid.forEachIndexed { index, uid_ ->
          bindString(index, PTActivityTypeAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(-2096943833, { emit ->
      emit("PTActivityType")
    })
  }

  /**
   * Keeps the uid so each re-execution after a table change binds the same key again.
   */
  private inner class ByActivityTypeUidQuery<out T : Any>(
    val uid: PTActivityTypeUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PTActivityType", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PTActivityType", listener = listener)
    }

    /**
     * Returns zero or one row when uid is unique, and the caller chooses how to read it from the
     * Query.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2133178796, """SELECT * FROM PTActivityType
    |WHERE uid = ?""".trimMargin(), mapper, 1) {
      bindString(0, PTActivityTypeAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "PTActivityType.sq:byActivityTypeUid"
  }

  private inner class ByObjectTypeUidQuery<out T : Any>(
    val objectTypeUid: PTObjectTypeUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PTActivityType", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PTActivityType", listener = listener)
    }

    /**
     * Filters by the encoded object type uid and orders by sort. Rows with equal sort have no
     * fixed order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-300972188, """SELECT * FROM PTActivityType
    |WHERE objectTypeUid = ?
    |ORDER BY sort ASC""".trimMargin(), mapper, 1) {
      bindString(0, PTActivityTypeAdapter.objectTypeUidAdapter.encode(objectTypeUid))
    }

    override fun toString(): String = "PTActivityType.sq:byObjectTypeUid"
  }
}
