/*
 * Pairs a non-null SheetUid with a non-null name string.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetUid

public data class SheetAssociatedWithSurface(
  public val uid: SheetUid,
  public val name: String,
)
