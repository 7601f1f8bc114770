/*
 * Reads, upserts and deletes ScheduleWorkplanWbs rows through a SqlDriver, converting columns with
 * the adapters in ScheduleWorkplanWbs.Adapter. Each write method notifies the ScheduleWorkplanWbs
 * table after executing, so Query objects from selectAll that are being observed re-run.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid

public class ScheduleWorkplanWbsQueries(
  driver: SqlDriver,
  private val ScheduleWorkplanWbsAdapter: ScheduleWorkplanWbs.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads columns by position, following the order of SELECT *: uid, parentUid, name, childOrdinal
   * at indexes 0 to 3. A null uid, name or childOrdinal throws at the !!, while a null parentUid
   * stays null without reaching the adapter.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: ScheduleWorkplanWbsUid,
    parentUid: ScheduleWorkplanWbsUid?,
    name: String,
    childOrdinal: Int
  ) -> T): Query<T> = Query(-1028919491, arrayOf("ScheduleWorkplanWbs"), driver,
      "ScheduleWorkplanWbs.sq", "selectAll", "SELECT * FROM ScheduleWorkplanWbs") { cursor ->
    mapper(
      ScheduleWorkplanWbsAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { ScheduleWorkplanWbsAdapter.parentUidAdapter.decode(it) },
      cursor.getString(2)!!,
      ScheduleWorkplanWbsAdapter.childOrdinalAdapter.decode(cursor.getLong(3)!!)
    )
  }

  public fun selectAll(): Query<ScheduleWorkplanWbs> = selectAll { uid, parentUid, name,
      childOrdinal ->
    ScheduleWorkplanWbs(
      uid, parentUid, name, childOrdinal)
  }

  /**
   * INSERT OR REPLACE makes a row that conflicts on a unique key replace the stored one instead of
   * failing.
   */
  public fun upsert(ScheduleWorkplanWbs: ScheduleWorkplanWbs) {
    driver.execute(-569495561,
        """INSERT OR REPLACE INTO ScheduleWorkplanWbs (uid, parentUid, name, childOrdinal) VALUES (?, ?, ?, ?)""",
        4) {
          bindString(0, ScheduleWorkplanWbsAdapter.uidAdapter.encode(ScheduleWorkplanWbs.uid))
          // A null parentUid is bound as SQL NULL.
          bindString(1, ScheduleWorkplanWbs.parentUid?.let {
            ScheduleWorkplanWbsAdapter.parentUidAdapter.encode(it)
          })
          bindString(2, ScheduleWorkplanWbs.name)
          bindLong(3, ScheduleWorkplanWbsAdapter.childOrdinalAdapter.encode(ScheduleWorkplanWbs.childOrdinal))
        }
    notifyQueries(-569495561) { emit ->
      emit("ScheduleWorkplanWbs")
    }
  }

  public fun delete(uid: Collection<ScheduleWorkplanWbsUid>) {
    // Builds one placeholder per uid; for example, three uids give (?, ?, ?), bound in iteration
    // order at indexes 0 to 2.
    val uidIndexes = createArguments(count = uid.size)
    // The statement text changes with the uid count, so no fixed identifier is passed.
    driver.execute(null, """DELETE FROM ScheduleWorkplanWbs WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, ScheduleWorkplanWbsAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(-1066558349) { emit ->
      emit("ScheduleWorkplanWbs")
    }
  }

  public fun deleteAll() {
    // Removes every row in one statement.
    driver.execute(328346670, """DELETE FROM ScheduleWorkplanWbs""", 0)
    notifyQueries(328346670) { emit ->
      emit("ScheduleWorkplanWbs")
    }
  }
}
