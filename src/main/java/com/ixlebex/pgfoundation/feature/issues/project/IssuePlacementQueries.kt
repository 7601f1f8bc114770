/*
 * Runs SQL against the IssuePlacement table through a SqlDriver: one read query and two writes.
 * Reads decode the uid column with the injected adapter and pass each row to a mapper. Writes
 * encode uids the same way, then notify listeners on the IssuePlacement table so live Query
 * results re-run.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGIssueUid

class IssuePlacementQueries(
  driver: SqlDriver,
  private val IssuePlacementAdapter: IssuePlacement.Adapter
) : TransacterImpl(driver) {
  fun <T : Any> selectAll(mapper: (GGIssueUid, String?, String?, Long?) -> T): Query<T> = Query(714424736, arrayOf("IssuePlacement"), driver, "IssuePlacement.sq", "selectAll", "SELECT * FROM IssuePlacement") { cursor ->
    mapper(
      IssuePlacementAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)
    )
  }

  fun selectAll(): Query<IssuePlacement> = selectAll { uid, type, lineageUrn, createdAtVersion ->
    IssuePlacement(
      uid,
      type,
      lineageUrn,
      createdAtVersion
    )
  }

  fun upsert(IssuePlacement: IssuePlacement) {
    // INSERT OR REPLACE replaces any existing row with a conflicting key, so upsert overwrites
    // rather than fails.
    driver.execute(-2010271628, """INSERT OR REPLACE INTO IssuePlacement (uid, type, lineageUrn, createdAtVersion) VALUES (?, ?, ?, ?)""", 4) {
      bindString(0, IssuePlacementAdapter.uidAdapter.encode(IssuePlacement.uid))
      bindString(1, IssuePlacement.type)
      bindString(2, IssuePlacement.lineageUrn)
      bindLong(3, IssuePlacement.createdAtVersion)
    }
    notifyQueries(-2010271628) { emit ->
      emit("IssuePlacement")
    }
  }

  fun delete(uid: Collection<GGIssueUid>) {
    // createArguments builds the placeholder list, e.g. three uids give "(?, ?, ?)", bound by
    // index below.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM IssuePlacement WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
          bindString(index, IssuePlacementAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(1787632880) { emit ->
      emit("IssuePlacement")
    }
  }
}
