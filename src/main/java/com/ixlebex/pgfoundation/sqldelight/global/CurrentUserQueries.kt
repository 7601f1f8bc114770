/*
 * Reads, replaces and clears the CurrentUser table through a SQLDelight driver, converting the two
 * typed id columns with the supplied Adapter. Each write then notifies listeners of the
 * CurrentUser table, so live Query objects re-run.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid

public class CurrentUserQueries(
  driver: SqlDriver,
  private val CurrentUserAdapter: CurrentUser.Adapter
) : TransacterImpl(driver) {
  /**
   * Columns are read by position in SELECT * order, so the table's column order must match this
   * parameter order. LIMIT 1 gives at most one row, or none on an empty table. Every column but
   * imageUrl is asserted non-null, so a NULL there throws.
   */
  public fun <T : Any> getCurrentUser(mapper: (
    uid: UserUid,
    email: String,
    name: String,
    firstName: String,
    lastName: String,
    autodeskId: OxygenUid,
    analyticsId: String,
    imageUrl: String?
  ) -> T): Query<T> = Query(330736350, arrayOf("CurrentUser"), driver, "CurrentUser.sq",
      "getCurrentUser", "SELECT * FROM CurrentUser LIMIT 1") { cursor ->
    mapper(
      CurrentUserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      CurrentUserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)
    )
  }

  public fun getCurrentUser(): Query<CurrentUser> = getCurrentUser { uid, email, name, firstName,
      lastName, autodeskId, analyticsId, imageUrl ->
    CurrentUser(
      uid,
      email,
      name,
      firstName,
      lastName,
      autodeskId,
      analyticsId,
      imageUrl
    )
  }

  /**
   * INSERT OR REPLACE overwrites a row whose unique key conflicts instead of failing.
   */
  public fun upsert(CurrentUser: CurrentUser): Unit {
    driver.execute(1455352927,
        "INSERT OR REPLACE INTO CurrentUser (uid, email, name, firstName, lastName, autodeskId, analyticsId, imageUrl) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
        8) {
          bindString(0, CurrentUserAdapter.uidAdapter.encode(CurrentUser.uid))
          bindString(1, CurrentUser.email)
          bindString(2, CurrentUser.name)
          bindString(3, CurrentUser.firstName)
          bindString(4, CurrentUser.lastName)
          bindString(5, CurrentUserAdapter.autodeskIdAdapter.encode(CurrentUser.autodeskId))
          bindString(6, CurrentUser.analyticsId)
          bindString(7, CurrentUser.imageUrl)
        }
    // The same identifier as the execute call; emitting CurrentUser makes queries on this table
    // run again.
    notifyQueries(1455352927) { emit ->
      emit("CurrentUser")
    }
  }

  /**
   * Notifies like upsert, so an observed getCurrentUser query then returns no row.
   */
  public fun deleteAll(): Unit {
    driver.execute(-226019642, """DELETE FROM CurrentUser""", 0)
    notifyQueries(-226019642) { emit ->
      emit("CurrentUser")
    }
  }
}
