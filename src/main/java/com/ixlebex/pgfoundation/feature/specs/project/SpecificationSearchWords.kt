/*
 * Holds one SpecificationSearchWords row: a typed key stored in a String column, plus its text.
 */
package com.ixlebex.pgfoundation.feature.specs.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.SpecificationSearchWordUid

public data class SpecificationSearchWords(
  public val wordKey: SpecificationSearchWordUid,
  public val wordData: String,
) {
  /**
   * Only the key needs conversion, because wordData is already a String.
   */
  public class Adapter(
    public val wordKeyAdapter: ColumnAdapter<SpecificationSearchWordUid, String>,
  )
}
