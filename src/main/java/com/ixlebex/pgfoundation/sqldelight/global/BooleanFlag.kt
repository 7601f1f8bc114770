/*
 * Pairs a flag name with a project name as one immutable value.
 */
package com.ixlebex.pgfoundation.sqldelight.global

public data class BooleanFlag(
  public val name: String,
  public val projectName: String
)
