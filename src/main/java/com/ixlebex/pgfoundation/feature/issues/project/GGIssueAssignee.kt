/*
 * Holds one issue-assignee row: who is assigned, a free-form assignee type string, and the issue.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid

data class GGIssueAssignee(
  val assignedToUid: OxygenUid,
  val assignedToType: String,
  val issueUid: GGIssueUid
) {
  /**
   * Converts both uid columns to and from their stored text form.
   */
  class Adapter(
    val assignedToUidAdapter: ColumnAdapter<OxygenUid, String>,
    val issueUidAdapter: ColumnAdapter<GGIssueUid, String>
  )
}
