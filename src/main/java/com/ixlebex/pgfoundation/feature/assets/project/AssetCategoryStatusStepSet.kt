/*
 * A database row that links a category to a status step set, keyed by a typed uid.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetCategoryStatusStepSetUid

data class AssetCategoryStatusStepSet (
  val uid: AssetCategoryStatusStepSetUid,
  val version: Long?,
  val isActive: Boolean?,
  val categoryId: String,
  val statusStepSetId: String
) {
  /**
   * Supplies the ColumnAdapter that turns the typed uid into its String column and back.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<AssetCategoryStatusStepSetUid, String>
  )
}
