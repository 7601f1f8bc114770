/*
 * Reads and writes key/value rows in the GGSubmittalResponse table through the SqlDriver,
 * converting the uid column to and from its typed form with the adapter's uidAdapter. Each read
 * returns a Query registered on that table name. After executing its SQL, each write calls
 * notifyQueries with the same table name, so queries that are being listened to re-run and see the
 * change.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGSubmittalResponseUid

public class GGSubmittalResponseQueries(
  driver: SqlDriver,
  internal val GGSubmittalResponseAdapter: GGSubmittalResponse.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps each row through the caller's mapper; columns 0, 1 and 2 are uid, key and value, and the
   * `!!` assumes none of them is null.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalResponseUid,
    `key`: String,
    `value`: String,
  ) -> T): Query<T> = Query(-1166177208, arrayOf("GGSubmittalResponse"), driver, "GGSubmittalResponse.sq",
      "selectAll", "SELECT * FROM GGSubmittalResponse") { cursor ->
    mapper(
      GGSubmittalResponseAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Builds a plain GGSubmittalResponse from each row.
   */
  public fun selectAll(): Query<GGSubmittalResponse> = selectAll { uid, key, value_ ->
    GGSubmittalResponse(
      uid,
      key,
      value_
    )
  }

  /**
   * Returns the same three columns as selectAll, but lists them by name rather than with `*`.
   */
  public fun <T : Any> selectAllResponses(mapper: (
    uid: GGSubmittalResponseUid,
    `key`: String,
    `value`: String,
  ) -> T): Query<T> = Query(-1555736342, arrayOf("GGSubmittalResponse"), driver, "GGSubmittalResponse.sq",
      "selectAllResponses", """
  |SELECT
  | GGSubmittalResponse.uid,
  | GGSubmittalResponse.key,
  | GGSubmittalResponse.value
  |FROM GGSubmittalResponse
  """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalResponseAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectAllResponses(): Query<GGSubmittalResponse> = selectAllResponses { uid, key, value_ ->
    GGSubmittalResponse(
      uid,
      key,
      value_
    )
  }

  /**
   * INSERT OR REPLACE replaces any existing row that conflicts on a unique key, instead of
   * failing.
   */
  public fun upsert(GGSubmittalResponse: GGSubmittalResponse) {
    driver.execute(929146572, """INSERT OR REPLACE INTO GGSubmittalResponse (uid, key, value) VALUES (?, ?, ?)""", 3) {
          bindString(0, GGSubmittalResponseAdapter.uidAdapter.encode(GGSubmittalResponse.uid))
          bindString(1, GGSubmittalResponse.key)
          bindString(2, GGSubmittalResponse.value_)
        }
    notifyQueries(929146572) { emit ->
      emit("GGSubmittalResponse")
    }
  }

  public fun delete(uid: Collection<GGSubmittalResponseUid>) {
        // Builds one placeholder per uid, so three uids give a three-placeholder IN list.
        val uidIndexes = createArguments(count = uid.size)
        // The identifier is null because the SQL text changes with the collection size, so a
        // single cached statement can't be reused.
        driver.execute(null, """DELETE FROM GGSubmittalResponse WHERE uid IN $uidIndexes""",
            uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, GGSubmittalResponseAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(432083784) { emit ->
      emit("GGSubmittalResponse")
    }
  }

  public fun deleteAll() {
    // Removes every row and binds no parameters.
    driver.execute(191088953, """DELETE FROM GGSubmittalResponse""", 0)
    notifyQueries(191088953) { emit ->
      emit("GGSubmittalResponse")
    }
  }

  /**
   * responseUid is the new value and uid selects the existing row, matching the SET-then-WHERE
   * order of the two bindings.
   */
  public fun setSubmittalResponseUid(responseUid: GGSubmittalResponseUid, uid: GGSubmittalResponseUid) {
        driver.execute(-291150643, """
    |UPDATE GGSubmittalResponse
    | SET uid = ?
    | WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, GGSubmittalResponseAdapter.uidAdapter.encode(responseUid))
          bindString(1, GGSubmittalResponseAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-291150643) { emit ->
      emit("GGSubmittalResponse")
    }
  }

  public fun setSubmittalResponseKey(key: String, uid: GGSubmittalResponseUid) {
        driver.execute(-291160356, """
    |UPDATE GGSubmittalResponse
    | SET key = ?
    | WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, key)
          bindString(1, GGSubmittalResponseAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-291160356) { emit ->
      emit("GGSubmittalResponse")
    }
  }

  /**
   * body is written to the value column of the row whose uid matches.
   */
  public fun setSubmittalResponseValue(body: String, uid: GGSubmittalResponseUid) {
        driver.execute(-622197074, """
    |UPDATE GGSubmittalResponse
    |  SET value = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, body)
          bindString(1, GGSubmittalResponseAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-622197074) { emit ->
      emit("GGSubmittalResponse")
    }
  }
}
