package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Holds its root causes only as uids. Each GGRootCause points back through its categoryUid.
 */
data class GGRootCauseCategory(
  val uid: GGRootCauseCategoryUid,
  val title: String,
  val createdAt: AbsoluteDateTime?,
  val createdByUid: OxygenUid?,
  val deletedAt: AbsoluteDateTime?,
  val deletedByUid: OxygenUid?,
  val isActive: Boolean,
  val rootCauseUids: List<GGRootCauseUid>?,
  val updatedAt: AbsoluteDateTime?,
  val updatedByUid: OxygenUid?
) {
  /**
   * The whole rootCauseUids list sits in one String column, so a single adapter encodes and
   * decodes every uid together. Other uids and timestamps map to String.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<GGRootCauseCategoryUid, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val createdByUidAdapter: ColumnAdapter<OxygenUid, String>,
    val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val deletedByUidAdapter: ColumnAdapter<OxygenUid, String>,
    val rootCauseUidsAdapter: ColumnAdapter<List<GGRootCauseUid>, String>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val updatedByUidAdapter: ColumnAdapter<OxygenUid, String>
  )
}
