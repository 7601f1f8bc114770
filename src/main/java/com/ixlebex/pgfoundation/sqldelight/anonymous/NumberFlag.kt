/*
 * Row of the NumberFlag table, a numeric value named per project.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymous

public data class NumberFlag(
  public val name: String,
  public val value_: Double,
  public val projectName: String,
)
