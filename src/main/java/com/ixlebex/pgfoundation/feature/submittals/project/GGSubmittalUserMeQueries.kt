/*
 * Wraps SQLDelight driver calls for the GGSubmittalUserMe table: one read query mapping rows of
 * uid and nullable roles, plus writes that insert-or-replace, delete by uid list or all rows, and
 * update uid or roles by uid. Every write calls notifyQueries with the table name afterward, so
 * listening queries on that table re-run.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class GGSubmittalUserMeQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  public fun <T : Any> selectAll(mapper: (uid: String, roles: String?) -> T): Query<T> =
      Query(-1_187_012_218, arrayOf("GGSubmittalUserMe"), driver, "GGSubmittalUserMe.sq", "selectAll",
      "SELECT * FROM GGSubmittalUserMe") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  public fun selectAll(): Query<GGSubmittalUserMe> = selectAll { uid, roles ->
    GGSubmittalUserMe(
      uid,
      roles
    )
  }

  public fun upsert(me: GGSubmittalUserMe) {
    // OR REPLACE swaps out any row that conflicts on a unique constraint instead of failing.
    driver.execute(-41_694_642, """INSERT OR REPLACE INTO GGSubmittalUserMe (uid, roles) VALUES (?, ?)""", 2) {
      bindString(0, me.uid)
      bindString(1, me.roles)
    }
    notifyQueries(-41_694_642) { emit ->
      emit("GGSubmittalUserMe")
    }
  }

  public fun delete(uid: Collection<String>) {
    // Builds one placeholder per uid, so three uids yield three bound parameters; the null
    // identifier keeps this variable-length statement uncached.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM GGSubmittalUserMe WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
              bindString(index, uid_)
      }
    }
    notifyQueries(-538_757_430) { emit ->
      emit("GGSubmittalUserMe")
    }
  }

  public fun deleteAll() {
    driver.execute(170_253_943, """DELETE FROM GGSubmittalUserMe""", 0)
    notifyQueries(170_253_943) { emit ->
      emit("GGSubmittalUserMe")
    }
  }

  public fun setSubmittalUserId(userId: String, uid: String) {
    driver.execute(-840_620_150, """
        |UPDATE GGSubmittalUserMe
        |SET uid = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          // The new id binds first and the current uid second, matching the SET then WHERE
          // placeholder order.
          bindString(0, userId)
          bindString(1, uid)
        }
    notifyQueries(-840_620_150) { emit ->
      emit("GGSubmittalUserMe")
    }
  }

  public fun setSubmittalRoles(roles: String?, uid: String) {
    driver.execute(247_094_521, """
        |UPDATE GGSubmittalUserMe
        |SET roles = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, roles)
          bindString(1, uid)
        }
    notifyQueries(247_094_521) { emit ->
      emit("GGSubmittalUserMe")
    }
  }
}
