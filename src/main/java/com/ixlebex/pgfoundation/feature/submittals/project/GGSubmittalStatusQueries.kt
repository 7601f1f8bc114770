/*
 * Reads and writes rows of the GGSubmittalStatus table through a SqlDriver, converting uid values
 * to and from strings with the uidAdapter of the given GGSubmittalStatus.Adapter. Each select
 * returns a Query that reads cursor columns 0 to 2 as uid, key and value and passes them to a
 * caller's mapper, with an overload that builds GGSubmittalStatus objects. Each write runs one SQL
 * statement and then calls notifyQueries with the table name, so Query objects listening on
 * GGSubmittalStatus are told to re-run.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGSubmittalStatusUid

class GGSubmittalStatusQueries(
  driver: SqlDriver,
  private val GGSubmittalStatusAdapter: GGSubmittalStatus.Adapter,
) : TransacterImpl(driver) {
  /**
   * The !! on each column makes a NULL in any of the three columns throw instead of reaching the
   * mapper.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalStatusUid,
    key: String,
    value_: String,
  ) -> T): Query<T> = Query(-949836617, arrayOf("GGSubmittalStatus"), driver, "GGSubmittalStatus.sq", "selectAll", "SELECT * FROM GGSubmittalStatus") { cursor ->
    mapper(
      GGSubmittalStatusAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectAll(): Query<GGSubmittalStatus> = selectAll { uid, key, value_ ->
    GGSubmittalStatus(
      uid,
      key,
      value_
    )
  }

  /**
   * Naming the columns keeps cursor indexes 0, 1 and 2 bound to uid, key and value, whatever
   * column order the table has.
   */
  public fun <T : Any> selectAllStatuses(mapper: (
    uid: GGSubmittalStatusUid,
    key: String,
    value_: String,
  ) -> T): Query<T> = Query(1809713655, arrayOf("GGSubmittalStatus"), driver, "GGSubmittalStatus.sq", "selectAllStatuses", """
      |SELECT
      | GGSubmittalStatus.uid,
      | GGSubmittalStatus.key,
      | GGSubmittalStatus.value
      |FROM GGSubmittalStatus
      """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalStatusAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectAllStatuses(): Query<GGSubmittalStatus> = selectAllStatuses { uid, key, value_
      ->
    GGSubmittalStatus(
      uid,
      key,
      value_
    )
  }

  public fun upsert(GGSubmittalStatus: GGSubmittalStatus) {
    // With INSERT OR REPLACE, a row that breaks a unique or primary-key constraint replaces the
    // conflicting row instead of making the call fail.
    driver.execute(1108212925, """INSERT OR REPLACE INTO GGSubmittalStatus (uid, key, value) VALUES (?, ?, ?)""",
        3) {
          bindString(0, GGSubmittalStatusAdapter.uidAdapter.encode(GGSubmittalStatus.uid))
          bindString(1, GGSubmittalStatus.key)
          bindString(2, GGSubmittalStatus.value_)
        }
    notifyQueries(1108212925) { emit ->
      emit("GGSubmittalStatus")
    }
  }

  public fun delete(uid: Collection<GGSubmittalStatusUid>) {
    // createArguments makes one placeholder per element, so three uids give "(?, ?, ?)", bound in
    // iteration order at indexes 0 to 2; the null identifier keeps this text, which varies with
    // the count, out of the statement cache.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM GGSubmittalStatus WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
        bindString(index, 
        GGSubmittalStatusAdapter.uidAdapter.encode(uid_)
        )
      }
    }
    notifyQueries(611150137) { emit ->
      emit("GGSubmittalStatus")
    }
  }

  public fun deleteAll() {
    driver.execute(407429544, """DELETE FROM GGSubmittalStatus""", 0)
    notifyQueries(407429544) { emit ->
      emit("GGSubmittalStatus")
    }
  }

  /**
   * The first argument is the new uid and the second picks the row, so passing (b, a) moves the
   * row with uid a to uid b.
   */
  public fun setSubmittalStatusUid(itemTypeUid: GGSubmittalStatusUid, uid: GGSubmittalStatusUid) {
    driver.execute(-782487317, """
    |UPDATE GGSubmittalStatus
    | SET uid = ?
    | WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, GGSubmittalStatusAdapter.uidAdapter.encode(itemTypeUid))
      bindString(1, GGSubmittalStatusAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-782487317) { emit ->
      emit("GGSubmittalStatus")
    }
  }

  public fun setSubmittalStatusKey(key: String, uid: GGSubmittalStatusUid) {
    driver.execute(-782497030, """
    |UPDATE GGSubmittalStatus
    | SET key = ?
    | WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, key)
      bindString(1, GGSubmittalStatusAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-782497030) { emit ->
      emit("GGSubmittalStatus")
    }
  }

  /**
   * If no row has the given uid, the update changes nothing and raises no error, though listeners
   * are still notified.
   */
  public fun setSubmittalStatusValue(body: String, uid: GGSubmittalStatusUid) {
    driver.execute(-350338228, """
    |UPDATE GGSubmittalStatus
    |  SET value = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, body)
      bindString(1, GGSubmittalStatusAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-350338228) { emit ->
      emit("GGSubmittalStatus")
    }
  }
}
