/*
 * Holds one stored record of a correspondence non-member tied to a project, plus an Adapter that
 * supplies SQLDelight column conversions for its typed fields.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.ColumnAdapter

/**
 * Only uid is non-null, so callers must handle null for the project, contact details and audit
 * fields.
 */
data class CorrNonMember(
  val uid: com.ixlebex.pgfoundation.CorrNonMemberUid,
  val projectId: kotlin.String?,
  val emailAddress: kotlin.String?,
  val name: kotlin.String?,
  val company: kotlin.String?,
  val role: kotlin.String?,
  val createdBy: com.ixlebex.pgfoundation.OxygenUid?,
  val updatedBy: com.ixlebex.pgfoundation.OxygenUid?,
  val createdAt: com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?,
  val updatedAt: com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?
) {
  /**
   * Each adapter maps one typed column to its stored String form; the plain String columns need
   * none.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<com.ixlebex.pgfoundation.CorrNonMemberUid, kotlin.String>,
    val createdByAdapter: ColumnAdapter<com.ixlebex.pgfoundation.OxygenUid, kotlin.String>,
    val updatedByAdapter: ColumnAdapter<com.ixlebex.pgfoundation.OxygenUid, kotlin.String>,
    val createdAtAdapter: ColumnAdapter<com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime, kotlin.String>,
    val updatedAtAdapter: ColumnAdapter<com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime, kotlin.String>
  )
}
