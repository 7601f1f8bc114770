/*
 * Holds one system row: uid, name, expr, createdAt and entityType are required, while description,
 * name_, label and color may be null.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public data class SelectSystemsListbyUids(
  public val uid: AssetSystemUid,
  public val description: String?,
  public val name: String,
  public val name_: String?,
  public val label: String?,
  public val color: String?,
  public val expr: Long,
  public val createdAt: AbsoluteDateTime,
  public val entityType: String,
)
