/*
 * Holds one row of a named string value tied to a project name.
 */
package com.ixlebex.pgfoundation.sqldelight.global

public data class StringFlag(
  val name: String,
  val value_: String,
  val projectName: String,
)
