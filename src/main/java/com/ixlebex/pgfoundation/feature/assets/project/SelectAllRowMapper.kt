/*
 * Builds an AssetStatusStepSet from six decoded column values in constructor order, with the same
 * function type and body as GetDefaultRowMapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

private object SelectAllRowMapper : (
      AssetStatusStepSetUid,
      String?,
      String?,
      Boolean?,
      Boolean,
      String?
    ) -> AssetStatusStepSet {
  override fun invoke(
    uid: AssetStatusStepSetUid,
    name: String?,
    reference_id: String?,
    is_locked: Boolean?,
    is_default: Boolean,
    parent_status_set_reference_id: String?
  ): AssetStatusStepSet = AssetStatusStepSet(
    uid,
    name,
    reference_id,
    is_locked,
    is_default,
    parent_status_set_reference_id
  )
}
