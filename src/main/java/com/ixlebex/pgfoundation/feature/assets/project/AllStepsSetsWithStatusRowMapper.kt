/*
 * Builds an AllStepsSetsWithStatus from eight decoded column values, passing each to the
 * constructor in the same order; its signature matches the mapper
 * AllStepsSetsWithStatusCursorMapper takes.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

private object AllStepsSetsWithStatusRowMapper : (
      AssetStatusStepSetUid,
      String?,
      String?,
      Boolean?,
      Boolean,
      String?,
      String,
      Long
    ) -> AllStepsSetsWithStatus {
  /**
   * Several neighbouring arguments share type String?, so a reordering would compile and still
   * swap fields.
   */
  override fun invoke(
    uid: AssetStatusStepSetUid,
    name: String?,
    reference_id: String?,
    is_locked: Boolean?,
    is_default: Boolean,
    parent_status_set_reference_id: String?,
    statusesJson: String,
    order: Long
  ): AllStepsSetsWithStatus = AllStepsSetsWithStatus(
    uid,
    name,
    reference_id,
    is_locked,
    is_default,
    parent_status_set_reference_id,
    statusesJson,
    order
  )
}
