/*
 * Holds one correspondence type record as an immutable value, with a set of SQLDelight column
 * adapters that convert its custom-typed fields to and from String columns.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.CorrTypeUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * uid, isActive and permittedActions are non-null; the other fields may be absent.
 */
public data class CorrType(
  public val uid: CorrTypeUid,
  public val projectId: String?,
  public val title: String?,
  public val initials: String?,
  public val isActive: Boolean,
  public val permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
  public val createdBy: OxygenUid?,
  public val updatedBy: OxygenUid?,
  public val createdAt: AbsoluteDateTime?,
  public val updatedAt: AbsoluteDateTime?,
) {
  /**
   * Only uid, permittedActions and the four created/updated fields get adapters. projectId, title,
   * initials and isActive keep their own column types.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<CorrTypeUid, String>,
    public val permittedActionsAdapter: ColumnAdapter<List<DbEnum<CorrespondencePermittedActions>>,
        String>,
    public val createdByAdapter: ColumnAdapter<OxygenUid, String>,
    public val updatedByAdapter: ColumnAdapter<OxygenUid, String>,
    public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
  )
}
