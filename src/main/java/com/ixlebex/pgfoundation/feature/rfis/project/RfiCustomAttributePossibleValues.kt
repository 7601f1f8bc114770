/*
 * Models one possible value that belongs to a custom attribute, referenced by that attribute's
 * uid, along with a flag marking choice fields.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid

public data class RfiCustomAttributePossibleValues(
  public val uid: RfiCustomAttributePossibleValuesUid,
  public val name: String,
  public val rfiCustomAttributeUid: RfiCustomAttributeUid,
  public val isChoiceField: Boolean,
) {
  /**
   * Converts both uid columns to and from text.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<RfiCustomAttributePossibleValuesUid, String>,
    public val rfiCustomAttributeUidAdapter: ColumnAdapter<RfiCustomAttributeUid, String>,
  )
}
