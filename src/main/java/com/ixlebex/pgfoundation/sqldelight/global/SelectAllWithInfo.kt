/*
 * Holds one result row of project fields like SelectAll, but carries lastSync in place of
 * hasBuild, a nullable AbsoluteDateTime.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public data class SelectAllWithInfo(
  public val uid: ProjectUid,
  public val name: String,
  public val projectScope: List<String>,
  public val imageUrl: String?,
  public val projectTimeZone: String?,
  public val projectCode: String?,
  public val address: String?,
  public val mfaBlocked: Boolean,
  public val lastSync: AbsoluteDateTime?,
)
