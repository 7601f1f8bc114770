/*
 * Holds one submittal item type record as a uid, key and value, plus a column adapter for the uid.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGSubmittalItemTypeUid

data class GGSubmittalItemType(
  val uid: GGSubmittalItemTypeUid,
  val key: String,
  val value_: String
) {
  /**
   * Only uid needs an adapter, mapping it to a String column.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<GGSubmittalItemTypeUid, String>
  )
}
