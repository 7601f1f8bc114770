/*
 * Inserts, replaces and deletes rows of the RfiExternalUser table through a SQLDelight driver. The
 * injected adapter turns typed columns into stored strings. Each write runs one statement and then
 * notifies listeners of the RfiExternalUser table, so queries observing that table run again after
 * the change.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.UserUid

public class RfiExternalUserQueries(
  driver: SqlDriver,
  private val RfiExternalUserAdapter: RfiExternalUser.Adapter,
) : TransacterImpl(driver) {
  public fun upsert(user: RfiExternalUser) {
    // INSERT OR REPLACE makes this an upsert: a row that conflicts on a unique or primary key is
    // replaced by the new values, and otherwise a new row is added. The 26 placeholders are bound
    // by index 0 to 25 in column order.
    driver.execute(-1829195359,
        """INSERT OR REPLACE INTO RfiExternalUser (uid, email, name, firstName, lastName, autodeskId, analyticsId, addressLine1, addressLine2, city, stateOrProvince, postalCode, country, jobTitle, industry, aboutMe, imageUrl, phoneNumber, phoneType, phoneExtension, companyId, status, accountAdmin, projectAdmin, executive, ixleBexUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        26) {
      bindString(0, RfiExternalUserAdapter.uidAdapter.encode(user.uid))
      bindString(1, user.email)
      bindString(2, user.name)
      bindString(3, user.firstName)
      bindString(4, user.lastName)
      bindString(5, RfiExternalUserAdapter.autodeskIdAdapter.encode(user.autodeskId))
      bindString(6, user.analyticsId)
      bindString(7, user.addressLine1)
      bindString(8, user.addressLine2)
      bindString(9, user.city)
      bindString(10, user.stateOrProvince)
      bindString(11, user.postalCode)
      bindString(12, user.country)
      bindString(13, user.jobTitle)
      bindString(14, user.industry)
      bindString(15, user.aboutMe)
      bindString(16, user.imageUrl)
      bindString(17, user.phoneNumber)
      bindString(18, user.phoneType)
      bindString(19, user.phoneExtension)
      // A nullable typed column goes through its adapter only when a value is present, so a null
      // value binds SQL NULL.
      bindString(20, user.companyId?.let { RfiExternalUserAdapter.companyIdAdapter.encode(it) })
      bindString(21, RfiExternalUserAdapter.statusAdapter.encode(user.status))
      bindBoolean(22, user.accountAdmin)
      bindBoolean(23, user.projectAdmin)
      bindBoolean(24, user.executive)
      bindString(25, user.ixleBexUid?.let { RfiExternalUserAdapter.ixleBexUidAdapter.encode(it) })
    }
    // Notification runs only after the statement has executed, so listeners read the new row.
    notifyQueries(-1829195359) { emit ->
      emit("RfiExternalUser")
    }
  }

  public fun deleteAll() {
    driver.execute(2035896900, """
        |DELETE
        |    FROM RfiExternalUser""".trimMargin(), 0)
    notifyQueries(2035896900) { emit ->
      emit("RfiExternalUser")
    }
  }

  public fun delete(uid: Collection<UserUid>) {
    // Builds one placeholder per uid, so three uids give (?, ?, ?) and the SQL text changes with
    // the collection size.
    val ids = createArguments(count = uid.size)
    // A null identifier keeps the driver from caching this statement, because its text differs for
    // each collection size.
    driver.execute(null, """
        |DELETE
        |    FROM RfiExternalUser
        |    WHERE uid IN $ids
        """.trimMargin(), uid.size) {
          // The bind indexes follow the iteration order of the collection and match the
          // placeholders one to one.
          uid.forEachIndexed { index, uid_ ->
              bindString(index, RfiExternalUserAdapter.uidAdapter.encode(uid_))
          }
      }
    notifyQueries(1968709149) { emit ->
      emit("RfiExternalUser")
    }
  }
}
