/*
 * Row of the BooleanFlag table, a flag name tied to a project, with no value.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymous

public data class BooleanFlag(
  public val name: String,
  public val projectName: String,
)
