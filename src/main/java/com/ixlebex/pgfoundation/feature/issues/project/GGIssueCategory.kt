/*
 * Holds one issue category row, whose typeUids list is stored in a single text column.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid

data class GGIssueCategory(
  val uid: GGIssueCategoryUid,
  val name: String,
  val isActive: Boolean,
  val typeUids: List<GGIssueTypeUid>
) {
  /**
   * typeUidsAdapter flattens the whole list into one string.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<GGIssueCategoryUid, String>,
    val typeUidsAdapter: ColumnAdapter<List<GGIssueTypeUid>, String>
  )
}
