/*
 * Holds the same project fields as ForUidWithInfo plus a userVersion Long, placed just before
 * lastSync; imageUrl, projectTimeZone, projectCode, address and lastSync may each be null.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public data class ForUidWithVersion(
  public val uid: ProjectUid,
  public val name: String,
  public val projectScope: List<String>,
  public val imageUrl: String?,
  public val projectTimeZone: String?,
  public val projectCode: String?,
  public val address: String?,
  public val mfaBlocked: Boolean,
  public val userVersion: Long,
  public val lastSync: AbsoluteDateTime?,
)
