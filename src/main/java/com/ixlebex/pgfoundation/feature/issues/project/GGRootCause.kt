/*
 * Holds one root cause row: a title, the uid of the category it belongs to, an active flag and
 * nullable created, updated and deleted audit fields, while the nested Adapter groups the
 * SQLDelight ColumnAdapters that turn its uid and timestamp types into String columns.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * categoryUid is non-null, so every root cause names a category, whereas deletedAt and isActive
 * are stored independently of each other.
 */
data class GGRootCause(
  val uid: GGRootCauseUid,
  val title: String,
  val categoryUid: GGRootCauseCategoryUid,
  val createdAt: AbsoluteDateTime?,
  val createdByUid: OxygenUid?,
  val deletedAt: AbsoluteDateTime?,
  val deletedByUid: OxygenUid?,
  val isActive: Boolean,
  val updatedAt: AbsoluteDateTime?,
  val updatedByUid: OxygenUid?
) {
  /**
   * Uids and timestamps are stored as String columns. title and isActive need no adapter,
   * and nullable columns stay null without passing through one.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<GGRootCauseUid, String>,
    val categoryUidAdapter: ColumnAdapter<GGRootCauseCategoryUid, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val createdByUidAdapter: ColumnAdapter<OxygenUid, String>,
    val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val deletedByUidAdapter: ColumnAdapter<OxygenUid, String>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val updatedByUidAdapter: ColumnAdapter<OxygenUid, String>
  )
}
