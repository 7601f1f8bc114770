/*
 * Holds one row of a categories query: a root-cause category's own columns, plus its root causes
 * packed into one JSON string.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The audit timestamps and user uids are nullable, but uid, title, isActive and rootCausesJson are
 * never null.
 */
public data class QueryCategories(
  public val uid: GGRootCauseCategoryUid,
  public val title: String,
  public val createdAt: AbsoluteDateTime?,
  public val createdByUid: OxygenUid?,
  public val deletedAt: AbsoluteDateTime?,
  public val deletedByUid: OxygenUid?,
  public val isActive: Boolean,
  public val updatedAt: AbsoluteDateTime?,
  public val updatedByUid: OxygenUid?,
  public val rootCausesJson: String,
)
