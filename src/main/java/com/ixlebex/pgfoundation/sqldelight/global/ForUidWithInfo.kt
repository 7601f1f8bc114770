/*
 * Immutable row of details for one project: its ProjectUid, name and scope list, optional image,
 * time zone, code, address and last sync time, and an MFA block flag.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public data class ForUidWithInfo(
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
