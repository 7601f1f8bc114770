/*
 * Wraps one nullable Long named max, so callers must handle a null result.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

public data class SelectMaxRowid(
  public val max: Long?,
)
