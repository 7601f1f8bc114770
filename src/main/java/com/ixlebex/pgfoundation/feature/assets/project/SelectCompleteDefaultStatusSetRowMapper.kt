/*
 * Builds a SelectCompleteDefaultStatusSet from seven decoded column values, passed to the
 * constructor in the same order; the signature matches the mapper
 * SelectCompleteDefaultStatusSetCursorMapper takes.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

private object SelectCompleteDefaultStatusSetRowMapper : (
      AssetStatusStepSetUid,
      String?,
      String?,
      Boolean?,
      Boolean,
      String?,
      String
    ) -> SelectCompleteDefaultStatusSet {
  override fun invoke(
    uid: AssetStatusStepSetUid,
    name: String?,
    reference_id: String?,
    is_locked: Boolean?,
    is_default: Boolean,
    parent_status_set_reference_id: String?,
    statusesJson: String
  ): SelectCompleteDefaultStatusSet = SelectCompleteDefaultStatusSet(
    uid,
    name,
    reference_id,
    is_locked,
    is_default,
    parent_status_set_reference_id,
    statusesJson
  )
}
