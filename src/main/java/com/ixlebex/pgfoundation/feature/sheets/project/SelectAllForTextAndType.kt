/*
 * Holds one search-text result row as four plain strings, with no typed uids.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

public data class SelectAllForTextAndType(
  public val term: String,
  public val type: String,
  public val sourceUid: String,
  public val referredItemUid: String,
)
