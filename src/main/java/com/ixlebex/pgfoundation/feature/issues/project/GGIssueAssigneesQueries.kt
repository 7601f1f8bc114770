/*
 * Reads and writes GGIssueAssignee rows through a SqlDriver, encoding and decoding the uid columns
 * with the given adapters. selectAll returns an observable Query, and each write then notifies
 * listeners of the GGIssueAssignee table so those queries re-run. The deletes bind one placeholder
 * per collection element.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid

class GGIssueAssigneesQueries(
  driver: SqlDriver,
  private val GGIssueAssigneeAdapter: GGIssueAssignee.Adapter
) : TransacterImpl(driver) {
  /**
   * Reads columns by position 0 to 2, matching the SELECT * order assignedToUid, assignedToType,
   * issueUid; a NULL in any column throws at the !! assertion.
   */
  fun <T : Any> selectAll(mapper: (assignedToUid: OxygenUid, assignedToType: String, issueUid: GGIssueUid) -> T): Query<T> = Query(1_332_327_489, arrayOf("GGIssueAssignee"), driver, "GGIssueAssignees.sq", "selectAll", """
  |SELECT * FROM GGIssueAssignee
  """.trimMargin()) { cursor ->
    mapper(
      GGIssueAssigneeAdapter.assignedToUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      GGIssueAssigneeAdapter.issueUidAdapter.decode(cursor.getString(2)!!)
    )
  }

  fun selectAll(): Query<GGIssueAssignee> = selectAll { assignedToUid, assignedToType, issueUid ->
    GGIssueAssignee(
      assignedToUid,
      assignedToType,
      issueUid
    )
  }

  /**
   * INSERT OR REPLACE replaces any existing row that conflicts on a unique constraint instead of
   * failing.
   */
  fun upsert(GGIssueAssignee: GGIssueAssignee) {
    driver.execute(-1_965_414_029, """
        |INSERT OR REPLACE INTO GGIssueAssignee (assignedToUid, assignedToType, issueUid) VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString(0, GGIssueAssigneeAdapter.assignedToUidAdapter.encode(GGIssueAssignee.assignedToUid))
          bindString(1, GGIssueAssignee.assignedToType)
          bindString(2, GGIssueAssigneeAdapter.issueUidAdapter.encode(GGIssueAssignee.issueUid))
        }
    notifyQueries(-1_965_414_029) { emit ->
      emit("GGIssueAssignee")
    }
  }

  fun deleteByIssueUid(issueUid: Collection<GGIssueUid>) {
    // Builds a parenthesized placeholder list sized to the collection, e.g. three uids give (?, ?,
    // ?); the statement passes a null identifier because its SQL text changes with the count.
    val issueUidIndexes = createArguments(count = issueUid.size)
    driver.execute(null, """DELETE FROM GGIssueAssignee WHERE issueUid IN $issueUidIndexes""", issueUid.size) {
            issueUid.forEachIndexed { index, issueUid_ ->
              bindString(index, GGIssueAssigneeAdapter.issueUidAdapter.encode(issueUid_))
            }
          }
    // Notifies even when no row matched.
    notifyQueries(1_414_366_589) { emit ->
      emit("GGIssueAssignee")
    }
  }

  /**
   * Removes every assignment of the given assignees across all issues.
   */
  fun delete(assignedToUid: Collection<OxygenUid>) {
    val assignedToUidIndexes = createArguments(count = assignedToUid.size)
    driver.execute(null, """DELETE FROM GGIssueAssignee WHERE assignedToUid IN $assignedToUidIndexes""",
        assignedToUid.size) {
            assignedToUid.forEachIndexed { index, assignedToUid_ ->
              bindString(index,
                GGIssueAssigneeAdapter.assignedToUidAdapter.encode(assignedToUid_))
            }
          }
    notifyQueries(1_832_490_479) { emit ->
      emit("GGIssueAssignee")
    }
  }
}
