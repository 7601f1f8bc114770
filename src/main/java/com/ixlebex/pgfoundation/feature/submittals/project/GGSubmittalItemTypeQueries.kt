/*
 * Reads, inserts, updates and deletes rows of the GGSubmittalItemType table through the SqlDriver
 * passed in. The uid column is stored as a string: reads decode it through the adapter's
 * uidAdapter and writes encode it the same way, so both directions must use the same adapter. Each
 * write ends with notifyQueries for the GGSubmittalItemType table, so Query objects built by the
 * select methods, which watch that table, are told to re-run.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGSubmittalItemTypeUid

public class GGSubmittalItemTypeQueries(
  driver: SqlDriver,
  private val GGSubmittalItemTypeAdapter: GGSubmittalItemType.Adapter
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0, 1, 2, which relies on SELECT * returning uid, key, value in
   * that order; the !! throws if any of these columns is null.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalItemTypeUid,
    key: String,
    value_: String
  ) -> T): Query<T> = Query(1_884_904_220, arrayOf("GGSubmittalItemType"), driver,
      "GGSubmittalItemType.sq", "selectAll", "SELECT * FROM GGSubmittalItemType") { cursor ->
    mapper(
      GGSubmittalItemTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Builds a GGSubmittalItemType from each row.
   */
  public fun selectAll(): Query<GGSubmittalItemType> = selectAll { uid, key, value_ ->
    GGSubmittalItemType(
      uid,
      key,
      value_
    )
  }

  /**
   * Lists the columns by name, so the positions 0 to 2 read below do not depend on the table's
   * column order.
   */
  public fun <T : Any> selectAllItemTypes(mapper: (
    uid: GGSubmittalItemTypeUid,
    key: String,
    value_: String
  ) -> T): Query<T> = Query(-1_371_576_982, arrayOf("GGSubmittalItemType"), driver,
      "GGSubmittalItemType.sq", "selectAllItemTypes", """
  |SELECT
  | GGSubmittalItemType.uid,
  | GGSubmittalItemType.key,
  | GGSubmittalItemType.value
  |FROM GGSubmittalItemType
  """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalItemTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectAllItemTypes(): Query<GGSubmittalItemType> = selectAllItemTypes { uid, key, value_ ->
    GGSubmittalItemType(
      uid,
      key,
      value_
    )
  }

  public fun upsert(type: GGSubmittalItemType) {
    // With OR REPLACE, SQLite deletes any row that would break a uniqueness constraint and then
    // inserts this one, so this both inserts and overwrites.
    driver.execute(-87_005_064, """INSERT OR REPLACE INTO GGSubmittalItemType (uid, key, value) VALUES (?, ?, ?)""", 3) {
          bindString(0, GGSubmittalItemTypeAdapter.uidAdapter.encode(type.uid))
          bindString(1, type.key)
          bindString(2, type.value_)
        }
    notifyQueries(-87_005_064) { emit ->
      emit("GGSubmittalItemType")
    }
  }

  public fun delete(uid: Collection<GGSubmittalItemTypeUid>) {
    // createArguments yields one placeholder per uid, for example "(?, ?, ?)" for three uids.
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the number of uids.
    driver.execute(null, "DELETE FROM GGSubmittalItemType WHERE uid IN $uidIndexes", uid.size) {
        uid.forEachIndexed { index, uid_ ->
          bindString(index, GGSubmittalItemTypeAdapter.uidAdapter.encode(uid_))
        }
      }
    notifyQueries(-584_067_852) { emit ->
      emit("GGSubmittalItemType")
    }
  }

  public fun deleteAll() {
    driver.execute(-1_052_796_915, """DELETE FROM GGSubmittalItemType""", 0)
    notifyQueries(-1_052_796_915) { emit ->
      emit("GGSubmittalItemType")
    }
  }

  /**
   * The first argument is the new uid and the second selects the existing row; for example (B, A)
   * renames the row with uid A to uid B.
   */
  public fun setSubmittalItemTypeUid(itemTypeUid: GGSubmittalItemTypeUid, uid: GGSubmittalItemTypeUid) {
    driver.execute(27_867_253, """
    |UPDATE GGSubmittalItemType
    | SET uid = ?
    | WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, GGSubmittalItemTypeAdapter.uidAdapter.encode(itemTypeUid))
          bindString(1, GGSubmittalItemTypeAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(27_867_253) { emit ->
      emit("GGSubmittalItemType")
    }
  }

  public fun setSubmittalItemTypeKey(key: String, uid: GGSubmittalItemTypeUid) {
    driver.execute(27_857_540, """
    |UPDATE GGSubmittalItemType
    | SET key = ?
    | WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, key)
          bindString(1, GGSubmittalItemTypeAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(27_857_540) { emit ->
      emit("GGSubmittalItemType")
    }
  }

  /**
   * body is written into the value column.
   */
  public fun setSubmittalItemTypeValue(body: String, uid: GGSubmittalItemTypeUid) {
    driver.execute(1_011_322_966, """
    |UPDATE GGSubmittalItemType
    |  SET value = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, body)
          bindString(1, GGSubmittalItemTypeAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1_011_322_966) { emit ->
      emit("GGSubmittalItemType")
    }
  }
}
