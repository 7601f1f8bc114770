/*
 * Reads and writes rows of the GGSubmittalRoles table, each holding a uid, a key and a value,
 * through a SQLDelight driver. Uids pass through the adapter's uidAdapter to and from strings on
 * every bind and read, while key and value are stored as plain strings. Each write runs one
 * statement and then calls notifyQueries for the table, so live queries listening on
 * "GGSubmittalRoles" are told to re-run. The uid-list select and delete build their IN placeholder
 * list from the collection size at call time.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGSubmittalRolesUid

class GGSubmittalRolesQueries(
  driver: SqlDriver,
  private val GGSubmittalRolesAdapter: GGSubmittalRoles.Adapter,
) : TransacterImpl(driver) {
  /**
   * The mapper receives the columns by position 0, 1 and 2, matching the table's column order
   * under SELECT *. Each getString(...)!! throws if that column holds NULL.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalRolesUid,
    key: String,
    value_: String,
  ) -> T): Query<T> = Query(98406120, arrayOf("GGSubmittalRoles"), driver, "GGSubmittalRoles.sq",
      "selectAll", """
  |SELECT * FROM GGSubmittalRoles
  """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalRolesAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectAll(): Query<GGSubmittalRoles> = selectAll { uid, key, value_ ->
    GGSubmittalRoles(
      uid,
      key,
      value_
    )
  }

  /**
   * The returned query keeps the collection and rebuilds its placeholders on every execution, so
   * later re-runs bind the same uids.
   */
  public fun <T : Any> selectAllRoles(uid: Collection<GGSubmittalRolesUid>, mapper: (
    uid: GGSubmittalRolesUid,
    key: String,
    value_: String,
  ) -> T): Query<T> = SelectAllRolesQuery(uid) { cursor ->
    mapper(
      GGSubmittalRolesAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectAllRoles(uid: Collection<GGSubmittalRolesUid>): Query<GGSubmittalRoles> =
      selectAllRoles(uid) { uid_, key, value_ ->
    GGSubmittalRoles(
      uid_,
      key,
      value_
    )
  }

  public fun upsert(GGSubmittalRoles: GGSubmittalRoles) {
    // With INSERT OR REPLACE, SQLite deletes any existing row that conflicts on a uniqueness
    // constraint and inserts this one instead of failing.
    driver.execute(-459167700, """INSERT OR REPLACE INTO GGSubmittalRoles (uid, key, value) VALUES (?, ?, ?)""",
        3) {
      bindString(0, GGSubmittalRolesAdapter.uidAdapter.encode(GGSubmittalRoles.uid))
      bindString(1, GGSubmittalRoles.key)
      bindString(2, GGSubmittalRoles.value_)
    }
    notifyQueries(-459167700) { emit -> emit("GGSubmittalRoles") }
  }

  public fun delete(uid: Collection<GGSubmittalRolesUid>) {
    val uidIndexes = createArguments(count = uid.size)
    // A null identifier keeps the driver from caching the prepared statement, because the SQL text
    // changes with the placeholder count. For example, three uids give "IN (?, ?, ?)", bound at
    // indexes 0, 1 and 2.
    driver.execute(null, """DELETE FROM GGSubmittalRoles WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, GGSubmittalRolesAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(-956230488) { emit -> emit("GGSubmittalRoles") }
  }

  public fun deleteAll() {
    driver.execute(1455672281, """DELETE FROM GGSubmittalRoles""", 0)
    notifyQueries(1455672281) { emit -> emit("GGSubmittalRoles") }
  }

  /**
   * Every row whose uid equals the second argument is re-keyed to the first, so the bind order
   * (new value first, filter second) must match the SQL.
   */
  public fun setSubmittalRolesUid(itemTypeUid: GGSubmittalRolesUid, uid: GGSubmittalRolesUid) {
    driver.execute(-257433099, """
        |UPDATE GGSubmittalRoles
        | SET uid = ?
        | WHERE uid = ?
        """.trimMargin(), 2) {
      bindString(0, GGSubmittalRolesAdapter.uidAdapter.encode(itemTypeUid))
      bindString(1, GGSubmittalRolesAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-257433099) { emit -> emit("GGSubmittalRoles") }
  }

  public fun setSubmittalRolesKey(key: String, uid: GGSubmittalRolesUid) {
    driver.execute(-257442812, """
        |UPDATE GGSubmittalRoles
        | SET key = ?
        | WHERE uid = ?
        """.trimMargin(), 2) {
      bindString(0, key)
      bindString(1, GGSubmittalRolesAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-257442812) { emit -> emit("GGSubmittalRoles") }
  }

  public fun setSubmittalRolesValue(body: String, uid: GGSubmittalRolesUid) {
    driver.execute(1715591638, """
        |UPDATE GGSubmittalRoles
        |  SET value = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
      bindString(0, body)
      bindString(1, GGSubmittalRolesAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(1715591638) { emit -> emit("GGSubmittalRoles") }
  }

  /**
   * A Query subclass whose listeners register on the table name. Table changes reported through
   * notifyQueries therefore reach anyone observing this query.
   */
  private inner class SelectAllRolesQuery<out T : Any>(
    public val uid: Collection<GGSubmittalRolesUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalRoles", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalRoles", listener = listener)
    }

    /**
     * The placeholders are generated from the current uid collection size before each run, and
     * each uid is bound at its iteration index.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidIndexes = createArguments(count = uid.size)
      return driver.executeQuery(null, """
          |SELECT
          | GGSubmittalRoles.uid,
          | GGSubmittalRoles.key,
          | GGSubmittalRoles.value
          |FROM GGSubmittalRoles
          |WHERE GGSubmittalRoles.uid IN $uidIndexes
          """.trimMargin(), mapper, uid.size) {
            uid.forEachIndexed { index, uid_ ->
              bindString(index, GGSubmittalRolesAdapter.uidAdapter.encode(uid_))
            }
          }
    }

    /**
     * The label names the source file and query, which helps identify this query in logs.
     */
    override fun toString(): String = "GGSubmittalRoles.sq:selectAllRoles"
  }
}
