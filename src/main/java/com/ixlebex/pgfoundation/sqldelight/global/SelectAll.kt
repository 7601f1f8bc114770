/*
 * Holds one result row of nine project fields, with nullable columns typed as nullable and
 * projectScope already a list of strings.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import com.ixlebex.pgfoundation.ProjectUid

public data class SelectAll(
  public val uid: ProjectUid,
  public val name: String,
  public val projectScope: List<String>,
  public val imageUrl: String?,
  public val projectTimeZone: String?,
  public val projectCode: String?,
  public val address: String?,
  public val mfaBlocked: Boolean,
  public val hasBuild: Boolean,
)
