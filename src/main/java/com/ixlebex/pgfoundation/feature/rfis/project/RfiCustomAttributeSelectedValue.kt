/*
 * Models one selected value, keyed by its own uid, that links an RFI, a custom attribute and a
 * chosen possible value.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeSelectedValueUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.RfiUid

/**
 * Every reference may be null, so a row can exist without its RFI, attribute or chosen value.
 */
public data class RfiCustomAttributeSelectedValue(
  public val uid: RfiCustomAttributeSelectedValueUid,
  public val customAttributeUid: RfiCustomAttributeUid?,
  public val rfiUid: RfiUid?,
  public val possibleValueId: RfiCustomAttributePossibleValuesUid?,
) {
  /**
   * These adapters take non-null uids, so null references are handled outside them.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<RfiCustomAttributeSelectedValueUid, String>,
    public val customAttributeUidAdapter: ColumnAdapter<RfiCustomAttributeUid, String>,
    public val rfiUidAdapter: ColumnAdapter<RfiUid, String>,
    public val possibleValueIdAdapter: ColumnAdapter<RfiCustomAttributePossibleValuesUid, String>,
  )
}
