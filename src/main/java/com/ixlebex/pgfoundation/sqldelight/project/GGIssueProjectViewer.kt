/*
 * One row of a subject id and its type, plus the adapter that stores the id as a string.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.OxygenUid

data class GGIssueProjectViewer(
  val subjectId: OxygenUid,
  val subjectType: String,
) {

  class Adapter(
    val subjectIdAdapter: ColumnAdapter<OxygenUid, String>,
  )
}
